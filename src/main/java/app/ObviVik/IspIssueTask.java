/*
 * Builds an ISP certificate issue request as a Runnable and hands the result back through the
 * issue procedure's handler. The procedure's input mode decides whether the password is encrypted
 * with IspPwdCrypto before use. The password is passed, together with the procedure's card,
 * issuer, serial, bank, product and nonce values, to IspCertManager. The built request is stored
 * as the issue view, and then empty message 0 is sent.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import app.ObviVik.encrypt.IspPwdCrypto;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class IspIssueTask implements Runnable {
    public final IspIssueProc issueProc;
    public final String password;

    public IspIssueTask(IspIssueProc issueProc, String password) {
        this.issueProc = issueProc;
        this.password = password;
    }

    @Override
    public void run() {
        String tag = RecognitionManager.xorDecode("");
        String mode = IspIssueProc.getInputMode(issueProc);
        CommonUtil2.printDebug(tag, mode);

        // The password is encrypted only for the matching input mode
        String encPwd = password;
        // In any other mode, encPwd stays the plain password given to the constructor.
        if (HLCardInfo.unscramble("").equals(IspIssueProc.getInputMode(issueProc))) {
            String key = RecognitionManager.xorDecode("");
            IspPwdCrypto crypto = new IspPwdCrypto(key);
            // The password is encrypted with the literal 11 as the second argument.
            encPwd = crypto.encrypt(password, 11);
        }

        IspIssueProc.setIssueView(issueProc,
                IspCertManager.getInstance().buildCertRequest(
                        IspIssueProc.getCardNo(issueProc),
                        IspIssueProc.getIssuerId(issueProc),
                        IspIssueProc.getCertSerial(issueProc),
                        IspIssueProc.getBankCode(issueProc),
                        IspIssueProc.getProductCode(issueProc),
                        IspIssueProc.getNonceValue(issueProc),
                        encPwd,
                        IspIssueProc.getInputMode(issueProc)
                )
        );
        // The view is stored before this message is sent, so whatever handles message 0 can read
        // it.
        issueProc.proxyHandler.sendEmptyMessage(0);
    }
}
