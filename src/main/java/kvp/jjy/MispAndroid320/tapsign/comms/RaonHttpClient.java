/*
 * Runs an encrypted request in stages: a POST to serverUrl yields a session key, and a POST to
 * verifyUrl carrying that session key yields a cipher key. The plaintext is then encrypted with
 * both keys, posted to the caller's endpoint, URL-decoded and decrypted. Both keys live in
 * instance fields shared by fetchSessionKey, fetchCipherKey and sendEncryptedRequest, so once
 * obtained they are reused by later calls on the same instance. Each stage catches its library
 * exception and returns a decoded preset value instead of throwing, and sendEncryptedRequest stops
 * at the first stage whose result is null, empty or equal to a decoded preset.
 */
package kvp.jjy.MispAndroid320.tapsign.comms;

import android.content.Context;

import com.dalleria.kswireless2.Exception.KSW_Exception;
import com.dalleria.kswireless2.Exception.KSW_NetException;
import com.dalleria.kswireless2.encdec.KSW_Dec;
import com.dalleria.kswireless2.encdec.KSW_Enc;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.ObviVik.PushMessageStore;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

/**
 * DalleRia 보안 통신 클라이언트
 *
 * 세션키 획득 → 암호화 키 획득 → 암호화 통신 수행
 */
public class RaonHttpClient {

    // --- 서버 설정 ---
    public String serverUrl = "";    // 세션키 서버 URL
    public String verifyUrl = "";    // 암호화 키 서버 URL

    // --- 세션/암호화 상태 ---
    private String sessionKey = null;
    /**
     * Set by fetchCipherKey or the three-argument constructor and read by encrypt; nothing in this
     * class clears it, so a cached key stays for the life of the instance.
     */
    private String cipherKey = null;

    /**
     * Handed to a new KSW_Enc or KSW_Dec on every encrypt and decrypt call.
     */
    private Context appContext;

    // --- 디코딩된 문자열 상수 ---
    public final String presetTextA = MyWebViewDialog.decodeString("");
    public final String presetTextB = PushMessageStore.decodeText("");
    public final String presetTextC = MyWebViewDialog.decodeString("");
    public final String presetTextD = PushMessageStore.decodeText("");
    public final String presetTextE = MyWebViewDialog.decodeString("");
    public final String presetTextF = PushMessageStore.decodeText("");
    private final String presetTextG = MyWebViewDialog.decodeString("");
    private final String presetTextH = PushMessageStore.decodeText("");

    /**
     * 기본 생성자 (세션/암호화 키 미설정)
     */
    public RaonHttpClient(Context context) {
        appContext = context;
        // Both constructors fill the URLs the same way; the fields are public, so callers can
        // replace them before the first fetch.
        serverUrl = MyWebViewDialog.decodeString("");
        verifyUrl = PushMessageStore.decodeText("");
    }

    /**
     * 세션키/암호화키가 이미 설정된 생성자
     */
    public RaonHttpClient(Context context, String sessionKey, String cipherKey) {
        appContext = context;
        serverUrl = MyWebViewDialog.decodeString("");
        verifyUrl = PushMessageStore.decodeText("");
        // With both keys preloaded, sendEncryptedRequest skips both key requests as long as
        // neither is null, empty or equal to the decoded preset.
        this.sessionKey = sessionKey;
        this.cipherKey = cipherKey;
    }

    /**
     * 세션키 획득
     */
    public String fetchSessionKey() {
        KSW_CS_HttpNet httpNet = new KSW_CS_HttpNet();
        String response;
        try {
            // Posts with empty parameters and no session header; the reply is trimmed, then two
            // replaceAll calls (regex patterns, not literals) strip matching text from the key.
            response = httpNet.sendPost(serverUrl, "", "");
            response = response.trim();
            String cleanKey = response.replaceAll(PushMessageStore.decodeText(""), "");
            sessionKey = cleanKey.replaceAll(MyWebViewDialog.decodeString(""), "");
        } catch (KSW_NetException e) {
            // On network failure the field is overwritten with a decoded preset, so any earlier
            // session key is lost.
            sessionKey = PushMessageStore.decodeText("");
        }
        return sessionKey;
    }

    /**
     * 암호화 키 획득 (세션키가 없으면 먼저 획득)
     */
    public String fetchCipherKey() {
        // The check is repeated after fetching because fetchSessionKey reports failure through its
        // return value, not an exception.
        if (sessionKey == null || "".equals(sessionKey) || MyWebViewDialog.decodeString("").equals(sessionKey)) {
            sessionKey = fetchSessionKey();
        }

        if (sessionKey == null || "".equals(sessionKey) || PushMessageStore.decodeText("").equals(sessionKey)) {
            return MyWebViewDialog.decodeString("");
        }

        KSW_CS_HttpNet httpNet = new KSW_CS_HttpNet();
        String response;
        try {
            // The session key goes in as the header argument, which is why it must exist first;
            // the raw reply is stored untrimmed as the cipher key.
            response = httpNet.sendPostWithHeader(verifyUrl, "", "", sessionKey);
            cipherKey = response;
        } catch (KSW_NetException e) {
            cipherKey = PushMessageStore.decodeText("");
        }
        return cipherKey;
    }

