/*
 * Shutter callback that holds the camera preview. onShutter is empty, so nothing happens at the
 * moment of capture.
 */
package app.ObviVik;

import android.hardware.Camera;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;

/**
 * Camera shutter callback that does nothing.
 */
public class ShutterSoundCallback implements Camera.ShutterCallback {

    public final CameraPreview preview;

    public ShutterSoundCallback(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onShutter() {
    }
}
