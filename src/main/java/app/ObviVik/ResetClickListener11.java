package app.ObviVik;

import android.view.View;

/**
 * Returns a MispAndroid320 form to its start. It clears all seven form values to empty strings,
 * shows the start layout, and sets pageIndex to 1 and stepIndex to 2.
 */
public class ResetClickListener11 implements View.OnClickListener {
    public final MispAndroid320 owner;

    public ResetClickListener11(final MispAndroid320 owner1) {
        this.owner = owner1;
    }

    @Override
    public void onClick(final View view) {
        this.owner.formValue1 = "";
        this.owner.formValue2 = "";
        this.owner.formValue3 = "";
        this.owner.formValue4 = "";
        this.owner.formValue5 = "";
        this.owner.formValue6 = "";
        this.owner.formValue7 = "";
        this.owner.setContentView(this.owner.startLayout);
        this.owner.pageIndex = 1;
        this.owner.stepIndex = 2;
    }
}
