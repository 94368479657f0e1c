/*
 * Receives the outcome of a Trance request for an IssueCardInfoFragment and logs the result, crypt
 * mode and response code. If Trance marks the result as special, it is shown as a long toast.
 * Otherwise all three values go to the fragment's issue process.
 */
package app.ObviVik;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;

public class TranceCallbackHandler2 implements Trance.TranceCallback {
    public final IssueCardInfoFragment fragment;

    public TranceCallbackHandler2(IssueCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result, int cryptMode, int responseCode) {
        CommonUtil2.logDebug(RaonHttpClient.unscramble(""),
                (Object)(PackageHelper.unscramble("") + result));
        CommonUtil2.logDebug(RaonHttpClient.unscramble(""),
                (Object)(PackageHelper.unscramble("") + cryptMode));
        CommonUtil2.logDebug(RaonHttpClient.unscramble(""),
                (Object)(PackageHelper.unscramble("") + responseCode));
        // A special result stops here, so handleTranceResult never sees it.
        if (Trance.getInstance().isSpecialResult(result)) {
            // The toast takes its context from fragment.getActivity(), so the fragment has to be
            // attached when this callback runs.
            Toast.makeText(fragment.getActivity(), result, Toast.LENGTH_LONG).show();
            return;
        }
        IssueCardInfoFragment.getIssueProc(fragment)
                .handleTranceResult(result, cryptMode, responseCode);
    }
}
