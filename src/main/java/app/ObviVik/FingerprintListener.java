package app.ObviVik;

import android.view.View;

import com.samsung.android.sdk.pass.SpassFingerprint;

/**
 * Samsung SDK 지문 인식 리스너.
 */
public class FingerprintListener implements SpassFingerprint.IdentifyListener {

    public final MispAndroid320 activity;

    public FingerprintListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStarted() {
        MispAndroid320.getGuideView(activity).setVisibility(View.INVISIBLE);
        MispAndroid320.getGuideTextView(activity).setVisibility(View.INVISIBLE);
        MispAndroid320.onFingerprintStarted(activity);
    }

    @Override
    public void onFinished(int status) {
        android.os.Handler handler = new PaymentMessageHandler(this, status);
        handler.sendEmptyMessageDelayed(0, 500L);
    }
}
