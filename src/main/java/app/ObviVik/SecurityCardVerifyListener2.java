package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardVerifyListener2 implements View.OnClickListener {

    public final Securitycard card;

    public SecurityCardVerifyListener2(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (Securitycard.loadPhotoFrom(card, card.cards.get(card.selectedCardIndex).suffix)) {
            card.showPhotoViewer();
        } else {
            card.showDialog(AlertTitleText.decodeXorString(""), AlertMessageText.unscramble(""), 1);
        }
    }
}
