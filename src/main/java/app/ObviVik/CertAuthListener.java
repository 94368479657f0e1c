/*
 * Handles the card authentication button for the card at owner.cardIndex in owner.cards. A card
 * whose number is null or empty is ignored. A card whose isTransKey() is true goes straight to
 * owner.proceed(). Otherwise a TransKeyFullView keypad is started using the issuer of the stored
 * certificate.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

/**
 * 카드 인증 버튼 리스너.
 */
public class CertAuthListener implements View.OnClickListener {

    public final MispAndroid320 owner;

    public CertAuthListener(MispAndroid320 outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        if (owner.cards.get(owner.cardIndex).getCardNumber() == null
                || "".equals(owner.cards.get(owner.cardIndex).getCardNumber())) {
            return;
        }
        if (owner.cards.get(owner.cardIndex).isTransKey()) {
            owner.proceed();
            return;
        }

        TransKeyFullView transKeyView = new TransKeyFullView(owner);
        // The three owner fields are set only after startKeyInput returns. If the certificate
        // lookup or the keypad throws, the exception is dropped and pendingKey, nextState and
        // pendingValue keep their old values.
        try {
            transKeyView.startKeyInput(
                    21,
                    IspCertManager.getInstance()
                    .getCert(owner.getApplicationContext(),
                            MispAndroid320.getSecret(owner))
                    .getIssuer(), 0);
            owner.pendingKey = transKeyView.getRandomKey();
            owner.nextState = 15;
            owner.pendingValue = "";
        } catch (Exception e) {
        }
    }

}
