/*
 * Clears the owner's hasSavedInput flag and then opens the add-card-number view with code 0x0B,
 * which is 11.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class NumberViewerEditCodeListener implements View.OnClickListener {

    public final Securitycard owner;

    public NumberViewerEditCodeListener(Securitycard fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.hasSavedInput = false;
        owner.showAddCardNumber(0x0B);
    }
}
