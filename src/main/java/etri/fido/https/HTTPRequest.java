package etri.fido.https;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.rpclient.exception.RPLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;

/**
 * RP 서버와의 HTTP 통신. 요청은 별도 스레드에서 보내고, 결과는 메인 스레드에서 콜백으로 전달한다.
 */
public class HTTPRequest {
	private static final int TIMEOUT_MS = 30000;

	/**
	 * @param body null 이면 GET, 아니면 UAF 메시지를 POST 한다
	 */
	public static void response(final String url, final String body, final IHTTPCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String responseBody = null;
				String channelBinding = "{}";
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT_MS);
					conn.setReadTimeout(TIMEOUT_MS);
					if (body != null) {
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/fido+uaf; charset=utf-8");
						OutputStream os = conn.getOutputStream();
						os.write(body.getBytes("UTF-8"));
						os.close();
					}
					int code = conn.getResponseCode();
					if (conn instanceof HttpsURLConnection) {
						channelBinding = getChannelBinding((HttpsURLConnection) conn);
					}
					if (code == HttpURLConnection.HTTP_OK) {
						responseBody = read(conn.getInputStream());
					} else {
						RPLog.i(HTTPRequest.class, "response code : " + code + " (" + url + ")");
					}
				} catch (Exception e) {
					RPLog.i(HTTPRequest.class, "request failed (" + url + ") : " + e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final String result = responseBody;
				final String channel = channelBinding;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(result, channel);
					}
				});
			}
		}).start();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * TLS 서버 인증서로 ChannelBinding(serverEndPoint, tlsServerCertificate)을 만든다.
	 */
	private static String getChannelBinding(HttpsURLConnection conn) {
		JsonObject cb = new JsonObject();
		try {
			Certificate[] certs = conn.getServerCertificates();
			if (certs != null && certs.length > 0) {
				byte[] der = certs[0].getEncoded();
				byte[] hash = MessageDigest.getInstance("SHA-256").digest(der);
				cb.addProperty("serverEndPoint", Base64URLHelper.encodeToString(hash));
				cb.addProperty("tlsServerCertificate", Base64URLHelper.encodeToString(der));
			}
		} catch (Exception e) {
			RPLog.i(HTTPRequest.class, "channel binding : " + e);
		}
		return cb.toString();
	}
}
