/*
 * Sends a string as the body of an HTTP request over HttpURLConnection and returns the reply,
 * either as text lines joined by a separator (postText) or as the whole raw byte reply
 * Base64-encoded (postBase64). The request method, one request header, the charsets and the line
 * separator all come from decode-helper calls. Both post methods log the URL, body and reply
 * through CommonUtil2.printDebug. On any exception they log it and return an empty string, so a
 * failed call looks the same as an empty reply. xorDecode is a standalone helper that XORs
 * characters in pairs with two keys.
 */
package kvp.jjy.MispAndroid320.newly.comm;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;
import app.ObviVik.encrypt.Base64Util;
import app.ObviVik.CommonUtil2;
import app.ObviVik.Logger2;

public class HttpURLCon {

	/**
	 * The whole text is written and flushed in one go before the reply is read. Each reply line
	 * loses its line terminator and gets the decoded separator appended, so a reply "a\nb" becomes
	 * "a", separator, "b", separator.
	 */
	public static String postText(String url, String text){

		CommonUtil2.printDebug(Logger2.xorDecode(""), url);
		CommonUtil2.printDebug(SlidingActivityHelper.decodeXor(""), text);
		
		HttpURLConnection connection = null;
		PrintWriter writer = null;
		InputStreamReader reader = null;
		BufferedReader     responseReader = null;
		String response = "";

		try {
			URL serverURL = new URL(url);
			connection = (HttpURLConnection) serverURL.openConnection();
			connection.setDefaultUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod(Logger2.xorDecode(""));
			connection.setRequestProperty(SlidingActivityHelper.decodeXor(""), Logger2.xorDecode(""));
			StringBuffer tb = new StringBuffer();
			tb.append(text);
			OutputStreamWriter streamWriter = new OutputStreamWriter(connection.getOutputStream(), SlidingActivityHelper.decodeXor(""));
			writer = new PrintWriter(streamWriter);
			writer.write(tb.toString());
			writer.flush();
			reader = new InputStreamReader(connection.getInputStream(), Logger2.xorDecode(""));
			responseReader = new BufferedReader(reader);
			String tempStr = "";
			StringBuilder vecResult = new StringBuilder();
			while ((tempStr = responseReader.readLine()) != null)
				vecResult.append(tempStr + SlidingActivityHelper.decodeXor(""));
			response = vecResult.toString();
			
			CommonUtil2.printDebug(Logger2.xorDecode(""), response);

			// A successful call returns here; the trailing empty return is reached only after an
			// exception has been logged.
			return response;

		} catch (MalformedURLException e) {
			CommonUtil2.logException(e);
		} catch (IOException e) {
			CommonUtil2.logException(e);
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}

		return "";
	}
	
    /**
     * Sends the request exactly as postText does, but keeps the reply as raw bytes so binary
     * content survives being returned as a String.
     */
    public static String postBase64(String url, String text){

    	CommonUtil2.printDebug(Logger2.xorDecode(""), url);
		CommonUtil2.printDebug(SlidingActivityHelper.decodeXor(""), text);
		
		HttpURLConnection connection = null;
		PrintWriter writer = null;
		InputStreamReader reader = null;
		BufferedReader     responseReader = null;
		String response = "";

		try {
			URL serverURL = new URL(url);
			connection = (HttpURLConnection) serverURL.openConnection();
			connection.setDefaultUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod(Logger2.xorDecode(""));
			connection.setRequestProperty(SlidingActivityHelper.decodeXor(""), Logger2.xorDecode(""));
			StringBuffer tb = new StringBuffer();
			tb.append(text);
			OutputStreamWriter streamWriter = new OutputStreamWriter(connection.getOutputStream(), SlidingActivityHelper.decodeXor(""));
			writer = new PrintWriter(streamWriter);
			writer.write(tb.toString());
			writer.flush();
			reader = new InputStreamReader(connection.getInputStream(), Logger2.xorDecode(""));
			responseReader = new BufferedReader(reader);
			
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
            byte []buf = new byte[1024];
            int count = 0;

            // Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte reply
            // takes reads of 1024, 1024 and 452.
            while ((count = inputStream.read(buf)) > 0) {
            	memoryStream.write(buf, 0, count);
            }

            byte []resBuffer = memoryStream.toByteArray();
            String strResult = null;
            
            strResult = new String(Base64Util.encode(resBuffer));
			response = strResult;
			
			CommonUtil2.printDebug(SlidingActivityHelper.decodeXor(""), response);

			return response;

		} catch (MalformedURLException e) {
			CommonUtil2.logException(e);
		} catch (IOException e) {
			CommonUtil2.logException(e);
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}

		return "";
	}
    
	/**
	 * Walks from the last character backwards in pairs: the last character is XORed with 0x11 and
	 * the one before it with 0x14, alternating. For length 3, index 2 gets 0x11, index 1 gets 0x14
	 * and index 0 gets 0x11. XOR is its own inverse, so applying it twice restores the input; an
	 * empty string comes back empty.
	 */
	public static String xorDecode(String str) {
		char[] strArray = str.toCharArray();
		// from the end: odd positions use 0x11, the ones before them 0x14
		for (int i=strArray.length-1; i>=0; i--) {
			strArray[i]= (char)(strArray[i] ^ (0x11));
			// The decrement steps to the preceding character, and the check stops the loop when
			// the first character was the last one left.
			if(--i < 0)
				break;
			
			strArray[i] = (char)(strArray[i] ^ (0x14));
		}
		return new String(strArray);
	}
}
