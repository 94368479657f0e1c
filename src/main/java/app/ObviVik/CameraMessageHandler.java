/*
 * Handles messages posted to the camera preview screen. Message 0 takes a still picture, which is
 * delivered to the preview's picture callback. Message 1 closes any progress dialog and finishes
 * the preview with result -1 and an empty intent. Other codes do nothing.
 */
package app.ObviVik;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;

/**
 * Message handler for the camera preview.
 * Takes a picture, or dismisses the progress dialog and finishes with a result.
 */
public class CameraMessageHandler extends Handler {

    public final CameraPreview preview;

    public CameraMessageHandler(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            CameraPreview.getPreviewView(preview).refreshDrawableState();
            CameraPreview.getPreviewView(preview).camera.takePicture(null, null, preview.pictureCallback);
        }
        if (msg.what == 1) {
            try {
                // The field is cleared after dismiss so a repeated message 1 does not dismiss the
                // same dialog twice. An exception from dismiss is swallowed so the result is still
                // set.
                if (preview.progressDialog != null) {
                    preview.progressDialog.dismiss();
                    preview.progressDialog = null;
                }
            } catch (Exception e) {}
            Intent result = new Intent();
            preview.setResult(-1, result);
            preview.finish();
        }
        if (msg.what == 2) {}
        if (msg.what == 4) {}
        if (msg.what == 5) {}
    }
}
