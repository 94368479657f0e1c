package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.comm.RaonHttpClient;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

/**
 * ISP 휴대폰 SMS 본인확인: 인증번호 요청(1102)과 확인(1103)을 Trance 로 보내고, 답은 SmsResultHandler 가 처리한다.
 * 인증번호 요청의 답으로 받은 세션 키로 확인이 끝나면 서비스 화면(웹뷰)을 연다.
 */
public class IspSmsAuthenticator implements Trance.TranceCallback {

	public final RaonHttpClient httpClient;
	/** SendMessageTask 가 요청 값을 넘기는 핸들러 */
	public final Handler resultHandler = new WebViewMessageHandler(this);
	private final Handler smsHandler = new SmsResultHandler(this);

	private final Activity activity;
	private final String theme;
	private Trance.TranceCallback callback;
	private boolean smsRequested = false;
	private String sessionKey = "";

	public IspSmsAuthenticator(Activity activity, String theme) {
		this.activity = activity;
		this.theme = theme == null ? "" : theme;
		this.httpClient = new RaonHttpClient(activity);
		this.callback = activity instanceof Trance.TranceCallback ? (Trance.TranceCallback) activity : null;
	}

	public void setCallback(Trance.TranceCallback callback) {
		this.callback = callback;
	}

	/** Trance 의 답을 SmsResultHandler 로 넘긴다 (what = 요청 번호, obj = 답) */
	@Override
	public void onResult(String result, int callId, int mode) {
		if (callId == 1102 || callId == 1103) {
			smsHandler.sendMessage(Message.obtain(smsHandler, callId, result == null ? "" : result));
		}
	}

	/** 요청 값 세 개를 화면 스레드의 요청 핸들러로 넘긴다 */
	public void requestInBackground(String first, String second, String third) {
		new Thread(new SendMessageTask(this, first, second, third)).start();
	}

	public static void startRequest(IspSmsAuthenticator a, int callId, String service, String request) {
		Trance.getInstance().setCallback(a);
		Trance.getInstance().startSession(a.activity, service, request, callId, 0, false);
	}

	/** 통신사, 번호, 이름(또는 인증번호)에 인증번호 요청에서 받은 세션 키를 붙인다 */
	public static String buildRequest(IspSmsAuthenticator a, String first, String second, String third) {
		String request = DeviceProfile.decodeKey("") + first;
		request += DeviceProfile.decodeKey("") + second;
		request += DeviceProfile.decodeKey("") + third;
		if (!CommonUtil2.isBlank(a.sessionKey)) {
			request += DeviceProfile.decodeKey("") + a.sessionKey;
		}
		return request;
	}

	public static void showMessage(IspSmsAuthenticator a, String message) {
		new MispDialog(a.activity, message, a.theme, "", 0, false).show();
	}

	public static Activity getActivity(IspSmsAuthenticator a) {
		return a.activity;
	}

	public static Context getAppContext(IspSmsAuthenticator a) {
		return a.activity.getApplicationContext();
	}

	public static Trance.TranceCallback getCallback(IspSmsAuthenticator a) {
		return a.callback;
	}

	public static boolean isSmsRequested(IspSmsAuthenticator a) {
		return a.smsRequested;
	}

	public static void setSmsRequested(IspSmsAuthenticator a, boolean requested) {
		a.smsRequested = requested;
	}

	public static String getSessionKey(IspSmsAuthenticator a) {
		return a.sessionKey;
	}

	public static void setSessionKey(IspSmsAuthenticator a, String key) {
		a.sessionKey = key == null ? "" : key;
	}

	/** 본인확인이 끝나면 세션 키로 서비스 화면을 연다 */
	public static void triggerShowWebView(IspSmsAuthenticator a) {
		new MispWebViewDialog(a.activity, a.theme, a.activity.getString(R.string.title_timelock_cert),
				DeviceProfile.decodeKey("") + a.sessionKey, 1).show();
	}
}
