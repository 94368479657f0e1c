/*
 * Logs the raw result and status of each Trance response at debug level, then passes both
 * unchanged to the host fragment's handleResponse.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.tapsign.comms.Trance;

// CardInputFragment 로 결과를 전달하는 TranceCallback 구현
public class TranceResultCallback2 implements Trance.TranceCallback {
    public final CardInputFragment host;

    public TranceResultCallback2(CardInputFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(String rawResult, int status) {
        AppUtil.logDebug(IntentTextHelper.xorDecode(""), ScanLauncher.xorDecode("") + rawResult);
        AppUtil.logDebug(IntentTextHelper.xorDecode(""), ScanLauncher.xorDecode("") + status);
        host.handleResponse(rawResult, status);
    }
}
