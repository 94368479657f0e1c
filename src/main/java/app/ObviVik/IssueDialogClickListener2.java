package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;

/**
 * Handles a confirm/cancel dialog of the issue activity: confirm returns home and then dismisses
 * the dialog, while cancel only dismisses it.
 */
public class IssueDialogClickListener2 implements View.OnClickListener {

    public final IspIssueActivity activity;

    public IssueDialogClickListener2(IspIssueActivity ispIssueActivity) {
        this.activity = ispIssueActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check) {
            // The dialog is fetched again after returnHome, so the activity must still hold it at
            // that point.
            IspIssueActivity.returnHome(this.activity);
            IspIssueActivity.getDialog(this.activity).dismiss();
        } else if (view.getId() == R.id.btn_cancel) {
            IspIssueActivity.getDialog(this.activity).dismiss();
        }
    }
}
