package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class TapsignPasswordClickListener implements View.OnClickListener {
    public final IssuePinFragment owner;

    public TapsignPasswordClickListener(IssuePinFragment issuePinFragment) {
        this.owner = issuePinFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.firstPin = "";
        this.owner.pendingInputId = R.id.input_tapsign_pwd;
        this.owner.startTransKey(4, 1, com.google.android.gms.R.iiiiiiIIiiI(""), MyAlertDialog.xorDecode(""), 6, com.google.android.gms.R.iiiiiiIIiiI(""), 6, "");
    }
}
