/*
 * Handles the add-card button on a Securitycard screen by opening the card-number entry step, or
 * by showing a dialog when the owner already holds too many cards.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class AddCardClickListener implements View.OnClickListener {
    public final Securitycard owner;

    public AddCardClickListener(final Securitycard owner1) {
        this.owner = owner1;
    }

    @Override
    public void onClick(final View view) {
        // With 0 to 10 cards the entry step opens with argument 10; with 11 or more, a dialog of
        // type 1 is shown instead.
        if (this.owner.cards.size() <= 10) {
            this.owner.showAddCardNumber(10);
        }
        else {
            this.owner.showDialog(FontHelper.xorDecode(""), MyWebViewDialog.xorDecodeAlt(""), 1);
        }
    }
}
