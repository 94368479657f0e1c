/*
 * Opens a terms web dialog for the fragment when a message arrives. If the fragment's identifier
 * is blank, it shows a short error toast and scrolls the ScrollView to the top instead. Otherwise
 * msg.what 1, 2 or 3 chooses which terms checkbox's text goes into a new MispWebViewDialog,
 * together with the activity's theme name and the selected telco. The dialog is stored on the
 * fragment before it is shown.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

public class ShowDialogHandler extends Handler {

    public final MobileCertFragment instance;

    public ShowDialogHandler(MobileCertFragment fragment) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so
        // handleMessage runs on that thread.
        super();
        this.instance = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The identifier check comes first, so no message value opens a dialog while it is blank.
        if(CommonUtil2.isBlank(MobileCertFragment.getIdentifier(this.instance))) {
            Toast.makeText(this.instance.getActivity(), this.instance.getActivity(). getString(R.string.issue_isp_sms_operator_error), Toast.LENGTH_SHORT).show();
            // 33 is View.FOCUS_UP, so fullScroll jumps to the top of the ScrollView.
            MobileCertFragment.getScrollView(this.instance).fullScroll(33);
        }
        else {
            // Any what value other than 1, 2 or 3 matches no case, and nothing happens.
            switch(msg.what) {
                case 1: {
                    // Each case builds a new dialog that replaces any earlier one held by the
                    // fragment. The final argument 1 is the same in all three cases.
                    MobileCertFragment.setWebViewDialog(this.instance, new MispWebViewDialog(MobileCertFragment.getMobileActivity(this.instance), MobileCertFragment.getMobileActivity(this.instance).getThemeName(), MobileCertFragment.getTermsCheck1(this.instance).getText().toString(), MobileCertFragment.getSelectedTelco(this.instance), 1));
                    MobileCertFragment.getWebViewDialog(this.instance).show();
                    break;
                }
                case 2: {
                    MobileCertFragment.setWebViewDialog(this.instance, new MispWebViewDialog(MobileCertFragment.getMobileActivity(this.instance), MobileCertFragment.getMobileActivity(this.instance).getThemeName(), MobileCertFragment.getTermsCheck2(this.instance).getText().toString(), MobileCertFragment.getSelectedTelco(this.instance), 1));
                    MobileCertFragment.getWebViewDialog(this.instance).show();
                    break;
                }
                case 3: {
                    MobileCertFragment.setWebViewDialog(this.instance, new MispWebViewDialog(MobileCertFragment.getMobileActivity(this.instance), MobileCertFragment.getMobileActivity(this.instance).getThemeName(), MobileCertFragment.getTermsCheck3(this.instance).getText().toString(), MobileCertFragment.getSelectedTelco(this.instance), 1));
                    MobileCertFragment.getWebViewDialog(this.instance).show();
                }
            }
        }
    }
}
