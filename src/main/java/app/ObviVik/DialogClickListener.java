/*
 * Listener that keeps a ConfirmClickListener2 from its constructor; its onClick body is empty, so
 * dialog clicks do nothing here.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener{

    public final ConfirmClickListener2 confirmListener;

    public DialogClickListener(ConfirmClickListener2 confirmlistener)
    {
        confirmListener = confirmlistener;

    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

}
