package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

/**
 * 모바일전용 가입: 단말 정보를 모아 SMS 인증번호 요청(1003)을 보낸다.
 */
public class SmsAuthRequestRunnable implements Runnable {
    public final IspAuthManager owner;
    public final String carrier;
    public final String phoneNumber;
    public final String name;

    public SmsAuthRequestRunnable(IspAuthManager owner, String carrier, String phoneNumber, String name) {
        this.owner = owner;
        this.carrier = carrier;
        this.phoneNumber = phoneNumber;
        this.name = name;
    }

    @Override
    public void run() {
        final String request = IspAuthManager.accessDeviceInfo(owner, phoneNumber, name, carrier);
        // 요청은 화면 스레드에서 보낸다
        owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Trance.getInstance().startSession(IspAuthManager.accessActivity(owner), "", request, 1003, 0, false);
            }
        });
    }
}
