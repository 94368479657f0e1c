/*
 * Checks two PIN entries on an IssuePinFragment before asking its helper to pair using the
 * fragment's key name. A PIN that is null or not exactly six characters, or a second entry that
 * differs, shows a MessageDialog with one neutral button instead.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

public class PinConfirmClickListener implements View.OnClickListener {

    public final IssuePinFragment pinPad;

    public PinConfirmClickListener(final IssuePinFragment pinPad) {
        this.pinPad = pinPad;
    }

    @Override
    public void onClick(View view) {
        // Only firstPin's length is tested, because equals below accepts secondPin only if it
        // holds the very same text.
        if (pinPad.firstPin != null && pinPad.firstPin.length() == 6) {
            if (pinPad.firstPin.equals(pinPad.secondPin)) {
                IssuePinFragment.getMainActivity14(pinPad).clearPendingIntent();
                IssuePinFragment.getMainActivity13(pinPad).showProgress();
                // The pending intent is cleared and progress shown before the pair request, which
                // receives the first PIN.
                IssuePinFragment.getMainActivity4(pinPad).getHelper().requestPair(IssuePinFragment.getKeyName(pinPad), pinPad.firstPin);
            } else {
                MessageDialog dialog = new MessageDialog(IssuePinFragment.getMainActivity1(pinPad), PubCertData.decodeXor(""), FingerprintHelper.xorDecode(""), false);
                dialog.addNeutralButton(PubCertData.decodeXor(""), null);
                dialog.show();
            }
        } else {
            MessageDialog dialog = new MessageDialog(IssuePinFragment.getMainActivity2(pinPad), FingerprintHelper.xorDecode(""), PubCertData.decodeXor(""), false);
            dialog.addNeutralButton(FingerprintHelper.xorDecode(""), null);
            dialog.show();
        }
    }
}
