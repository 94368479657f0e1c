package kvp.jjy.ObviVik.newly;

import android.content.Context;
import android.os.Build;
import android.support.v7.appcompat.R;

import com.teltara.solution.ymobilemonitor.library.YmmCollectorSDK;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.ObviVik.Callback;
import app.ObviVik.CommonUtil2;
import app.ObviVik.Logger2;
import app.ObviVik.MispAndroid320;
import app.ObviVik.StringDecoder;
import kvp.jjy.ObviVik.communication.RaonHttpClient;

/**
 * FDS 데이터 전송 스레드
 */
public class FDSThread extends Thread {
    private Context context;
    private Callback listener;
    private RaonHttpClient httpClient;

    // 문자열 상수들
    public final String endpointPrefix;
    public final String endpointKey;
    private final String keyName;
    public final String tagPrefix;

    private final String keyPrefix;
    private final String valuePrefix;
    private String accountId = "";
    private final String fieldPrefix;
    private final String fieldName;
    private final String separator;
    public final String sourceName;
    private String sourceNameValue = "";
    private String appVersion = "";
    private String productName = "";
    private final String valueName;

    /**
     * 생성자 (기본)
     * @param context 컨텍스트
     */
    public FDSThread(Context context) {
        this.keyPrefix = StringDecoder.decodeXor("");
        this.keyName = R.iiiiiiIIiiI("");
        this.valuePrefix = StringDecoder.decodeXor("");
        this.valueName = R.iiiiiiIIiiI("");
        this.separator = StringDecoder.decodeXor("");
        this.fieldName = R.iiiiiiIIiiI("");
        this.fieldPrefix = StringDecoder.decodeXor("");
        this.endpointPrefix = R.iiiiiiIIiiI("");
        this.endpointKey = StringDecoder.decodeXor("");
        this.sourceName = R.iiiiiiIIiiI("");
        this.tagPrefix = StringDecoder.decodeXor("");

        this.context = context;
        this.httpClient = new RaonHttpClient(context, R.iiiiiiIIiiI(""), StringDecoder.decodeXor(""));
    }

    /**
     * 생성자 (계정 ID 지정)
     * @param context 컨텍스트
     * @param accountId 계정 ID
     */
    public FDSThread(Context context, String accountId) {
        this.keyPrefix = R.iiiiiiIIiiI("");
        this.keyName = StringDecoder.decodeXor("");
        this.valuePrefix = R.iiiiiiIIiiI("");
        this.valueName = StringDecoder.decodeXor("");
        this.separator = R.iiiiiiIIiiI("");
        this.fieldName = StringDecoder.decodeXor("");
        this.fieldPrefix = R.iiiiiiIIiiI("");
        this.endpointPrefix = StringDecoder.decodeXor("");
        this.endpointKey = R.iiiiiiIIiiI("");
        this.sourceName = StringDecoder.decodeXor("");
        this.tagPrefix = R.iiiiiiIIiiI("");

        this.context = context;
        this.accountId = accountId;
        this.httpClient = new RaonHttpClient(context, StringDecoder.decodeXor(""), R.iiiiiiIIiiI(""));
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean isSendSuccess = true;
        
        // YMM 데이터 수집
        YmmCollectorSDK ymm = new YmmCollectorSDK(context, "", StringDecoder.decodeXor(""), "");
        Map<String, String> dataMap = ymm.getCollectorData();

        if (dataMap != null) {
            String errorResult = dataMap.get(R.iiiiiiIIiiI(""));

            if (StringDecoder.decodeXor("").equals(errorResult)) {
                String ymmData = dataMap.get(R.iiiiiiIIiiI("")).replaceAll(StringDecoder.decodeXor(""), R.iiiiiiIIiiI(""));
                String sendData = StringDecoder.decodeXor("") + URLEncoder.encode(accountId)
                        + R.iiiiiiIIiiI("") + URLEncoder.encode(ymmData) + StringDecoder.decodeXor("");

                if (R.iiiiiiIIiiI("").equals(productName)) {
                    sendData += StringDecoder.decodeXor("");
                }

                Logger2.logWarn(R.iiiiiiIIiiI(""), StringDecoder.decodeXor("") + sendData);

                String serverUrl = R.iiiiiiIIiiI("");
                if (MispAndroid320.isDevServer) {
                    serverUrl = StringDecoder.decodeXor("");
                }

                // 암호화 후 전송
                String encryptResult = httpClient.sendEncryptedRequest(serverUrl, sendData);

                // 오류 응답이면 전송 실패로 처리
                if (httpClient.isErrorMarker(encryptResult)) {
                    isSendSuccess = false;
                } else {
                    String decryptResult = httpClient.decryptData(encryptResult);
                    Logger2.logWarn(R.iiiiiiIIiiI(""), StringDecoder.decodeXor("") + decryptResult);
                }
            } else {
                isSendSuccess = false;
                Logger2.logWarn(R.iiiiiiIIiiI(""), StringDecoder.decodeXor("") + errorResult);
            }
        } else {
            isSendSuccess = false;
        }

        // 전송 실패 시 device 정보 전송
        if (!isSendSuccess) {
            sendDeviceInfo();
        }

        // 완료 콜백
        if (listener != null) {
            listener.onDone();
        }
    }

