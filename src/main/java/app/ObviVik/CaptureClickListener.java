/*
 * Starts a photo capture on a CameraPreview. It first shows a progress dialog, then asks the
 * preview's camera to take a picture, with the result delivered to the preview's picture callback.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class CaptureClickListener implements View.OnClickListener
{
    public CaptureClickListener(CameraPreview preview) {
        this.preview = preview;
     }

    @Override
    public void onClick(View v)
    {
        try
        {
            preview.progressDialog = new CustomProgressDialog(preview);
            preview.progressDialog.setMessage(TransKeyFullView.xorString(""));
            preview.progressDialog.show();
        }
        catch(Exception e) {
            // If creating or showing the dialog throws, the field is left null instead of holding
            // a dialog that did not appear.
            preview.progressDialog =  null;
        }
        System.gc();

        // Shutter and raw callbacks are null, so only the JPEG data reaches pictureCallback.
        CameraPreview.getCameraHolder(preview).camera.takePicture(null, null, preview.pictureCallback);
    }

    public final CameraPreview preview;
}
