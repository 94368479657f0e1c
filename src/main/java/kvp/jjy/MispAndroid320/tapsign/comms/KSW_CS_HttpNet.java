/*
 * Sends form-encoded POST requests through one Apache DefaultHttpClient, each carrying a single
 * name-value pair and, in sendPostWithHeader, one extra header. Only a 200 reply has its body read
 * into lastResponse; any other status yields an empty string. The fields client, postRequest,
 * response and lastResponse are overwritten on every call, so each reflects only the latest
 * request. shutdown2 must be the last call, because it nulls client and any later send would fail
 * at client.getParams().
 */
package kvp.jjy.MispAndroid320.tapsign.comms;

import com.dalleria.kswireless2.Exception.KSW_NetException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.ObviVik.PrefsHelper;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

	public static int ERROR_500=500;
	public static int ERROR_501=501;
	public static int ERROR_502=502;
	public static int ERROR_503=503;
	
	
	/**
	 * Created by the constructor and shared by every request until shutdown2 releases it.
	 */
	public HttpClient client = null;
	public HttpPost postRequest = null;
	public HttpResponse response = null;
	/**
	 * Holds the body of the latest 200 reply, or "" otherwise.
	 */
	public String lastResponse = "";
	
	public KSW_CS_HttpNet()
	{
		if(client == null)
		{
			client = new DefaultHttpClient();
		}
	}
	
	public String sendPost(String url, String keyword, String sendData) throws KSW_NetException
	{
		InputStream in = null;
		
		// 요청을 generate해서 실행
		postRequest = new HttpPost(url);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair(keyword, sendData));

		try
		{
			postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			throw new KSW_NetException(e.getMessage());
		}
		
		// The timeouts are written into the client's own params, so they apply to this request and
		// to every later one: 10000 ms, which is 10 seconds, to connect and 10 seconds between
		// reads.
		HttpParams my_httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(my_httpParams, 10000); // 연결 타임아웃
		HttpConnectionParams.setSoTimeout(my_httpParams, 10000); // 읽기 타입아웃

		try
		{
			// Cleared first so that a non-200 status or an empty entity returns "" and not the
			// previous reply.
			lastResponse = "";
			response = client.execute(postRequest);
			// Other statuses, such as the 500 to 503 codes declared above, raise no exception and
			// simply return "".
			if (response.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null)
				{
					in = resEntity.getContent();
					lastResponse = readStream(in);
				}
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			// Protocol and I/O failures are rethrown as KSW_NetException carrying only the
			// original message.
			throw new KSW_NetException(e.getMessage());
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new KSW_NetException(e.getMessage());
		}
		finally
		{
			// The content stream is closed even when reading fails, which releases the connection
			// for the next request.
			if(in != null)
			{
				try
				{
					in.close();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return lastResponse;
	}
	
	public String sendPostWithHeader(String url, String keyword, String sendData, String headerToken) throws KSW_NetException
	{
		InputStream in = null;
		
		// 요청을 generate해서 실행
		postRequest = new HttpPost(url);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair(keyword, sendData));

		try
		{
			postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// The header value is the caller's token, and the header name comes from
			// PrefsHelper.xorDecode.
			postRequest.setHeader(PrefsHelper.xorDecode(""), headerToken);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			throw new KSW_NetException(e.getMessage());
		}
		
		HttpParams my_httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(my_httpParams, 10000); // 연결 타임아웃
		HttpConnectionParams.setSoTimeout(my_httpParams, 10000); // 읽기 타입아웃

		try
		{
			lastResponse = "";
			response = client.execute(postRequest);
			if (response.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null)
				{
					in = resEntity.getContent();
					lastResponse = readStream(in);
				}
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			throw new KSW_NetException(e.getMessage());
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new KSW_NetException(e.getMessage());
		}
		finally
		{
			if(in != null)
			{
				try
				{
					in.close();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return lastResponse;
	}
	
	
	public void shutdown2()
	{
		if(client != null)
		{
			client.getConnectionManager().shutdown();
			client= null;
		}
	}
	
	/**
	 * Reads the whole stream as text using the platform default charset, appending a separator
	 * after each line. An IOException is printed and whatever was read before it is still
	 * returned.
	 */
	public String readStream(InputStream in)
	{
		StringBuffer sb = new StringBuffer();

		BufferedReader bfr = new BufferedReader(
				new InputStreamReader(in));
		try
		{
			String line = "";
			while ((line = bfr.readLine()) != null)
			{
				sb.append(line + Trance.xorDecode(""));
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (bfr != null)
			{
				try
				{
					// Closing the reader also closes the wrapped stream that the caller passed in.
					bfr.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		String response = sb.toString();
		return response;
	}
}
