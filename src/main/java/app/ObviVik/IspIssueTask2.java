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
        if(PackageHelper.unscramble("").equals(IspIssueProc.getCardNumber(this.issueProc))) {
            result = IspCertManager.getInstance().findCert(IspIssueProc.getActivity(this.issueProc), IspIssueProc.getIssueNo(this.issueProc), IspIssueProc.getIssueType(this.issueProc));
        }
        else {
            result = IspCertManager.getInstance().issueCert(IspIssueProc.getActivity(this.issueProc), IspIssueProc.getCardNo(this.issueProc), IspIssueProc.getPinValue(this.issueProc), IspIssueProc.getIssueCode(this.issueProc), IspIssueProc.getIssueKey(this.issueProc), IspIssueProc.getIssueSignature(this.issueProc));
        }

        IspIssueProc.getUiHandler(this.issueProc).sendEmptyMessage(result);
    }
}
