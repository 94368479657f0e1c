/*
 * Handles a Trance reply for the password issue fragment. It logs the response, code and sub code,
 * then shows a special result as a long toast. Otherwise, code 9201 goes to handleResponse3, and
 * any other code goes to handleTranceResultView together with the password change layout. When
 * either handler returns false, the progress dialog is dismissed and the password view is
 * refreshed.
 */
package app.ObviVik;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class TranceCallbackImpl2 implements Trance.TranceCallback {

    public final IspPwdIssueFragment owner;

    public TranceCallbackImpl2(IspPwdIssueFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResult(String response, int code, int subCode) {
        CommonUtil2.logDebug(ExtraKeys.lookupKey(""), (Object) (MessageDecoder.xorDecode("") + response));
        CommonUtil2.logDebug(ExtraKeys.lookupKey(""), (Object) (MessageDecoder.xorDecode("") + code));
        CommonUtil2.logDebug(ExtraKeys.lookupKey(""), (Object) (MessageDecoder.xorDecode("") + subCode));

        if (Trance.getInstance().isSpecialResult(response)) {
            Toast.makeText(owner.getActivity(), response, Toast.LENGTH_LONG).show();
        } else {
            // For example, code 9201 with handleResponse3 returning true skips both the dismiss
            // and the refresh in this callback.
            if (code == 9201) {
                boolean handled = IspPwdIssueFragment.getIssueProc(owner).handleResponse3(response, code, subCode);
                if (!handled) {
                    MispProgress.dismiss();
                    IspPwdIssueFragment.refreshPwdView(owner);
                }
            } else if (Trance.getInstance().isSpecialResult(response)) {
                Toast.makeText(owner.getActivity(), response, Toast.LENGTH_LONG).show();
                IspPwdIssueFragment.refreshPwdView(owner);
            } else {
                boolean handled = IspPwdIssueFragment.getIssueProc(owner).handleTranceResultView(response, code, subCode, owner.pwdChangeLayout);
                if (!handled) {
                    MispProgress.dismiss();
                    IspPwdIssueFragment.refreshPwdView(owner);
                }
            }
        }
    }
}
