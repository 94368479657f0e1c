/*
 * Background job that sends device and user details to a server and stores the target code it gets
 * back. It builds one request string from the owner's flags, user key, device UUID, encrypted
 * device key, screen size, stored code, network state and market type. It then posts the string,
 * decodes and parses the reply, and saves a new code through Quarivik only when the result shows
 * success. Any exception is logged and swallowed, so a failed request leaves the stored code
 * unchanged.
 */
package app.ObviVik;

import java.net.URLDecoder;
import java.util.HashMap;

import kr.co.quarivik.sdk.Quarivik;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.AppInfo;

public class UserTargetCodeTask implements Runnable {

    public final AdvertisingIdTask2 owner;
    public final String queryString;

    public UserTargetCodeTask(AdvertisingIdTask2 owner, String queryString) {
        this.owner = owner;
        this.queryString = queryString;
    }

    @Override
    public void run() {

        try {

            final String defaultUrl = SpeechReportSender.decodeXorString("");
            // When useTestServer is set the second address is used; otherwise the default one is.
            final String requestUrl = MispAndroid320.useTestServer ? DialogTitleKey.decode("") : defaultUrl;
            final String storedCode = Quarivik.getUserTargetCode(MispAndroid320.getAppContext(owner.activity));
            // A stored code is resent only when it is not blank and differs from a reserved value;
            // otherwise an empty field is sent.
            final String userTargetCode = (!AppUtils.isBlank(storedCode) && !SpeechReportSender.decodeXorString("").equals(storedCode)) ? storedCode : "";
            final StringBuilder device = new StringBuilder(700);
            // One flag needs both forceRefresh and includeLimitFlag to be true, while a later flag
            // depends on forceRefresh alone; userKey is trimmed before it is sent.
            device.append("")
                    .append(DialogTitleKey.decode(""))
                    .append(MispAndroid320.isPushAgreed(owner.activity) ? SpeechReportSender.decodeXorString(""): DialogTitleKey.decode(""))
                    .append(SpeechReportSender.decodeXorString(""))
                    .append(owner.forceRefresh && owner.includeLimitFlag ? DialogTitleKey.decode(""): SpeechReportSender.decodeXorString(""))
                    .append(DialogTitleKey.decode(""))
                    .append(owner.activity.userKey.trim())
                    .append(SpeechReportSender.decodeXorString(""))
                    .append(owner.activity.getDeviceUuid())
                    .append(DialogTitleKey.decode(""))
                    .append(Seed.encrypt(MispAndroid320.getDeviceKey(owner.activity)))
                    .append(SpeechReportSender.decodeXorString(""))
                    .append(MispAndroid320.getScreenWidth(owner.activity))
                    .append(DialogTitleKey.decode(""))
                    .append(MispAndroid320.getScreenHeight(owner.activity))
                    .append(SpeechReportSender.decodeXorString(""))
                    .append(userTargetCode)
                    .append(DialogTitleKey.decode(""))
                    .append(AppInfo.getInstance().isNetworkReady(MispAndroid320.getAppContext(owner.activity)) ? SpeechReportSender.decodeXorString("") : DialogTitleKey.decode(""))
                    .append(SpeechReportSender.decodeXorString(""))
                    .append(owner.activity.marketType)
                    .append(DialogTitleKey.decode(""))
                    .append(owner.forceRefresh ? SpeechReportSender.decodeXorString(""): DialogTitleKey.decode(""))
                    .append(SpeechReportSender.decodeXorString(""))
                    .append(queryString);
            final String encodedResponse = MispAndroid320.getHttpClient(owner.activity).sendRequest(requestUrl, device.toString());
            // The reply is decoded by the HTTP client, then URL-decoded, and only then split into
            // key-value pairs.
            final String response = URLDecoder.decode(MispAndroid320.getHttpClient(owner.activity).decodeResponse(encodedResponse), DialogTitleKey.decode(""));
            final HashMap<String, String> responseValues = AppUtils.parseKeyValues(response, SpeechReportSender.decodeXorString(""), DialogTitleKey.decode(""));

            final String result = responseValues.get(SpeechReportSender.decodeXorString(""));
            final String val = responseValues.get(DialogTitleKey.decode(""));
            // The code is replaced only on a matching result and a non-blank value; a missing
            // result key gives null, which fails the equals check.
            if (SpeechReportSender.decodeXorString("").equals(result) && !AppUtils.isBlank(val)) {
                Quarivik.setUserTargetCode(MispAndroid320.getAppContext(owner.activity), val);
            }
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }


    }
}
