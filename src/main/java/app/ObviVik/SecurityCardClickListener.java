/*
 * Click listener that asks the Securitycard to show its card list, always with the fixed argument
 * 10, whatever view was clicked.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardClickListener implements View.OnClickListener {
    public final Securitycard card;

    public SecurityCardClickListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        card.showCardList(10);
    }
}
