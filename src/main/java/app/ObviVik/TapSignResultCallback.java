/*
 * Turns TapSign service result bundles into messages for the TapSignManager's handlers. The
 * bundle's integer status is stored on the manager first, and then the result string decides the
 * branch. A match resets the shared request counter and, for status 101, stores the returned card
 * list and forwards it. A mismatch sends an error code or, once retries are used up, message 9990.
 */
package app.ObviVik;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

import kr.co.calvilio.embtapsign.TapSignSvc;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

public class TapSignResultCallback implements TapSignSvc.TapSignServiceCallback {

    public final TapSignManager controller;

    public TapSignResultCallback(TapSignManager controller) {
        this.controller = controller;
    }

    @Override
    public void tapSignServiceCallback(Bundle resultData) {
        String resultStatus = resultData.getString(Logger2.xorDecode(""));
        String resultMessage = resultData.getString(PubCertData.decodeXor(""));

        Logger2.logError(Logger2.xorDecode(""), PubCertData.decodeXor("") + resultData.getInt(Logger2.xorDecode("")));
        Logger2.logError(PubCertData.decodeXor(""), Logger2.xorDecode("") + resultStatus);
        Logger2.logError(PubCertData.decodeXor(""), Logger2.xorDecode("") + resultMessage);

        // The status is saved before branching because each switch below reads it back through
        // statusOf.
        TapSignManager.setStatus(controller, resultData.getInt(PubCertData.decodeXor("")));

        // 상태 문자열이 일치하는 경우
        if (Logger2.xorDecode("").equals(resultStatus)) {
            TapSignManager.setRequestCounter(0);
            switch (TapSignManager.statusOf(controller)) {
                case 0:
                    TapSignManager.callbackHandlerOf(controller).sendEmptyMessage(101);
                    break;
                case 101:
                    // The card count is taken from the stored list, so the list must be set first;
                    // the same list then goes out as message.obj with what set to 101.
                    TapSignManager.setCardInfos(controller, resultData.getParcelableArrayList(PubCertData.decodeXor("")));
                    TapSignManager.setCardCount(controller, TapSignManager.cardInfosOf(controller).size());
                    Message message = TapSignManager.handlerOf(controller).obtainMessage();
                    message.what = TapSignManager.statusOf(controller);
                    message.obj = TapSignManager.cardInfosOf(controller);
                    TapSignManager.handlerOf(controller).sendMessage(message);
                    Logger2.logInfo(Logger2.xorDecode(""), PubCertData.decodeXor("") + TapSignManager.statusOf(controller));
                    break;
            }
        }

        // 상태 문자열이 일치하지 않는 경우
        if (!Logger2.xorDecode("").equals(resultStatus)) {
            // After a success the counter is 0, the first mismatch makes it 1000 and the second
            // 2000, and the third reaches this branch, resets it and sends 9990. For status 101
            // the card list is first replaced by an empty one, so the count becomes 0.
            if (TapSignManager.getRequestCounter() >= 2000) {
                if (TapSignManager.statusOf(controller) == 101) {
                    TapSignManager.setCardInfos(controller, new ArrayList());
                    TapSignManager.setCardCount(controller, TapSignManager.cardInfosOf(controller).size());
                }
                TapSignManager.setRequestCounter(0);
                TapSignManager.handlerOf(controller).sendEmptyMessage(9990);
            } else {
                TapSignManager.addRequestCounter(1000);
                switch (TapSignManager.statusOf(controller)) {
                    case 0:
                        TapSignManager.callbackHandlerOf(controller).sendEmptyMessage(404);
                        break;
                    case 101:
                        TapSignManager.callbackHandlerOf(controller).sendEmptyMessage(405);
                        break;
                }
            }
        }
    }
}
