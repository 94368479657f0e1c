/*
 * Receives a payment result from Trance and logs its three values. It then either shows a special
 * response code as a long toast, or passes the result to the fragment's issue process, scrolls to
 * the OK button and re-enables that button.
 */
package app.ObviVik;

import android.widget.Toast;

import kvp.jjy.ObviVik.newly.FDSThread;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

/**
 * 支付结果回调
 */
public class PayResultCallback implements Trance.TranceCallback {
    public final IssueCertPhoneFragment panel;
    
    public PayResultCallback(IssueCertPhoneFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(final String responseCode, final int paymentId,
            final int paymentResult) {
        CommonUtil2.logDebug(Trance.decode(""),
                FDSThread.decode("") + responseCode);
        CommonUtil2.logDebug(Trance.decode(""),
                FDSThread.decode("") + paymentId);
        CommonUtil2.logDebug(Trance.decode(""),
                FDSThread.decode("") + paymentResult);
        // Special codes end the handling here: the toast shows the raw code, no result is shown
        // and the OK button keeps whatever enabled state it had.
        if (Trance.getInstance().isSpecialResult(responseCode)) {
            Toast.makeText(panel.getActivity(), responseCode, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        IssueCertPhoneFragment.getIssueProc(panel).showResult(responseCode, paymentId, paymentResult);
        IssueCertPhoneFragment.getScrollView(panel).smoothScrollTo(IssueCertPhoneFragment.getOkButton(panel).getLeft(),
                IssueCertPhoneFragment.getOkButton(panel).getTop());
        // The OK button is re-enabled only on this normal path, after the result has been shown.
        IssueCertPhoneFragment.getOkButton(panel).setEnabled(true);
    }
}
