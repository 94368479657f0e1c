package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.ispcert.IspCertManager;
import kvp.jjy.ObviVik.newly.transkey.TransKeyFullView;

/**
 * 카드 인증 버튼 리스너.
 */
public class CertAuthListener implements View.OnClickListener {

    public final ObviVik owner;

    public CertAuthListener(ObviVik outer) {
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
        try {
            transKeyView.startKeyInput(
                    21,
                    IspCertManager.getInstance()
                    .getCert(owner.getApplicationContext(),
                            ObviVik.getSecret(owner))
                    .getIssuer(), 0);
            owner.pendingKey = transKeyView.getRandomKey();
            owner.nextState = 15;
            owner.pendingValue = "";
        } catch (Exception e) {
        }
    }

}
