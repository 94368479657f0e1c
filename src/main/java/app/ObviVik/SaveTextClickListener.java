/*
 * Click listener for the OCR edit dialog. It copies the number field's text into the camera
 * activity's barcode result, refreshes the card display from that result, then dismisses the
 * dialog.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

public class SaveTextClickListener implements View.OnClickListener {

    public final OcrModifyDialog owner;


    public SaveTextClickListener(OcrModifyDialog d) {
        owner = d;


    }

    @Override
    public void onClick(View v) {
        SaveServiceCameraActivity2.getBarcodeResult(owner.ocrActivity).recognizedText = owner.numberInput.getText().toString();
        SaveServiceCameraActivity2.refreshCardDisplay(owner.ocrActivity);
        owner.dismiss();
    }
}
