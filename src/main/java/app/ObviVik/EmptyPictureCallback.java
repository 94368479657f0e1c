/*
 * Receives the captured photo bytes from the camera and ignores them, so taking a picture with
 * this callback stores nothing.
 */
package app.ObviVik;

import android.hardware.Camera;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;

public class EmptyPictureCallback implements Camera.PictureCallback {
    public final CameraPreview cameraPreview;

    public EmptyPictureCallback(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
    }
}
