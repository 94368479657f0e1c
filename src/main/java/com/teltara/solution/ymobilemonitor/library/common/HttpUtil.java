package com.teltara.solution.ymobilemonitor.library.common;

import android.annotation.SuppressLint;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * The cookie field carries the session across calls on the same instance; the connection fields
 * are overwritten by every request.
 */
public class HttpUtil {
	
	private String sessionCookie = null;
	private HttpsURLConnection sslCon = null;
	private HttpURLConnection con = null;
	
    /**
     * Отправляет POST-запрос через {@link #requestHttps(URL, String)} или {@link #requestHttp(URL, String)}
     * в зависимости от протокола URL.
     * @param target - URL
     * @param data - данные для отправки
     * @return ответ сервера или {"code":"8005"} при ошибке
     */
    @SuppressLint("DefaultLocale")
	public String httpRequest(URL target, String data) {
    	// Any protocol other than https, compared case-insensitively, takes the plain HTTP path.
    	if  ("https".equals(target.getProtocol().toLowerCase()))
    		return requestHttps(target, data);
		else
			return requestHttp(target, data);
    }
    
    
    /**
     * Method used to send a HTTPS request.
     * @param target - URL
     * @param data - data to send
     * @return HTTPS-ответ или {"code":"8005"} при ошибке
     */
    private  String requestHttps(URL target, String data) {
        // The response body accumulates here; an OK response with no body returns the empty
        // string.
        String  header = "";
        
        try {
            
            // These System properties are process-wide, so they affect every connection in the
            // process; the value left behind is false.
            System.setProperty("http.keepAlive", "true");
			
            // Настраивает SSL-контекст для соединений HTTPS
            SSLContext sslcontext;                       
            // If the "SSL" protocol name is not available, "TLS" is tried; failure there reaches
            // the NoSuchAlgorithmException handler below.
            try {
            	sslcontext = SSLContext.getInstance("SSL");
            } catch (NoSuchAlgorithmException nsae) {
                sslcontext = SSLContext.getInstance("TLS");
            }
            // Null key and trust managers make init use the platform defaults.
            sslcontext.init(null, null, new SecureRandom());
            // Replaces the default factory for every HttpsURLConnection opened afterwards in the
            // process, not only this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
             
            System.setProperty("http.keepAlive", "false");
            
            // Open connection
            sslCon = (HttpsURLConnection) target.openConnection();

            sslCon.setUseCaches(false);
            // Read on each call, so a change to TimeoutConfig applies to the next request; 120
            // seconds gives 120000 ms.
            sslCon.setConnectTimeout(TimeoutConfig.timeoutSeconds * 1000); // set connection timout  to t seconds
            sslCon.setReadTimeout(TimeoutConfig.timeoutSeconds * 1000); // set connection timout  to t seconds
            
			// Data must be single-byte text: this counts bytes in the default charset, while
			// writeBytes below sends only the low byte of each char.
			sslCon.setRequestProperty("Content-Length", Integer.toString(data.getBytes().length));
			sslCon.setRequestProperty("Connection", "Keep-Alive");
			sslCon.setRequestMethod("POST");
			sslCon.setRequestProperty("Host", target.getHost());
			sslCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Sends back the cookie kept from the last OK response on this instance.
			if(sessionCookie != null)
				sslCon.setRequestProperty("Cookie", sessionCookie);
			sslCon.setDoOutput(true);
			sslCon.setDoInput(true);
			sslCon.setUseCaches(false);
			sslCon.connect();
			
            // Send Request
			DataOutputStream wr = new DataOutputStream(sslCon.getOutputStream());
			wr.writeBytes(data);
			wr.flush();
			wr.close();
			
			sslCon.getInputStream();
			InputStream istream = sslCon.getInputStream();

            // Error statuses make getInputStream throw and land in the IOException handler; both
            // paths give the same error body.
            if (sslCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The stored cookie changes only when the response sets one, so a response without
                // Set-Cookie keeps the old session.
                String _sessionCookie = extractCookies(sslCon);
                if(_sessionCookie != null) {
                    sessionCookie = _sessionCookie; 
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(istream));
                String strLine = "";
				// readLine drops line breaks, so a body of "a" and "b" on two lines comes back as
				// "ab".
				while ((strLine = reader.readLine()) != null) {
					header = header + strLine;	
				}
            } else {
            	header = "{\"code\":\"8005\"}";
            }
            
    		istream.close();
    		sslCon.disconnect();

        } catch (NoSuchAlgorithmException e) {
            // Every failure yields the same body, so callers cannot tell which step failed.
            header = "{\"code\":\"8005\"}";
        } catch (KeyManagementException e) {
              header = "{\"code\":\"8005\"}";
		} catch (IOException e) {
	          header = "{\"code\":\"8005\"}";
		}
            
        return header;

    }
    