    /**
     * 암호화 통신 수행 (전체 파이프라인)
     * 세션키 확인 → 암호화키 확인 → 평문 암호화 → 전송 및 응답 URL 디코딩 → 응답 복호화
     */
    public String sendEncryptedRequest(String serviceUrl, String plainText) {
        // 1. 세션키 확보
        if (sessionKey == null || "".equals(sessionKey) || MyWebViewDialog.decodeString("").equals(sessionKey)) {
            sessionKey = fetchSessionKey();
        }
        if (sessionKey == null || "".equals(sessionKey) || PushMessageStore.decodeText("").equals(sessionKey)) {
            return MyWebViewDialog.decodeString("");
        }

        // 2. 암호화키 확보
        if (cipherKey == null || "".equals(cipherKey) || PushMessageStore.decodeText("").equals(cipherKey)) {
            // fetchCipherKey repeats the session-key check itself, which passes here because step
            // 1 already succeeded.
            cipherKey = fetchCipherKey();
        }
        if (cipherKey == null || "".equals(cipherKey) || MyWebViewDialog.decodeString("").equals(cipherKey)) {
            return PushMessageStore.decodeText("");
        }

        // 3. 평문 암호화
        String encrypted = encrypt(plainText);
        // encrypt returns a decoded preset when KSW_Enc throws, so that case also ends the
        // pipeline here.
        if (encrypted == null || "".equals(encrypted) || MyWebViewDialog.decodeString("").equals(encrypted)) {
            return PushMessageStore.decodeText("");
        }

        // 4. 암호문 전송 후 응답 URL 디코딩
        String rawResponse = requestUrlDecoded(serviceUrl, encrypted);
        // requestUrlDecoded yields an empty string on an unsupported charset and a decoded preset
        // on network failure; either one stops here.
        if (rawResponse == null || "".equals(rawResponse) || MyWebViewDialog.decodeString("").equals(rawResponse)) {
            return PushMessageStore.decodeText("");
        }

        // 5. 응답 복호화
        rawResponse = rawResponse.trim();
        String decrypted = decrypt(rawResponse);
        // Unlike the earlier checks, this one substitutes a preset and falls through to the single
        // return instead of returning at once.
        if (decrypted == null || "".equals(decrypted) || MyWebViewDialog.decodeString("").equals(decrypted)) {
            decrypted = PushMessageStore.decodeText("");
        }
        return decrypted;
    }

    /**
     * 암호문 전송 후 응답을 URL 디코딩 (내부 메서드)
     */
    private String requestUrlDecoded(String endpoint, String encryptedData) {
        KSW_CS_HttpNet httpNet = new KSW_CS_HttpNet();
        String result;
        try {
            // The session key is sent as the header argument, as in fetchCipherKey, and the
            // ciphertext is the body.
            String response = httpNet.sendPostWithHeader(endpoint, MyWebViewDialog.decodeString(""),
                    encryptedData, sessionKey);
            try {
                // The charset name comes from decodeText; URLDecoder also turns '+' into a space.
                result = URLDecoder.decode(response, PushMessageStore.decodeText(""));
            } catch (UnsupportedEncodingException e) {
                result = "";
                e.printStackTrace();
            }
        } catch (KSW_NetException e) {
            result = MyWebViewDialog.decodeString("");
        }
        return result;
    }

    /**
     * 평문 암호화
     */
    private String encrypt(String plainText) {
        // A new encoder is built from the current cipher and session keys on each call, so this
        // must run only after both keys are obtained.
        KSW_Enc encoder = new KSW_Enc(appContext, cipherKey, sessionKey);
        try {
            return encoder.encFnc(plainText);
        } catch (KSW_Exception e) {
            return MyWebViewDialog.decodeString("");
        }
    }

    /**
     * 응답 디코딩 (내부 메서드)
     */
    private String decodeResponse(String encryptedResponse) {
        try {
            // URL-decodes, then removes two regex matches, the same cleanup shape fetchSessionKey
            // applies to the session key.
            String decoded = URLDecoder.decode(encryptedResponse, MyWebViewDialog.decodeString(""));
            String cleaned1 = decoded.replaceAll(PushMessageStore.decodeText(""), "");
            return cleaned1.replaceAll(MyWebViewDialog.decodeString(""), "");
        } catch (UnsupportedEncodingException e) {
            return PushMessageStore.decodeText("");
        }
    }

    /**
     * 응답 복호화
     */
    public String decrypt(String encryptedResponse) {
        // Only the context reaches KSW_Dec; unlike encrypt, neither key field is passed.
        KSW_Dec decoder = new KSW_Dec(appContext);
        try {
            return decoder.decFnc(encryptedResponse);
        } catch (KSW_Exception e) {
            return PushMessageStore.decodeText("");
        }
    }

    /**
     * 미리 정해진 값 중 하나와 일치하는지 검사
     */
    public boolean matchesPresetText(String value) {
        // A null value throws NullPointerException because equals is called on it; the result is
        // true when value equals any of the six decoded results.
        return value.equals(MyWebViewDialog.decodeString(""))
                || value.equals(PushMessageStore.decodeText(""))
                || value.equals(MyWebViewDialog.decodeString(""))
                || value.equals(PushMessageStore.decodeText(""))
                || value.equals(MyWebViewDialog.decodeString(""))
                || value.equals(PushMessageStore.decodeText(""));
    }

    /**
     * XOR 디코딩 유틸리티 - 마지막 문자부터 번갈아 ^0x20, ^0x7B 적용
     */
    public static String unscramble(String input) {
        // Works from the last index down in pairs, so the mask a char gets depends on its distance
        // from the end: for length 3, indexes 2 and 0 get ^0x20 and index 1 gets ^0x7B; for length
        // 4, indexes 3 and 1 get ^0x20 and indexes 2 and 0 get ^0x7B. Each output char keeps its
        // input index, and empty input gives an empty string.
        int length = input.length();
        char[] scrambled = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char oddChar = input.charAt(i);
            scrambled[i] = (char) (oddChar ^ 0x20);
            int j = i - 1;
            if (j >= 0) {
                char evenChar = input.charAt(j);
                scrambled[j] = (char) (evenChar ^ 0x7B);
                i = j - 1;
            } else {
                break;
            }
        }
        return new String(scrambled);
    }
}
