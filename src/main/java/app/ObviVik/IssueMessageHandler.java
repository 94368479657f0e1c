package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;
import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

/**
 * ISP 발급 메시지 핸들러
 */
public class IssueMessageHandler extends Handler {
    public final IspIssueProc issueProc;

    public IssueMessageHandler(IspIssueProc issueProc) {
        this.issueProc = issueProc;
    }

    @Override
    public void handleMessage(Message msg) {
        String certPw = msg.getData().getString(PubCertData.decodeXor(""));
        String certUid = msg.getData().getString(ScanLauncher.xorDecode(""));
        String certDn = msg.getData().getString(PubCertData.decodeXor(""));

        Trance trance;
        String certType = null;
        String msgString = null;
        String cardNo = null;
        String issueType = null;

        CommonUtil2.printDebug(ScanLauncher.xorDecode(""), IspIssueProc.refreshIssueState(issueProc));

        if ("".equals(IspIssueProc.dispatchIssue(issueProc))) {
            IspIssueProc.showAlertDialog(issueProc,
                    IspIssueProc.getActivity(issueProc).getString(R.string.issue_isp_sms_authtype_error),
                    null, true);
        } else {
            if (PubCertData.decodeXor("").equals(IspIssueProc.restartWorker(issueProc))) {
                certType = ScanLauncher.xorDecode("");
                cardNo = "";
                issueType = IspIssueProc.dispatchIssue(issueProc);

                if (MispAndroid320.useSecureSession) {
                    trance = Trance.getInstance();
                    trance.startSession(IspIssueProc.getActivity(issueProc), PubCertData.decodeXor(""),
                            IspIssueProc.buildQueryString(issueProc, certType, cardNo, certPw, certUid, issueType, certDn),
                            9004, 0, true);
                } else {
                    trance = Trance.getInstance();
                    trance.startSession(IspIssueProc.getActivity(issueProc), ScanLauncher.xorDecode(""),
                            IspIssueProc.buildQueryString(issueProc, certType, cardNo, certPw, certUid, issueType, certDn),
                            9004, 0, true);
                }
            } else {
                msgString = IspIssueProc.buildEncryptedQuery(issueProc, certPw, certUid, IspIssueProc.dispatchIssue(issueProc), certDn);
                Trance.getInstance().startWithContext(IspIssueProc.getActivity(issueProc),
                        PubCertData.decodeXor(""), msgString, 401,
                        0);
            }
        }
    }
}
