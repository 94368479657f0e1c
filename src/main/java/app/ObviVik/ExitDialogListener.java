package app.ObviVik;

import android.content.DialogInterface;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 owner;

    public ExitDialogListener(MispAndroid320 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.stepMode == 10 || this.owner.stepMode == 11) {
            try {
                MispAndroid320.releaseResources(this.owner);
            } catch (Exception ignored) {
            }
            try {
                this.owner.currentView.fragment.cancelRequest();
            } catch (Exception ignored) {
            }
            try {
                MispAndroid320.setInProgress(this.owner, true);
                if (MispAndroid320.getWorkerThread(this.owner) != null) {
                    MispAndroid320.getWorkerThread(this.owner).stop();
                    MispAndroid320.setWorkerThread(this.owner, null);
                }
            } catch (Exception ignored) {
            }
            try {
                if (MispAndroid320.useNewFlow
                        && (this.owner.currentStep == 4 || this.owner.altStep == 5)
                        && DialogTitleKey.decodeKey("").equals(this.owner.inputText.trim())
                        && this.owner.accountNumber.length() > 0) {
                    this.owner.sendAuthRequest(this.owner.encodeAccount(this.owner.accountNumber));
                }
            } catch (Exception ignored) {
            }
            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }
            this.owner.finish();
        }
    }
}
