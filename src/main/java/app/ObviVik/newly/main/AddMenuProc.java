/*
 * Runs one certificate menu action through the Trance session layer and handles its reply. execute
 * stores the request code and certificate, registers this object as the shared Trance callback,
 * and starts a session with an encrypted payload: request code 11 goes out as request id 6701, and
 * codes 13 to 15 go out as 4701. onResult branches on trId and requestId. It can move to another
 * fragment, start a follow-up step chosen by the stored request code, hand the output to
 * IspCertManager, decrypt a keyed reply, or show a dialog. faultCount persists between replies, so
 * wrong password entries are counted across calls until a success resets it.
 */
package app.ObviVik.newly.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.ObviVik.CardDataParser;
import app.ObviVik.CertListFragment2;
import app.ObviVik.CommonUtil2;
import app.ObviVik.ExtraKeys;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.StringCodec;
import app.ObviVik.WebViewActivity;
import app.ObviVik.AppUtils;
import app.ObviVik.encrypt.Seed;
import app.ObviVik.encrypt.mUtil;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class AddMenuProc implements Trance.TranceCallback {
    private Activity activity;
    private Handler handler;
    private int requestCode;
    private Context appContext;
    private IspCert ispCert;
    private String dialogTitle = "";
    private String dialogBody = "";
    /**
     * Consecutive wrong password replies; a success reply resets it to zero, and the third fault
     * locks the certificate and also resets it.
     */
    private int faultCount = 0;

    public AddMenuProc(Activity activity, String title, String body) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.dialogTitle = title;
        this.dialogBody = body;
    }

    /**
     * Must be set before a request id 9202 reply reaches onResult, because a successful reply
     * there sends a message through this handler.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void execute(int requestCode, IspCert ispCert, String param1, String param2) {
        // Trance is a singleton holding one callback, so the instance that called execute most
        // recently receives every later onResult.
        Trance.getInstance().setCallback(this);
        this.requestCode = requestCode;
        this.ispCert = ispCert;
        // Replaces the body given to the constructor, so every dialog this object shows afterwards
        // uses the certificate's issuer code as its body.
        this.dialogBody = ispCert.getIssuerCode();

        // Any request code other than 11, 13, 14 or 15 starts no session, but the fields above are
        // still updated.
        switch (requestCode) {
            case 11:
                Trance.getInstance().startSessionDefault(
                    activity, StringCodec.xorDecode(""),
                    buildPayload(ispCert, param1, param2),
                    6701, 0);
                break;
            case 13:
            case 14:
            case 15:
                Trance.getInstance().startSessionDefault(
                    activity, ExtraKeys.decode(""),
                    buildAuthPayload(ispCert, param1, param2),
                    4701, 0);
                break;
        }
    }

    @Override
    public void onResult(String output, int requestId, int trId) {
        CommonUtil2.logDebug(StringCodec.xorDecode(""), (Object) (ExtraKeys.decode("") + output));
        CommonUtil2.logDebug(StringCodec.xorDecode(""), (Object) (ExtraKeys.decode("") + requestId));
        CommonUtil2.logDebug(StringCodec.xorDecode(""), (Object) (ExtraKeys.decode("") + trId));

        // A special result is only shown as a toast, and none of the trId branches below run for
        // it.
        if (Trance.getInstance().isSpecialResult(output)) {
            Toast.makeText(activity, output, Toast.LENGTH_LONG).show();
        } else if (trId == 0) {
            Bundle bundle = CardDataParser.parseCardData(output);
            // For a 6701 reply, one bundle field decides the outcome: success opens fragment 12, a
            // password failure goes to the fault counter, and anything else shows the server text
            // in a dialog.
            if (requestId == 6701) {
                if (StringCodec.xorDecode("").equals(bundle.getString(ExtraKeys.decode("")))) {
                    faultCount = 0;
                    // The payload field is split into key/value pairs, and two of its values are
                    // forwarded to the next fragment together with the card key.
                    HashMap<String, String> map = CommonUtil2.splitToMap(
                        bundle.getString(StringCodec.xorDecode("")),
                        ExtraKeys.decode(""),
                        StringCodec.xorDecode(""));

                    String text1 = map.get(ExtraKeys.decode(""));
                    String text2 = map.get(StringCodec.xorDecode(""));
                    CommonUtil2.printDebug(ExtraKeys.decode(""), text1);
                    CommonUtil2.printDebug(StringCodec.xorDecode(""), text2);

                    Bundle extra = new Bundle();
                    extra.putString(ExtraKeys.decode(""), ispCert.getCardUniqKey());
                    extra.putString(StringCodec.xorDecode(""), text1);
                    extra.putString(ExtraKeys.decode(""), text2);

                    ((MainMenuActivity) activity).switchFragment(12, extra);
                } else if (StringCodec.xorDecode("").equals(bundle.getString(ExtraKeys.decode("")))) {
                    handlePasswordFault();
                } else {
                    MispDialog dialog = new MispDialog(
                        activity,
                        bundle.getString(StringCodec.xorDecode("")),
                        dialogTitle, dialogBody, 0, false);
                    dialog.show();
                }
            } else if (requestId == 4701) {
                // A 4701 reply is checked in two stages: first a status field, then a result code.
                // A password failure can come from either stage, so both lead to
                // handlePasswordFault.
                if (ExtraKeys.decode("").equals(bundle.getString(StringCodec.xorDecode("")))) {
                    String resultCode = bundle.getString(ExtraKeys.decode(""));
                    if (StringCodec.xorDecode("").equals(resultCode)) {
                        faultCount = 0;
                        // The reply does not say which action to take next; the request code
                        // stored by execute decides, so 13 runs sendAppInfo, 14 runs sendCertId
                        // and 15 runs sendPhoneNumber.
                        switch (requestCode) {
                            case 13:
                                sendAppInfo();
                                break;
                            case 14:
                                sendCertId();
                                break;
                            case 15:
                                sendPhoneNumber();
                                break;
                        }
                    } else if (ExtraKeys.decode("").equals(resultCode)) {
                        handlePasswordFault();
                    } else {
                        MispDialog dialog = new MispDialog(
                            activity,
                            bundle.getString(StringCodec.xorDecode("")),
                            dialogTitle, dialogBody, 0, false);
                        dialog.show();
                    }
                } else if (ExtraKeys.decode("").equals(bundle.getString(StringCodec.xorDecode("")))) {
                    handlePasswordFault();
                } else {
                    MispDialog dialog = new MispDialog(
                        activity,
                        bundle.getString(ExtraKeys.decode("")),
                        dialogTitle, dialogBody, 0, false);
                    dialog.show();
                }
            }
        } else if (trId == 1) {
            if (requestId == 9202) {
                // The full output and the card key go to IspCertManager; the handler is told only
                // when that call reports success.
                boolean success = IspCertManager.getInstance().processResponse(
                    activity, output,
                    ispCert.getCardUniqKey(),
                    dialogTitle, dialogBody, true);
                if (success) {
                    handler.sendEmptyMessage(CertListFragment2.idCounter);
                }
            }
        } else if (trId == 2 && requestId == 8000) {
            // The response holds the key seed and the encrypted data, split by a separator
            int sepPos = output.indexOf(StringCodec.xorDecode(""));
            // With no separator, indexOf returns -1; the dialog shows that value, and the method
            // returns before substring could throw.
            if (sepPos < 0) {
                MispDialog dialog = new MispDialog(
                    activity,
                    ExtraKeys.decode("") + sepPos,
                    dialogTitle, dialogBody, 0, false);
                dialog.show();
                return;
            }

            String prefix = output.substring(0, sepPos);
            // Exactly one character at sepPos is skipped. For example, with the separator at index
            // 8, the prefix is characters 0 to 7 and the encrypted data starts at index 9.
            String encData = output.substring(sepPos + 1);
            // The prefix serves as the salt from which decryptResponse derives the key.
            String decrypted = decryptResponse(prefix, encData, "");
            CommonUtil2.printDebug(StringCodec.xorDecode(""), prefix);
            CommonUtil2.printDebug(ExtraKeys.decode(""), encData);
            CommonUtil2.printDebug(StringCodec.xorDecode(""), decrypted);

            HashMap<String, String> map = AppUtils.parseKeyValues(
                decrypted, ExtraKeys.decode(""), StringCodec.xorDecode(""));
            String val1 = map.get(ExtraKeys.decode(""));
            String val2 = map.get(StringCodec.xorDecode(""));
            String val3 = map.get(ExtraKeys.decode(""));
            String val4 = map.get(StringCodec.xorDecode(""));
            String val5 = map.get(ExtraKeys.decode(""));

            CommonUtil2.printDebug(StringCodec.xorDecode(""), val1);
            CommonUtil2.printDebug(ExtraKeys.decode(""), val2);
            CommonUtil2.printDebug(StringCodec.xorDecode(""), val3);
            CommonUtil2.printDebug(ExtraKeys.decode(""), val4);
            CommonUtil2.printDebug(StringCodec.xorDecode(""), val5);

            // Any val1 other than the expected value shows an error dialog. One specific val1 gets
            // its own message, and every other value gets the generic one; both messages include
            // val1.
            if (!ExtraKeys.decode("").equals(val1)) {
                String errorMsg;
                if (StringCodec.xorDecode("").equals(val1)) {
                    errorMsg = ExtraKeys.decode("") + val1 +
                        StringCodec.xorDecode("");
                } else {
                    errorMsg = ExtraKeys.decode("") + val1 +
                        StringCodec.xorDecode("");
                }
                MispDialog dialog = new MispDialog(
                    activity, errorMsg,
                    dialogTitle, dialogBody, 0, false);
                dialog.show();
            }
        }
    }

    /**
     * The plaintext joins the caller's first value, the card key, the short code and the second
     * value with separators. It is encrypted with a key derived from the current time string. That
     * time string is returned in clear in front of the ciphertext, so the same value that produced
     * the key travels with it.
     */
    private String buildPayload(IspCert cert, String param1, String param2) {
        String timestamp = CommonUtil2.currentTimeString();
        String encKey = CommonUtil2.encodeKey(timestamp);
        String raw = param1 + StringCodec.xorDecode("") + cert.getCardUniqKey()
            + ExtraKeys.decode("") + cert.getShortCode();
        raw = raw + ExtraKeys.decode("") + param2;
        String encrypted = Seed.encrypt(raw, encKey);
        return timestamp + StringCodec.xorDecode("") + encrypted;
    }

    /**
     * Built the same way as buildPayload, except the plaintext starts with a fixed lead-in and has
     * no short code.
     */
    private String buildAuthPayload(IspCert cert, String param1, String param2) {
        String timestamp = CommonUtil2.currentTimeString();
        String encKey = CommonUtil2.encodeKey(timestamp);
        String raw = ExtraKeys.decode("") + param1
            + StringCodec.xorDecode("") + cert.getCardUniqKey()
            + ExtraKeys.decode("") + param2;
        String encrypted = Seed.encrypt(raw, encKey);
        return timestamp + StringCodec.xorDecode("") + encrypted;
    }

    /**
     * The key comes from mUtil.encodeDoubled rather than CommonUtil2.encodeKey. The ciphertext is
     * URL-encoded so it can travel as a parameter, and if the charset is unsupported the exception
     * is swallowed and the raw ciphertext is sent instead.
     */
    private String encodeUrlParam(String param) {
        String timestamp = CommonUtil2.currentTimeString();
        String encKey = mUtil.encodeDoubled(timestamp);
        String encrypted = Seed.encrypt(param, encKey);
        try {
            encrypted = URLEncoder.encode(encrypted, StringCodec.xorDecode(""));
        } catch (UnsupportedEncodingException ignored) {
        }
        return ExtraKeys.decode("") + timestamp
            + StringCodec.xorDecode("") + encrypted;
    }

    private void sendAppInfo() {
        AppInfo info = AppInfo.getInstance();
        // The padded phone number is trimmed before it is joined to the card key.
        String phone = info.getPhoneNumberPadded(appContext).trim();
        String raw = ExtraKeys.decode("") + phone
            + StringCodec.xorDecode("") + ispCert.getCardUniqKey();
        String encoded = encodeUrlParam(raw);
        // Starts a second session with request id 8000; its reply comes back through onResult and
        // is checked against requestId 8000.
        Trance.getInstance().startWithContext(
            activity, ExtraKeys.decode(""),
            encoded, 8000, 0);
    }

    private void sendPhoneNumber() {
        AppInfo info = AppInfo.getInstance();
        // phone must not be null, since length() is called on it.
        String phone = info.getPhoneNumber(activity, 1);
        String prefix = "";
        String mid = "";
        String suffix = "";
        // An 11-digit number splits 3/4/4, so "01012345678" becomes "010", "1234" and "5678". A
        // 10-digit number splits 3/3/4, so "0111234567" becomes "011", "123" and "4567". Any other
        // length leaves all three pieces empty.
        if (phone.length() == 11) {
            prefix = phone.substring(0, 3);
            mid = phone.substring(3, 7);
            suffix = phone.substring(7, 11);
        } else if (phone.length() == 10) {
            prefix = phone.substring(0, 3);
            mid = phone.substring(3, 6);
            suffix = phone.substring(6, 10);
        }
        String url = StringCodec.xorDecode("")
            + ispCert.getCardUniqKey() + ExtraKeys.decode("")
            + prefix + StringCodec.xorDecode("") + mid
            + ExtraKeys.decode("") + suffix;
        openWebView(ExtraKeys.decode(""), url);
    }

    /**
     * Opens a web page whose address is a fixed prefix followed by the card key.
     */
    private void sendCertId() {
        String url = ExtraKeys.decode("")
            + ispCert.getCardUniqKey();
        openWebView(StringCodec.xorDecode(""), url);
    }

    /**
     * Starts WebViewActivity with an integer flag of 0, the url and the title as extras.
     */
    public void openWebView(String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(StringCodec.xorDecode(""), 0);
        intent.putExtra(ExtraKeys.decode(""), url);
        intent.putExtra(StringCodec.xorDecode(""), title);
        activity.startActivity(intent);
    }

    private String decryptResponse(String salt, String encData, String key) {
        // The key is derived from the trimmed salt with the same encodeDoubled used in
        // encodeUrlParam.
        String decKey = mUtil.encodeDoubled(salt.trim());
        try {
            String decrypted = Seed.decrypt(encData, decKey);
            // Converting to bytes throws if the charset is unsupported, and that exception falls
            // into the same catch as a decryption failure.
            decrypted.getBytes(StringCodec.xorDecode(""));
            return decrypted;
        } catch (Exception ignored) {
            // Any failure returns an empty string instead of propagating, so onResult goes on to
            // parse an empty string.
            return "";
        }
    }

    private void handlePasswordFault() {
        // When the certificate's pin code matches this value, the fault goes to
        // IspCertManager.handleFault and faultCount is left unchanged.
        if (ExtraKeys.decode("").equals(ispCert.getPinCode())) {
            IspCertManager.getInstance().handleFault(
                activity, ispCert.getCardUniqKey());
        } else {
            faultCount++;
            // The third wrong entry in a row resets the counter and locks the certificate
            if (faultCount == 3) {
                faultCount = 0;
                IspCertManager.getInstance().lockCert(
                    activity, ispCert.getCardUniqKey());
                MispDialog dialog = new MispDialog(
                    activity,
                    activity.getString(R.string.isppwd_3fault_msg),
                    dialogTitle, dialogBody, 0, false);
                dialog.show();
            } else {
                // The first and second faults show the running count through the format argument;
                // this is the only dialog here created with true as its last argument.
                MispDialog dialog = new MispDialog(
                    activity,
                    activity.getString(R.string.isppwd_fault_msg, Integer.valueOf(faultCount)),
                    dialogTitle, dialogBody, 0, true);
                dialog.show();
            }
        }
    }
}
