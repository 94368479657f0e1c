package kvp.jjy.MispAndroid320.poc.callback;

import java.util.HashMap;

/**
 * 추가 인증(SMS, 공동인증서, 금융인증서, ARS) 결과.
 */
public interface AddCertCallback {
    void onSmsResult2(HashMap<String, String> resultMap);

    void onPubCertResult2(HashMap<String, String> resultMap);

    void onFinCertResult2(HashMap<String, String> resultMap);

    void onArsResult2(HashMap<String, String> resultMap);
}
