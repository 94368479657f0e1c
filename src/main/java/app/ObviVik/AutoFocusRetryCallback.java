package app.ObviVik;

import android.hardware.Camera;

import kvp.jjy.ObviVik.ocr.CameraPreview2;

public class AutoFocusRetryCallback implements Camera.AutoFocusCallback {

    public final CameraPreview2 preview;

    public AutoFocusRetryCallback(CameraPreview2 preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!success) {
            this.preview.autoFocusOnce(camera);
        }
    }
}
