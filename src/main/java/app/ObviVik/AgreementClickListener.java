/*
 * Handles the confirm button on the agreement screen. Both the terms and privacy boxes must be
 * checked, or an alert is shown and nothing is saved. It picks a mode string from the two radio
 * buttons, logs it and saves it through SettingsStore. If exactly one of the marketing and SMS
 * boxes is checked, it asks for confirmation in a dialog. Otherwise it writes consent flags to
 * PrefStore, switches the layout and opens the main screen.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import kr.co.quarivik.sdk.Quarivik;

public class AgreementClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final CheckBox termsCheck;
    public final CheckBox privacyCheck;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final CheckBox marketingCheck;
    public final CheckBox smsCheck;
    public final CheckBox pushCheck;

    public AgreementClickListener(MispAndroid320 activity, CheckBox termsCheck, CheckBox privacyCheck, RadioButton firstRadio, RadioButton secondRadio, CheckBox marketingCheck, CheckBox smsCheck, CheckBox pushCheck) {
        this.activity = activity;
        this.termsCheck = termsCheck;
        this.privacyCheck = privacyCheck;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.marketingCheck = marketingCheck;
        this.smsCheck = smsCheck;
        this.pushCheck = pushCheck;
    }

    @Override
    public void onClick(View v) {

        if (termsCheck.isChecked() && privacyCheck.isChecked()) {
            // Default mode, kept when neither radio button is checked; a checked button replaces
            // it.
            String decoyMode = TransKeyInputHolder.xorDecode("");

            if (firstRadio.isChecked()) {
                decoyMode = AppConstants2.xorDecode("");
            } else if (secondRadio.isChecked()) {
                decoyMode = TransKeyInputHolder.xorDecode("");
            }

            Logger2.logInfo(MispAndroid320.logTag, AppConstants2.xorDecode("") + decoyMode);

            // Saved before the marketing check, so the mode is stored whether the dialog path or
            // the direct path follows.
            SettingsStore.getInstance().saveText(activity.getApplicationContext(), decoyMode);

            // True only when the marketing and SMS boxes differ, which is an exclusive-or. Both
            // checked or both unchecked skip the dialog.
            if ((marketingCheck.isChecked() && !smsCheck.isChecked()) || (!marketingCheck.isChecked() && smsCheck.isChecked())) {

                AlertDialog.Builder marketingAgreementAlert = new AlertDialog.Builder(activity);

                marketingAgreementAlert.setTitle(activity.getString(R.string.alert_title_guide));
                marketingAgreementAlert.setMessage(activity.getString(R.string.main_page_isp_agreement_option_info_msg));
                marketingAgreementAlert.setCancelable(true);

                // The dialog's buttons get this listener, so their handlers can read the same
                // checkboxes and activity.
                marketingAgreementAlert.setPositiveButton(activity.getString(R.string.button_ok), new IntroDialogClickListener(this))
                        .setNegativeButton(activity.getString(R.string.button_cancel), new DialogDismissListener(this));

                marketingAgreementAlert.show();
            } else {
                // The push flag is only ever written as true here. An unchecked box leaves any
                // earlier value untouched.
                if (pushCheck.isChecked()) {
                    PrefStore pref = new PrefStore(MispAndroid320.getContext(activity), TransKeyInputHolder.xorDecode(""));
                    pref.putBoolean(AppConstants2.xorDecode(""), true);
                }

                // Only when both boxes are checked is the flag stored and the Quarivik SDK enabled
                // for the context.
                if (marketingCheck.isChecked() && smsCheck.isChecked()) {
                    PrefStore pref1 =
                            new PrefStore(MispAndroid320.getContext(activity), TransKeyInputHolder.xorDecode(""));
                    pref1.putBoolean(AppConstants2.xorDecode(""), true);
                    Quarivik.setEnabled(MispAndroid320.getContext(activity), true);
                }

                activity.setContentView(R.layout.intro_newly);
                // This flag is written on every non-dialog path, after the layout switch and
                // before showMainScreen.
                PrefStore pref2 = new PrefStore(MispAndroid320.getContext(activity), TransKeyInputHolder.xorDecode(""));

                pref2.putBoolean(AppConstants2.xorDecode(""), true);
                activity.showMainScreen();
            }

        } else {
            // Reached when either required box is unchecked, so no mode, flag or layout change
            // happens.
            activity.showAlert(TransKeyInputHolder.xorDecode(""),
                    AppConstants2.xorDecode(""),
                    TransKeyInputHolder.xorDecode(""), "", 1);
        }

    }
}
