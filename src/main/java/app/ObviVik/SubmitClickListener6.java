package app.ObviVik;

import android.view.View;

public class SubmitClickListener6 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public SubmitClickListener6(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        if (MispAndroid320.getPhoneEdit(this.activity) != null) {
            this.activity.phoneNumber = MispAndroid320.getPhoneEdit(this.activity).getText().toString();
        }
        if (MispAndroid320.getCodeEdit(this.activity) != null) {
            this.activity.phoneNumber = MispAndroid320.getCodeEdit(this.activity).getText().toString();
        }
        if (this.activity.userName.equals("") || this.activity.phoneNumber.length() < 10) {
            this.activity.showAlert(ActivityHelper.xorString(""), ItemTypes.xorTransform(""), ActivityHelper.xorString(""), "", 1);
            return;
        }
        String validateInput = MispAndroid320.validateInput(this.activity, view);
        if (validateInput.equals("")) {
            this.activity.showAlert(ItemTypes.xorTransform(""), new StringBuilder().insert(0, ActivityHelper.xorString("")).append(this.activity.userName).append(ItemTypes.xorTransform("")).append(MispAndroid320.getDeviceInfo(this.activity)).toString(), ActivityHelper.xorString(""), "", 1);
        } else {
            this.activity.sendRequest(ItemTypes.xorTransform(""), validateInput, this.activity.mode);
        }
    }
}
