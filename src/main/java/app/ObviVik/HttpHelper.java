/*
 * Sends a text body over HTTP and returns the reply as a string, either line by line or as Base64
 * of the raw bytes. getInstance creates one shared instance on first use. Each method opens a new
 * connection per call, writes the whole message with a fixed method, header and charset, and then
 * reads the whole response. Any exception ends the call and returns whatever text was set, which
 * is the empty string unless reading finished.
 */
package app.ObviVik;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.ObviVik.encrypt.Base64Util;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;

public class HttpHelper {
	private static HttpHelper instance = null;

	/**
	 * Creates the instance on the first call and returns that same object afterward.
	 */
	public static HttpHelper getInstance() {
		if (instance == null) {
			instance = new HttpHelper();
		}
		return instance;
	}

	public String postText(String host, String message) {
		String texts = "";
		HttpURLConnection connection;
		URL url;

		try {
			url = new URL(host);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDefaultUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod(AppConstants2.xorDecode(""));
			connection.setRequestProperty(HttpURLCon.xorDecode(""),
					AppConstants2.xorDecode(""));

			StringBuffer buffer = new StringBuffer();
			buffer.append(message);

			OutputStream output = connection.getOutputStream();

			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					output, HttpURLCon.xorDecode(""));
			PrintWriter writer = new PrintWriter(outputStreamWriter);
			writer.write(buffer.toString());
			writer.flush();

			InputStream input = connection.getInputStream();

			InputStreamReader inputStreamReader = new InputStreamReader(input,
					AppConstants2.xorDecode(""));
			BufferedReader reader = new BufferedReader(inputStreamReader);

			StringBuilder builder = new StringBuilder();

			String str;
			while ((str = reader.readLine()) != null) {
				// readLine strips each line terminator, and a fixed separator is appended in its
				// place, including after the last line.
				builder.append(str + HttpURLCon.xorDecode(""));
			}
			texts = builder.toString();

		} catch (MalformedURLException ex) {
		} catch (IOException e) {
		} catch (Exception e) {
		}

		return texts;
	}

	public String postEncoded(String url, String param) {

		String texts = "";
		HttpURLConnection connection;
		URL destUrl;

		InputStream input;
		ByteArrayOutputStream byteArrayOutput;
		
		byte[] base64_array;
		byte[] data;
		byte[] buffer;

		try {
			destUrl = new URL(url);
			connection = (HttpURLConnection) destUrl.openConnection();
			connection.setDefaultUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod(AppConstants2.xorDecode(""));
			connection.setRequestProperty(HttpURLCon.xorDecode(""),
					AppConstants2.xorDecode(""));

			StringBuffer buffer2 = new StringBuffer();
			buffer2.append(param);

			OutputStream output = connection.getOutputStream();

			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					output, HttpURLCon.xorDecode(""));
			PrintWriter writer = new PrintWriter(outputStreamWriter);
			writer.write(buffer2.toString());
			writer.flush();

			input = connection.getInputStream();
			byteArrayOutput = new ByteArrayOutputStream();

			buffer = new byte[1024];
			int read = 0;

			// Reads 1024-byte chunks until read returns -1 at end of stream.
			while ((read = input.read(buffer)) > 0) {
				byteArrayOutput.write(buffer, 0, read);
			}

			data = byteArrayOutput.toByteArray();

			// Base64 lets a binary reply travel as a String; its output is ASCII, so the default
			// charset in new String does not change it.
			base64_array = Base64Util.encode(data);
			texts = new String(base64_array);

		} catch (MalformedURLException ex) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
		// An empty result means either an empty reply or a failure, and the return value alone
		// does not tell them apart.
		return texts;
	}
}
