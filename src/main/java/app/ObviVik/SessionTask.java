/*
 * Runs one HTTP request for a Trance session and hands the result back to Trance. Each run builds
 * a new RaonHttpClient from Trance's user name and password and stores it on Trance. It sends the
 * URL and parameters, then stores the response text on Trance. Last, unless the session was
 * cancelled, it stops Trance's timeout timer and wakes Trance's handler.
 */
package app.ObviVik;

import android.content.Context;
import android.os.Message;

import app.ObviVik.encrypt.IspPwdCrypto;
import app.ObviVik.encrypt.Number;
import kvp.jjy.ObviVik.newly.comm.RaonHttpClient;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class SessionTask implements Runnable {
    public final Trance trance;
    public final Context context;
    public final String url;
    public final String params;
    public final boolean requestOption;

    public SessionTask(Trance trance, Context context, String url, String params, boolean requestOption) {
        this.trance = trance;
        this.context = context;
        this.url = url;
        this.params = params;
        this.requestOption = requestOption;
    }

    @Override
    public void run() {
        // A new client is created on every run, so no connection state is carried from one request
        // to the next.
        Trance.setHttpClientOf(this.trance, new RaonHttpClient(this.context, Trance.getUserName(this.trance), Trance.getPassword(this.trance)));
        CommonUtil2.printDebug(IspPwdCrypto.decodeString(""), this.url);
        CommonUtil2.printDebug(Number.unscramble(""), this.params);
        CommonUtil2.printDebugValue(IspPwdCrypto.decodeString(""), Boolean.valueOf(this.requestOption));
        // The request is synchronous, so run blocks until the server answers or the client gives
        // up.
        String requestData = Trance.getHttpClientOf(this.trance).requestData(this.url, this.params, this.requestOption);
        CommonUtil2.printDebug(Number.unscramble(""), requestData);
        // The result is stored before the handler is messaged, so the handler can read it with
        // getResultText when the message arrives.
        Trance.setResultText(this.trance, requestData);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, Number.unscramble(""));
        sb.append(Trance.getResultText(this.trance));
        CommonUtil2.logDebug(IspPwdCrypto.decodeString(""), (Object) sb.toString());
        // After a cancel the result is still stored, but the timer is left alone and no message is
        // sent. Without this check a cancelled session would still notify its handler.
        if (!Trance.isCancelled(this.trance)) {
            Trance.getTimeoutTimer(this.trance).cancel();
            Trance.getHandler(this.trance).sendMessage(Message.obtain(Trance.getHandler(this.trance)));
        }
    }
}
