package kvp.jjy.ObviVik.communication;

import android.content.Context;

import com.dalleria.kswireless2.Exception.KSW_Exception;
import com.dalleria.kswireless2.Exception.KSW_NetException;
import com.dalleria.kswireless2.encdec.KSW_Dec;
import com.dalleria.kswireless2.encdec.KSW_Enc;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.ObviVik.HttpClientHelper;
import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;
import app.ObviVik.CardViewFactory;
import app.ObviVik.CardCertificate;

/**
 * Raon Secure SDK 기반 통신 모듈
 * <p>
 * 라온시큐어 보안 클라이언트 기반으로 암호화/복호화 통신 수행
 */
public class RaonHttpClient {

    private Context mContext;

    // 토큰/키 캐시
    private String cachedToken = null;
    private String cachedKey = null;

    // 서버 URL
    public String tokenUrl = "";    // Token 발급 URL
    public String keyUrl = "";      // 암호화 키 발급 URL

    public final String errorMarkerA = CardCertificate.xorDecode("");
    public final String errorMarkerB = CardViewFactory.xorDecode("");
    public final String errorMarkerC = CardCertificate.xorDecode("");
    public final String errorMarkerD = CardViewFactory.xorDecode("");
    public final String errorMarkerE = CardCertificate.xorDecode("");
    public final String errorMarkerF = CardViewFactory.xorDecode("");

    /**
     * 생성자
     */
    public RaonHttpClient(Context context, String tokenUrl, String keyUrl) {
        this.mContext = context;
        this.tokenUrl = tokenUrl;
        this.keyUrl = keyUrl;
    }

    /**
     * Token 발급
     *
     * @return Token 값 (실패 시 에러 문자열)
     */
    public String fetchToken() {
        HttpClientHelper http = new HttpClientHelper();
        try {
            String response = http.postForm(LegacyServer.url(tokenUrl), "", "");
            response = response.trim();
            // Token 형식 정리
            response = response.replaceAll(CardCertificate.xorDecode(""), "");
            response = response.replaceAll(CardViewFactory.xorDecode(""), "");
            cachedToken = response;
        } catch (KSW_NetException e) {
            cachedToken = CardCertificate.xorDecode("");
        }
        return cachedToken;
    }

    /**
     * 암호화 키 발급 (Token 필요)
     *
     * @return Key 값 (실패 시 에러 문자열)
     */
    public String fetchKey() {
        if (cachedToken == null || "".equals(cachedToken) || CardCertificate.xorDecode("").equals(cachedToken)) {
            fetchToken();
        }
        if (cachedToken == null || "".equals(cachedToken) || CardViewFactory.xorDecode("").equals(cachedToken)) {
            return CardCertificate.xorDecode("");
        }

        HttpClientHelper http = new HttpClientHelper();
        try {
            String response = http.postForm(LegacyServer.url(keyUrl), "", "", cachedToken);
            cachedKey = response;
        } catch (KSW_NetException e) {
            cachedKey = CardViewFactory.xorDecode("");
        }
        return cachedKey;
    }

    /**
     * 암호화된 데이터 전송
     *
     * @param url     전송 URL
     * @param rowData 원본 데이터
     * @return 전송 응답 (URL 디코딩된 상태, 실패 시 에러 문자열)
     */
    public String sendEncryptedRequest(String url, String rowData) {
        if (cachedToken == null || "".equals(cachedToken) || CardCertificate.xorDecode("").equals(cachedToken)) {
            fetchToken();
        }
        if (cachedToken == null || "".equals(cachedToken) || CardViewFactory.xorDecode("").equals(cachedToken)) {
            return CardCertificate.xorDecode("");
        }

        if (cachedKey == null || "".equals(cachedKey) || CardViewFactory.xorDecode("").equals(cachedKey)) {
            fetchKey();
        }
        if (cachedKey == null || "".equals(cachedKey) || CardCertificate.xorDecode("").equals(cachedKey)) {
            return CardViewFactory.xorDecode("");
        }

        String encodeText = encryptData(rowData);
        if (encodeText == null || "".equals(encodeText) || CardCertificate.xorDecode("").equals(encodeText)) {
            return CardViewFactory.xorDecode("");
        }

        String InMsg = postRequest(url, encodeText);
        if (InMsg == null || "".equals(InMsg) || CardCertificate.xorDecode("").equals(InMsg)) {
            return CardViewFactory.xorDecode("");
        }

        String result = urlDecode(InMsg);
        if (result == null || "".equals(result) || CardCertificate.xorDecode("").equals(result)) {
            return CardViewFactory.xorDecode("");
        }
        return result;
    }

