package app.ObviVik;

import android.os.Message;

import kr.co.calvilio.embtapsign.utilities.Utilities;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;
import kvp.jjy.MispAndroid320.tapsign.comms.Trance;

public class TranceRequestTask implements Runnable {
    public final Trance trance;
    public final String requestUrl;
    public final String payload;

    public TranceRequestTask(Trance trance, String requestUrl, String payload) {
        this.trance = trance;
        this.requestUrl = requestUrl;
        this.payload = payload;
    }

    @Override
    public void run() {
        Trance.setRaonClient(this.trance, new RaonHttpClient(Trance.getAppContext(this.trance), this.trance.userId, this.trance.userPin));
        String response = Trance.getRaonClient(this.trance).sendEncryptedRequest(this.requestUrl, this.payload);
        Trance.setResultValue(this.trance, response);
        Utilities.Log(HLCardInfo.unscramble(""), ExtraKeys.getLogPrefix("") + Trance.getResultValue(this.trance));
        if (!Trance.isCancelled(this.trance)) {
            Trance.getTimeoutTimer(this.trance).cancel();
            Trance.getUiHandler(this.trance).sendMessage(Message.obtain(Trance.getUiHandler(this.trance)));
        }
    }
}
