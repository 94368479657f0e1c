/*
 * Posts one URL-encoded form field with Apache HttpClient, optionally adding one request header,
 * and returns the body text of a 200 reply. One DefaultHttpClient, built in the constructor,
 * serves every post. request, response and result are public instance fields that each call
 * overwrites, so they hold only the latest call's values. Encoding and transport failures are
 * logged and rethrown as KSW_NetException. A non-200 status or a missing entity yields an empty
 * string. close shuts the client down and must come last, because a later post would dereference
 * the null client.
 */
package kvp.jjy.MispAndroid320.newly.comm;

import com.dalleria.kswireless2.Exception.KSW_NetException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.ObviVik.CommonUtil2;
import app.ObviVik.ScanLauncher;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class KSW_CS_HttpNet {
	
	public static int CODE_500 = 500;
	public static int CODE_501 = 501;
	public static int CODE_502 = 502;
	public static int CODE_503 = 503;
	
	public HttpClient client = null;
	public HttpPost request = null;
	public HttpResponse response = null;
	
	public String result = "";
		
	public KSW_CS_HttpNet() {
		// The field initializer has already set client to null, so this check always passes and
		// each instance gets its own client.
		if(client == null){
			client = new DefaultHttpClient();
		}					
	}

	// the post calls under the names the session client uses
	public String iiiiiiIIiiI(String url, String paramName, String paramValue) throws KSW_NetException {
		return postForm(url, paramName, paramValue);
	}

	public String iiiiiiIIiiI(String url, String paramName, String paramValue, String headerValue) throws KSW_NetException {
		return postFormWithHeader(url, paramName, paramValue, headerValue);
	}

	/**
	 * Builds a one-pair form body, sets a 10000 ms connect timeout and a 10000 ms read timeout on
	 * the shared client's parameters, executes the request, and reads the entity through
	 * readStream. The timeouts are written into the client's own params, so they stay in force for
	 * later calls as well.
	 */
	public String postForm(String url, String paramName, String paramValue) throws KSW_NetException{
		InputStream input = null;
		
		request = new HttpPost(url);		
		List<NameValuePair> data = new ArrayList<NameValuePair>(2);		
		data.add(new BasicNameValuePair(paramName, paramValue));
		
		try {
			request.setEntity(new UrlEncodedFormEntity(data));
		} catch (UnsupportedEncodingException e) {
			CommonUtil2.logException(e);
			throw new KSW_NetException(e.getMessage());
		}
		
		HttpParams httpParameters = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		HttpConnectionParams.setSoTimeout(httpParameters, 10000);
		
		try{
			// Cleared before executing, so a non-200 reply returns an empty string rather than the
			// previous call's body.
			result = "";
			response = client.execute(request);
			// Only 200 reads the body. Any other status, including 500 through 503, returns an
			// empty string without throwing.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				HttpEntity entity = response.getEntity();				
				if(entity != null){					
					input = entity.getContent();					
					result = readStream(input);
				}
			}
		} catch (ClientProtocolException e) {
			CommonUtil2.logException(e);
			throw new KSW_NetException(e.getMessage());
		} catch (IOException e) {
			CommonUtil2.logException(e);
			throw new KSW_NetException(e.getMessage());
		} finally{
			// input is set only once a 200 entity has been opened, so the other paths have nothing
			// to close here.
			if(input != null){
				try {
					input.close();
				} catch (IOException e) {
					CommonUtil2.logException(e);
				}
			}
		}

		return result;
	}

	
	/**
	 * Works like postForm, but also sets one request header whose value is supplied by the caller.
	 */
	public String postFormWithHeader(String url, String paramName, String paramValue, String headerValue) throws KSW_NetException{
		InputStream input = null;
		
		request = new HttpPost(url);
		List<NameValuePair> data = new ArrayList<NameValuePair>(2);
		data.add(new BasicNameValuePair(paramName, paramValue));
		
		try {
			request.setEntity(new UrlEncodedFormEntity(data));
			// setHeader replaces any header already set under that name, so the request carries a
			// single value for it.
			request.setHeader(kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon.decodeXor(""), headerValue);

		} catch (UnsupportedEncodingException e) {
			CommonUtil2.logException(e);
			throw new KSW_NetException(e.getMessage());
		}
		
		HttpParams httpParameters = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		HttpConnectionParams.setSoTimeout(httpParameters, 10000);
		
		try{
			result = "";
			response = client.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				HttpEntity entity = response.getEntity();				
				if(entity != null){
					input = entity.getContent();					
					result = readStream(input);
				}
			}
		} catch (ClientProtocolException e) {
			CommonUtil2.logException(e);
			throw new KSW_NetException(e.getMessage());
		} catch (IOException e) {
			CommonUtil2.logException(e);
			throw new KSW_NetException(e.getMessage());
		} finally{
			if(input != null){
				try {
					input.close();
				} catch (IOException e) {
					CommonUtil2.logException(e);
				}
			}
		}

		return result;
	}
	
	/**
	 * Decodes with the platform default charset and appends the decoded separator after every
	 * line. If an IOException occurs partway through, it is logged and the text read so far is
	 * returned. Closing the reader also closes the given stream.
	 */
	public String readStream(InputStream input) {
		StringBuffer res = new StringBuffer();
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				res.append(line + ScanLauncher.xorDecode(""));
			}
		} catch (IOException e) {
			CommonUtil2.logException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					CommonUtil2.logException(e);
				}
			}
		}
		return res.toString();
	}
	
	/**
	 * Setting client to null makes repeated calls harmless; any post after this point fails at
	 * client.getParams().
	 */
	public void close(){
		if(client != null){
			client.getConnectionManager().shutdown();
			client = null;
		}		
	}

}
