/*
 * Full-screen dialog for checking and correcting a recognized value. It shows the recognized text
 * in an editable field beside an enlarged crop of the captured image. All data comes from the
 * SaveServiceCameraActivity2 it was built with: the image bytes and either a per-index code result
 * or the barcode result. The constructor binds the views once. showCodeAt or showBarcodeCapture
 * then refills them, sets the OK handler for that mode and shows the dialog, so one instance
 * serves both modes.
 */
package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.InputFilter;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kvp.jjy.ObviVik.newly.view.MispTextStyles;
import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

public class OcrModifyDialog extends Dialog {

    /**
     * Source of the image bytes and recognition results that both show methods read on every call.
     */
    public final SaveServiceCameraActivity2 ocrActivity;

    public EditText numberInput;
    public ImageView image;
    public TextView indexText;
    public Button btnOk;

    public OcrModifyDialog(final SaveServiceCameraActivity2 ocrActivity, final Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.ocrActivity = ocrActivity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.saveservice_ocr_modify_dialog);

        indexText = (TextView) findViewById(R.id.tv_index);
        numberInput = (EditText) findViewById(R.id.et_number);
        image = (ImageView) findViewById(R.id.iv_code1);
        btnOk = (Button) findViewById(R.id.btn_ok);

        btnOk.setSelected(true);
        btnOk.setEnabled(true);

        ImageView btnLeft = (ImageView)findViewById(R.id.btn_left);
        // The left image button gets a DismissClickListener built with this dialog and the
        // activity.
        btnLeft.setOnClickListener(new DismissClickListener(this ,ocrActivity));

        MispTextStyles mispTextStyles = new MispTextStyles(ocrActivity);
        // Styles are applied to the views under rl_ocr after the layout is set, so they reach the
        // views bound above.
        mispTextStyles.applyToViews(findViewById(R.id.rl_ocr), mispTextStyles);
    }

    public void showCodeAt(final int index) {

        // The filter array is replaced on each call, so this 4-character limit overrides the
        // 12-character one set by showBarcodeCapture, and the reverse.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(4);
        numberInput.setFilters(filterArray);
        // The index is zero-based and the label shows it plus one, so index 0 reads as 1, followed
        // by a decoded suffix.
        indexText.setText(new StringBuilder().append(index + 1).append(StringTable.decode("")));
        numberInput.setText(SaveServiceCameraActivity2.getCodeResults(ocrActivity)[index].recognizedText);
        // The cursor is placed after the last character, so editing starts at the end of the
        // recognized text.
        numberInput.setSelection(numberInput.length());

        // The full captured image is decoded again on every call.
        final Bitmap capturedBitmap = BitmapFactory.decodeByteArray(SaveServiceCameraActivity2.getImageBytes(ocrActivity), 0, SaveServiceCameraActivity2.getImageBytes(ocrActivity).length);
        Matrix mat = new Matrix();
        float scale = (float) 4.0;
        mat.postScale(scale, scale);
        // The crop spans from rects[0] left/top to rects[3] right/bottom, so each code result
        // needs at least four rects; left 10 and right 50 give width 40, and the 4x matrix makes
        // the crop 160 pixels wide.
        int width = (SaveServiceCameraActivity2.getCodeResults(ocrActivity)[index].rects[3].right - SaveServiceCameraActivity2.getCodeResults(ocrActivity)[index].rects[0].left);
        int height = (SaveServiceCameraActivity2.getCodeResults(ocrActivity)[index].rects[3].bottom - SaveServiceCameraActivity2.getCodeResults(ocrActivity)[index].rects[0].top);
        // If decoding failed or the crop falls outside the bitmap, createBitmap throws; the
        // exception is logged and the image view keeps the bitmap it showed before.
        try {
            Bitmap resizedCodeImage = Bitmap.createBitmap(capturedBitmap, SaveServiceCameraActivity2.getCodeResults(ocrActivity)[index].rects[0].left, SaveServiceCameraActivity2.getCodeResults(ocrActivity)[index].rects[0].top, width, height, mat, true);
            image.setImageBitmap(resizedCodeImage);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }

        // The OK handler is bound to this index and replaces the listener set by any earlier call.
        btnOk.setOnClickListener(new OcrConfirmClickListener(this, index));

        show();
    }

    public void showBarcodeCapture() {

        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(12);
        numberInput.setFilters(filterArray);
        // In this mode the label is a fixed decoded string rather than a position.
        indexText.setText(android.support.v7.appcompat.R.iiiiiiIIiiI(""));
        numberInput.setText(SaveServiceCameraActivity2.getBarcodeResult(ocrActivity).recognizedText);
        numberInput.setSelection(numberInput.length());
        // Cleared first, so that when no text was recognized, no crop from an earlier call stays
        // visible.
        image.setImageBitmap(null);
        if (!CommonUtil2.isBlank(SaveServiceCameraActivity2.getBarcodeResult(ocrActivity).recognizedText)) {
            Bitmap capturedBitmap = BitmapFactory.decodeByteArray(SaveServiceCameraActivity2.getImageBytes(ocrActivity), 0, SaveServiceCameraActivity2.getImageBytes(ocrActivity).length);
            try {
                // The last rect is taken from the activity's barcode rect count, not the array
                // length; the crop runs from rects[0] left/top to that rect's right/bottom and is
                // scaled 4x.
                int width = (SaveServiceCameraActivity2.getBarcodeResult(ocrActivity).rects[SaveServiceCameraActivity2.getBarcodeRectCount(ocrActivity) - 1].right - SaveServiceCameraActivity2.getBarcodeResult(ocrActivity).rects[0].left);
                int height = (SaveServiceCameraActivity2.getBarcodeResult(ocrActivity).rects[SaveServiceCameraActivity2.getBarcodeRectCount(ocrActivity) - 1].bottom - SaveServiceCameraActivity2.getBarcodeResult(ocrActivity).rects[0].top);
                Matrix mat = new Matrix();
                float scale = (float) 4.0;
                mat.postScale(scale, scale);
                Bitmap resizedCodeImage = Bitmap.createBitmap(capturedBitmap, SaveServiceCameraActivity2.getBarcodeResult(ocrActivity).rects[0].left, SaveServiceCameraActivity2.getBarcodeResult(ocrActivity).rects[0].top, width, height, mat, true);
                image.setImageBitmap(resizedCodeImage);
            } catch (Exception e) {
                CommonUtil2.logException(e);
            }
        }

        // OK saves the edited text through SaveTextClickListener instead of a per-index confirm.
        btnOk.setOnClickListener(new SaveTextClickListener(this));

        show();
    }
}
