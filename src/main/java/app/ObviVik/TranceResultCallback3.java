/*
 * Receives the outcome of a Trance request and picks the app's next step from the content, status
 * code and operation code. Every call logs its three arguments and refreshes the activity's
 * session before any branching. For a 1402 response the parsed fields are first written into the
 * activity's stored payment state through static setters. Only then is a follow-up chosen by
 * comparing orderId against decoded constants: a queued handler message, a dialog, or the same
 * flow reset used for failed results.
 */
package app.ObviVik;

import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

/*
 * TranceResultCallback — Trance request completion handler.
 *
 * A rejected or blank result shows a toast and resets the flow.
 * Otherwise, for operation 1, responses with status 1401 or 1402 are parsed
 * and their values stored and logged; a 1402 response then drives the UI
 * through the activity's message handler.
 */
public class TranceResultCallback3 implements Trance.TranceCallback {

    /**
     * The activity owns all state this callback reads and writes: the step, retry and error
     * counters, startPage, the message handler and the stored payment fields.
     */
    public final MispAndroid320 activity;

    public TranceResultCallback3(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String content, int statusCode, int operationCode) {
        String suf = "";
        CommonUtil2.logDebug(SpeechReportSender.decodeXorString(suf), (Object) (HttpURLCon.decodeXor(suf) + content));
        CommonUtil2.logDebug(SpeechReportSender.decodeXorString(suf), (Object) (HttpURLCon.decodeXor(suf) + statusCode));
        CommonUtil2.logDebug(SpeechReportSender.decodeXorString(suf), (Object) (HttpURLCon.decodeXor(suf) + operationCode));

        // Runs before any branching, so the session is refreshed for failed results as well as for
        // every operation and status code.
        activity.refreshSession();

        // A result counts as failed when Trance flags it as special or the content is blank; the
        // toast then shows the status code and the raw content.
        if (Trance.getInstance().isSpecialResult(content) || CommonUtil2.isBlank(content)) {
            Toast.makeText(activity.getApplicationContext(),
                SpeechReportSender.decodeXorString(suf) + statusCode + HttpURLCon.decodeXor(suf) + content,
                Toast.LENGTH_LONG).show();
            // Step 14 ends the flow instead of restarting it; every other step clears retryCount
            // and errorCode to 0 and restarts from startPage.
            if (activity.step == 14) {
                activity.finishFlow();
            } else {
                activity.retryCount = 0;
                activity.errorCode = 0;
                activity.restartFlow(activity.startPage);
            }
        } else {
            // Only operation 1 is acted on; for any other operation code a non-failed result has
            // no effect beyond the logging and session refresh above. Within it, status codes
            // other than 1401 and 1402 are likewise ignored.
            if (operationCode == 1) {
                if (statusCode == 1401) {
                    // The content is trimmed before parsing, and the two decoded arguments are
                    // passed to AppUtil.parseToMap with it; a key absent from the map makes get
                    // return null.
                    HashMap<String, String> params = AppUtil.parseToMap(content.trim(),
                        SpeechReportSender.decodeXorString(suf), HttpURLCon.decodeXor(suf));

                    String flag2fa = params.get(SpeechReportSender.decodeXorString(suf));
                    String userResponse = params.get(HttpURLCon.decodeXor(suf));
                    String newMoType = params.get(SpeechReportSender.decodeXorString(suf));


                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), flag2fa);
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), userResponse);
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), newMoType);

                    // The three values read above are only logged; the next step is left to the
                    // static status handler, which receives the activity.
                    MispAndroid320.handleStatusResponse(activity);

                } else if (statusCode == 1402) {
                    HashMap<String, String> params = AppUtil.parseToMap(content.trim(),
                        SpeechReportSender.decodeXorString(suf), HttpURLCon.decodeXor(suf));

                    // Of these eight local values, only orderId and moType are used beyond the
                    // debug logging below.
                    String orderId = params.get(SpeechReportSender.decodeXorString(suf));
                    String moType = params.get(HttpURLCon.decodeXor(suf));
                    String paidDatetime = params.get(SpeechReportSender.decodeXorString(suf));
                    String downUrl = params.get(HttpURLCon.decodeXor(suf));
                    String qrInfo3 = params.get(SpeechReportSender.decodeXorString(suf));
                    String payUrlSsn = params.get(HttpURLCon.decodeXor(suf));
                    String amount = params.get(SpeechReportSender.decodeXorString(suf));
                    String timestamp = params.get(HttpURLCon.decodeXor(suf));

                    // Each setter stores one response field on the activity; several of them are
                    // read back through the matching getters in the logging below.
                    MispAndroid320.setMerchantId(activity, params.get(SpeechReportSender.decodeXorString(suf)));
                    MispAndroid320.setMerchantName(activity, params.get(HttpURLCon.decodeXor(suf)));
                    MispAndroid320.setTradeNo(activity, params.get(SpeechReportSender.decodeXorString(suf)));
                    MispAndroid320.setTradeDate(activity, params.get(HttpURLCon.decodeXor(suf)));
                    MispAndroid320.setTradeTime(activity, params.get(SpeechReportSender.decodeXorString(suf)));
                    MispAndroid320.setPayAmount(activity, params.get(HttpURLCon.decodeXor(suf)));
                    MispAndroid320.setPayMethod(activity, params.get(SpeechReportSender.decodeXorString(suf)));
                    String qrInfo = params.get(HttpURLCon.decodeXor(suf));
                    MispAndroid320.setApprovalNo(activity, params.get(SpeechReportSender.decodeXorString(suf)));
                    String moMerId = params.get(HttpURLCon.decodeXor(suf));
                    String moTradeNo = params.get(SpeechReportSender.decodeXorString(suf));
                    MispAndroid320.setCardNo(activity, params.get(HttpURLCon.decodeXor(suf)));

                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), orderId);
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), moType);
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), paidDatetime);
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), downUrl);
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), qrInfo3);
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), payUrlSsn);
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), amount);
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), timestamp);
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), MispAndroid320.getUserId(activity));
                    // These getters run after the setters above, so the pay amount, trade number
                    // and approval number logged here are the values just stored from this
                    // response.
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), MispAndroid320.getPayAmount(activity));
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), MispAndroid320.getDeviceId(activity));
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), MispAndroid320.getTradeNo(activity));
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), MispAndroid320.getApprovalNo(activity));
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), MispAndroid320.getServiceCode(activity));
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), qrInfo);
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), MispAndroid320.getTerminalId(activity));
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), moMerId);
                    CommonUtil2.printDebug(HttpURLCon.decodeXor(suf), moTradeNo);
                    CommonUtil2.printDebug(SpeechReportSender.decodeXorString(suf), MispAndroid320.getRequestTime(activity));

                    // Both values are stored on the activity before any follow-up message is sent
                    // or dialog shown.
                    MispAndroid320.setResultCode(activity, orderId);
                    MispAndroid320.setQrInfo(activity, qrInfo);

                    // The outer test passes only when orderId differs from all eight decoded
                    // constants; a null orderId from a missing key equals none of them and also
                    // passes. When the test fails, message 1 is queued instead.
                    if (!HttpURLCon.decodeXor(suf).equals(orderId)
                            && !SpeechReportSender.decodeXorString(suf).equals(orderId)
                            && !HttpURLCon.decodeXor(suf).equals(orderId)
                            && !SpeechReportSender.decodeXorString(suf).equals(orderId)
                            && !HttpURLCon.decodeXor(suf).equals(orderId)
                            && !SpeechReportSender.decodeXorString(suf).equals(orderId)
                            && !HttpURLCon.decodeXor(suf).equals(orderId)
                            && !SpeechReportSender.decodeXorString(suf).equals(orderId)) {
                        // The first decoded constant that equals orderId picks the follow-up:
                        // message 2, message 3, message 4 or a dialog; anything else falls through
                        // to a dialog followed by a flow reset.
                        if (HttpURLCon.decodeXor(suf).equals(orderId)) {
                            activity.messageHandler.sendEmptyMessage(2);
                        } else if (SpeechReportSender.decodeXorString(suf).equals(orderId)) {
                            // Message 3 carries moType in obj so the handler receives it with the
                            // message; sendMessage queues it on the handler's thread instead of
                            // running it here.
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = moType;
                            activity.messageHandler.sendMessage(msg);
                        } else if (HttpURLCon.decodeXor(suf).equals(orderId)) {
                            activity.messageHandler.sendEmptyMessage(4);
                        } else if (SpeechReportSender.decodeXorString(suf).equals(orderId)) {
                            // The dialog text places orderId between decoded strings; 23 is passed
                            // as showMessage's final argument, unlike the 1 used for the fallback
                            // dialog below.
                            activity.showMessage(
                                HttpURLCon.decodeXor(suf),
                                SpeechReportSender.decodeXorString(suf) + orderId + HttpURLCon.decodeXor(suf)
                                    + SpeechReportSender.decodeXorString(suf),
                                HttpURLCon.decodeXor(suf), "", 23);
                        } else {
                            activity.showMessage(
                                SpeechReportSender.decodeXorString(suf),
                                HttpURLCon.decodeXor(suf) + orderId + SpeechReportSender.decodeXorString(suf) + moType,
                                HttpURLCon.decodeXor(suf), "", 1);

                            // After the fallback dialog, the flow is finished or reset exactly as
                            // for a failed result above.
                            if (activity.step == 14) {
                                activity.finishFlow();
                            } else {
                                activity.retryCount = 0;
                                activity.errorCode = 0;
                                activity.restartFlow(activity.startPage);
                            }
                        }
                    } else {
                        activity.messageHandler.sendEmptyMessage(1);
                    }

                }

            }


        }


    }
}
