/*
 * Logs the authentication name, serial, message and amount held by the owning activity, then
 * builds a request payload from the session id, the Seed-encrypted seed input, cert type, serial,
 * service name, device info and app version. The static debug flag picks the target address: the
 * decoded config value in debug mode, otherwise the default value. The activity's helper joins the
 * address and payload and then transforms the result, which is URL-decoded last. Any exception
 * along the way is caught and passed to CommonUtil2.logException, so run never throws.
 */
package app.ObviVik;

import java.net.URLDecoder;

import app.ObviVik.encrypt.Seed;

/**
 * 인증 관련 값을 로그로 남기고 요청 문자열을 만들어 처리하는 Runnable 태스크
 * <p>디버그 모드 여부에 따라 사용할 주소 값을 고릅니다</p>
 */
public class AuthLogTask implements Runnable {

    public final MispAndroid320 owner;

    public AuthLogTask(MispAndroid320 activity) {
        owner = activity;
    }

    @Override
    public void run() {
        try {
            String defaultUrl = android.support.v7.mediarouter.R.iiiiiiIIiiI("");
            String fullUrl;

            // isDebugMode is static, so this choice is shared by every instance and is read once
            // on each run.
            if (MispAndroid320.isDebugMode) {
                fullUrl = ConfigEntry.decode("");
            } else {
                fullUrl = defaultUrl;
            }

            {
                // Each block builds one log line by inserting a decoded prefix at position 0 and
                // then appending a single value; the four lines go out in the order name, serial,
                // message, amount.
                StringBuilder sb = new StringBuilder();
                sb.insert(0, ConfigEntry.decode(""));
                sb.append(MispHandler2.readAuthName(owner.authHandler));
                Logger2.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), sb.toString());
            }
            {
                StringBuilder sb = new StringBuilder();
                sb.insert(0, ConfigEntry.decode(""));
                sb.append(MispAndroid320.getSerial(owner));
                Logger2.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), sb.toString());
            }
            {
                StringBuilder sb = new StringBuilder();
                sb.insert(0, ConfigEntry.decode(""));
                sb.append(MispHandler2.readAuthMessage(owner.authHandler));
                Logger2.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), sb.toString());
            }
            {
                StringBuilder sb = new StringBuilder();
                sb.insert(0, ConfigEntry.decode(""));
                sb.append(MispHandler2.readAuthAmount(owner.authHandler));
                Logger2.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), sb.toString());
            }

            // Decoded separators alternate between the two decoders. Only the seed input is
            // encrypted; every other field is concatenated as its string form, so a null field
            // appears as "null".
            String logPayload = android.support.v7.mediarouter.R.iiiiiiIIiiI("") +
                    owner.sessionId + ConfigEntry.decode("") +
                    Seed.encrypt(MispAndroid320.getSeedInput(owner)) + android.support.v7.mediarouter.R.iiiiiiIIiiI("") +
                    MispAndroid320.getCertType(owner) + ConfigEntry.decode("") +
                    MispAndroid320.getSerial(owner) + android.support.v7.mediarouter.R.iiiiiiIIiiI("") +
                    MispAndroid320.getServiceName(owner) + ConfigEntry.decode("") +
                    owner.deviceInfo + android.support.v7.mediarouter.R.iiiiiiIIiiI("") +
                    MispAndroid320.getAppVersion(owner);

            // joinPair takes the address first and the payload second; the transformed value, not
            // the raw joined string, is what gets URL-decoded.
            String encoded = MispAndroid320.getHelper(owner).joinPair(fullUrl, logPayload);
            String urlParam = MispAndroid320.getHelper(owner).transformValue(encoded);
            URLDecoder.decode(urlParam, ConfigEntry.decode(""));
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
    }
}