    /**
     * 암호화된 데이터를 Token과 함께 전송
     */
    private String postRequest(String url, String encodeText) {
        HttpClientHelper http = new HttpClientHelper();
        try {
            return http.postForm(LegacyServer.url(url), CardCertificate.xorDecode(""), encodeText, cachedToken);
        } catch (KSW_NetException e) {
            return CardViewFactory.xorDecode("");
        }
    }

    /**
     * 데이터 암호화
     */
    private String encryptData(String rowData) {
        KSW_Enc encoder = new KSW_Enc(mContext, cachedKey, cachedToken);
        try {
            return encoder.encFnc(rowData);
        } catch (KSW_Exception e) {
            return CardViewFactory.xorDecode("");
        }
    }

    /**
     * URL Decode - 특수문자 복원
     */
    private String urlDecode(String InMsg) {
        try {
            return URLDecoder.decode(InMsg, CardViewFactory.xorDecode(""))
                    .replaceAll(CardCertificate.xorDecode(""), "")
                    .replaceAll(CardViewFactory.xorDecode(""), "");
        } catch (UnsupportedEncodingException e) {
            return CardCertificate.xorDecode("");
        }
    }

    /**
     * 수신 데이터 복호화
     *
     * @param encData 암호화된 데이터
     * @return 복호화된 결과 (실패 시 에러 문자열)
     */
    public String decryptData(String encData) {
        KSW_Dec decoder = new KSW_Dec(mContext);
        try {
            return decoder.decFnc(encData);
        } catch (KSW_Exception e) {
            return CardViewFactory.xorDecode("");
        }
    }

    /**
     * 에러 응답 판별
     */
    public boolean isErrorMarker(String value) {
        return value.equals(CardCertificate.xorDecode("")) || value.equals(CardViewFactory.xorDecode(""))
                || value.equals(CardCertificate.xorDecode("")) || value.equals(CardViewFactory.xorDecode(""))
                || value.equals(CardCertificate.xorDecode("")) || value.equals(CardViewFactory.xorDecode(""));
    }

    /**
     * XOR 기반 문자열 역변환 (뒤에서부터 0x0A, 0x3D 번갈아 적용)
     */
    // ---- the calls the main activity's listeners make (the same encrypted channel) ----

    /** Sends data to url encrypted and returns the server's answer in plain text. */
    public String request(String url, String data) {
        String answer = sendEncryptedRequest(url, data);
        return isErrorMarker(answer) ? answer : decryptData(answer);
    }

    /** Sends data to url encrypted; the answer stays encrypted (decodeResponse opens it). */
    public String sendRequest(String url, String data) {
        return sendEncryptedRequest(url, data);
    }

    public String signRequest(String url, String data) {
        return sendEncryptedRequest(url, data);
    }

    public String decodeResponse(String answer) {
        return decryptData(answer);
    }

    public String decrypt(String answer) {
        return decryptData(answer);
    }

    public String encryptValue(String value) {
        if (cachedKey == null || "".equals(cachedKey)) {
            fetchKey();
        }
        return encryptData(value);
    }

    /** Whether an answer is an error marker rather than an answer. */
    public boolean checkResponse(String answer) {
        return answer == null || isErrorMarker(answer);
    }

    public boolean isValid(String answer) {
        return checkResponse(answer);
    }

    /** Keeps a card answer as the last one and tells whether it was one. */
    public boolean handleResponse(String answer) {
        lastAnswer = answer;
        return !checkResponse(answer);
    }

    public String lastAnswer = "";

    /** The card details of a card number on the server of the token address. */
    public String requestCardInfo(String cardNo, String cardType) {
        return request(serverBase() + "/card/info", "cardNo=" + cardNo + "&cardType=" + cardType);
    }

    public String joinPair(String url, String payload) {
        return url + (url.indexOf('?') < 0 ? "?" : "&") + payload;
    }

    public String transformValue(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The server part (scheme, host and port) of the token address. */
    public String serverBase() {
        int slash = tokenUrl.indexOf('/', tokenUrl.indexOf("//") + 2);
        return slash < 0 ? tokenUrl : tokenUrl.substring(0, slash);
    }

    public static String descrambleText(String data) {
        String result = "";
        char[] dst = new char[data.length()];
        for (int i = dst.length - 1; i >= 0; i--) {
            dst[i] = (char) (data.charAt(i) ^ 0x0A);
            i--;
            if (i < 0) {
                break;
            }
            dst[i] = (char) (data.charAt(i) ^ 0x3D);
        }
        result = new String(dst);
        return result;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decryptString(String s) {
        return s;
    }
}
