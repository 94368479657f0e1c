package app.ObviVik;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

public class MainHandler extends Handler {
    public final MispAndroid320 owner;

    public MainHandler(MispAndroid320 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            MispAndroid320.onMessageOne(this.owner);
        } else if (msg.what == 2) {
            if (this.owner.screenState == 14) {
                this.owner.resetToStart();
            } else {
                this.owner.currentStep = 0;
                this.owner.attemptCount = 0;
                this.owner.applyLockTimeout(this.owner.lockTimeout);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
            builder.setTitle(CardViewBuilder.decodeXor(""));
            builder.setMessage(this.owner.getString(R.string.timelock_error_info));
            builder.setCancelable(false);
            builder.setNeutralButton(LocalizedTextResolver.decodeXor(""), new ResetClickListener(this));
            builder.show();
        } else if (msg.what == 3) {
            if (this.owner.screenState == 14) {
                this.owner.resetToStart();
            } else {
                this.owner.currentStep = 0;
                this.owner.attemptCount = 0;
                this.owner.applyLockTimeout(this.owner.lockTimeout);
            }
            this.owner.showMessageDialog(CardViewBuilder.decodeXor(""),
                    (String) msg.obj,
                    LocalizedTextResolver.decodeXor(""), "", 10);
        } else if (msg.what == 4) {
            MispAndroid320.onSessionExpired(this.owner);
        }
    }
}
