/*
 * Dialog click listener that returns MispAndroid320 to its main view by setting mainView as the
 * content view, whichever button was pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

/**
 * ResetDialogListener2
 */
public class ResetDialogListener2 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    /**
     * ResetDialogListener2 생성자
     *
     * @param activity MispAndroid320
     */
    public ResetDialogListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.setContentView(activity.mainView);

    }
}
