package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class IspIssueHandler extends Handler {

	public final IspIssueProc proc;

	public IspIssueHandler(IspIssueProc proc) {
		super();
		this.proc = proc;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what==0) {
			//正常
			IspIssueProc.refreshIssue(proc);
		} else if (msg.what==2) {
			//発行回数超過
			ExitDialogClickListener2 listener = new ExitDialogClickListener2(this);
			IspIssueProc.showAlertDialog(proc,
					IspIssueProc.getActivity(proc).getString(R.string.isp_maxcount_exceed, 5),
					listener, false);

		} else if (msg.what==1) {
			FinishDialogClickListener listener = new FinishDialogClickListener(this);
			IspIssueProc.showAlertDialog(proc,
					IspIssueProc.getActivity(proc).getString(R.string.isp_save_fault),
					listener, false);
		}
	}

}
