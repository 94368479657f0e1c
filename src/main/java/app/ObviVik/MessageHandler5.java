/*
 * Handler that opens a terms web-view dialog on the IssueCertPhoneFragment, chosen by the message
 * code. A telco must be selected first. If none is, it shows a toast, scrolls the form to the top
 * and handles no message code. Codes 1 to 4 build a MispWebViewDialog that differ only in which
 * terms checkbox supplies the label. The dialog is stored on the fragment and then shown.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;
import android.widget.Toast;

import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

public class MessageHandler5 extends Handler {

    public final IssueCertPhoneFragment fragment;

    public MessageHandler5(IssueCertPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This guard runs before the switch, so a blank telco blocks every message code.
        if (CommonUtil2.isBlank(IssueCertPhoneFragment.getSelectedTelco(fragment))) {
            Toast.makeText(
                    fragment.getActivity(),
                    fragment.getActivity().getString(R.string.issue_isp_sms_operator_error),
                    Toast.LENGTH_SHORT).show();
            // Scrolls to the top, presumably where the telco choice sits, so the user can see what
            // is missing.
            IssueCertPhoneFragment.getScrollView(fragment).fullScroll(ScrollView.FOCUS_UP);
            return;
        }

        // Codes other than 1 to 4 fall through the switch with no action.
        switch (msg.what) {
            case 1:
                // msg.what 1 uses the text of the first terms checkbox. Cases 2, 3 and 4 use
                // checkboxes 2, 3 and 4 in turn.
                IssueCertPhoneFragment.setWebViewDialog(fragment, new MispWebViewDialog(
                        IssueCertPhoneFragment.getIssueActivity(fragment),
                        IssueCertPhoneFragment.getIssueProc(fragment).getProcResult(),
                        IssueCertPhoneFragment.getTermsCheck1(fragment).getText().toString(),
                        IssueCertPhoneFragment.getStoredText(fragment), 1));
                // Read back from the fragment, so show() acts on the dialog just stored.
                IssueCertPhoneFragment.getWebViewDialog(fragment).show();
                break;
            case 2:
                IssueCertPhoneFragment.setWebViewDialog(fragment, new MispWebViewDialog(
                        IssueCertPhoneFragment.getIssueActivity(fragment),
                        IssueCertPhoneFragment.getIssueProc(fragment).getProcResult(),
                        IssueCertPhoneFragment.getTermsCheck2(fragment).getText().toString(),
                        IssueCertPhoneFragment.getStoredText(fragment), 1));
                IssueCertPhoneFragment.getWebViewDialog(fragment).show();
                break;
            case 3:
                IssueCertPhoneFragment.setWebViewDialog(fragment, new MispWebViewDialog(
                        IssueCertPhoneFragment.getIssueActivity(fragment),
                        IssueCertPhoneFragment.getIssueProc(fragment).getProcResult(),
                        IssueCertPhoneFragment.getTermsCheck3(fragment).getText().toString(),
                        IssueCertPhoneFragment.getStoredText(fragment), 1));
                IssueCertPhoneFragment.getWebViewDialog(fragment).show();
                break;
            case 4:
                IssueCertPhoneFragment.setWebViewDialog(fragment, new MispWebViewDialog(
                        IssueCertPhoneFragment.getIssueActivity(fragment),
                        IssueCertPhoneFragment.getIssueProc(fragment).getProcResult(),
                        IssueCertPhoneFragment.getTermsCheck4(fragment).getText().toString(),
                        IssueCertPhoneFragment.getStoredText(fragment), 1));
                IssueCertPhoneFragment.getWebViewDialog(fragment).show();
                break;
        }
    }
}
