/*
 * Resets the photo step of a Securitycard screen by dropping the held photo bitmap and showing the
 * add-card photo view again with argument 10. It also sets the current card's subjectDn to a
 * decoded string.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class ClearClickListener implements View.OnClickListener {
    public final Securitycard owner;

    public ClearClickListener(final Securitycard owner1) {
        this.owner = owner1;
    }

    @Override
    public void onClick(final View view) {
        this.owner.photoBitmap = null;
        this.owner.showAddCardPhoto(10);
        this.owner.currentCard.subjectDn = PackageHelper.unscramble("");
    }
}
