package app.ObviVik;

import android.os.Message;

import app.ObviVik.encrypt.IspPwdCrypto;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.comm.TranceMain;
import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class TranceMainTask implements Runnable {

    public final String payload;
    public final Trance trance;

    public TranceMainTask(Trance trance, String payload) {
        this.trance = trance;
        this.payload = payload;
    }

    @Override
    public void run() {
        TranceMain tranceMain = new TranceMain(this.payload);
        Trance.setResultText(this.trance, tranceMain.sendRequest());
        LogUtil.debug(IspPwdCrypto.decodeString(""), (Object) new StringBuilder().insert(0, CardListView.decodeString("")).append(Trance.getResultText(this.trance)).toString());
        if (!Trance.isCancelled(this.trance)) {
            Trance.getTimeoutTimer(this.trance).cancel();
            Trance.getHandler(this.trance).sendMessage(Message.obtain(Trance.getHandler(this.trance)));
        }
    }
}
