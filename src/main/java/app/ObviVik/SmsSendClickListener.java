package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import app.ObviVik.encrypt.Seed;

public class SmsSendClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CheckBox termsCheckBox;
    public final CheckBox privacyCheckBox;
    public final CheckBox noticeCheckBox;
    public final CheckBox agreeCheckBox;
    public final EditText messageEditText;
    public final InputMethodManager inputMethodManager;

    public SmsSendClickListener(MispAndroid320 activity, CheckBox termsCheckBox, CheckBox privacyCheckBox, CheckBox noticeCheckBox, CheckBox agreeCheckBox, EditText messageEditText, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.termsCheckBox = termsCheckBox;
        this.privacyCheckBox = privacyCheckBox;
        this.noticeCheckBox = noticeCheckBox;
        this.agreeCheckBox = agreeCheckBox;
        this.messageEditText = messageEditText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumber = MispAndroid320.getPhoneInput(activity).getText().toString();

        if (activity.accountNumber.equals("")) {
            activity.showDialog(StringTriple.decode(""), SessionState.xorString(""), StringTriple.decode(""), "", 1);
        } else if (activity.phoneNumber.length() < 10) {
            activity.showDialog(SessionState.xorString(""), StringTriple.decode(""), SessionState.xorString(""), "", 1);
        } else if (!termsCheckBox.isChecked() || !privacyCheckBox.isChecked() || !noticeCheckBox.isChecked() || !agreeCheckBox.isChecked()) {
            activity.showDialog(StringTriple.decode(""), MispAppInfo.resources.getString(R.string.issue_isp_sms_terms_error), SessionState.xorString(""), "", 1);
        } else if (activity.smsMode != 1 && "".equals(messageEditText.getText().toString())) {
            activity.showDialog(StringTriple.decode(""), SessionState.xorString(""), StringTriple.decode(""), "", 1);
        } else {
            try {
                String message = (activity.smsMode != 1 && messageEditText != null)
                    ? messageEditText.getText().toString()
                    : "";

                MispAndroid320.prepareSmsRequest(activity);

                inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getContentView(activity).getWindowToken(), 0);

                String requestBody = SessionState.xorString("")
                    + activity.accountNumber + StringTriple.decode("")
                    + activity.phoneNumber + SessionState.xorString("")
                    + Seed.encrypt(MispAndroid320.getSeedKey(activity)) + StringTriple.decode("")
                    + SessionState.xorString("") + StringTriple.decode("")
                    + MispAndroid320.getDeviceCode(activity) + SessionState.xorString("")
                    + message;

                activity.sendRequest(XorStrings.RESULT_CODE_1003, StringTriple.decode(""), requestBody, "");
            } catch (Exception e) {
            }
        }
    }
}
