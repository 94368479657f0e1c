/*
 * Dialog button handler whose onClick does nothing; it only keeps the ConfirmDialogListener10
 * passed in, so pressing the button runs no code of its own.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class EmptyDialogClickListener5 implements DialogInterface.OnClickListener
{
    public final ConfirmDialogListener10 listener;

    public EmptyDialogClickListener5(ConfirmDialogListener10 confirmDialogListener10)
    {
        this.listener = confirmDialogListener10;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
