/*
 * Click listener that closes the OCR modify dialog it was built for; the camera activity is kept
 * with it, but a click only dismisses the dialog.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

/**
 * Dismisses the dialog.
 */
public class DismissClickListener implements android.view.View.OnClickListener {
    public final OcrModifyDialog dialog;
    public final SaveServiceCameraActivity2 activity;

    public DismissClickListener(OcrModifyDialog dialog, SaveServiceCameraActivity2 activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
