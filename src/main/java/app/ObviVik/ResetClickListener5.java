/*
 * Click handler that wipes all typed and encrypted input, the input hash and the verified flag,
 * then restarts whichever entry step the activity is on.
 */
package app.ObviVik;

import android.view.View;

public class ResetClickListener5 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ResetClickListener5(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View v) {
        activity.passwordInput = "";
        activity.passwordConfirmInput = "";
        activity.encryptedInput = "";
        activity.encryptedConfirmInput = "";
        activity.inputHash = "";
        activity.inputVerified = false;
        // Step 0x1c also zeroes the input length and selected index after restarting; step 0x1d
        // restarts confirmation only; any other step falls back to a general input restart.
        if (activity.currentStep == 0x1c) {
            activity.restartPasswordStep();
            activity.inputLength = 0;
            activity.selectedIndex = 0;
        } else if (activity.currentStep == 0x1d) {
            activity.restartConfirmStep();
        } else {
            activity.restartInput();
        }
    }
}
