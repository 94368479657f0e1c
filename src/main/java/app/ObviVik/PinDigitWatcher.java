/*
 * Mirrors a numeric entry in OcrSerialDialog into two display views. A blank entry resets both
 * views to decoded default texts. A number from 1 up to the session's item count copies code input
 * 1 into the front view and the first two characters of the matching item into the rear view. Any
 * other value clears code input 1 and resets both views.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.ObviVik.encrypt.SHA1;

public class PinDigitWatcher implements TextWatcher {
    public final OcrSerialDialog host;
    public final ListDialog pinState;

    public PinDigitWatcher(OcrSerialDialog dialog, ListDialog state) {
        this.host = dialog;
        this.pinState = state;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Non-numeric text and items shorter than two characters throw into the catch, which logs
        // and applies the same reset.
        try {
            if (CommonUtil2.isBlank(sequence.toString())) {
                OcrSerialDialog.getIndexFrontView(host).setText(PrefStore.xorDecode(""));
                OcrSerialDialog.getCodeRearView(host).setText(SHA1.unscramble(""));
            } else {
                // The entry is 1-based: typing 3 selects getItems()[2], and 0 or negative values
                // take the reset branch.
                int pinValue = Integer.parseInt(sequence.toString());

                if (OcrSerialDialog.getSession(host).getItems().length >= pinValue && pinValue > 0) {
                    String serial = OcrSerialDialog.getCodeInput1(host).getText().toString();
                    OcrSerialDialog.getIndexFrontView(host).setText(serial);

                    TextView rearView = OcrSerialDialog.getCodeRearView(host);
                    String pin = OcrSerialDialog.getSession(host).getItems()[pinValue - 1].substring(0, 2);
                    rearView.setText(pin);
                } else {
                    OcrSerialDialog.getCodeInput1(host).setText("");
                    OcrSerialDialog.getIndexFrontView(host).setText(PrefStore.xorDecode(""));
                    OcrSerialDialog.getCodeRearView(host).setText(SHA1.unscramble(""));
                }
            }
        } catch (Exception e) {
            CommonUtil2.logException(e);
            OcrSerialDialog.getCodeInput1(host).setText("");
            OcrSerialDialog.getIndexFrontView(host).setText(PrefStore.xorDecode(""));
            OcrSerialDialog.getCodeRearView(host).setText(SHA1.unscramble(""));
        }
    }
}
