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

        TapSignManager.setResultCode(controller, resultData.getInt(PubCertData.decodeXor("")));

        // 상태 문자열이 일치하는 경우
        if (Logger2.xorDecode("").equals(resultStatus)) {
            TapSignManager.setRequestCounter(0);
            switch (TapSignManager.getStep(controller)) {
                case 0:
                    TapSignManager.getUiHandler(controller).sendEmptyMessage(101);
                    break;
                case 101:
                    TapSignManager.setCardItems(controller, resultData.getParcelableArrayList(PubCertData.decodeXor("")));
                    TapSignManager.setCardCount(controller, TapSignManager.getCardItems(controller).size());
                    Message message = TapSignManager.getHandler(controller).obtainMessage();
                    message.what = TapSignManager.getStep(controller);
                    message.obj = TapSignManager.getCardItems(controller);
                    TapSignManager.getHandler(controller).sendMessage(message);
                    Logger2.logInfo(Logger2.xorDecode(""), PubCertData.decodeXor("") + TapSignManager.getResultCode(controller));
                    break;
            }
        }

        // 상태 문자열이 일치하지 않는 경우
        if (!Logger2.xorDecode("").equals(resultStatus)) {
            if (TapSignManager.getRequestCounter() >= 2000) {
                if (TapSignManager.getStep(controller) == 101) {
                    TapSignManager.setCardItems(controller, new ArrayList());
                    TapSignManager.setCardCount(controller, TapSignManager.getCardItems(controller).size());
                }
                TapSignManager.setRequestCounter(0);
                TapSignManager.getHandler(controller).sendEmptyMessage(9990);
            } else {
                TapSignManager.setRetryDelay(1000);
                switch (TapSignManager.getStep(controller)) {
                    case 0:
                        TapSignManager.getUiHandler(controller).sendEmptyMessage(404);
                        break;
                    case 101:
                        TapSignManager.getUiHandler(controller).sendEmptyMessage(405);
                        break;
                }
            }
        }
    }
}
