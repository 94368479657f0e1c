package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;
import kvp.jjy.ObviVik.newly.view.MispToast;

public class SubmitClickListener4 implements View.OnClickListener {

    public final CardInputFragment owner;

    public SubmitClickListener4(CardInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!CardInputFragment.isRequesting(owner)
                || "".equals(CardInputFragment.getExpiryValue(owner))
                || "".equals(CardInputFragment.getCvcValue(owner))
                || "".equals(CardInputFragment.getCardPwdValue(owner))) {
            MessageDialog dialog = new MessageDialog(owner.mainActivity,
                    MispToast.xorDecode(""),
                    PubCertData.decodeXor(""),
                    false);
            dialog.addNeutralButton(MispToast.xorDecode(""), null);
            dialog.show();
            return;
        }

        int cardPackLength = CardInputFragment.getCardNoEncrypted(owner).length();
        int cardPackCount = cardPackLength / 32;

        int pwdPackLength = CardInputFragment.getPwdEncrypted(owner).length();
        int pwdPackCount = pwdPackLength / 32;

        if (cardPackCount == 3 && pwdPackCount >= 2) {
            owner.mainActivity.getHelper().requestTransaction(
                    owner.mainActivity.getHintText(),
                    CardInputFragment.getExpiryValue(owner),
                    CardInputFragment.getCardNoEncrypted(owner),
                    CardInputFragment.getCvcValue(owner),
                    CardInputFragment.getCardPwdValue(owner),
                    CardInputFragment.getPwdEncrypted(owner),
                    CardInputFragment.getKeyData(owner),
                    owner.statusCode
            );
            owner.mainActivity.showProgress();
        } else {
            MessageDialog dialog = new MessageDialog(owner.mainActivity,
                    PubCertData.decodeXor(""),
                    MispToast.xorDecode(""),
                    false);
            dialog.addNeutralButton(PubCertData.decodeXor(""),
                    new DismissDialogListener(SubmitClickListener4.this));
            dialog.show();
        }
    }
}
