/*
 * Dialog button listener that stores a MainMenuActivity but runs no code on click. The press
 * triggers no app logic, and the field is never read here.
 */
package app.ObviVik;

import android.content.DialogInterface;

import app.ObviVik.newly.main.MainMenuActivity;

public class CancelDialogListener4 implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;
    public CancelDialogListener4(MainMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
