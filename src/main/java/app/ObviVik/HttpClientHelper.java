package app.ObviVik;

import com.dalleria.kswireless2.Exception.KSW_NetException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.ObviVik.encrypt.Number;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;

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

public class HttpClientHelper {

	public static int		STATUS_SERVER_ERROR	= 500;
	public static int		STATUS_NOT_IMPLEMENTED	= 501;
	public static int		STATUS_BAD_GATEWAY	= 502;
	public static int		STATUS_UNAVAILABLE	= 503;
	
	public HttpClient httpClient  = null;
	public HttpPost httpPost =  null;
	public HttpResponse httpResponse =  null;
	public String responseBody = "";
	
	public HttpClientHelper() {
		if(httpClient == null) httpClient = new DefaultHttpClient();
	}
	
	public String postForm(String strUrl, String key, String value) throws KSW_NetException {
		InputStream inputStream = null;
		httpPost = new HttpPost(strUrl);
		List<NameValuePair> pair = new ArrayList<NameValuePair>(2);
		pair.add(new BasicNameValuePair(key, value));
		
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(pair));
		} catch (UnsupportedEncodingException e1) {
			throw new KSW_NetException(e1.getMessage());
		}
		
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		
		try {
			httpResponse = httpClient.execute(httpPost);
			
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if(httpEntity != null) {
					inputStream = httpEntity.getContent();
					responseBody = readStream(inputStream);
				}
			}
			
		} catch (ClientProtocolException e) {
			throw new KSW_NetException(e.getMessage());
		} catch (IOException e) {
			throw new KSW_NetException(e.getMessage());
		} finally {
			try {
				if(inputStream != null) inputStream.close();   
			} catch (IOException e) {}
		}
		return responseBody;
	}
	
	public String postFormWithHeader(String strUrl, String key, String value, String header) throws KSW_NetException {
		InputStream inputStream = null;
		httpPost = new HttpPost(strUrl);
		List<NameValuePair> pair = new ArrayList<NameValuePair>(2);
		pair.add(new BasicNameValuePair(key, value));
		
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(pair));
			httpPost.setHeader(Number.unscramble(""), header);
		} catch (UnsupportedEncodingException e1) {
			throw new KSW_NetException(e1.getMessage());
		}
		
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		
		try {
			httpResponse = httpClient.execute(httpPost);
			
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if(httpEntity != null) {
					inputStream = httpEntity.getContent();
					responseBody = readStream(inputStream);
				}
			}
			
		} catch (ClientProtocolException e) {
			throw new KSW_NetException(e.getMessage());
		} catch (IOException e) {
			throw new KSW_NetException(e.getMessage());
		} finally {
			try {
				if(inputStream != null) inputStream.close();   
			} catch (IOException e) {}
		}
		return responseBody;
	}

	/** postForm with the token header (the form the token callers use). */
	public String postForm(String strUrl, String key, String value, String header) throws KSW_NetException {
		return postFormWithHeader(strUrl, key, value, header);
	}

	public String readStream(InputStream in) {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		try {
			String s = "";
			while((s=br.readLine()) != null) {
				sb.append(s+ HttpURLCon.xorDecode(""));
			}
		} catch (IOException e) {
		} finally {
			try {
				if(br != null) br.close();
			} catch (IOException e) {}
		}
		
		return sb.toString();
	}
	
	public void closeConnection() {
		if(httpClient != null) {
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
	}	
}
