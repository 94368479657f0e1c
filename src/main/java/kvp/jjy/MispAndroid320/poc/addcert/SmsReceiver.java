/*
 * Turns incoming SMS broadcasts into six-character verification codes and hands them to an
 * optional text field and an optional callback. startListening registers this instance on the
 * owning context, onReceive decodes each PDU, maps the sender number to a message layout and cuts
 * the code out after a layout-specific marker, and stopListening unregisters it. The static
 * extractDigits helper is independent of the receiver and pulls the first run of digits out of a
 * string.
 */
package kvp.jjy.MispAndroid320.poc.addcert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Pattern;

import kvp.jjy.MispAndroid320.poc.callback.EventCallback;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AppLogger;

/**
 * 본 예제를 수행하기 위해서는, 아래 요구사항을 만족하여야 함<br>
 * - AndroidManifest 파일에 SMS 권한 필요(android.Manifest.permission.RECEIVE_SMS)
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Sentinel type for senders outside the fixed list; onReceive then takes no action for that
     * PDU.
     */
    public static final int NOT_FOUND = -1;
    /**
     * Context used both to register and to unregister; when null, startListening and stopListening
     * do nothing.
     */
    public Context context;
    public EditText editText;

    /**
     * Optional listener, read at receive time, so it can be set before or after startListening.
     */
    private EventCallback eventCallback;

    public SmsReceiver(Context context) {
        this.context = context;
    }

    /**
     * The EditText, if given, is overwritten with each extracted code.
     */
    public SmsReceiver(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    public void setEventCallback(EventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /**
     * The filter is built fresh on every call, so each call registers again for the SMS-received
     * action.
     */
    public void startListening() {
        IntentFilter filter = new IntentFilter();
        if (this.context != null && !filter.hasAction("android.provider.Telephony.SMS_RECEIVED")) {
            filter.addAction("android.provider.Telephony.SMS_RECEIVED");
            // Passing BROADCAST_SMS as the broadcast permission means only senders holding that
            // permission can deliver to this receiver.
            this.context.registerReceiver(this, filter, android.Manifest.permission.BROADCAST_SMS, null);
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, so the exception is logged rather
     * than propagated.
     */
    public void stopListening() {
        try {
            if (this.context != null) {
                this.context.unregisterReceiver(this);
            }
        } catch (Exception e) {
            AppLogger.error("DEFAULT", "Exception", e);
        }
    }

    /**
     * Each PDU in the "pdus" extra is decoded and handled on its own, so a message split across
     * several PDUs is examined part by part.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            SmsMessage[] smsMessage;
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // sms 수신
                Object[] sms = (Object[]) extras.get("pdus");

                smsMessage = new SmsMessage[sms.length];

                for (int tmpCnt = 0; tmpCnt < sms.length; tmpCnt++) {
                    smsMessage[tmpCnt] = SmsMessage.createFromPdu((byte[]) sms[tmpCnt]);
                    String phoneNumber = smsMessage[tmpCnt].getDisplayOriginatingAddress();

                    final String message = smsMessage[tmpCnt].getDisplayMessageBody();

                    // An empty body or sender, or a body containing "법인명의", returns from the whole
                    // method, so any later PDUs in the same broadcast are skipped too.
                    if ((Utilities.utilities.isEmpty(message) || Utilities.utilities
                            .isEmpty(phoneNumber))
                            || (message.contains("법인명의"))) {
                        return;
                    }

                    String contents = message;

                    // Skips the seven-character "[web발신]" marker plus one following character, so
                    // the code search runs on the text after the prefix.
                    if (contents.toLowerCase().contains("[web발신]")) {
                        contents = contents.substring(contents.indexOf("[web발신]") + 7 + 1);
                    }

                    int type;

                    // Only these exact sender strings select a layout; any other sender, including
                    // the same number with formatting, falls to NOT_FOUND.
                    switch (phoneNumber) {
                        case "0220338500":
                            type = 0;
                            break;
                        case "15663355":
                            type = 1;
                            break;
                        case "15773033":
                            type = 2;
                            break;
                        case "16703255":
                            type = 3;
                            break;
                        case "16000523":
                            type = 4;
                            break;
                        default:
                            type = NOT_FOUND;
                            break;
                    }

                    String digits;
                    int i = 0;
                    // Every layout takes exactly six characters after its marker, whether or not
                    // they are digits.
                    int length = 6;
                    switch (type) {
                        case 0:
                            // Adding the marker length (8) to indexOf points just past it; when
                            // the marker is absent indexOf returns -1, giving 7, which the check
                            // below rejects.
                            i = contents.indexOf("본인인증번호는 ") + 8;
                            // Requires the marker to be found and six characters to remain, so
                            // substring cannot go out of range; e.g. a marker at 10 in a
                            // 20-character text gives i = 18, and 24 > 20 skips it.
                            if (i < 8 || i + length > contents.length()) break;
                            digits = contents.substring(i, i + length);

                            if (this.editText != null) {
                                this.editText.setText(digits);
                            }

                            if (this.eventCallback != null) {
                                // The callback always receives event code 0 with the code as its
                                // payload, whichever layout matched.
                                this.eventCallback.onEvent(0, digits);
                            }

                            break;
                        case 1:
                            i = contents.indexOf("인증번호(") + 5;
                            if (i < 5 || i + length > contents.length()) break;
                            digits = contents.substring(i, i + length);

                            if (this.editText != null) {
                                this.editText.setText(digits);
                            }

                            if (this.eventCallback != null) {
                                this.eventCallback.onEvent(0, digits);
                            }
                            break;
                        case 2:
                            i = contents.indexOf("인증번호 [") + 6;
                            if (i < 6 || i + length > contents.length()) break;
                            digits = contents.substring(i, i + length);
                            if (this.editText != null) {
                                this.editText.setText(digits);
                            }

                            if (this.eventCallback != null) {
                                this.eventCallback.onEvent(0, digits);
                            }
                            break;
                        case 3:
                            i = contents.indexOf("본인인증번호는 [") + 9;
                            if (i < 9 || i + length > contents.length()) break;
                            digits = contents.substring(i, i + length);
                            if (this.editText != null) {
                                this.editText.setText(digits);
                            }

                            if (this.eventCallback != null) {
                                this.eventCallback.onEvent(0, digits);
                            }
                            break;
                        case 4:
                            // This layout takes the six characters after the first "[" anywhere in
                            // the text.
                            i = contents.indexOf("[") + 1;
                            if (i < 1 || i + length > contents.length()) break;
                            digits = contents.substring(i, i + length);
                            if (this.editText != null) {
                                this.editText.setText(digits);
                            }

                            if (this.eventCallback != null) {
                                this.eventCallback.onEvent(0, digits);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the first run of consecutive digits, or an empty string when there is no digit or
     * the first run is one digit long; e.g. "ab123c45" gives startIndex 2 and endIndex 4, so
     * "123".
     */
    public static String extractDigits(final String in) {
        final Pattern p = Pattern.compile("(^[0-9]*$)");
        int startIndex = -1;
        int endIndex = -1;
        boolean start = false;
        for(int z=0;z<in.length();z++)
        {
            // Each character is tested alone, so the anchored pattern amounts to a single-digit
            // check.
            if(p.matcher(String.valueOf(in.charAt(z))).find())
            {
                if (startIndex == -1) {
                    startIndex = z;
                    start = true;
                } else if (start) {
                    endIndex = z;
                }
            }
            else
            {
                // Clearing the flag freezes endIndex, so digits in later runs are ignored once
                // startIndex is set.
                start = false;
            }
        }
        AppLogger.debug("DEFAULT", "startIndex : " + startIndex);
        AppLogger.debug("DEFAULT", "endIndex : " + endIndex);

        String result;

        try {
            // With no digits this is substring(-1, 0), and with a one-digit first run endIndex is
            // still -1; both throw or yield nothing, ending in "".
            result = in.substring(startIndex, endIndex + 1);
        } catch (IndexOutOfBoundsException e) {
            AppLogger.error("DEFAULT", "Exception", e);

            result = "";
        }

        AppLogger.debug("DEFAULT", "전화번호 : " + result);

        return result;
    }
}
