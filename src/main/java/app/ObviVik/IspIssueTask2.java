/*
 * Runnable that performs the certificate step of an issue process and reports an IspCertManager
 * result code to the process's UI handler as an empty message.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class IspIssueTask2 implements Runnable{

    public final IspIssueProc issueProc;

    public IspIssueTask2(IspIssueProc issueProc) {
        this.issueProc = issueProc;
    }

    @Override
    public void run() {
        int result;
        // A matching card number only looks the cert up by issue number: found gives RESULT_OK,
        // absent RESULT_ERROR; otherwise it registers from PEM.
        if(PackageHelper.unscramble("").equals(IspIssueProc.getCardNumber(this.issueProc))) {
            result = IspCertManager.getInstance().findCert(IspIssueProc.getActivity(this.issueProc), IspIssueProc.getIssueNo(this.issueProc)) != null ? IspCertManager.RESULT_OK : IspCertManager.RESULT_ERROR;
        }
        else {
            result = IspCertManager.getInstance().registerFromPem(IspIssueProc.getActivity(this.issueProc), IspIssueProc.getIssueSignature(this.issueProc), IspIssueProc.getPinValue(this.issueProc));
        }

        IspIssueProc.getUiHandler(this.issueProc).sendEmptyMessage(result);
    }
}
