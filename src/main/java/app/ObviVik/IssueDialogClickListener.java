/*
 * Handles IspIssueActivity's dialog buttons: check dismisses the dialog and then finishes the
 * activity, while cancel only dismisses it and leaves the activity open.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;

/**
 * Click listener for IssueDialog OK/Cancel buttons.
 */
public class IssueDialogClickListener implements View.OnClickListener {
    public final IspIssueActivity owner;

    public IssueDialogClickListener(IspIssueActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to a closing activity.
        if (v.getId() == R.id.btn_check) {
            IspIssueActivity.getDialog(owner).dismiss();
            owner.finish();
        } else if (v.getId() == R.id.btn_cancel) {
            IspIssueActivity.getDialog(owner).dismiss();
        }
    }
}
