/*
 * Dialog click handler that clears the activity's three input buffers. At step 14 it restarts the
 * whole flow; otherwise it zeroes both counters and returns to the default step. It then dismisses
 * the dialog.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ResetDialogClickListener implements DialogInterface.OnClickListener
{
    public final MispAndroid320 activity;

    public ResetDialogClickListener(MispAndroid320 arg0) { this.activity = arg0; }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        this.activity.pinBuffer = "";
        this.activity.confirmBuffer = "";
        this.activity.statusBuffer = "";
        if (this.activity.currentStep == 14)
        {
            this.activity.restartFlow();
        }
        else
        {
            this.activity.attemptCount = 0;
            this.activity.lockCount = 0;
            this.activity.goToStepReset(this.activity.defaultStep);
        }
        arg0.dismiss();
    }
}
