package app.ObviVik;

import android.view.View;

public class TermsCheckClickListener2 implements View.OnClickListener {
    public final IssueTermsFragment2 fragment;

    public TermsCheckClickListener2(IssueTermsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all:
                if (fragment.cbAll.isChecked()) {
                    fragment.cbOne.setChecked(true);
                    fragment.cbTwo.setChecked(true);
                    fragment.cbThree.setChecked(true);
                } else {
                    fragment.cbOne.setChecked(false);
                    fragment.cbTwo.setChecked(false);
                    fragment.cbThree.setChecked(false);
                }
                break;
            case R.id.btn_viewterms1:
                IssueTermsFragment2.getMainActivity(fragment).openWebView(
                        HttpFetchThread.xorDecode(""),
                        fragment.termsTextFirst);
                break;
            case R.id.btn_viewterms2:
                IssueTermsFragment2.getMainActivity2(fragment).openWebView(
                        PushBroadcastSender.unscramble(""),
                        fragment.termsTextSecond);
                break;
            case R.id.btn_viewterms3:
                IssueTermsFragment2.getMainActivity3(fragment).openWebView(
                        HttpFetchThread.xorDecode(""),
                        fragment.termsTextThird);
                break;
            case R.id.btn_check:
                if (fragment.cbOne.isChecked()
                        && fragment.cbTwo.isChecked()
                        && fragment.cbThree.isChecked()) {

                    IssueTermsFragment2.getMainActivity4(fragment).
                            showFragment(13);
                } else {
                    MessageDialog dialog = new MessageDialog(IssueTermsFragment2.getMainActivity5(fragment),
                            PushBroadcastSender.unscramble(""),
                            HttpFetchThread.xorDecode(""),
                            false);
                    dialog.addNeutralButton(PushBroadcastSender.unscramble(""), new DismissDialogListener2(this));
                    dialog.show();
                }
                break;
        }
    }
}
