/*
 * Select-all handler for an agreement form. A click checks all five boxes it was given.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class SelectAllCheckClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final CheckBox firstCheck;
    public final CheckBox secondCheck;
    public final CheckBox thirdCheck;
    public final CheckBox fourthCheck;
    public final CheckBox fifthCheck;

    public SelectAllCheckClickListener(MispAndroid320 activity, CheckBox firstCheck, CheckBox secondCheck, CheckBox thirdCheck, CheckBox fourthCheck, CheckBox fifthCheck) {
        this.activity = activity;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;
        this.fourthCheck = fourthCheck;
        this.fifthCheck = fifthCheck;
    }

    @Override
    public void onClick(View v) {
        // Only sets boxes to checked and never unchecks them, so repeated clicks leave the same
        // state. Any checked-change listeners on a box fire only if its state actually changes.
        firstCheck.setChecked(true);
        secondCheck.setChecked(true);
        thirdCheck.setChecked(true);
        fourthCheck.setChecked(true);
        fifthCheck.setChecked(true);
    }
}
