package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    public final IspIssueHandler holder;

    public ExitDialogClickListener2(IspIssueHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IspIssueProc.getActivity(holder.proc).finish();
    }
}
