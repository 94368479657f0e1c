/*
 * Handles a tap on a grid item. The grid is disabled, the activity is told the tapped position,
 * and the key string fixed at construction picks the branch. Branches reset entered values and
 * jump steps, verify the PIN and change mode or show an error, or clear state and request a
 * redraw.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.ObviVik.encrypt.SHA1;

public class GridItemClickListener implements AdapterView.OnItemClickListener
{
    public final MispAndroid320 activity;
    public final String clickedKey;
    public final GridView gridView;

    public GridItemClickListener(MispAndroid320 arg0, GridView arg1, String arg2)
    {
        this.activity = arg0;
        this.gridView = arg1;
        this.clickedKey = arg2;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        // Disabling first blocks repeated taps while this one is processed; only the branches that
        // let the user try again turn the grid back on.
        this.gridView.setEnabled(false);
        this.activity.onKeySelected(arg2);
        Logger2.logInfo(
                SHA1.unscramble(""),
                ScanLauncher.xorDecode("") + this.clickedKey
        );
        if (SHA1.unscramble("").equals(this.clickedKey))
        {
            this.activity.enteredPin = "";
            this.activity.enteredCode = "";
            // currentStep is set to 21 before goToStep(26) runs, so that call sees 21 as the
            // current step.
            this.activity.currentStep = 21;
            this.activity.goToStep(26);
        }
        else if (ScanLauncher.xorDecode("").equals(this.clickedKey))
        {
            // A successful check switches the activity's PIN mode to 0 and skips every later check
            // in this branch.
            if (this.activity.verifyPin(SHA1.unscramble(""), ScanLauncher.xorDecode(""), false))
            {
                MispAndroid320.applyPinMode(this.activity, 0);
            }
            else if (this.activity.isCardMode())
            {
                // When input is not locked, the user may try again, so input is reset and the grid
                // re-enabled; a locked state shows an error instead.
                if (!this.activity.isLocked()) {
                    this.activity.resetInput();
                    this.gridView.setEnabled(true);
                } else {
                    this.activity.showError();
                }
            }
            else if ((this.activity.pinMode == 1)
                || (this.activity.pinMode == 5)
                || (this.activity.pinMode == 3)
                || (this.activity.pinMode == 4))
            {
                if (!this.activity.isLocked()) {
                    this.activity.resetInput();
                    this.gridView.setEnabled(true);
                } else {
                    this.activity.showError();
                }
            }
            else if (!this.activity.verifyPin(SHA1.unscramble(""), ScanLauncher.xorDecode(""), false))
            {
                // Reached when card mode is off, pinMode is not 1, 3, 4 or 5, and verification
                // fails. Mode is prepared as 0 and a type 1 dialog is shown, with the grid left
                // usable.
                MispAndroid320.prepareMode(this.activity, 0);
                this.activity.pinDialog = new WebServiceDialog(
                        this.activity,
                        MispAndroid320.getDialogTitle(this.activity),
                        1,
                        SHA1.unscramble("")
                );
                this.activity.pinDialog.show();
                this.gridView.setEnabled(true);
            }
            else
            {
                this.activity.showError();
            }
        }
        else if (ScanLauncher.xorDecode("").equals(this.clickedKey))
        {
            MispAndroid320.clearState(this.activity);
            // The default PIN is reset only when no items are pending.
            if (this.activity.pendingCount == 0) {
                this.activity.defaultPin = SHA1.unscramble("");
            }
            MispAndroid320.unlockRequested = true;
            this.activity.refreshView();
        }
        else if (ScanLauncher.xorDecode("").equals(this.clickedKey))
        {
            MispAndroid320.clearState(this.activity);
            MispAndroid320.unlockRequested = true;
            this.activity.refreshView();
        }
        else if (SHA1.unscramble("").equals(this.clickedKey))
        {
            MispAndroid320.unlockRequested = true;
            this.activity.refreshView();
        }
        // Stored after every branch, including those that only refresh the view.
        this.activity.lastSelectedIndex = arg2;
    }
}
