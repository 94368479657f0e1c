package app.ObviVik;

import android.view.View;

import com.samsung.android.sdk.pass.SpassFingerprint;

/**
 * Samsung SDK 지문 인식 리스너.
 */
public class FingerprintListener implements SpassFingerprint.IdentifyListener {

    public final MispAndroid320 mainActivity;

    public FingerprintListener(MispAndroid320 activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStarted() {
        MispAndroid320.getGuideView(mainActivity).setVisibility(View.INVISIBLE);
        MispAndroid320.getGuideTextView(mainActivity).setVisibility(View.INVISIBLE);
        MispAndroid320.onFingerprintStarted(mainActivity);
    }

    @Override
    public void onFinished(int status) {
        android.os.Handler handler = new PaymentMessageHandler(this, status);
        handler.sendEmptyMessageDelayed(0, 500L);
    }
}
