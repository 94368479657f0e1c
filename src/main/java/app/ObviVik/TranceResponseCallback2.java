/*
 * Callback for a Trance request made by a SpeechAuthFragment. Each result logs the data and both
 * counts. Only when totalCount equals 1202 is the data split into a key/value map. Four entries
 * are read from that map: an app-type match or an unknown messageType shows a dialog through the
 * host activity's presenter. A matching messageType stores the DNS IP and message on the fragment
 * and reveals the message and result views.
 */
package app.ObviVik;

import android.view.View;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class TranceResponseCallback2 implements Trance.TranceCallback {
    public final SpeechAuthFragment owner;
    public TranceResponseCallback2(SpeechAuthFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(String data, int totalCount, int currentCount) {
        CommonUtil2.printDebug(AuthResult.xorDecode(""), data);
        CommonUtil2.printDebugInt(AppConstants2.xorDecode(""), totalCount);
        CommonUtil2.printDebugInt(AuthResult.xorDecode(""), currentCount);
        // totalCount is compared as a code here. Any value other than 1202 is only logged, with no
        // change to the UI.
        if (totalCount == 1202) {
            // The map is built from the data and two more strings. A key absent from the data
            // makes get return null, and that null flows into the checks and messages below.
            HashMap<String, String> resultMap = CommonUtil2.splitToMap(data, AppConstants2.xorDecode(""), AuthResult.xorDecode(""));
            String messageType = resultMap.get(AppConstants2.xorDecode(""));
            String icl_app_typ = resultMap.get(AuthResult.xorDecode(""));
            String message = resultMap.get(AppConstants2.xorDecode(""));
            String dnsIp = resultMap.get(AuthResult.xorDecode(""));
            CommonUtil2.printDebug(AppConstants2.xorDecode(""), messageType);
            CommonUtil2.printDebug(AuthResult.xorDecode(""), icl_app_typ);
            CommonUtil2.printDebug(AppConstants2.xorDecode(""), message);
            CommonUtil2.printDebug(AuthResult.xorDecode(""), dnsIp);
            // The app-type check comes before the messageType check, so a matching icl_app_typ
            // shows the dialog even if messageType would match the next branch. Calling equals on
            // the fixed string keeps a null value from throwing.
            if (AppConstants2.xorDecode("").equals(icl_app_typ)) {
                SpeechAuthFragment.getHostActivity(owner).getPresenter().showMessageDialog(AuthResult.xorDecode("") + messageType + AppConstants2.xorDecode(""));
            } else if (AuthResult.xorDecode("").equals(messageType)) {
                // Only this branch writes dnsIp and message to the fragment. Both dialog branches
                // leave the fragment's stored values untouched.
                SpeechAuthFragment.setDnsIp(owner, dnsIp);
                SpeechAuthFragment.setMessage(owner, message);
                SpeechAuthFragment.getMessageView(owner).setText(message);
                SpeechAuthFragment.getMessageView(owner).setVisibility(View.VISIBLE);
                SpeechAuthFragment.getResultLayout(owner).setVisibility(View.VISIBLE);
            } else { //default
                // Any other messageType, null included, lands here and is shown wrapped between
                // two fixed strings.
                SpeechAuthFragment.getHostActivity(owner).getPresenter().showMessageDialog(AppConstants2.xorDecode("") + messageType + AuthResult.xorDecode(""));
            }
        }
    }
}
