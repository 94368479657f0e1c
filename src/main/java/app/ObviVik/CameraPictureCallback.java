/*
 * Decodes the bytes of a taken picture into a Bitmap, with downsampling for large pictures, stores
 * it on the preview's shared state and then signals the preview's handler with message 1. If any
 * step throws, the catch block releases the camera, dismisses the preview's dialog, sets result
 * code 0 with one string extra and finishes the preview activity.
 */
package app.ObviVik;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Message;

import java.io.ByteArrayOutputStream;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;
import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

/**
 * 프리뷰로 잡힌 이미지를 판독하고 저장하는 클래스
 */

public class CameraPictureCallback implements Camera.PictureCallback
{
    public final CameraPreview cameraPreview;

    public CameraPictureCallback(final CameraPreview cameraPreview1) {
        this.cameraPreview = cameraPreview1;
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        try {
            final int n = 1;
            int n2 = n;
            int length;
            // Null data counts as length 0 here, so it never reaches the downsampling branch.
            if (data != null) {
                length = data.length;
            }
            else {
                length = 0;
            }
            // Downsample large pictures; never use a sample size of 1 once over the limit
            if (length > 500000) {
                // Integer division: 1,200,000 bytes gives 2, 2,600,000 gives 5, and 700,000 gives
                // 1, which the next check raises to 2; at 500,000 bytes or fewer n2 stays 1.
                int n3 = n2 = data.length / 500000;
                if (n3 == n) {
                    n3 = n + 1;
                    n2 = n3;
                }
            }
            final BitmapFactory.Options bitmapFactory$Options = new BitmapFactory.Options();
            // With a sample size of 2 the decoder returns half the width and height; BitmapFactory
            // rounds other values down to a power of two.
            bitmapFactory$Options.inSampleSize = n2;
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, bitmapFactory$Options);
            // The bitmap is stored on the shared state before the handler message is sent, so
            // whatever handles message 1 can already read it.
            this.cameraPreview.state.photoBitmap = bitmap;
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byteArrayOutputStream.toByteArray();
            // The follow-up work runs through the preview's own handler as message 1, not inside
            // this camera callback.
            CameraPreview.getHandler(this.cameraPreview).sendMessage(Message.obtain(CameraPreview.getHandler(this.cameraPreview), 1));
        }
        catch (Exception e) {
            // Each cleanup has its own try block, so a failing camera release still lets the
            // dialog be dismissed and the activity finish.
            try {
                if (CameraPreview.getState(this.cameraPreview).camera != null) {
                    // The preview callback is cleared and the preview stopped before release, and
                    // the field is nulled so later code does not touch the released camera.
                    CameraPreview.getState(this.cameraPreview).camera.setPreviewCallback(null);
                    CameraPreview.getState(this.cameraPreview).camera.stopPreview();
                    CameraPreview.getState(this.cameraPreview).camera.release();
                    CameraPreview.getState(this.cameraPreview).camera = null;
                }
            }
            catch (Exception ex) {}
            try {
                if (this.cameraPreview.dialog != null) {
                    this.cameraPreview.dialog.dismiss();
                    this.cameraPreview.dialog = null;
                }
            }
            catch (Exception ex2) {}
            final Intent intent = new Intent();
            intent.putExtra(PubCertData.decodeXor(""), ErrorCodes.applyXorMask(""));
            // Result code 0 is Activity.RESULT_CANCELED, which is what the calling activity
            // receives.
            this.cameraPreview.setResult(0, intent);
            this.cameraPreview.finish();
        }
    }
}
