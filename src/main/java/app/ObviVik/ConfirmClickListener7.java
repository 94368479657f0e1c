package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmClickListener7 implements DialogInterface.OnClickListener {
    public final PaymentMessageHandler owner;

    public ConfirmClickListener7(PaymentMessageHandler _ctx) {
        owner = _ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (MispAndroid320.hasPendingAction(owner.activity.mainActivity)) {
            owner.activity.mainActivity.runPendingAction();
        } else {
            MispAndroid320.skipPendingAction(owner.activity.mainActivity);
        }
    }
}
