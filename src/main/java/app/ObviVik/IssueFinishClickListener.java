/*
 * Dialog button listener that finishes the activity held by an IspIssueProc when any button is
 * pressed, whatever the button index.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class IssueFinishClickListener implements DialogInterface.OnClickListener {
    public final IspIssueProc issueProc;

    public IssueFinishClickListener(IspIssueProc issueProc) {
        this.issueProc = issueProc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IspIssueProc.getActivity(this.issueProc).finish();
    }
}
