package app.ObviVik;

import android.view.View;

/**
 * OnClickListener for the close button.
 * Finishes the LocalPushDialogActivity when clicked.
 */
public class CloseClickListener4 implements View.OnClickListener {

    public final LocalPushDialogActivity activity;

    public CloseClickListener4(LocalPushDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Close the notification view
        activity.finish();
    }
}
