package app.ObviVik;

import android.content.DialogInterface;

public class MainDialogListener implements DialogInterface.OnClickListener {

    public final MispAndroid320 activity;

    public MainDialogListener(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.activity.clearOnConfirm) {
            try {
                MispAndroid320.wipeSecrets(this.activity);
            } catch (Exception e) {
            }
        }
        if (this.activity.dialogState == 15 || this.activity.dialogState == 20) {
            this.activity.handleBack();
        } else if (this.activity.dialogState == 16) {
            this.activity.resetFlow();
        } else if (this.activity.dialogState == 21) {
            this.activity.inputText = "";
            this.activity.goToState(26);
        } else if (this.activity.dialogState == 17) {
            this.activity.pinCode = "";
            this.activity.cardNumber = "";
            this.activity.cardName = "";
            this.activity.issuer = "";
            this.activity.expiry = "";
            this.activity.startWithCode(ErrorCodes.applyXorMask(""), 17);
        } else if (this.activity.dialogState == 18) {
            this.activity.inputText = "";
            this.activity.refreshList();
        } else if (this.activity.dialogState == 19) {
            this.activity.inputText = "";
            this.activity.openSettings();
        } else if (this.activity.dialogState == 22) {
            this.activity.inputText = "";
            MispAndroid320.showMainFlow(this.activity);
        } else if (this.activity.screenId == 0) {
            this.activity.setContentView(this.activity.mainLayout);
            this.activity.dialogState = 1;
            this.activity.pageIndex = 0;
        } else {
            this.activity.showScreen(this.activity.nextScreen);
        }
    }
}
