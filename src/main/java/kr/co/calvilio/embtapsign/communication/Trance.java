package kr.co.calvilio.embtapsign.communication;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.calvilio.embtapsign.utilities.Utilities;

/**
 * 탭사인 인증 서버 통신: "key=value&..." 메시지를 POST(EUC-KR)로 보내고 응답을 메인 스레드의 콜백으로 돌려준다.
 */
public class Trance {
	private static final String CHARSET = "EUC-KR";
	private static final int TIMEOUT = 30000;

	private Activity activity;
	private TranceCallback callback;
	private Handler handler = new Handler(Looper.getMainLooper());

	public Trance(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(TranceCallback callback) {
		this.callback = callback;
	}

	/**
	 * @param url	요청 URL
	 * @param msg	요청 메시지
	 * @param code	거래 코드 (응답 콜백으로 돌려준다)
	 */
	public void sendRaonHttpData(final String url, final String msg, final int code) {
		final TranceCallback target = callback;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String response = post(url, msg);
					handler.post(new Runnable() {
						@Override
						public void run() {
							target.getResponseData(response, code);
						}
					});
				} catch (IOException e) {
					Utilities.ExceptionTrace(e);
					final Bundle bundle = new Bundle();
					int apiId = -1;
					try {
						apiId = Integer.parseInt(Utilities.pairMapByDelim(msg, "&", "=").get("apiId"));
					} catch (NumberFormatException e1) {
						Utilities.ExceptionTrace(e1);
					}
					bundle.putInt("apiId", apiId);
					Utilities.makeResultData(bundle, "N", code, "99", "서버와 통신할 수 없습니다. 잠시 후 다시 시도해주세요.");
					handler.post(new Runnable() {
						@Override
						public void run() {
							target.getResponseErrorData(bundle);
						}
					});
				}
			}
		}).start();
	}

	private String post(String url, String msg) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			OutputStream out = connection.getOutputStream();
			out.write(msg.getBytes(CHARSET));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buff = new byte[4096];
			int read;
			while ((read = in.read(buff)) != -1) {
				body.write(buff, 0, read);
			}
			in.close();
			return new String(body.toByteArray(), CHARSET).trim();
		} finally {
			connection.disconnect();
		}
	}

	public interface TranceCallback {
		void getResponseData(String responseData, int tranceCode);

		void getResponseErrorData(Bundle resData);
	}
}
