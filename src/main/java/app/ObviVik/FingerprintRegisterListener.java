package app.ObviVik;

import com.samsung.android.sdk.pass.SpassFingerprint;

/**
 * 지문 등록 완료 리스너
 */
public class FingerprintRegisterListener implements SpassFingerprint.RegisterListener {
    public final MispAndroid320 activity;

    public FingerprintRegisterListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.fingerprintHelper.refresh();
        MispAndroid320.finishRegistration(activity);
    }
}
