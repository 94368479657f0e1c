package app.ObviVik;

import android.view.View;

public class TapSignPwdCheckClick implements View.OnClickListener {
    public final IssuePinFragment owner;

    public TapSignPwdCheckClick(IssuePinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.secondPin = "";
        this.owner.pendingInputId = R.id.input_tapsign_pwd_check;
        this.owner.startTransKey(4, 1,
                DeviceProfile.decodeString(""),
                StringKeys4.decodeXorString(""), 6,
                DeviceProfile.decodeString(""), 6, "");
    }
}
