/*
 * Fetches the text for one of four terms buttons and notifies the fragment's handler. The button
 * id maps to a term index from 1 to 4. That index, the selected telco and the phone number go to
 * the issue processor's selectValue. The result is stored on the fragment, and an empty message
 * carrying the same index is then sent. Any id other than the four terms buttons does nothing.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class BackgroundTask implements Runnable {

    public final IssueCertPhoneFragment fragment;
    public final int buttonId;

    public BackgroundTask(IssueCertPhoneFragment f, int bId) {
        fragment = f;
        buttonId = bId;
    }

    @Override
    public void run() {
        // The text is stored before the message is sent, so it is already set by the time the
        // handler processes message 1, 2, 3 or 4.
        switch (buttonId) {
            case R.id.iv_terms1:
                IssueCertPhoneFragment.setStoredText(fragment, IssueCertPhoneFragment.getIssueProc(fragment).selectValue(1, IssueCertPhoneFragment.getSelectedTelco(fragment), IssueCertPhoneFragment.getPhoneNumber(fragment)));
                IssueCertPhoneFragment.getHandler(fragment).sendEmptyMessage(1);
                break;
            case R.id.iv_terms2:
                IssueCertPhoneFragment.setStoredText(fragment, IssueCertPhoneFragment.getIssueProc(fragment).selectValue(2, IssueCertPhoneFragment.getSelectedTelco(fragment), IssueCertPhoneFragment.getPhoneNumber(fragment)));
                IssueCertPhoneFragment.getHandler(fragment).sendEmptyMessage(2);
                break;
            case R.id.iv_terms3:
                IssueCertPhoneFragment.setStoredText(fragment, IssueCertPhoneFragment.getIssueProc(fragment).selectValue(3, IssueCertPhoneFragment.getSelectedTelco(fragment), IssueCertPhoneFragment.getPhoneNumber(fragment)));
                IssueCertPhoneFragment.getHandler(fragment).sendEmptyMessage(3);
                break;
            case R.id.iv_terms4:
                IssueCertPhoneFragment.setStoredText(fragment, IssueCertPhoneFragment.getIssueProc(fragment).selectValue(4, IssueCertPhoneFragment.getSelectedTelco(fragment), IssueCertPhoneFragment.getPhoneNumber(fragment)));
                IssueCertPhoneFragment.getHandler(fragment).sendEmptyMessage(4);
                break;
            default:
                break;
        }
    }
}
