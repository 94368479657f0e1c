/*
 * Result callback for the card-issuing fragment. It logs the three values it receives, then either
 * shows a special result code as a toast or lets the fragment's issue process judge the result.
 * When checkResult accepts the result, the callback locks the fragment's first field and refreshes
 * the field state.
 */
package app.ObviVik;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class TranceResultCallback6 implements Trance.TranceCallback {
    public final IssueCardInfoFragment owner;

    public TranceResultCallback6(IssueCardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String resultCode, int actionType, int requestId) {
        CommonUtil2.logDebug(ActionCodes.decodeXorString(""), (Object) (SecurityHelper.decode("") + resultCode));
        CommonUtil2.logDebug(ActionCodes.decodeXorString(""), (Object) (SecurityHelper.decode("") + actionType));
        CommonUtil2.logDebug(ActionCodes.decodeXorString(""), (Object) (SecurityHelper.decode("") + requestId));
        // Special results take priority: for them, checkResult is never called and the fields stay
        // as they are.
        if (Trance.getInstance().isSpecialResult(resultCode)) {
            // Duration 1 is Toast.LENGTH_LONG. The raw result code itself is the text shown.
            Toast.makeText(owner.getActivity(), resultCode, 1).show();
        } else if (IssueCardInfoFragment.getIssueProc(owner).checkResult(resultCode, actionType, requestId)) {
            IssueCardInfoFragment.setFirstFieldLocked(owner, true);
            IssueCardInfoFragment.refreshFieldState(owner);
        }
    }
}
