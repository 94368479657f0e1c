/*
 * On any message, whatever its content, starts a Trance session from the issue process's activity.
 * The session sends a URL built from the process's base URL, host name and the issue view's first
 * and second values, with request code 9006.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class IssueHandler extends Handler {
	public final IspIssueProc issueProc;

	public IssueHandler(IspIssueProc issueProc) {
		this.issueProc = issueProc;
	}

	@Override
	public void handleMessage(Message msg) {
		String ip = StringTriple.decode("");
		// Debug mode swaps in a different address.
		if(MispAndroid320.debugMode)
			ip = RecognitionManager.xorDecode("");
		Trance.getInstance().startSession(IspIssueProc.getActivity(issueProc), ip, issueProc.buildRequestUrl(IspIssueProc.getBaseUrl(issueProc),
                IspIssueProc.getHostName(issueProc), IspIssueProc.getIssueView(issueProc).getFirst(),
                IspIssueProc.getIssueView(issueProc).getSecond()), 9006, 0, true);
	}

}
