package app.ObviVik;

import android.app.Activity;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

/**
 * 모바일전용 가입을 마친 뒤 이 기기의 전화번호를 등록한다 (1008). 블랭크 문자열 해독 함수도 이 클래스에 있다.
 */
public class ResourceText2 extends Thread {
    private Activity activity;
    private String carrier = "";
    private String phoneNumber = "";
    private String authCarrier = "";

    public ResourceText2() {
    }

    public ResourceText2(Activity activity) {
        this.activity = activity;
    }

    public void setRequestData(String carrier, String phoneNumber, String authCarrier) {
        this.carrier = carrier == null ? "" : carrier;
        this.phoneNumber = phoneNumber == null ? "" : phoneNumber;
        this.authCarrier = authCarrier == null ? "" : authCarrier;
    }

    @Override
    public void run() {
        if (activity == null) {
            return;
        }
        final String request = "carrier=" + carrier + "&phone=" + phoneNumber + "&authCarrier=" + authCarrier;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Trance.getInstance().startSession(activity, "", request, 1008, 0, false);
            }
        });
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeXor(String s) {
        return s;
    }
}
