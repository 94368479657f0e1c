package app.ObviVik;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.timelock.TimeLockActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.comm.RaonHttpClient;

/**
 * 시간 잠금 해제의 휴대폰 SMS 본인확인 요청기 (TimeLockActivity 가 하나 만든다).
 * 1102: 인증번호 요청, 1103: 인증번호 확인. 요청은 작업 스레드에서 RaonHttpClient 로 보내고, 받은 글은
 * SmsResultHandler 가 화면 스레드에서 풀어 처리한다 (what = 요청 번호, obj = 받은 글).
 * 웹 화면이 보낸 세 값은 SendMessageTask 가 resultHandler(WebViewMessageHandler) 로 넘겨 다시 1102 로 보낸다.
 */
public class IspSmsAuthenticator {

    public final RaonHttpClient httpClient;
    /** 웹 화면(SendMessageTask)이 보낸 값 받기 */
    public final Handler resultHandler;
    /** 서버 응답 받기 */
    private final Handler responseHandler;

    private final TimeLockActivity activity;
    private final String themeName;
    private boolean smsRequested = false;
    private String sessionKey = "";
    private Trance.TranceCallback callback;

    public IspSmsAuthenticator(TimeLockActivity activity, String themeName) {
        this.activity = activity;
        this.themeName = themeName;
        this.httpClient = new RaonHttpClient(activity.getApplicationContext());
        this.resultHandler = new WebViewMessageHandler(this);
        this.responseHandler = new SmsResultHandler(this);
    }

    /** 인증번호 요청 결과를 받을 곳 (보내졌으면 onResult(응답, 1102, 1), 확인되면 onResult("", 1103, 1)) */
    public void setCallback(Trance.TranceCallback callback) {
        this.callback = callback;
    }

    /** 세 값을 요청 본문으로 만든다 (필드 이름은 숨겨진 문자열) */
    public static String buildRequest(IspSmsAuthenticator owner, String first, String second, String third) {
        return AuthResult.xorDecode("") + nonNull(first)
                + AuthResult.xorDecode("") + nonNull(second)
                + AuthResult.xorDecode("") + nonNull(third);
    }

    /** 작업 스레드에서 보내고, 받은 글을 responseHandler 로 돌려준다 */
    public static void startRequest(final IspSmsAuthenticator owner, final int callId, final String service, final String body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    result = owner.httpClient.requestData(service, body, true);
                } catch (Exception e) {
                    CommonUtil2.logException(e);
                    result = "";
                }
                Message msg = owner.responseHandler.obtainMessage(callId, result == null ? "" : result);
                owner.responseHandler.sendMessage(msg);
            }
        }).start();
    }

    public static void showMessage(IspSmsAuthenticator owner, String message) {
        if (owner.activity.isFinishing()) {
            return;
        }
        new MispDialog(owner.activity, message, owner.themeName, owner.activity.getVariantName(), 0, false).show();
    }

    public static boolean isSmsRequested(IspSmsAuthenticator owner) {
        return owner.smsRequested;
    }

    public static void setSmsRequested(IspSmsAuthenticator owner, boolean requested) {
        owner.smsRequested = requested;
    }

    public static String getSessionKey(IspSmsAuthenticator owner) {
        return owner.sessionKey;
    }

    public static void setSessionKey(IspSmsAuthenticator owner, String key) {
        owner.sessionKey = key == null ? "" : key;
    }

    public static TimeLockActivity getActivity(IspSmsAuthenticator owner) {
        return owner.activity;
    }

    public static Context getAppContext(IspSmsAuthenticator owner) {
        return owner.activity.getApplicationContext();
    }

    /** 부른 쪽이 없으면 아무것도 하지 않는 콜백 */
    public static Trance.TranceCallback getCallback(IspSmsAuthenticator owner) {
        if (owner.callback != null) {
            return owner.callback;
        }
        return new Trance.TranceCallback() {
            @Override
            public void onResult(String response, int callId, int mode) {
            }
        };
    }

    /**
     * 인증번호가 확인됨: 잠금 해제는 서버가 하므로 알리고 화면을 닫는다 (콜백이 있으면 먼저 알린다).
     */
    public static void triggerShowWebView(IspSmsAuthenticator owner) {
        getCallback(owner).onResult("", 1103, 1);
        android.widget.Toast.makeText(owner.activity, R.string.timelock_release_done, android.widget.Toast.LENGTH_SHORT).show();
        owner.activity.setResult(android.app.Activity.RESULT_OK);
        owner.activity.finish();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
