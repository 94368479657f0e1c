/*
 * Handles a click on a confirmation dialog in MispAndroid320. It clears the sign and certificate
 * in-progress flags. Depending on signMode and certOperation, it then reprocesses the selected
 * certificate, restarts the certificate flow, or resets to the main view.
 */
package app.ObviVik;

import android.content.DialogInterface;

/**
 * ConfirmDialogListener8
 */
public class ConfirmDialogListener8 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    /**
     * ConfirmDialogListener8 객체 생성자
     *
     * @param activity MispAndroid320
     */
    public ConfirmDialogListener8(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Both flags are cleared before branching, so every path, including a restart, begins with
        // no operation marked as running.
        activity.signInProgress = false;
        activity.certInProgress = false;


        if (activity.signMode == 9) {
            activity.processSelectedCert(activity.selectedCert);

        } else if (activity.signMode == 15
                || activity.signMode == 20) {

            activity.restartCertFlow();

        } else {

            // certOperation 1 reprocesses selectedCert. Both 0 and any other value reset signMode
            // to 1 and nextOperation to 0, then show mainView.
            if (activity.certOperation == 0) {

                activity.signMode = 1;
                activity.nextOperation = 0;
                activity.setContentView(activity.mainView);

            } else if (activity.certOperation == 1) {
                activity.processSelectedCert(activity.selectedCert);
            } else {
                activity.signMode = 1;
                activity.nextOperation = 0;
                activity.setContentView(activity.mainView);
            }
        }
    }
}
