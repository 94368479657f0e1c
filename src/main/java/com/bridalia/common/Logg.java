/*
 * Level-tagged logging to logcat that appends the caller's stack frame to every message and splits
 * long output into chunks the platform can print. Each public entry point calls printMessage,
 * which returns at once unless setLogActive(true) has been called. buildMessage then truncates the
 * text and adds the caller location and any throwable stack, and printMessageMaxLength emits the
 * result piece by piece. The bundle and Volley helpers only assemble text and hand it to d or e,
 * so they share the same gate and format.
 */
package com.bridalia.common;

import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class Logg {

    public static final String TAG = "appkit";

    /**
     * Index into the stack trace taken in buildMessage: frame 0 is buildMessage, 1 is printMessage
     * and 2 is the public method such as d, so 3 is the code that called it.
     */
    private static final int BASE_OFFSET = 3;

    /**
     * Chunk size for one logcat line; TOTAL_MAX_LENGTH caps the message text before the location
     * and stack are appended.
     */
    private static final int MAX_LENGTH = 3 * 1024;
    private static final int TOTAL_MAX_LENGTH = 1024 * 1024;
    private static final boolean useEclipse = false;

    /**
     * Starts false because useEclipse is false, so nothing is logged until setLogActive(true).
     */
    private static boolean isActive = useEclipse;

    public static void setLogActive(boolean state) {
        isActive = state;
    }

    public static void v(Object msg) {
        printMessage(Log.VERBOSE, msg, null, 0);
    }

    public static void i(Object msg) {
        printMessage(Log.INFO, msg, null, 0);
    }

    public static void d(Object msg) {
        printMessage(Log.DEBUG, msg, null, 0);
    }

    /**
     * A positive offset skips that many extra frames, letting a wrapper report its own caller
     * instead of itself.
     */
    public static void d(Object msg, final int offset) {
        printMessage(Log.DEBUG, msg, null, offset);
    }

    public static void w(Object msg) {
        printMessage(Log.WARN, msg, null, 0);
    }

    public static void e(Object msg) {
        printMessage(Log.ERROR, msg, null, 0);
    }

    /**
     * A null throwable is still logged, with the text "Throwable" and no stack.
     */
    public static void e(Throwable tr) {
        if (tr != null)
            printMessage(Log.ERROR, tr.toString(), tr, 0);
        else
            printMessage(Log.ERROR, "Throwable", tr, 0);
    }

    public static void e(String msg, Throwable tr) {
        printMessage(Log.ERROR, msg, tr, 0);
    }

    private static void printMessage(int logLevel, Object msgObj, Throwable tr, int offset) {
        if (!isActive) {
            return;
        }

        String msg = buildMessage(logLevel, msgObj, tr, offset);
        printMessageMaxLength(logLevel, msg);
    }

    private static String buildMessage(int logLevel, Object msgObj, Throwable tr, int offset) {
        // Created only to read the current call stack for the caller location.
        Exception here = new Exception();

        String msg = (msgObj == null) ? "" : msgObj.toString();

        if (msg.length() > TOTAL_MAX_LENGTH) {
            msg = msg.substring(0, TOTAL_MAX_LENGTH);
        }

        StringBuilder builder = new StringBuilder(msg);

        // With offset 0 this names the caller of the public method; offset must keep the index
        // within the stack depth.
        builder.append(" // at ").append(here.getStackTrace()[BASE_OFFSET + offset]);

        if (tr != null) {
            builder.append("\n").append(Log.getStackTraceString(tr));
        }

        return builder.toString();
    }

    private static void printMessageMaxLength(int logLevel, String msg) {

        // Recurses on the rest of the text: a 7000-character message prints as 3072, 3072 and 856
        // characters, and one of exactly 3072 prints the full chunk and then an empty line.
        if (msg.length() < MAX_LENGTH) {
            Log.println(logLevel, TAG, msg);
            return;
        }

        Log.println(logLevel, TAG, msg.substring(0, MAX_LENGTH));

        msg = msg.substring(MAX_LENGTH);

        printMessageMaxLength(logLevel, msg);
    }

    public static void logBundle(Bundle bundle) {

        if (!isActive) {
            return;
        }

        // Each entry becomes its own debug line, and nested bundles are walked recursively; the
        // bundle must not be null.
        Set<String> keys = bundle.keySet();
        Iterator<String> it = keys.iterator();

        while (it.hasNext()) {
            String key = it.next();
            Object obj = bundle.get(key);
            if (obj instanceof Bundle) {
                d("[" + key + "] .... bundle");
                logBundle((Bundle) obj);
            } else {
                d("[" + key + "] : " + obj);
            }
        }
    }

    public static void logVolleyRequest(Request<?> request) {

        if (!isActive) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        sb.append(">> [URL] ").append(request.getUrl()).append("\n");
        // A header failure is written into the text, while a missing or failing body just leaves
        // DATA empty; the body bytes are decoded with the platform default charset.
        try {
            Map<String, String> headers = request.getHeaders();
            for (String key : headers.keySet()) {
                sb.append(">> [HEADER] ").append(key).append(" : ").append(headers.get(key)).append("\n");
            }

        } catch (Exception e) {
            sb.append(">> [HEADER] ").append(" Exception ").append(e.toString()).append("\n");
        }

        sb.append(">> [DATA] ");
        try {
            String body = new String(request.getBody());
            sb.append(body);

        } catch (Exception e) {}

        d(sb.toString());
    }

    public static void logVolleyRequest(String url, Map<String, String> headers, String data) {

        if (!isActive) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        sb.append(">> [URL] ").append(url).append("\n");

        for (String key : headers.keySet()) {
            sb.append(">> [HEADER] ").append(key).append(" : ").append(headers.get(key)).append("\n");
        }

        sb.append(">> [DATA] ");
        // The data is re-serialised compactly as a JSON object; text that does not parse as one
        // leaves DATA empty.
        try {
            JSONObject jobj = new JSONObject(data);
            sb.append(jobj.toString());

        } catch (Exception e) {}

        d(sb.toString());
    }

    public static void logVolleyResponse(String url, Map<String, String> headers, String data) {

        if (!isActive) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        sb.append("<< [URL] ").append(url).append("\n");

        for (String key : headers.keySet()) {
            sb.append("<< [HEADER] ").append(key).append(" : ").append(headers.get(key)).append("\n");
        }

        // CRLF is normalised and null becomes empty; a JSON object is pretty-printed with a
        // four-space indent, and anything else is appended as raw text.
        if (data != null) {
            data = data.replaceAll("\r\n", "\n");
        } else {
            data = "";
        }

        sb.append("<< [DATA] ");
        try {
            JSONObject jobj = new JSONObject(data);
            sb.append(jobj.toString(4));
        }
        catch (Exception e) {
            sb.append(data);
        }

        d(sb.toString());
    }

    public static void logVolleyResponseError(String url, VolleyError volleyError) {

        if (!isActive) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        sb.append("<< [URL] ").append(url).append("\n");

        if (volleyError != null && volleyError.networkResponse != null) {

            if (volleyError.networkResponse.headers != null) {

                Map<String, String> headers = volleyError.networkResponse.headers;

                for (String key : headers.keySet()) {
                    sb.append("<< [HEADER] ").append(key).append(" : ").append(headers.get(key)).append("\n");
                }
            }

            if (volleyError.networkResponse.data != null) {
                String data = "";
                try {
                    // Decodes with the charset from the response headers; an unsupported charset
                    // falls back to the default one, and any other failure leaves the data empty.
                    data = new String(volleyError.networkResponse.data, HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));

                }
                catch (UnsupportedEncodingException e2) {
                    data = new String(volleyError.networkResponse.data);
                }
                catch (Exception e) {}
                sb.append("<< [DATA] ").append(data).append("\n");
            }
        }

        sb.append("<< [VolleyErrorMessage] ").append(volleyError != null ? volleyError.getMessage() : null);

        // Logged at error level, unlike the other Volley helpers.
        e(sb.toString());
    }
}
