/*
 * Handles the two buttons of the issue activity's dialog. btn_check only closes the dialog, while
 * btn_cancel first sends the activity home and then closes the dialog.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;

public class IspIssueClickListener implements View.OnClickListener {
    public final IspIssueActivity activity;

    public IspIssueClickListener(IspIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check) {
            IspIssueActivity.getDialog(this.activity).dismiss();
        } else if (view.getId() == R.id.btn_cancel) {
            // returnHome runs before the dismiss; clicks with any other id do nothing.
            IspIssueActivity.returnHome(this.activity);
            IspIssueActivity.getDialog(this.activity).dismiss();
        }
    }
}