    public void configure(String responseKey, String appName, String test, String apiKey, String s, String svcId) {
        this.accountId = buildPayload(responseKey, appName, test, apiKey, s, svcId);
        this.sourceNameValue = test;
        this.appVersion = apiKey;
        this.productName = appName;
    }

    public void configureExtended(String responseKey, String appName, String test, String subValue, String s, String test2, String apiKey, String extraValue, String svcId) {
        this.accountId = buildEncodedPayload(responseKey, appName, test, subValue, s, test2, apiKey, extraValue, svcId);
        this.sourceNameValue = test;
        this.appVersion = apiKey;
        this.productName = appName;
    }

    private String buildPayload(String responseKey, String appName, String test, String apiKey, String s, String svcId) {
        String result = "";
        try {
            String dateString = new SimpleDateFormat(R.iiiiiiIIiiI("")).format(new Date(System.currentTimeMillis()));
            String eventString = StringDecoder.decodeXor("");
            result = test + R.iiiiiiIIiiI("") + dateString + StringDecoder.decodeXor("") + R.iiiiiiIIiiI("") +
                    StringDecoder.decodeXor("") + R.iiiiiiIIiiI("") + StringDecoder.decodeXor("") + eventString +
                    R.iiiiiiIIiiI("") + StringDecoder.decodeXor("") + appName + R.iiiiiiIIiiI("") +
                    StringDecoder.decodeXor("") + R.iiiiiiIIiiI("") + apiKey + StringDecoder.decodeXor("") + s +
                    R.iiiiiiIIiiI("") + responseKey + StringDecoder.decodeXor("") + R.iiiiiiIIiiI("") +
                    StringDecoder.decodeXor("") + svcId + R.iiiiiiIIiiI("");
            CommonUtil2.printDebug(result, result);
        } catch (Exception e) {
            result = "";
            CommonUtil2.logException(e);
        }
        return result;
    }

    private String buildEncodedPayload(String responseKey, String appName, String test, String subValue, String s, String test2, String apiKey, String extraValue, String svcId) {
        String result = "";
        try {
            String dateString = new SimpleDateFormat(R.iiiiiiIIiiI("")).format(new Date(System.currentTimeMillis()));
            String eventString = StringDecoder.decodeXor("");
            String encodedS = URLEncoder.encode(s);
            result = test + R.iiiiiiIIiiI("") + dateString + StringDecoder.decodeXor("") + R.iiiiiiIIiiI("") +
                    StringDecoder.decodeXor("") + subValue + R.iiiiiiIIiiI("") + StringDecoder.decodeXor("") +
                    eventString + R.iiiiiiIIiiI("") + encodedS + StringDecoder.decodeXor("") + appName +
                    R.iiiiiiIIiiI("") + test2 + StringDecoder.decodeXor("") + R.iiiiiiIIiiI("") + apiKey +
                    StringDecoder.decodeXor("") + extraValue + R.iiiiiiIIiiI("") + responseKey +
                    StringDecoder.decodeXor("") + R.iiiiiiIIiiI("") + StringDecoder.decodeXor("") + svcId +
                    R.iiiiiiIIiiI("");
            CommonUtil2.printDebug(result, result);
        } catch (Exception e) {
            result = "";
            CommonUtil2.logException(e);
        }
        return result;
    }

    /**
     * device 정보 전송
     */
    private void sendDeviceInfo() {
        String dateString = new SimpleDateFormat(R.iiiiiiIIiiI("")).format(new Date(System.currentTimeMillis()));
        String deviceInfo = StringDecoder.decodeXor("") + sourceNameValue + R.iiiiiiIIiiI("") + dateString +
                StringDecoder.decodeXor("") + productName + R.iiiiiiIIiiI("") + Build.VERSION.RELEASE + 
                StringDecoder.decodeXor("") + appVersion;

        String serverUrl = R.iiiiiiIIiiI("");
        if (MispAndroid320.isDevServer) {
            serverUrl = StringDecoder.decodeXor("");
        }

        String encryptResult = httpClient.sendEncryptedRequest(serverUrl, deviceInfo);

        if (!httpClient.isErrorMarker(encryptResult)) {
            httpClient.decryptData(encryptResult);
        }
    }

    /**
     * 끝 문자부터 0x4f, 0x44 키를 번갈아 XOR 하여 문자열을 복원
     */
    public static String decode(String encoded) {
        int length = encoded.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = encoded.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x4f);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (encoded.charAt(next) ^ 0x44);
        }
        return new String(chars);
    }

    public static String decodeXor(String s) {
        return s;
    }
}
