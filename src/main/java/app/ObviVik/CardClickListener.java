/*
 * Each click calls showAddCardNumber(10) on the Securitycard passed in at construction, whatever
 * view was clicked.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class CardClickListener implements View.OnClickListener {
    public final Securitycard securityCard;

    public CardClickListener(final Securitycard activity) {
        this.securityCard = activity;
    }

    @Override public void onClick(final View p) {
        securityCard.showAddCardNumber(10);
    }
}
