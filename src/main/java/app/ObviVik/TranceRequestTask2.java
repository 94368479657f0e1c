package app.ObviVik;

import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.comm.RaonHttpClient;

/** The simple signature request of Trance: the signed data goes to the service named guid, the reply as it comes. */
public class TranceRequestTask2 implements Runnable {
    public final Trance trance;
    public final String guid;
    public final String signedData;

    public TranceRequestTask2(Trance trance, String guid, String signedData) {
        this.trance = trance;
        this.guid = guid;
        this.signedData = signedData;
    }

    @Override
    public void run() {
        RaonHttpClient client = Trance.getHttpClientOf(this.trance);
        if (client == null) {
            client = Trance.setHttpClientOf(this.trance, new RaonHttpClient(null, Trance.getUserName(this.trance), Trance.getPassword(this.trance)));
        }
        Trance.setResultText(this.trance, client.requestData(this.guid, this.signedData, true));
        if (!Trance.isCancelled(this.trance)) {
            Trance.getTimeoutTimer(this.trance).cancel();
            Trance.getHandler(this.trance).sendMessage(Message.obtain(Trance.getHandler(this.trance)));
        }
    }
}
