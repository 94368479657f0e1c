/*
 * Closes the given dialog when clicked and changes no state on the activity.
 */
package app.ObviVik;

import android.view.View;

public class DismissClickListener7 implements View.OnClickListener {

    public final AddTapSignCertDialog dialog;
    public final MispAndroid320 activity;

    public DismissClickListener7(AddTapSignCertDialog dialog, MispAndroid320 mispAndroid) {
        this.dialog = dialog;
        this.activity = mispAndroid;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
