package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;

public class SubmitClickListener5 implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final InputMethodManager inputMethodManager;
    public final CheckBox agreeCheckBox;
    public final CheckBox termsCheckBox;
    public final CheckBox privacyCheckBox;
    public final CheckBox marketingCheckBox;

    public SubmitClickListener5(MispAndroid320 activity, InputMethodManager inputMethodManager, CheckBox agreeCheckBox, CheckBox termsCheckBox, CheckBox privacyCheckBox, CheckBox marketingCheckBox) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.agreeCheckBox = agreeCheckBox;
        this.termsCheckBox = termsCheckBox;
        this.privacyCheckBox = privacyCheckBox;
        this.marketingCheckBox = marketingCheckBox;
    }

    @Override
    public void onClick(View v) {
        if (inputMethodManager.isActive(MispAndroid320.getPasswordEdit(this.activity))) {
            inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getPasswordEdit(this.activity).getWindowToken(), 0);
        }
        this.activity.phoneNumber = MispAndroid320.getPhoneEdit(this.activity).getText().toString();
        this.activity.password = MispAndroid320.getPasswordEdit(this.activity).getText().toString();
        if (this.activity.phoneNumber.length() < 10) {
            Toast.makeText(MispAndroid320.getContext(this.activity), DeviceProfile.decodeString(""), 0).show();
        } else if (MispAndroid320.isPhoneValid(this.activity)) {
            if (this.activity.password.length() < 6) {
                Toast.makeText(MispAndroid320.getContext(this.activity), DeviceProfile.decodeString(""), 0).show();
            } else if (this.agreeCheckBox.isChecked() && this.termsCheckBox.isChecked() && this.privacyCheckBox.isChecked() && this.marketingCheckBox.isChecked()) {
                if (MispAndroid320.getConfirmEdit(this.activity) != null && "".equals(MispAndroid320.getConfirmEdit(this.activity).getText().toString())) {
                    this.activity.showDialog(ItemTypes.xorTransform(""), DeviceProfile.decodeString(""), ItemTypes.xorTransform(""), "", 1);
                    return;
                }
                MispAndroid320.prepareSubmit(this.activity);
                this.activity.loading = true;
                this.activity.requestCode = 411;
                this.activity.startRequest(DeviceProfile.decodeString(""), this.activity.createCallback());
            } else {
                MispAndroid320 host = this.activity;
                String title = ItemTypes.xorTransform("");
                MispAppInfo mispAppInfo = this.activity.appInfo;
                host.showDialog(title, MispAppInfo.resources.getString(R.string.issue_isp_sms_terms_error), DeviceProfile.decodeString(""), "", 1);
            }
        } else {
            this.activity.showDialog(ItemTypes.xorTransform(""), DeviceProfile.decodeString(""), ItemTypes.xorTransform(""), "", 1);
        }
    }
}
