package app.ObviVik;

import android.hardware.Camera;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;

public class AutoFocusListener implements Camera.AutoFocusCallback {

    public final CameraPreview.Preview preview;

    public AutoFocusListener(CameraPreview.Preview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!success) {
            preview.restartPreview(camera);
        }
    }
}
