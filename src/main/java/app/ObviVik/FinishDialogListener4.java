/*
 * Finishes the Securitycard activity when the dialog button it is attached to is pressed, whatever
 * button index is passed in.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class FinishDialogListener4 implements DialogInterface.OnClickListener {
    public final Securitycard activity;
    public FinishDialogListener4(Securitycard activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) { activity.finish(); }
}
