/*
 * Dialog button handler that keeps a Securitycard reference. Its onClick takes no action of its
 * own, so pressing the button only closes the dialog, which AlertDialog does by default.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardClickListener2 implements DialogInterface.OnClickListener {

    public final Securitycard instance;

    public SecurityCardClickListener2(Securitycard securityCard) {
        super();
        this.instance = securityCard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
