package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;

public class LoginClickListener2 implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final CheckBox termsBox1;
    public final CheckBox termsBox2;
    public final CheckBox termsBox3;
    public final CheckBox termsBox4;
    public final InputMethodManager inputMethodManager;
    public final String placeholder;

    public LoginClickListener2(MispAndroid320 activity, InputMethodManager inputMethodManager,
                               CheckBox termsBox1, CheckBox termsBox2, CheckBox termsBox3,
                               CheckBox termsBox4, String placeholder) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.termsBox1 = termsBox1;
        this.termsBox2 = termsBox2;
        this.termsBox3 = termsBox3;
        this.termsBox4 = termsBox4;
        this.placeholder = placeholder;
    }

    @Override
    public void onClick(View v) {
        if (inputMethodManager.isActive(MispAndroid320.getPasswordEdit(activity))) {
            inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getPasswordEdit(activity).getWindowToken(), 0);
        }

        activity.numberInput = MispAndroid320.getNumberEdit(activity).getText().toString();
        activity.passwordInput = MispAndroid320.getPasswordEdit(activity).getText().toString();

        if (activity.numberInput.length() < 10) {
            Toast.makeText(MispAndroid320.contextOf(activity),
                    CResUtils.decodeXorString(""), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!MispAndroid320.isNumberValid(activity)) {
            activity.showAlertDialog(
                    HttpURLCon.xorDecode(""),
                    CResUtils.decodeXorString(""),
                    HttpURLCon.xorDecode(""), "", 1);
            return;
        }

        if (activity.passwordInput.length() < 6) {
            Toast.makeText(MispAndroid320.contextOf(activity),
                    CResUtils.decodeXorString(""), Toast.LENGTH_SHORT).show();
            return;
        }

        if (termsBox1.isChecked() && termsBox2.isChecked()
                && termsBox3.isChecked() && termsBox4.isChecked()) {
            if (MispAndroid320.getOmnipayIdEdit(activity) != null
                    && "".equals(MispAndroid320.getOmnipayIdEdit(activity).getText().toString())) {
                activity.showAlertDialog(
                        HttpURLCon.xorDecode(""),
                        CResUtils.decodeXorString(""),
                        HttpURLCon.xorDecode(""), "", 1);
                return;
            }

            MispAndroid320.prepareRequest(activity);

            String omnipayId = "";
            if (!CResUtils.decodeXorString("").equals(placeholder)
                    && MispAndroid320.getOmnipayIdEdit(activity) != null) {
                omnipayId = MispAndroid320.getOmnipayIdEdit(activity).getText().toString();
            }

            MispAndroid320.sendRequest(activity, 3,
                    HttpURLCon.xorDecode(""),
                    MispAndroid320.buildRequestParams(activity, activity.passwordInput, omnipayId));
            return;
        }

        activity.showAlertDialog(
                HttpURLCon.xorDecode(""),
                MispAppInfo.resources.getString(R.string.issue_isp_sms_terms_error),
                CResUtils.decodeXorString(""), "", 1);
    }
}
