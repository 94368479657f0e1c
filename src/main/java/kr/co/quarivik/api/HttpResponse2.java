/*
 * Holds an HTTP status code, a replaceable body stream, and read-only header and extra maps. On
 * API levels below 9, header names are rewritten at construction. saveTo copies the body into a
 * file and swaps in a stream over that file, so a later readString decodes the saved copy.
 * readString takes its charset from the first Content-Type value and rethrows any failure
 * unchecked.
 */
package kr.co.quarivik.api;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class HttpResponse2 {
    final int statusCode;
    /**
     * Not final, because saveTo replaces it. Reading consumes whichever stream is current, so call
     * saveTo first if both saveTo and readString are needed.
     */
    InputStream body;
    private final Map<String, String> extras;
    private final Map<String, List<String>> headers;

    HttpResponse2(int statusCode, InputStream body, Map<String, List<String>> headerMap, Map<String, String> extras)
    {
        this.statusCode = statusCode;
        this.body = body;
        // unmodifiableMap is a view, not a copy, so later changes to the caller's map still show
        // through.
        this.extras = Collections.unmodifiableMap(extras);
        // below API 9 header names are capitalised at the start and after each '-', e.g. "content-type" -> "Content-Type"
        if (9 > Build.VERSION.SDK_INT)
        {
            HashMap normalizedHeaders = new HashMap(headerMap.size());
            Iterator entries = headerMap.entrySet().iterator();
            while (true)
            {
                if (!entries.hasNext())
                {
                    this.headers = Collections.unmodifiableMap(normalizedHeaders);
                    break;
                }
                Map.Entry entry = (Map.Entry)entries.next();
                String key = (String)entry.getKey();
                StringBuilder builder = new StringBuilder(key.length());
                for (int i = 0; i < key.length(); i++)
                {
                    char c = key.charAt(i);
                    if ((i == 0) || (key.charAt(i - 1) == '-'))
                        c = Character.toUpperCase(c);
                    builder.append(c);
                }
                String normalizedKey = builder.toString();
                normalizedHeaders.put(normalizedKey, entry.getValue());
            }
        }
        else
        {
            this.headers = Collections.unmodifiableMap(headerMap);
        }
    }

    final void saveTo(File file)
            throws IOException
    {
        InputStream body;
        FileOutputStream output = new FileOutputStream(file);
        // Copies 1024 bytes at a time until read returns -1.
        byte[] buffer = new byte[1024];
        body = this.body;

        while (true)
        {
            int count = body.read(buffer);
            if (count == -1)
                break;
            output.write(buffer, 0, count);
        }
        // From here on, reads of body return the bytes just saved.
        this.body = new FileInputStream(file);
    }

    final String readString()
    {
    	try
    	{
    		StringBuilder builder = new StringBuilder();
    		List<String> contentTypes = this.headers.get("Content-Type");
    		String contentType;
    		if ((contentTypes == null) || (contentTypes.isEmpty()))
    			contentType = null;
    		else
    			contentType = contentTypes.get(0);
    		String charset;
    		if (contentType == null)
    			charset = null;
    		else
    		{
    			// The charset is everything after the first '='; for example, "text/plain;
    			// charset=ISO-8859-1" gives "ISO-8859-1". With no header or no '=', UTF-8 is used.
    			int separator = contentType.indexOf('=');
    			if (separator == -1)
    				charset = null;
    			else
    				charset = contentType.substring(separator + 1).trim();
    		}
    		if (charset == null)
    			charset = "UTF-8";
    		// An unknown charset name makes this constructor throw UnsupportedEncodingException,
    		// which reaches the catch below.
    		InputStreamReader reader = new InputStreamReader(this.body, charset);
    		char[] buffer = new char[64];
    		while (true)
    		{
    			int count = reader.read(buffer);
    			if (count == -1)
    				break;
    			builder.append(buffer, 0, count);
    		}
    		return builder.toString();
    	}
    	catch (Throwable thrown)
    	{
    		// rethrow never returns. Its RuntimeException return type only lets this line be
    		// written as a throw.
    		throw rethrow(thrown);
    	}
    }

    // passes checked exceptions on without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
    	throw (T) thrown;
    }
}
