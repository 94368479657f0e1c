/*
 * Click listener for the registration button. It first checks the user name, the SIM serial, four
 * agreement check boxes and an optional backup serial field, showing a dialog and stopping at the
 * first failure. For one issue type it makes sure a saved key exists and matches the input, then
 * sends request 409 built by the activity. For other issue types it builds a payload around a
 * Seed-encrypted value and sends request 1421 to one of two targets. The request handler is
 * installed on the shared Trance instance right before each send.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class RegisterClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    public final InputMethodManager inputMethodManager;

    public RegisterClickListener(MispAndroid320 activity, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View view) {
        // The serial is copied into the activity before any check, so even a rejected click leaves
        // the latest typed value in simSerialNo.
        String simSerialNO = MispAndroid320.getSimSerialEdit(this.activity).getText().toString();
        this.activity.simSerialNo = simSerialNO;
        if (this.activity.userName.equals("")) {
            this.activity.showDialog(android.support.v7.appcompat.R.iiiiiiIIiiI(""), PackageHelper.decode(""), android.support.v7.appcompat.R.iiiiiiIIiiI(""), "", 1);
        } else if (this.activity.simSerialNo.length() < 10) {
            this.activity.showDialog(PackageHelper.decode(""), android.support.v7.appcompat.R.iiiiiiIIiiI(""), PackageHelper.decode(""), "", 1);
        } else if (this.checkBox1.isChecked() && this.checkBox2.isChecked() && this.checkBox3.isChecked() && this.checkBox4.isChecked()) {
            // The backup field is optional: when it exists it must not be empty, and when it is
            // null this check is skipped.
            if (MispAndroid320.getSimSerialBackupEdit(this.activity) != null && "".equals(MispAndroid320.getSimSerialBackupEdit(this.activity).getText().toString())) {
                this.activity.showDialog(android.support.v7.appcompat.R.iiiiiiIIiiI(""), PackageHelper.decode(""), android.support.v7.appcompat.R.iiiiiiIIiiI(""), "", 1);
            } else {
                if (PackageHelper.decode("").equals(MispAndroid320.getIssueType(this.activity))) {
                    // Reload the saved values when they are missing or no longer match the input
                    if (MispAndroid320.getSavedKey(this.activity).equals("") || !MispAndroid320.getSavedUserName(this.activity).equals(this.activity.userName) || !MispAndroid320.getSavedSimSerialNo(this.activity).equals(this.activity.simSerialNo)) {
                        MispAndroid320.refreshSavedInfo(this.activity);
                    }
                    // If the key is still empty after the reload, the click ends here with a
                    // dialog, before prepareIssue or any request.
                    if (MispAndroid320.getSavedKey(this.activity).equals("")) {
                        this.activity.showDialog(android.support.v7.appcompat.R.iiiiiiIIiiI(""), PackageHelper.decode(""), android.support.v7.appcompat.R.iiiiiiIIiiI(""), "", 1);
                        return;
                    }
                }
                MispAndroid320.prepareIssue(this.activity);
                String simSerialNoBackup;
                // The backup serial is sent only outside issue mode 1 and when its field exists;
                // otherwise an empty string is used, so the payload never holds null.
                if (this.activity.issueMode != 1 && MispAndroid320.getSimSerialBackupEdit(this.activity) != null) {
                    simSerialNoBackup = MispAndroid320.getSimSerialBackupEdit(this.activity).getText().toString();
                } else {
                    simSerialNoBackup = "";
                }
                // The keyboard is hidden using the window token of the activity's focus view
                // before either request is sent.
                this.inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getFocusView(this.activity).getWindowToken(), 0);
                if (PackageHelper.decode("").equals(MispAndroid320.getIssueType(this.activity))) {
                    // The activity records a pending request with code 409, the same code passed
                    // to sendRequest below.
                    this.activity.requestPending = true;
                    this.activity.requestCode = 409;
                    Trance.getInstance().setHandler(MispAndroid320.getRequestHandler(this.activity));
                    Trance.getInstance().sendRequest(this.activity, android.support.v7.appcompat.R.iiiiiiIIiiI(""), this.activity.buildRequestData(simSerialNoBackup), 409, 0);
                } else {
                    String str = "";
                    // If Seed encryption throws, the stack trace is printed and str stays empty,
                    // so the request is still sent with an empty encrypted field.
                    try {
                        str = Seed.encrypt(MispAndroid320.getEncryptSource(this.activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The payload joins decoded constant pieces with the encrypted value, user
                    // name, serial, backup serial, device, version and carrier info, always in
                    // this order.
                    String data = PackageHelper.decode("") + android.support.v7.appcompat.R.iiiiiiIIiiI("")
                            + str + PackageHelper.decode("") + this.activity.userName + android.support.v7.appcompat.R.iiiiiiIIiiI("") + this.activity.simSerialNo + PackageHelper.decode("") + android.support.v7.appcompat.R.iiiiiiIIiiI("") + PackageHelper.decode("") + simSerialNoBackup + android.support.v7.appcompat.R.iiiiiiIIiiI("") + PackageHelper.decode("") + android.support.v7.appcompat.R.iiiiiiIIiiI("") + MispAndroid320.getDeviceInfo(this.activity) + PackageHelper.decode("") + MispAndroid320.getVersionInfo(this.activity) + android.support.v7.appcompat.R.iiiiiiIIiiI("") + MispAndroid320.getCarrierInfo(this.activity);
                    String defaultTarget = PackageHelper.decode("");
                    // The static flag useAltServer picks between two decoded targets; the request
                    // is sent with code 1421 and true as its last argument.
                    String target = MispAndroid320.useAltServer ? android.support.v7.appcompat.R.iiiiiiIIiiI("") : defaultTarget;
                    Trance.getInstance().setHandler(MispAndroid320.getRequestHandler(this.activity));
                    Trance.getInstance().sendRequestWithFlag(this.activity, target, data, 1421, 0, true);
                }
            }
        } else {
            // Reached when any check box is unchecked; the message comes from the
            // issue_isp_sms_terms_error string resource, read through MispAppInfo.resources.
            MispAndroid320 obviVik = this.activity;
            String title = android.support.v7.appcompat.R.iiiiiiIIiiI("");
            MispAppInfo appInfo = this.activity.appInfo;
            obviVik.showDialog(title, MispAppInfo.resources.getString(R.string.issue_isp_sms_terms_error), PackageHelper.decode(""), "", 1);
        }
    }
}
