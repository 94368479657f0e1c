package app.ObviVik;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ConfirmListener implements View.OnClickListener {
    public final LocalPushDialogPaymentEndActivity pushDialogActivity;

    public ConfirmListener(LocalPushDialogPaymentEndActivity pushDialogActivity) {
        this.pushDialogActivity = pushDialogActivity;
    }

    @Override
    public void onClick(View v) {
        if (TextDecoder.decode("").equals(LocalPushDialogPaymentEndActivity.getPushData(this.pushDialogActivity)) || TextDecoder.decode("").equals(LocalPushDialogPaymentEndActivity.getPushData(this.pushDialogActivity))) {
            Intent intent = new Intent();
            intent.setClassName(TextDecoder.decode(""), "");
            intent.putExtra(TextDecoder.decode(""), LocalPushDialogPaymentEndActivity.getPushData(this.pushDialogActivity));
            this.pushDialogActivity.startActivity(intent);
        } else {
            this.pushDialogActivity.startActivity(new Intent(TextDecoder.decode(""), Uri.parse(LocalPushDialogPaymentEndActivity.getPushData(this.pushDialogActivity))));
        }
        ((NotificationManager) this.pushDialogActivity.getSystemService(TextDecoder.decode(""))).cancel(726);
        this.pushDialogActivity.finish();
    }
}
