/*
 * When the intro dialog is confirmed, saves a flag if the push checkbox is ticked, switches the
 * activity to the intro layout, saves a second flag in every case and then shows the intro.
 */
package app.ObviVik;

import android.content.DialogInterface;

import app.ObviVik.encrypt.SHA1;

public class IntroDialogClickListener implements DialogInterface.OnClickListener {
    public final AgreementClickListener dialogHolder;

    public IntroDialogClickListener(AgreementClickListener dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialogHolder.pushCheck.isChecked()) {
            new PrefStore(MispAndroid320.getAppContext(this.dialogHolder.activity), Config.decode("")).putBoolean(SHA1.unscramble(""), true);
        }
        this.dialogHolder.activity.setContentView(R.layout.intro_newly);
        // This write happens whether or not the box was ticked, and it comes before showIntro, so
        // the flag is already saved when the intro runs.
        new PrefStore(MispAndroid320.getAppContext(this.dialogHolder.activity), Config.decode("")).putBoolean(SHA1.unscramble(""), true);
        this.dialogHolder.activity.showIntro();
    }
}
