/*
 * Handles the confirm button of MispAndroid320 in two modes. In confirm mode, it acts on the
 * activity's current step. Otherwise it shows a confirmation message and clears the three entered
 * values.
 */
package app.ObviVik;

import android.view.View;

public class ConfirmClickListener4 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ConfirmClickListener4(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.confirmMode) {
            int step = this.activity.currentStep;
            // Steps 4 and 10 resend the last request with both counters reset to zero. Step 14
            // ends the step. Every other step is ignored.
            if (step != 4 && step != 10) {
                if (step == 14) {
                    this.activity.finishStep();
                    return;
                }
                return;
            }
            // The counters are cleared before the resend so the retried request starts with a
            // fresh count.
            this.activity.retryCount = 0;
            this.activity.failCount = 0;
            this.activity.resendRequest(this.activity.lastRequest);
            return;
        }
        this.activity.showMessage(MispAndroid320.getConfirmMessage(this.activity));
        this.activity.enteredCode = "";
        this.activity.enteredPin = "";
        this.activity.enteredText = "";
    }
}
