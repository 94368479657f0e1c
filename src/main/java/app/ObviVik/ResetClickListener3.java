/*
 * Click listener that clears the owner's input, confirm and encoded values. In mode 14 it restarts
 * input; otherwise it zeroes inputCount and stepIndex and shows currentStep again.
 */
package app.ObviVik;

import android.view.View;

public class ResetClickListener3 implements View.OnClickListener {
    public final MispAndroid320 owner;



    @Override
    public void onClick(View v) {
        owner.inputValue = "";
        owner.confirmValue = "";
        owner.encodedValue = "";
        if (owner.screenMode == 14) {
            owner.restartInput();
        } else {
            owner.inputCount = 0;
            owner.stepIndex = 0;
            owner.showStep(owner.currentStep);
        }
    }

    public ResetClickListener3(MispAndroid320 uim) {
        owner = uim;


    }
}
