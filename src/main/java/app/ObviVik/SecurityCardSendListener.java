package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;
import app.ObviVik.encrypt.Number;

public class SecurityCardSendListener implements View.OnClickListener {
    public final Securitycard card;

    public SecurityCardSendListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.savePassword(Number.unscramble(""));
        Securitycard.showPasswordScreenFrom(card, 20);
    }
}