    /**
     * Метод для конвертации InputStream в String
     * 
     * @param is InputStream
     * @return String
     */
	public static String convertStreamToString(InputStream is) {

	    /*
	     * To convert the InputStream to String we use the BufferedReader.readLine()
	     * method. We iterate until the BufferedReader return null which means
	     * there's no more data to read. Each line will appended to a StringBuilder
	     * and returned as String.
	     */
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();

	    String line = null;
	    try {
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	    } catch (IOException e) {
	    } finally {
	        try {
	            is.close();
	        } catch (IOException e) {
	        }
	    }
	    // A read error returns whatever was read before it; the stream is closed either way.
	    return sb.toString();
	}
   
	/**
	 * Извлечение cookies
	 */
	@SuppressLint("DefaultLocale")
	private static String extractCookies(HttpsURLConnection sslCon) {
		// Joins every Set-Cookie value, cut at its first ';', with ';'. Example: "a=1; Path=/" and
		// "b=2" give "a=1;b=2". Returns null when there are none.
		String extractedCookies = null;
		StringBuilder cookies = null;
		// Index 0 is the status line, whose key is null, so the scan starts at 1 and stops at the
		// first null key.
		int i = 1;
		while (true) {
			String headerkey = sslCon.getHeaderFieldKey(i);
			if (headerkey == null)
				break;
			// Header names are matched case-insensitively.
			if (headerkey.toLowerCase().equals("set-cookie")) {
				String buff = sslCon.getHeaderField(i);
				int end = buff.indexOf(";");
				String tmp = end >= 0 ? buff.substring(0, end) : buff;
				if (cookies == null)
					cookies = new StringBuilder();
				else
					cookies.append(";");
				cookies.append(tmp);
			}
			i++;
		}
		if (cookies != null)
			extractedCookies = cookies.toString();
		return extractedCookies;
	}	
	
	/**
	 * Извлечение cookies
	 */
	@SuppressLint("DefaultLocale")
	private static String extractCookies(HttpURLConnection con) {
		String extractedCookies = null;
		StringBuilder cookies = null;
		int i = 1;
		while (true) {
			String headerkey = con.getHeaderFieldKey(i);
			if (headerkey == null)
				break;
			if (headerkey.toLowerCase().equals("set-cookie")) {
				String buff = con.getHeaderField(i);
				int end = buff.indexOf(";");
				String tmp = end >= 0 ? buff.substring(0, end) : buff;
				if (cookies == null)
					cookies = new StringBuilder();
				else
					cookies.append(";");
				cookies.append(tmp);
			}
			i++;
		}
		if (cookies != null)
			extractedCookies = cookies.toString();
		return extractedCookies;
	}
	
    /**
     * Method used to send a HTTP request.
     * 
     * @param target - URL
     * @param data - data to send
     * @return HTTP-ответ или {"code":"8005"} при ошибке
     */
    private String requestHttp(URL target, String data) {
        String  header = "";
        
        try {
        	// Only keep-alive is set here; the HTTPS socket factory is left as it is.
        	System.setProperty("http.keepAlive", "false");
            // Открыть соединение
        	con = (HttpURLConnection) target.openConnection();
               
            con.setUseCaches(false);
            con.setConnectTimeout(TimeoutConfig.timeoutSeconds * 1000); // set connection timout to t seconds
            con.setReadTimeout(TimeoutConfig.timeoutSeconds * 1000); // set connection timout to t seconds
            
			con.setRequestProperty("Content-Length", Integer.toString(data.getBytes().length));
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestMethod("POST");
			con.setRequestProperty("Host", target.getHost());
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if(sessionCookie != null)
				con.setRequestProperty("Cookie", sessionCookie);
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
		    con.connect();		    
			
            // Отправка запроса
			DataOutputStream wr = new DataOutputStream(con.getOutputStream());
			wr.writeBytes(data);
			wr.flush();
			wr.close();
		    
			con.getInputStream();
			InputStream istream = con.getInputStream();

            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
            	String _sessionCookie = extractCookies(con);
                if(_sessionCookie != null) {
                    sessionCookie = _sessionCookie; 
                }            	
				BufferedReader reader = new BufferedReader(new InputStreamReader(istream));
				String strLine = "";
				while ((strLine = reader.readLine()) != null) {
					header = header + strLine;
				}
            } else {
            	header = "{\"code\":\"8005\"}";
            }
            
    		istream.close();
    		con.disconnect();

        } catch (IOException e) {
             header = "{\"code\":\"8005\"}";
		}

       return header;

    }
	
}
