/*
 * Builds request Bundles and hands each one to requestTapSignService on a single TapSignSvc
 * instance. Each request method pairs an integer code with string entries whose keys and fixed
 * values come from two string helpers, FDSThread.decodeXor and decodeString, plus any values the
 * caller supplies. Most methods fill a fresh Bundle, while requestSend, requestVerify,
 * requestSignBundle and requestAbort write into the Bundle the caller passes. Every request method
 * goes through the service built in the constructor.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kr.co.calvilio.embtapsign.TapSignSvc;

import kvp.jjy.ObviVik.newly.FDSThread;

public class DeviceProfile {

    /**
     * Assigned once in the constructor and not reassigned; setCallback changes only the callback
     * on this same instance.
     */
    private TapSignSvc tapSignService;
    /**
     * Computed once per instance, one with each helper, before the constructor body runs.
     */
    private final String tapSignKeyA = decodeString("");
    private final String tapSignKeyB = FDSThread.decodeXor("");

    /**
     * Passes the activity and callback straight to the service constructor; setCallback can
     * replace the callback later.
     */
    public DeviceProfile(Activity activity, TapSignSvc.TapSignServiceCallback callback) {
        tapSignService = new TapSignSvc(activity, callback);
    }

    public void setCallback(TapSignSvc.TapSignServiceCallback callback) {
        tapSignService.setCallback(callback);
    }

    /**
     * Code 0 with only the two fixed string entries. Every request method here except requestAbort
     * adds at least two such entries.
     */
    public void requestStatus() {
        Bundle params = new Bundle();
        params.putInt(FDSThread.decodeXor(""), 0);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    public void requestParamLoad() {
        Bundle params = new Bundle();
        params.putInt(FDSThread.decodeXor(""), 300);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        // Passes the four R.raw resource IDs as ints, not the file contents, alongside code 300.
        params.putInt(decodeString(""), R.raw.common);
        params.putInt(FDSThread.decodeXor(""), R.raw.dongleaidlist);
        params.putInt(decodeString(""), R.raw.visawaveparam);
        params.putInt(FDSThread.decodeXor(""), R.raw.paypassparam);
        tapSignService.requestTapSignService(params);
    }

    public void requestReset() {
        Bundle params = new Bundle();
        params.putInt(FDSThread.decodeXor(""), 301);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Uses the overload that also takes an Intent. The Bundle carries code 302, three fixed
     * entries and the caller's data.
     */
    public void requestSignWithIntent(Intent intent, String data) {
        Bundle params = new Bundle();
        params.putInt(decodeString(""), 302);
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), data);
        tapSignService.requestTapSignService(params, intent);
    }

    /**
     * Same shape as requestSignWithIntent, but with code 108.
     */
    public void requestIntentAction(Intent intent, String data) {
        Bundle params = new Bundle();
        params.putInt(decodeString(""), 108);
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), data);
        tapSignService.requestTapSignService(params, intent);
    }

    public void requestInit() {
        Bundle params = new Bundle();
        params.putInt(FDSThread.decodeXor(""), 10);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Code 11 request carrying the amount, the hash value, keyA, appType, regNum and version
     * unchanged, plus one combined value.
     */
    public void requestTransaction(String amount, String encryptedSha, String keyA, String keyB,
                                   String type, String appType, String regNum, String version) {
        Bundle params = new Bundle();
        params.putInt(decodeString(""), 11);
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), amount);
        params.putString(decodeString(""), encryptedSha);
        params.putString(FDSThread.decodeXor(""), keyA);
        // Joins a fixed prefix, keyB and type with no separator, so keyB "AB" and type "1" give
        // the prefix followed by "AB1". A null keyB or type is appended as the text "null".
        params.putString(decodeString(""),
                new StringBuilder(FDSThread.decodeXor("")).append(keyB).append(type).toString());
        params.putString(decodeString(""), appType);
        params.putString(FDSThread.decodeXor(""), regNum);
        params.putString(decodeString(""), version);
        tapSignService.requestTapSignService(params);
    }

    public void requestCardData(String response, String appKey, String serviceType, String signExt,
                                String appSubType, String bizMemberId, String snsId) {
        Bundle params = new Bundle();
        params.putString(FDSThread.decodeXor(""), response);
        params.putString(decodeString(""), appKey);
        params.putString(FDSThread.decodeXor(""), serviceType);
        params.putString(decodeString(""), signExt);
        params.putString(FDSThread.decodeXor(""), appSubType);
        params.putString(decodeString(""), bizMemberId);
        params.putString(FDSThread.decodeXor(""), snsId);
        // Bundle keys are unordered, so adding the code after the caller's values changes nothing
        // unless two keys match, in which case the later put wins.
        params.putInt(decodeString(""), 12);
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Code 13 request with the amount and the fixed code passed through as given.
     */
    public void requestAuthCode(String amount, String fixedCode) {
        Bundle params = new Bundle();
        params.putString(decodeString(""), amount);
        params.putString(FDSThread.decodeXor(""), fixedCode);
        params.putInt(decodeString(""), 13);
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Code 14 request. The path goes in as a plain string and is not checked here.
     */
    public void requestCertificate(String path) {
        Bundle params = new Bundle();
        params.putString(decodeString(""), path);
        params.putInt(FDSThread.decodeXor(""), 14);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Code 15 request with the app name and OS version.
     */
    public void requestPair(String appName, String osVersion) {
        Bundle params = new Bundle();
        params.putString(FDSThread.decodeXor(""), appName);
        params.putString(decodeString(""), osVersion);
        params.putInt(FDSThread.decodeXor(""), 15);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Code 100 request; the JSON string is passed through without parsing.
     */
    public void requestLogin(String json) {
        Bundle params = new Bundle();
        params.putString(decodeString(""), json);
        params.putInt(FDSThread.decodeXor(""), 100);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Writes into the caller's Bundle, so that object still holds code 106 and the two fixed
     * entries after the call. Reusing it for another request overwrites only the keys that match.
     */
    public void requestSend(Bundle extras) {
        extras.putInt(decodeString(""), 106);
        extras.putString(FDSThread.decodeXor(""), decodeString(""));
        extras.putString(FDSThread.decodeXor(""), decodeString(""));
        tapSignService.requestTapSignService(extras);
    }

    /**
     * Like requestSend, this mutates the caller's Bundle, here with code 201.
     */
    public void requestVerify(Bundle extras) {
        extras.putInt(FDSThread.decodeXor(""), 201);
        extras.putString(decodeString(""), FDSThread.decodeXor(""));
        extras.putString(decodeString(""), FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(extras);
    }

    /**
     * Code 202 request with four caller values and one extra fixed entry, so it carries three
     * fixed strings instead of two.
     */
    public void requestSignData(String sha, String signedDataA, String version, String license) {
        Bundle params = new Bundle();
        params.putString(decodeString(""), sha);
        params.putString(FDSThread.decodeXor(""), signedDataA);
        params.putString(decodeString(""), version);
        params.putString(FDSThread.decodeXor(""), license);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putInt(decodeString(""), 202);
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Also code 202, extending requestSignData's entries with field5, field6 and field7. The extra
     * fixed entry goes in before those three fields.
     */
    public void requestSignDataExtended(String sha, String signedDataA, String version, String signedDataB,
                                        String field5, String field6, String field7) {
        Bundle params = new Bundle();
        params.putString(decodeString(""), sha);
        params.putString(FDSThread.decodeXor(""), signedDataA);
        params.putString(decodeString(""), version);
        params.putString(FDSThread.decodeXor(""), signedDataB);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""), field5);
        params.putString(FDSThread.decodeXor(""), field6);
        params.putString(decodeString(""), field7);
        params.putInt(FDSThread.decodeXor(""), 202);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""),
                FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Also code 202, but with only the two fixed entries added to whatever the caller's Bundle
     * already holds.
     */
    public void requestSignBundle(Bundle extras) {
        extras.putInt(decodeString(""), 202);
        extras.putString(FDSThread.decodeXor(""), decodeString(""));
        extras.putString(FDSThread.decodeXor(""), decodeString(""));
        tapSignService.requestTapSignService(extras);
    }

    /**
     * Code 101 with just the two fixed entries.
     */
    public void requestCheck() {
        Bundle params = new Bundle();
        params.putInt(decodeString(""), 101);
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Code 103 request; the list is passed as one string.
     */
    public void requestSelect(String list) {
        Bundle params = new Bundle();
        params.putString(decodeString(""), list);
        params.putInt(FDSThread.decodeXor(""), 103);
        params.putString(decodeString(""),
                FDSThread.decodeXor(""));
        params.putString(decodeString(""),
                FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Adds only code 109, so the request carries nothing else beyond what the caller already put
     * in the Bundle.
     */
    public void requestAbort(Bundle extras) {
        extras.putInt(FDSThread.decodeXor(""), 109);
        tapSignService.requestTapSignService(extras);
    }

    /**
     * Code 102 request that passes the key reference as given.
     */
    public void requestPinChange(String keyRef) {
        Bundle params = new Bundle();
        params.putString(FDSThread.decodeXor(""), keyRef);
        params.putInt(decodeString(""), 102);
        params.putString(FDSThread.decodeXor(""), decodeString(""));
        params.putString(FDSThread.decodeXor(""),
                decodeString(""));
        tapSignService.requestTapSignService(params);
    }

    /**
     * Code 107 request with the app name.
     */
    public void requestCardNumber(String appName) {
        Bundle params = new Bundle();
        params.putString(decodeString(""), appName);
        params.putInt(FDSThread.decodeXor(""), 107);
        params.putString(decodeString(""), FDSThread.decodeXor(""));
        params.putString(decodeString(""),
                FDSThread.decodeXor(""));
        tapSignService.requestTapSignService(params);
    }

    // Decodes from the end, XOR-ing chars alternately with 0x65 and 0x59.
    public static String decodeString(String value) {
        char[] chars = value.toCharArray();
        // Pairs are taken from the last index down. For length 3, index 2 and then index 0 get
        // 0x65 and index 1 gets 0x59, so the pattern is anchored at the end.
        for (int i = chars.length - 1; i >= 0; i -= 2) {
            chars[i] = (char) (chars[i] ^ 0x65);
            // For odd lengths the final step has no earlier character, and this check keeps the
            // index from going to -1.
            if (i - 1 >= 0) {
                chars[i - 1] = (char) (chars[i - 1] ^ 0x59);
            }
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeKey(String s) {
        return s;
    }

    /**
     * Returns its argument unchanged, unlike decodeString.
     */
    public static String xorDecode(String s) {
        return s;
    }
}
