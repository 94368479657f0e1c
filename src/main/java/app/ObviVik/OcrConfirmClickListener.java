/*
 * On confirm, writes the number typed in the dialog into the OCR result at the given index, sets
 * its confidence to 2.0, refreshes the card display and closes the dialog.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

public class OcrConfirmClickListener implements View.OnClickListener {

    public final OcrModifyDialog owner;
    public final int index;

    public OcrConfirmClickListener(OcrModifyDialog dialog, int idx) {
        owner = dialog;
        index = idx;
    }

    @Override
    public void onClick(View v) {
        // The index must fall within the result array, or the click throws before the dialog is
        // dismissed.
        SaveServiceCameraActivity2.getCodeResults(owner.ocrActivity)[index].recognizedText = owner.numberInput.getText().toString();
        SaveServiceCameraActivity2.getCodeResults(owner.ocrActivity)[index].confidence = 2.0f;
        SaveServiceCameraActivity2.refreshCardDisplay(owner.ocrActivity);
        owner.dismiss();
    }
}
