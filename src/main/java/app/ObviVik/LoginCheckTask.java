package app.ObviVik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class LoginCheckTask implements Runnable {

    //부모 객체
    public final MispAndroid320 mainActivity;

    //핸들러
    public final Handler handler;

    public LoginCheckTask(MispAndroid320 parent, Handler handler) {
        this.mainActivity = parent;
        this.handler = handler;
    }

    @Override
    public void run() {
        //세션아이디
        String sessionIdParam = IntentCrypto.decodeString("") + mainActivity.sessionId;

        //요청코드
        String reqTepns = XorStrings.decode("");
        if (MispAndroid320.useTepns) reqTepns = IntentCrypto.decodeString("");

        //로그인수행
        String loginResponse = MispAndroid320.getApiHelper(mainActivity).signRequest(reqTepns, sessionIdParam);

        //응답 확인
        if(MispAndroid320.getApiHelper(mainActivity).isValid(loginResponse)) {
            Bundle bundle = new Bundle();
            bundle.putString(XorStrings.decode(""), IntentCrypto.decodeString("") + loginResponse);
            Message message = new Message();
            message.setData(bundle);
            message.what = 1;
            handler.sendMessage(message);
        }
        else {
            String reponse = MispAndroid320.getApiHelper(mainActivity).decodeResponse(loginResponse);
            HashMap<String, String> result = AppUtils.parseKeyValues(reponse, XorStrings.decode(""), IntentCrypto.decodeString(""));
            String errcodeStr = result.get(XorStrings.decode(""));
            String errmsgStr = result.get(IntentCrypto.decodeString(""));

            if(XorStrings.decode("").equals(errcodeStr)) {
                //로그인 메시지
                mainActivity.loginMessage = result.get(IntentCrypto.decodeString(""));
                //로그인 코드
                mainActivity.loginCode =result.get(XorStrings.decode(""));
                //로그인 데이터
                mainActivity.loginData = result.get(IntentCrypto.decodeString(""));
                //로그인 성공통지
                Message message = handler.obtainMessage(0);
                handler.sendMessage(message);
            }
            else {
                //애러표시
                Bundle bundle = new Bundle();
                bundle.putString(XorStrings.decode(""), IntentCrypto.decodeString("") + errcodeStr + XorStrings.decode("") + errmsgStr);
                Message message = new Message();
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    }
}
