package app.ObviVik;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class TranceMessageCallback implements Trance.TranceCallback {

    public final IssueCertFragment owner;

    public TranceMessageCallback(IssueCertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String data, int iResult, int svcType) {
        CommonUtil2.logDebug(TagStrings.xorDecode(""), Logger3.xorDecode("") + data);
        CommonUtil2.logDebug(TagStrings.xorDecode(""), Logger3.xorDecode("") + iResult);
        CommonUtil2.logDebug(TagStrings.xorDecode(""), Logger3.xorDecode("") + svcType);

        if (Trance.getInstance().isSpecialResult(data)) {
            Toast.makeText(owner.getActivity(), data, Toast.LENGTH_LONG).show();
        } else {
            IssueCertFragment.accessIssueProc(owner).handleTranceResult(data, iResult, svcType);
        }
    }
}
