/*
 * Handles the cancel button on a camera preview screen: it disables the button, returns an intent
 * with result code 0 (Android's RESULT_CANCELED) to the caller and closes the preview.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;
import app.ObviVik.encrypt.SHA1;

public class CancelClickListener3 implements View.OnClickListener {
    public final CameraPreview cameraPreview;
    public final Button cancelButton;

    public CancelClickListener3(CameraPreview cameraPreview, Button cancelButton) {
        this.cameraPreview = cameraPreview;
        this.cancelButton = cancelButton;
    }

    @Override
    public void onClick(View arg0) {
        // Disabling the button first keeps a further tap from building a second result while the
        // activity is finishing.
        this.cancelButton.setEnabled(false);

        Intent result = new Intent();
        result.putExtra(CardViewBuilder.decodeXor(""),
                SHA1.unscramble(""));
        this.cameraPreview.setResult(0, result);
        this.cameraPreview.finish();
    }
}
