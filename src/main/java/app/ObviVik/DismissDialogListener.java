/*
 * Dialog button listener that dismisses the dialog whichever button is pressed, because the id
 * passed in is never checked.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener{

    public final SubmitClickListener4 owner;

    /**
     * Constructor
     */
    public DismissDialogListener(SubmitClickListener4 owner){

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
