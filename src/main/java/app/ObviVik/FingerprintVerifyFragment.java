package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import kvp.jjy.ObviVik.newly.FDSThread;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintActivity;

public class FingerprintVerifyFragment extends MispFragment implements View.OnClickListener, SignCallback {

    private final int animationDuration = 800;
    private ImageView laserImage;
    private TextView errorText;
    private TextView errorTextSecond;
    private FingerprintActivity fingerprintActivity;
    private int repeatCount = 10;
    private TranslateAnimation laserAnimation;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.fingerprintActivity = (FingerprintActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeInfo(this.fingerprintActivity.getThemeName(), this.fingerprintActivity.getVariantName());
        this.fingerprintActivity.getFingerprintProc().setCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fingerprint_verify_newly, container, false);
        this.laserImage = (ImageView) rootView.findViewById(R.id.fingerprint_scan_laser);
        this.errorText = (TextView) rootView.findViewById(R.id.fingerprint_error_text);
        this.errorTextSecond = (TextView) rootView.findViewById(R.id.fingerprint_error_text2);
        setTitleWithButtons(rootView, getString(R.string.title_fingerprint), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.fingerprintActivity.getFingerprintProc().startOrRegisterFingerprint();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.fingerprintActivity.getFingerprintProc().stopOrDisableFingerprint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtil2.logDebug(FDSThread.decodeXor(""), (Object) (CardViewFactory.xorDecode("") + requestCode + FDSThread.decodeXor("")));
        CommonUtil2.logDebug(CardViewFactory.xorDecode(""), (Object) (FDSThread.decodeXor("") + resultCode + CardViewFactory.xorDecode("")));
        CommonUtil2.logDebug(FDSThread.decodeXor(""), (Object) (CardViewFactory.xorDecode("") + data + FDSThread.decodeXor("")));
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        if (view.getId() == R.id.btn_left) {
            getActivity().finish();
        }
    }

    @Override
    public void onFinish() {
        this.errorText.setVisibility(4);
        this.errorTextSecond.setVisibility(4);
        startLaserAnimation();
    }

    @Override
    public void onProgressUpdate() {
        stopLaserAnimation();
    }

    @Override
    public void onProgressUpdate(int errorCode, boolean showSecond) {
        stopLaserAnimation();
        this.errorText.setVisibility(0);
        this.errorTextSecond.setVisibility(0);
        this.errorText.setText(errorCode + CardViewFactory.xorDecode(""));
        if (showSecond) {
            this.errorTextSecond.setText(FDSThread.decodeXor(""));
        } else {
            this.errorTextSecond.setText(CardViewFactory.xorDecode(""));
        }
    }

    private void startLaserAnimation() {
        this.laserImage.setVisibility(0);
        // Sweeps the laser image from the top to the bottom of its parent
        this.laserAnimation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f);
        this.laserAnimation.setDuration((long) this.animationDuration);
        this.laserAnimation.setFillAfter(true);
        this.laserAnimation.setRepeatCount(this.repeatCount);
        this.laserAnimation.setInterpolator(new LinearInterpolator());
        this.laserImage.setAnimation(this.laserAnimation);
    }

    private void stopLaserAnimation() {
        if (this.laserImage != null) {
            this.laserImage.clearAnimation();
            this.laserImage.setVisibility(4);
        }
    }
}
