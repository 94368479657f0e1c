/*
 * Static helpers used across the app: they read boolean flags and mapped values, reshape compact
 * date and timestamp strings, keep key-value maps as properties files under the app's private
 * files directory, check name resolution with a timeout, and download a URL to a local file. Both
 * download methods write the response status and a reformatted date header into static fields, and
 * callers read these back through getStatusCode2 and getServerDate. Those fields hold only the
 * most recent download and are shared by every thread. Properties paths are the files-directory
 * path, a name and a suffix joined directly, with no separator added.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.dalleria.mvaccine.crypto.BigIntArithmetic;
import com.dalleria.mvaccine.crypto.RsaPublicKey;
import com.solrelia.smartmedic.CompressionUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class Util {

	/**
	 * Last HTTP status of a download, as decimal text; null until some download gets a response.
	 */
	private static String statusCode;

	/**
	 * Reformatted date header of the last download; null until a download gets that far.
	 */
	private static String serverDate;

	/**
	 * Delegates to isFlagTrue with a fixed key, so the result is false when that key is absent.
	 */
	public static boolean isEnabled(Map map) {
		return isFlagTrue(map, BigIntArithmetic.decode(""));
	}

	public static boolean isFlagTrue(Map map, String key) {
		// The cast means a non-String value under the key throws ClassCastException instead of
		// returning false.
		String value = (String) map.get(key);

		if (value == null) {
			return false;
		}

        // Case-insensitive match against one fixed word; any other value gives false.
        return BigIntArithmetic.decode("").equalsIgnoreCase(value);
    }

	// Finds searchStr in intKey and returns the entry at the same index of strValue.
	public static String lookupMapped(String[] strValue, String[] intKey, String searchStr) {
		// First match wins, so with duplicate keys later entries are never returned. Example:
		// intKey {a,b,b}, strValue {x,y,z}, searching b gives y.
		int index = -1;

		for (int i = 0; i < intKey.length; i++) {
			if (intKey[i].equals(searchStr)) {
				index = i;
				break;
			}
		}

		if (index < 0) {
			return "";
		}

		// strValue must be at least as long as intKey, or a match past its end throws
		// ArrayIndexOutOfBoundsException.
		return strValue[index];
	}

	public static String formatCurrentDate(String strFormat) {
		// A new formatter per call, with the default locale and time zone; an invalid pattern
		// throws IllegalArgumentException.
		SimpleDateFormat simpleFormat = new SimpleDateFormat(strFormat);
		return simpleFormat.format(new Date());
	}

	public static String getCurrentDate() {
		return formatCurrentDate(RsaPublicKey.decode(""));
	}

	/**
	 * Splits the first eight characters 4/2/2 and puts a separator after each of the first two
	 * groups, dropping anything past the eighth. Example: 12345678 gives 1234, separator, 56,
	 * separator, 78. Non-empty input shorter than eight throws StringIndexOutOfBoundsException.
	 */
	public static String formatDate(String value) {
		if ((value == null) || "".equals(value)) {
			return "";
		}

		StringBuffer buf = new StringBuffer();
		buf.append(value.substring(0, 4));
		buf.append(RsaPublicKey.decode(""));
		buf.append(value.substring(4, 6));
		buf.append(BigIntArithmetic.decode(""));
		buf.append(value.substring(6, 8));

		return buf.toString();
	}

	/**
	 * Expects the same 4/2/2 prefix, a two-digit 24-hour value at index 8, two digits at 10 and a
	 * remainder copied unchanged. Unlike formatDate it has no null or empty check.
	 */
	public static String formatTimestamp(String value) {
		StringBuffer buf = new StringBuffer();
		buf.append(value.substring(0, 4));
		buf.append(BigIntArithmetic.decode(""));
		buf.append(value.substring(4, 6));
		buf.append(RsaPublicKey.decode(""));
		buf.append(value.substring(6, 8));
		buf.append(BigIntArithmetic.decode(""));

		// Non-digits here throw NumberFormatException.
		int hour = Integer.parseInt(value.substring(8, 10));

		// Hours 12 to 23 get one marker and 0 to 11 the other, written before the hour.
		if (hour > 11) {
			buf.append(RsaPublicKey.decode(""));
		} else {
			buf.append(BigIntArithmetic.decode(""));
		}

		// 12-hour clock
		if (hour > 11) {
			hour -= 12;
		}

		// Both 0 and 12 reach this point as 0 and are shown as 12. Example: 13 becomes 1 with the
		// first marker, and 00 becomes 12 with the second.
		buf.append(hour == 0 ? 12 : hour);
		buf.append(RsaPublicKey.decode(""));
		buf.append(value.substring(10, 12));
		buf.append(BigIntArithmetic.decode(""));
		buf.append(value.substring(12));

		return buf.toString();
	}

	public static String stripSeparators(String input) {
		// replaceAll treats each decoded string as a regular expression, so any metacharacters in
		// it are not matched literally. The two removals run in sequence.
		return input.replaceAll(BigIntArithmetic.decode(""), "").replaceAll(RsaPublicKey.decode(""), "");
    }

	// The master key is provided by native code.
	public static byte[] getMasterKey() {
		return SmartMedicJni.getMasterKey();
	}

	public static String getSiteId() {
		return Constants.site_id;
	}

	public static String getLicenseKey() {
		return Constants.license_key;
	}

	public static void putFlag(Map map, boolean flag) {
		// Stores the boolean as the text true or false under a fixed key.
		map.put(RsaPublicKey.decode(""), String.valueOf(flag));
	}

	/**
	 * Merges props into the existing properties file for site_id and rewrites it. The file must
	 * already exist: a missing file throws FileNotFoundException on opening, and nothing is
	 * written.
	 */
	public static void saveProperties(Context context,String site_id,Map props) {
		Properties properties = new Properties();
		FileInputStream fis = null;
		FileOutputStream fos = null;
		String dir = context.getFilesDir().getAbsolutePath()+"";
		File mfile = new File(dir);
		mfile.mkdirs();
		String filepath = dir + site_id + RsaPublicKey.decode("");
		File file = new File(filepath);
		try {
			fis = new FileInputStream(filepath);
			properties.load(fis);
			Object[] keys = props.keySet().toArray();
			// The file is rewritten once per entry, each time with all entries merged so far.
			// Values must be Strings or the cast throws.
			for (int i=0; i < props.size(); i++) {
				properties.setProperty(keys[i].toString(), (String)props.get(keys[i].toString())); 
				fos = new FileOutputStream(filepath);
				try {
					// Writes with an empty comment header; a failed store is logged and the loop
					// goes on.
					properties.store(fos, "");
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					CompressionUtil.closeStream(fos);
				}
			}
			// After merging, a second file is deleted if present. Its name comes from the
			// Constants site id and a different suffix.
			file = new File(dir+getSiteId()+BigIntArithmetic.decode(""));
			if(file.exists()) {
				file.delete();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Failures on closing are ignored.
			try {
				if (fis != null) fis.close();
				if (fos != null) fos.close();
			} catch (Exception e) {
			}
		} 
	}
	
	public static String getServerDate() {
		return serverDate;
	}

	public static String getStatusCode2() {
		return statusCode;
	}

	public static void setStatusCode(String stc) {
		statusCode = stc;
	}

	public static void setServerDate(String stc) {
		serverDate = stc;
	}
	
	/**
	 * Compares the lower-cased Build.BRAND with one fixed word. A null brand is passed through
	 * unchanged and compared as null.
	 */
	public static boolean isNotEmulator() {
		String buildBrand = Build.BRAND;
		if (buildBrand != null) {
			buildBrand = buildBrand.toLowerCase();
		}
		return !BigIntArithmetic.decode("").equals(buildBrand);
	}

	/**
	 * Reads filepath exactly as given, unlike loadProperties, which builds the path. The files
	 * directory is created but not used. A missing or unreadable file is logged and leaves the
	 * properties empty, so the result is null, as it is for an absent key.
	 */
	public static String loadProperty(Context context, String filepath, String key) {
		Properties properties = null;
		FileInputStream fis = null;
		try {
			String dir = context.getFilesDir().getAbsolutePath() + "";
			File mfile = new File(dir);
			mfile.mkdirs();

			File file = new File(filepath);

			properties = new Properties();
			fis = new FileInputStream(filepath);
			properties.load(fis);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (Exception e) {
			}
		}
		return properties.getProperty(key);
	}

	/**
	 * Builds the path the same way saveProperties does. A missing file yields an empty Properties
	 * rather than null, because the object is created before the file is opened.
	 */
	public static Map loadProperties(Context context, String filepath) {
		Properties properties = null;
		FileInputStream fis = null;
		try {
			String dir = context.getFilesDir().getAbsolutePath() + "";
			File mfile = new File(dir);
			mfile.mkdirs();
			filepath = dir + filepath + RsaPublicKey.decode("");
			File file = new File(filepath);

			properties = new Properties();
			fis = new FileInputStream(filepath);
			properties.load(fis);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (Exception e) {
			}
		}
		// Properties is a Map, so the result can be passed to isFlagTrue.
		return properties;
	}
	
	/**
	 * Closes if non-null and logs close failures instead of rethrowing them.
	 */
	public static void closeStream(FileInputStream fis) {
		if (fis != null) {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void closeStream(FileOutputStream fos) {
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Resolves the host on a separate thread and waits at most two seconds for it.
	public static boolean isHostReachable(String ipStr) {
		boolean bool = false;
		try {
			Util.DNSResolver dr = new Util.DNSResolver(ipStr);
			Thread thread = new Thread(dr);
			thread.start();
			// join returns after 2000 ms even if the lookup is still running. That thread is not
			// interrupted and may set the address later, after this call has already read it.
			thread.join(2000);

			// Reachable here means only that a name lookup produced an address; no connection is
			// made. Any exception or OutOfMemoryError gives false.
			InetAddress addr = dr.getAddress();
			if (addr != null) {
				bool = true;
			}
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
		return bool;
	}

	/**
	 * Streams the GET response body into the files directory under fileName. Returns the File on
	 * success, and null on network or IO failure, a length mismatch or a non-200 status; a partly
	 * written file stays on disk. Also updates serverDate and statusCode.
	 */
	public static File downloadFile(Context context, String baseUrl, String url, final String fileName) 
	{
		File file = null;
		int length = 0;
        Header[] h_array = null;
		byte[] image_array = new byte[1024];
		BufferedInputStream bis = null;
		FileOutputStream fos = null;

		try 
		{
			String url_string = baseUrl + url;
			String filePath = context.getFilesDir().getAbsolutePath()+"";

			File explorerFile = new File(filePath);
			explorerFile.mkdirs();

			String absolutePath = filePath + fileName;
			file = new File(absolutePath);
			HttpClient client = new DefaultHttpClient();  
			
	        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
	 
	        SchemeRegistry registry = new SchemeRegistry();
	        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
	        socketFactory.setHostnameVerifier((X509HostnameVerifier) hostnameVerifier);
	        registry.register(new Scheme(BigIntArithmetic.decode(""), socketFactory, 443));
	        SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
	        HttpParams par = client.getParams();
			// 3 s to connect and 7 s of socket inactivity. Either timeout surfaces as an
			// IOException, which returns null.
			HttpConnectionParams.setConnectionTimeout(par, 3000);
			HttpConnectionParams.setSoTimeout(par, 7000);
			HttpGet httpGet = new HttpGet(url_string);
			HttpResponse httpResponse = client.execute(httpGet);

		    h_array = httpResponse.getHeaders(RsaPublicKey.decode(""));
		    
		    SimpleDateFormat dateformat = new SimpleDateFormat(BigIntArithmetic.decode(""));
		    // A header of this fixed name must be present. An empty array or an unparsable value
		    // throws an unchecked exception that none of the catch clauses handle, so it reaches
		    // the caller.
		    Date date = new Date(h_array[0].getValue());

		    Util.setServerDate(dateformat.format(date));
			
			HttpEntity httpEntity = httpResponse.getEntity();
			
			if (Constants.debug) Log.d(RsaPublicKey.decode(""), BigIntArithmetic.decode("") +httpResponse.getStatusLine().getStatusCode());

			// Recorded before the body is read, so it is kept even when the method returns null.
			Util.setStatusCode(Integer.toString(httpResponse.getStatusLine().getStatusCode()));

			// With no entity, the File object is returned although nothing was written to it.
			if (httpEntity != null) 
			{
				bis = new BufferedInputStream(httpEntity.getContent());
				fos = new FileOutputStream(file);
				int buffer_I;
				while ((buffer_I = bis.read(image_array)) > 0)
				{
					fos.write(image_array, 0, buffer_I);
					fos.flush();
					length += buffer_I;
				}
				fos.close();
				bis.close();
				
				// Incomplete download (when the length is known) or an error status
				if ( (httpEntity.getContentLength() >= 0 && length != httpEntity.getContentLength()) || httpResponse.getStatusLine().getStatusCode() != 200)
				{
					// Toast.makeText needs a calling thread that has a Looper.
					Toast.makeText(context, RsaPublicKey.decode(""), Toast.LENGTH_SHORT).show();
					return null;
				}
			}
		} 
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
			
			return null;
		} 
		catch(ClientProtocolException exception) 
		{
			exception.printStackTrace();
			
			return null;
		} 
		catch (IOException exception) 
		{
			exception.printStackTrace();
			
			return null;
		} 
		catch (IllegalStateException exception) 
		{
			exception.printStackTrace();
			
			return null;
		}
		finally {
			// On the normal path both streams are already closed. This covers an exception that
			// left them open.
			try 
			{
				if (fos != null) fos.close();
				if (bis != null) bis.close();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		return file;
	}

	/**
	 * Same flow as downloadFile, with the same status, header and null-return rules. It uses the
	 * client's default scheme setup and logs the path, the response and the byte counts when
	 * Constants.debug is set.
	 */
	public static File downloadFileLogged(Context context, String baseUrl, String url, final String fileName) 
	{
		File file = null;
		int length = 0;
        Header[] h_array = null;
		byte[] image_array = new byte[1024];
		BufferedInputStream bis = null;
		FileOutputStream fos = null;

		try 
		{
			String url_string = baseUrl + url;
			
			String filePath = context.getFilesDir().getAbsolutePath() + "";
			if (Constants.debug) Log.d(RsaPublicKey.decode(""), BigIntArithmetic.decode("") + filePath);
			File explorerFile = new File(filePath);
			explorerFile.mkdirs();
			if (Constants.debug) Log.d(RsaPublicKey.decode(""), BigIntArithmetic.decode("") + explorerFile.getAbsolutePath());
			
			String absolutePath = filePath + fileName;
			file = new File(absolutePath);
			HttpClient client = new DefaultHttpClient();  
	        HttpParams par = client.getParams();
			HttpConnectionParams.setConnectionTimeout(par, 3000);
			HttpConnectionParams.setSoTimeout(par, 7000);
			HttpGet httpGet = new HttpGet(url_string);
			HttpResponse httpResponse = client.execute(httpGet);
			
			if (Constants.debug) Log.d(RsaPublicKey.decode(""), BigIntArithmetic.decode("") + httpResponse);   
			
		    h_array = httpResponse.getHeaders(RsaPublicKey.decode(""));
		    
		    SimpleDateFormat dateformat = new SimpleDateFormat(BigIntArithmetic.decode(""));
		    Date date = new Date(h_array[0].getValue());

		    Util.setServerDate(dateformat.format(date));
			
			HttpEntity httpEntity = httpResponse.getEntity();

			if (Constants.debug) Log.d(RsaPublicKey.decode(""), BigIntArithmetic.decode("") + httpResponse.getStatusLine().getStatusCode());

			Util.setStatusCode(Integer.toString(httpResponse.getStatusLine().getStatusCode()));
			
			if (httpEntity != null) 
			{
				bis = new BufferedInputStream(httpEntity.getContent());
				fos = new FileOutputStream(file);
				int buffer_I;
				while ((buffer_I = bis.read(image_array)) > 0) 
				{
					fos.write(image_array, 0, buffer_I);
					fos.flush();
					length += buffer_I;
				}
				fos.close();
				bis.close();
				
				if (Constants.debug) Log.d(RsaPublicKey.decode(""), BigIntArithmetic.decode("") + httpEntity.getContentLength());
				
				// Set against the content length logged just above, this shows why the check below
				// fails.
				if (Constants.debug) Log.d(RsaPublicKey.decode(""), BigIntArithmetic.decode("") + length);
					
				// Incomplete download (when the length is known) or an error status
				if ((httpEntity.getContentLength() >= 0 && length != httpEntity.getContentLength()) || httpResponse.getStatusLine().getStatusCode() != 200)
				{
					Toast.makeText(context, RsaPublicKey.decode(""), Toast.LENGTH_SHORT).show();
					return null;
				}
			}
		} 
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
			
			return null;
		} 
		catch(ClientProtocolException exception) 
		{
			exception.printStackTrace();
			
			return null;
		} 
		catch (IOException exception) 
		{
			exception.printStackTrace();
			
			return null;
		} 
		catch (IllegalStateException exception) 
		{
			exception.printStackTrace();
			
			return null;
		}
		finally 
		{
			try 
			{
				if (fos != null) fos.close();
				if (bis != null) bis.close();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		return file;
	}
	
	// Resolves a host name so that the caller can wait for it with a timeout.
	public static final class DNSResolver implements Runnable 
	{
		private String domain;
		/**
		 * Written by the lookup thread and read by the waiting thread. Both accessors are
		 * synchronized so the reader sees the written value.
		 */
		private InetAddress inetaddr = null;
		
		public synchronized void setAddress(InetAddress inetaddr) 
		{
			this.inetaddr = inetaddr;
		}
		
		public void run() 
		{
			try 
			{
				// On an unknown host the address stays null, which isHostReachable treats as
				// unreachable.
				setAddress(InetAddress.getByName(domain));
			} 
			catch (UnknownHostException e) 
			{
				e.printStackTrace();
			}
		}
		
		public DNSResolver(String domain) 
		{
			this.domain = domain;
		}
		
		public synchronized InetAddress getAddress() 
		{
			return inetaddr;
		}
	}
}
