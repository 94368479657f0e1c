/*
 * Dialog listener that dismisses the dialog and then finishes the activity that
 * IspIssueProc.getActivity returns for the issue handler's proc.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final IspIssueHandler owner;


    public FinishDialogClickListener(IspIssueHandler pp) {
        owner = pp;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IspIssueProc.getActivity(owner.proc).finish();
    }
}
