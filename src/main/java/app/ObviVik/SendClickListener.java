package app.ObviVik;

import android.view.View;

public class SendClickListener implements View.OnClickListener {
    public final TapsignPaymentDialog owner;

    public SendClickListener(TapsignPaymentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String p1 = MessageDialog.decode("");
        String p2 = MessageDialog.decode("");
        String p3 = owner.owner.pendingValue;
        owner.owner.sendRequest(p1, p2, p3);
    }
}
