/*
 * Handles a tap on the fingerprint setting by branching on the activity's state. When fingerprint
 * is enabled, it flips the checked state, then shows the error page on failure, shows a notice
 * dialog when a secure setting reads 1, or otherwise opens security settings. When fingerprint is
 * not enabled but is supported, it turns fingerprint on only if prefs are inactive, then shows the
 * error page on failure, shows a notice if prefs are enabled, or otherwise starts enrollment.
 * Devices without support get a notice dialog and nothing else.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.View;

import app.ObviVik.encrypt.ObjectStreamException;

public class FingerprintToggleListener implements View.OnClickListener{

    public final MispAndroid320 activity;

    public FingerprintToggleListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean fingerprintOn;
        if(MispAndroid320.isFingerprintEnabled(this.activity)) {
            MispAndroid320.setBusy(this.activity, true);
            // Passes the opposite of the current checked state, so each tap toggles it.
            MispAndroid320.setFingerprintOn(this.activity, !this.activity.isFingerprintChecked());
            if(MispAndroid320.hasError(this.activity)) {
                // Both failure branches set a blank message with error code 22 before
                // showErrorPage reads these fields.
                this.activity.errorMessage = "";
                this.activity.errorCode = 22;
                MispAndroid320.showErrorPage(this.activity);
            }
            else if(Settings.Secure.getInt(this.activity.getContentResolver(), TextDecoder.xorDecode(""), 0) == 1) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                dialogBuilder.setMessage(ObjectStreamException.iiiiiiIIiiI(""));
                dialogBuilder.setPositiveButton(17039370, new ResultCodeDialogListener(this));
                dialogBuilder.setTitle(R.string.notice);
                dialogBuilder.show();
            }
            else {
                this.activity.openSecuritySettings();
            }
        }
        else {
            if(MispAndroid320.isFingerprintSupported(this.activity)) {
                MispAndroid320.setBusy(this.activity, true);
                // fingerprintOn ends up as the inverse of prefs.isActive().
                if(this.activity.prefs.isActive()) {
                    fingerprintOn = false;
                }
                else {
                    fingerprintOn = true;
                }

                MispAndroid320.setFingerprintOn(this.activity, fingerprintOn);
                if(MispAndroid320.hasError(this.activity)) {
                    this.activity.errorMessage = "";
                    this.activity.errorCode = 22;
                    MispAndroid320.showErrorPage(this.activity);
                }
                else if(this.activity.prefs.isEnabled()) {
                    AlertDialog.Builder dialogBuilder_1 = new AlertDialog.Builder(this.activity);
                    dialogBuilder_1.setMessage(TextDecoder.xorDecode(""));
                    dialogBuilder_1.setPositiveButton(17039370, new CancelDialogClickListener(this));
                    dialogBuilder_1.setTitle(R.string.notice);
                    dialogBuilder_1.show();
                }
                else {
                    this.activity.startFingerprintEnrollment();
                }
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage(R.string.fingerprint_not_support_msg);
                builder.setPositiveButton(17039370, new EmptyDialogClickListener3(this));
                builder.setTitle(R.string.notice);
                builder.show();
            }
        }
    }
}
