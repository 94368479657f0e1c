/*
 * Click handler for the security card screen. With action 12 it shows the card list at step 10;
 * for any other action value it finishes the card screen.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

/**
 *  OnClickListener
 *  Goes to step 10 for action 12, otherwise finishes the screen.
 */
public class CardClickListener2 implements View.OnClickListener {

    public final Securitycard card;
    public final int action;

    public CardClickListener2(Securitycard card, int action) {
        this.card = card;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
            if (action == 12) {
                card.showCardList(10);
            } else {
                card.finish();
            }
    }
}
