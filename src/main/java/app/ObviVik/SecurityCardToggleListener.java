package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardToggleListener implements View.OnClickListener {
    public final Securitycard card;

    public SecurityCardToggleListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {

        if (card.viewMode == 0) {
            card.viewMode = 1;
        } else {
            card.viewMode = 0;
        }
        card.showCardNumberView();
    }
}
