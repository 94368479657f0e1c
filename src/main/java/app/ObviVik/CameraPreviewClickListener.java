/*
 * Handles a click on the camera preview by asking the preview's controller to update itself with
 * the controller's own current state, so the current state is applied again.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;

public class CameraPreviewClickListener implements View.OnClickListener {
    public final CameraPreview cameraPreview;

    public CameraPreviewClickListener(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override
    public void onClick(View v) {
        CameraPreview.getController(cameraPreview).update(CameraPreview.getController(cameraPreview).state);
    }
}
