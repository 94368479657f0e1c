/*
 * Handles the submit button of a form. It reads phone number and birth date into the activity,
 * then checks them, four required agreement boxes and an optional extra field. Each failed check
 * shows a toast or an alert dialog and returns without a request. Depending on the issue type, it
 * starts either a default session with request code 411, or a session with code 1422 whose
 * parameter string holds the encrypted device key, card code, user input and device details. Both
 * paths register the activity's Trance callback before the session starts.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class LoginClickListener3 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final InputMethodManager inputMethodManager;
    public final CheckBox agreeCheckBox1;
    public final CheckBox agreeCheckBox2;
    public final CheckBox agreeCheckBox3;
    public final CheckBox agreeCheckBox4;

    public LoginClickListener3(MispAndroid320 activity, InputMethodManager inputMethodManager, CheckBox agreeCheckBox1, CheckBox agreeCheckBox2, CheckBox agreeCheckBox3, CheckBox agreeCheckBox4) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.agreeCheckBox1 = agreeCheckBox1;
        this.agreeCheckBox2 = agreeCheckBox2;
        this.agreeCheckBox3 = agreeCheckBox3;
        this.agreeCheckBox4 = agreeCheckBox4;
    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard only when it is active for the birth date field.
        if (inputMethodManager.isActive(MispAndroid320.getBirthDateEdit(activity))) {
            inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getBirthDateEdit(activity).getWindowToken(), 0);
        }
        // The inputs are stored on the activity before any check, so they are overwritten even
        // when validation fails below.
        activity.phoneNumber = MispAndroid320.getPhoneNumberEdit(activity).getText().toString();
        activity.birthDate = MispAndroid320.getBirthDateEdit(activity).getText().toString();
        // A phone number shorter than 10 characters, such as one of 9 digits, stops here with a
        // toast before the format check runs.
        if (activity.phoneNumber.length() < 10) {
            Toast.makeText(MispAndroid320.getAppContext(activity), TextDecoder.decode(""), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!MispAndroid320.isPhoneNumberValid(activity)) {
            activity.showAlertDialog(StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""), "", 1);
            return;
        }
        // Birth dates shorter than six characters are refused with a toast.
        if (activity.birthDate.length() < 6) {
            Toast.makeText(MispAndroid320.getAppContext(activity), TextDecoder.decode(""), Toast.LENGTH_SHORT).show();
            return;
        }
        // All four boxes must be checked; a single unchecked box is enough to show the terms
        // error.
        if (!agreeCheckBox1.isChecked() || !agreeCheckBox2.isChecked() || !agreeCheckBox3.isChecked() || !agreeCheckBox4.isChecked()) {
            MispAppInfo appInfo = activity.appInfo;
            activity.showAlertDialog(StringDecoder.decode(""), MispAppInfo.appContext.getString(R.string.issue_isp_sms_terms_error), TextDecoder.decode(""), "", 1);
            return;
        }
        // The extra field may be absent; it is checked only when present, and then it must not be
        // empty.
        if (MispAndroid320.getExtraInputEdit(activity) != null && "".equals(MispAndroid320.getExtraInputEdit(activity).getText().toString())) {
            activity.showAlertDialog(StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""), "", 1);
            return;
        }
        MispAndroid320.prepareIssueRequest(activity);
        if (TextDecoder.decode("").equals(MispAndroid320.getIssueType(activity))) {
            // Marks a request as in progress and records 411, the same code passed to
            // startSessionDefault.
            activity.requestInProgress = true;
            activity.requestCode = 411;
            Trance.getInstance().setCallback(MispAndroid320.getTranceCallback(activity));
            Trance.getInstance().startSessionDefault(activity, StringDecoder.decode(""), activity.getDefaultRequestParams(), 411, 0);
            return;
        }
        String extraInput = "";
        // Extra input is sent only when inputMode is not 1 and the field exists; otherwise the
        // value stays empty.
        if (activity.inputMode != 1 && MispAndroid320.getExtraInputEdit(activity) != null) {
            extraInput = MispAndroid320.getExtraInputEdit(activity).getText().toString();
        }
        String encryptedKey = "";
        // If encryption throws, the stack trace is printed and the request still goes out with
        // encryptedKey empty.
        try {
            encryptedKey = Seed.encrypt(MispAndroid320.getDeviceKey(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Trance.getInstance().setCallback(MispAndroid320.getTranceCallback(activity));
        // Each nested insert at index 0 followed by an append builds one string from left to
        // right. Decoded separators alternate with service code, encrypted key, card code, phone,
        // birth date, carrier, extra input, OS version, model and app version. useTestServer picks
        // the address.
        Trance.getInstance().startSession(activity, (MispAndroid320.useTestServer ? TextDecoder.decode("") : StringDecoder.decode("")), new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, new StringBuilder().insert(0, "").append(TextDecoder.decode("")).toString()).append(MispAndroid320.getServiceCode(activity)).toString()).append(StringDecoder.decode("")).toString()).append(encryptedKey).toString()).append(TextDecoder.decode("")).toString()).append(activity.cardCode).toString()).append(StringDecoder.decode("")).toString()).append(activity.phoneNumber).toString()).append(TextDecoder.decode("")).toString()).append(activity.birthDate).toString()).append(StringDecoder.decode("")).toString()).append(MispAndroid320.getCarrierName(activity)).toString()).append(TextDecoder.decode("")).toString()).append(extraInput).toString()).append(StringDecoder.decode("")).toString()).append(TextDecoder.decode("")).toString()).append(StringDecoder.decode("")).toString()).append("").toString()).append(TextDecoder.decode("")).toString()).append(MispAndroid320.getOsVersion(activity)).toString()).append(StringDecoder.decode("")).toString()).append(MispAndroid320.getModelName(activity)).toString()).append(TextDecoder.decode("")).toString()).append(MispAndroid320.getAppVersion(activity)).toString(), 1422, 0, true);
    }
}
