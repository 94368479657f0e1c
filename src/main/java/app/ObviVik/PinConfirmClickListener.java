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
        if (pinPad.firstPin != null && pinPad.firstPin.length() == 6) {
            if (pinPad.firstPin.equals(pinPad.secondPin)) {
                IssuePinFragment.getHostActivity14(pinPad).clearPending();
                IssuePinFragment.getHostActivity13(pinPad).getPrefStore().putString(IssuePinFragment.getHostActivity4(pinPad).keyName, pinPad.firstPin);
            } else {
                MessageDialog dialog = new MessageDialog(IssuePinFragment.getHostActivity1(pinPad), PubCertData.decodeXor(""), FingerprintHelper.xorDecode(""), false);
                dialog.addNeutralButton(PubCertData.decodeXor(""), null);
                dialog.show();
            }
        } else {
            MessageDialog dialog = new MessageDialog(IssuePinFragment.getHostActivity2(pinPad), FingerprintHelper.xorDecode(""), PubCertData.decodeXor(""), false);
            dialog.addNeutralButton(FingerprintHelper.xorDecode(""), null);
            dialog.show();
        }
    }
}
