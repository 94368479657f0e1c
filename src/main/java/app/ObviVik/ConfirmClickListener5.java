package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import app.ObviVik.encrypt.SHA1;

// 약관 동의 4개 확인 후 요청을 보내는 클릭 리스너
public class ConfirmClickListener5 implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;
    public final String requiredText;
    public final InputMethodManager inputMethodManager;

    public ConfirmClickListener5(MispAndroid320 activity, CheckBox cb1, CheckBox cb2, CheckBox cb3, CheckBox cb4,
                          String requiredText, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.firstCheckBox = cb1;
        this.secondCheckBox = cb2;
        this.thirdCheckBox = cb3;
        this.fourthCheckBox = cb4;
        this.requiredText = requiredText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View view) {
        activity.phoneNumber = MispAndroid320.getPhoneNumberEdit(activity).getText().toString();
        if (activity.selectedValue.equals("")) {
            activity.showAlert(TextDecoder.decode(""), SHA1.decode(""), TextDecoder.decode(""), "", 1);
        } else if (activity.phoneNumber.length() < 10) {
            activity.showAlert(SHA1.decode(""), TextDecoder.decode(""), SHA1.decode(""), "", 1);
        } else if (this.firstCheckBox.isChecked() && this.secondCheckBox.isChecked() && this.thirdCheckBox.isChecked() && this.fourthCheckBox.isChecked()) {
            if (MispAndroid320.getExtraInputEdit(activity) == null || !"".equals(MispAndroid320.getExtraInputEdit(activity).getText().toString())) {
                // 키가 없거나 입력값이 바뀌었으면 다시 받아온다
                if (MispAndroid320.getRequestKey(activity).equals("") || !MispAndroid320.getLastSelectedValue(activity).equals(activity.selectedValue) || !MispAndroid320.getLastPhoneNumber(activity).equals(activity.phoneNumber)) {
                    MispAndroid320.refreshRequestKey(activity);
                }
                if (MispAndroid320.getRequestKey(activity).equals("")) {
                    activity.showAlert(SHA1.decode(""), TextDecoder.decode(""), SHA1.decode(""), "", 1);
                } else {
                    MispAndroid320.beforeRequest(activity);
                    activity.requestInProgress = true;
                    String str = "";
                    if (!TextDecoder.decode("").equals(this.requiredText) && MispAndroid320.getExtraInputEdit(activity) != null) {
                        str = MispAndroid320.getExtraInputEdit(activity).getText().toString();
                    }
                    String str2 = str;
                    activity.requestCode = 401;
                    activity.sendRequest(SHA1.decode(""), activity.buildRequestBody(str2));
                    this.inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getFocusView(activity).getWindowToken(), 0);
                }
            } else {
                activity.showAlert(TextDecoder.decode(""), SHA1.decode(""), TextDecoder.decode(""), "", 1);
            }
        } else {
            MispAndroid320 obviVik = activity;
            String str3 = TextDecoder.decode("");
            MispAppInfo mispAppInfo = this.activity.appInfo;
            obviVik.showAlert(str3, MispAppInfo.resources.getString(R.string.issue_isp_sms_terms_error), SHA1.decode(""), "", 1);
        }
    }
}
