/*
 * Dialog button handler that hands control to the main activity, reached through the payment
 * message handler's activity, by calling its dialog-OK routine.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener
{

    public final  PaymentMessageHandler owner;

    public DialogOkListener(PaymentMessageHandler paymentMessageHandler)
    {
        owner = paymentMessageHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        MispAndroid320.handleDialogOk(owner.activity.mainActivity);
    }
}
