/*
 * Handles each server reply for a card-authorization flow and moves the MispAndroid320 screen to
 * its next step, keyed on the request code the reply answers. Every reply first hides progress; a
 * blank or special result is shown as a toast and may send the screen back, and any response code
 * other than 1 is dropped. Each request code then parses key/value text, stores keys through
 * MispAndroid320's static setters, and shows a dialog, finishes the step or sends the next
 * request. Request 1433 sends 1434 using the auth and trade keys stored by 1431 and 1432, and
 * request 1436 sends 1432, so those stored values must be in place before the later requests run.
 */
package app.ObviVik;

import android.widget.Toast;

import java.util.HashMap;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

/**
 * 서버 응답 처리
 */
public class TranceResponseHandler implements Trance.TranceCallback {
    /**
     * Screen this handler drives: its progress indicator, dialogs, layouts, run mode and step
     * indexes are read and changed here, and it is passed as the context for every stored value.
     */
    private final MispAndroid320 activity;

    public TranceResponseHandler(MispAndroid320 activity) {
        this.activity = activity;
    }

    /**
     * Trance calls this with the raw reply text, the request code the session was started with,
     * and a response code; all branching below depends on those three values.
     */
    @Override
    public void onResult(String result, int requestCode, int responseCode) {
        // The three arguments are logged before any check, so replies that are later rejected or
        // ignored still appear in the debug log.
        CommonUtil2.logDebug(CardViewFactory.xorDecode(""), (Object) (MessageDialog.decode("") + result));
        CommonUtil2.logDebug(CardViewFactory.xorDecode(""), (Object) (MessageDialog.decode("") + requestCode));
        CommonUtil2.logDebug(CardViewFactory.xorDecode(""), (Object) (MessageDialog.decode("") + responseCode));

        // Progress is hidden before any branch, so the indicator also goes away on both early
        // returns.
        activity.hideProgress();
        if (Trance.getInstance().isSpecialResult(result) || CommonUtil2.isBlank(result)) {
            Toast.makeText(activity.getApplicationContext(), CardViewFactory.xorDecode("")+requestCode+MessageDialog.decode("")+result, Toast.LENGTH_LONG).show();
            // Only one entry type leaves the current screen after a failure; for other entry types
            // only the toast is shown.
            if (CardViewFactory.xorDecode("").equals(MispAndroid320.getEntryType(activity))) {
                // Run mode 14 closes the screen. Other modes set the step and page indexes to 0
                // before showing the main layout, so the flow starts again at its first step.
                if (activity.runMode == 14) {
                    activity.finishScreen();
                } else {
                    activity.stepIndex = 0;
                    activity.pageIndex = 0;
                    activity.showLayout(activity.mainLayout);
                }
            }
            return;
        }

        // Replies whose response code is not 1 are dropped with no message; progress has already
        // been hidden.
        if(responseCode != 1) {
            return;
        }

        /* requestCode로 분기해야 함 */
        if (requestCode == 1431) {
            // Missing keys make map.get return null. Each check below calls equals on the decoded
            // constant, so a null code counts as a mismatch rather than throwing.
            HashMap<String, String> map = AppUtil.parseToMap(result.trim(), MessageDialog.decode(""), CardViewFactory.xorDecode(""));

            String returnCode = map.get(MessageDialog.decode(""));
            String confirmCode = map.get(CardViewFactory.xorDecode(""));
            // The auth key and verify value are stored before the return code is checked, so a
            // failed reply still replaces the stored values.
            MispAndroid320.setAuthKey(activity, (map.get(MessageDialog.decode(""))));

            String verify = map.get(CardViewFactory.xorDecode(""));
            MispAndroid320.setVerifyValue(activity, verify);

            CommonUtil2.printDebug(MessageDialog.decode(""), returnCode);
            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), confirmCode);
            CommonUtil2.printDebug(MessageDialog.decode(""), MispAndroid320.getAuthKey(activity));
            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), verify);

            // Success needs both a matching return code and a stored user id; if either is
            // missing, control goes to the failure dialog in the else branch.
            if (MessageDialog.decode("").equals(returnCode) && MispAndroid320.getUserId(activity) != null ) {
                // The confirm code picks one of three outcomes: start the confirm step, turn
                // confirm mode off, or show the codes in a dialog and send the screen back the
                // same way as a failed reply.
                if (CardViewFactory.xorDecode("").equals(confirmCode)) {
                    MispAndroid320.startConfirmStep(activity);
                } else if(MessageDialog.decode("").equals(confirmCode)) {
                    MispAndroid320.setConfirmMode(activity, false);
                } else {
                    activity.showMessageDialog(CardViewFactory.xorDecode(""), MessageDialog.decode("")+returnCode+CardViewFactory.xorDecode("")+confirmCode+MessageDialog.decode(""), CardViewFactory.xorDecode(""), "", 1);
                    if (MessageDialog.decode("").equals(MispAndroid320.getEntryType(activity))) {
                        if (activity.runMode == 14) {
                            activity.finishScreen();
                        } else {
                            activity.stepIndex = 0;
                            activity.pageIndex = 0;
                            activity.showLayout(activity.mainLayout);
                        }
                    }
                }
            } else {
                // A missing user id selects a different dialog call. Either way, the entry-type
                // check below then decides whether the screen is closed or reset.
                if (MispAndroid320.getUserId(activity) == null) {
                    activity.showMessageDialog(CardViewFactory.xorDecode(""), MessageDialog.decode("")+returnCode+CardViewFactory.xorDecode(""), MessageDialog.decode(""), "", 1);
                } else {
                    activity.showMessageDialog(CardViewFactory.xorDecode(""), MessageDialog.decode("")+returnCode+CardViewFactory.xorDecode(""), MessageDialog.decode(""), "", 1);
                }
                if (CardViewFactory.xorDecode("").equals(MispAndroid320.getEntryType(activity))) {
                    if (activity.runMode == 14) {
                        activity.finishScreen();
                    } else {
                        activity.stepIndex = 0;
                        activity.pageIndex = 0;
                        activity.showLayout(activity.mainLayout);
                    }
                }
            }

        } else if (requestCode == 1432) {
            HashMap<String, String> map = AppUtil.parseToMap(result.trim(), MessageDialog.decode(""), CardViewFactory.xorDecode(""));

            String returnCode = map.get(MessageDialog.decode(""));
            String confirmCode = map.get(CardViewFactory.xorDecode(""));
            String verify = map.get(MessageDialog.decode(""));
            // The trade key is stored whatever the return code is. Request 1433 later appends it
            // to its follow-up request.
            MispAndroid320.setTradeKey(activity, verify);

            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), returnCode);
            CommonUtil2.printDebug(MessageDialog.decode(""), confirmCode);
            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), MispAndroid320.getTradeKey(activity));

            // Only a matching return code calls onTradeKeyReceived; otherwise the return code is
            // shown and nothing else changes.
            if (MessageDialog.decode("").equals(returnCode)) {
                MispAndroid320.onTradeKeyReceived(activity);
            } else {
                activity.showMessageDialog(CardViewFactory.xorDecode(""), MessageDialog.decode("")+returnCode+CardViewFactory.xorDecode(""), MessageDialog.decode(""), "", 1);
            }

        } else if (requestCode == 1433) {
            /* 성공여부 처리 */
            HashMap<String, String> map = AppUtil.parseToMap(result.trim(), CardViewFactory.xorDecode(""), MessageDialog.decode(""));

            String returnCode = map.get(CardViewFactory.xorDecode(""));
            String errorCode = map.get(MessageDialog.decode(""));

            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), returnCode);
            CommonUtil2.printDebug(MessageDialog.decode(""), errorCode);

            // On success, request 1434 is built and sent. It depends on the card data, the auth
            // key, the session id, the user id and the trade key already stored by earlier steps.
            if (CardViewFactory.xorDecode("").equals(returnCode)) {
                try {
                    String tmReqNo = MessageDialog.decode("");
                    // substring(2, 6) keeps the characters at indexes 2 to 5; for example,
                    // "AB1234XY" gives "1234". A terminal code shorter than 6 characters throws,
                    // and the catch below only logs it, so nothing is sent.
                    String terminalCode = MispAndroid320.getTerminalCode(activity).substring(2, 6);
                    // runMode 14일 때 다른 구분값 사용
                    String reqKind = activity.runMode == 14 ? CardViewFactory.xorDecode("") : tmReqNo;
                    // Pieces are joined with decoded separators in a fixed order.
                    // StringBuilder.append writes "null" for a null String, so a value that was
                    // never stored is sent as that text.
                    String reqParam = new StringBuilder()
                            .append(MessageDialog.decode(""))
                            .append(Seed.encryptString(MispAndroid320.getCardData(activity)))
                            .append(CardViewFactory.xorDecode(""))
                            .append(MispAndroid320.getAuthKey(activity))
                            .append(MessageDialog.decode("")).append(activity.sessionId)
                            .append(CardViewFactory.xorDecode(""))
                            .append(MispAndroid320.getUserId(activity))
                            .append(MessageDialog.decode(""))
                            .append(MispAndroid320.getTradeKey(activity))
                            .append(CardViewFactory.xorDecode(""))
                            .append(MessageDialog.decode("")).append(reqKind)
                            .append(CardViewFactory.xorDecode(""))
                            .append(terminalCode)
                            .toString();
                    String reqType = MessageDialog.decode("");
                    // Dev mode uses a different decoded media value; otherwise the regular request
                    // type is used.
                    String reqMedia = MispAndroid320.isDevMode ? CardViewFactory.xorDecode("") : reqType;

                    // The send worker is created for the current target before the session starts.
                    // The new session is tagged 1434, which is handled by the 1434 branch of this
                    // method.
                    Trance.getInstance().createSendWorker(MispAndroid320.getSendTarget(activity));
                    Trance.getInstance().startSession(activity, reqMedia, reqParam, 1434, 0, false);
                } catch (Exception ex) {
                    // Any failure while building or sending is only logged: no dialog is shown and
                    // progress stays hidden.
                    CommonUtil2.logException(ex);
                }
            } else {
                // One return-code value shows the server's error code alone; any other value shows
                // both codes.
                if (MessageDialog.decode("").equals(returnCode)) {
                    activity.showMessageDialog(CardViewFactory.xorDecode(""), errorCode, MessageDialog.decode(""), "", 1);
                } else {
                    activity.showMessageDialog(CardViewFactory.xorDecode(""), MessageDialog.decode("")+returnCode+CardViewFactory.xorDecode("")+errorCode, MessageDialog.decode(""), "", 1);
                }
            }

        } else if (requestCode == 1434) {
            /* 성공여부 처리 */
            HashMap<String, String> map = AppUtil.parseToMap(result.trim(), CardViewFactory.xorDecode(""), MessageDialog.decode(""));
            String returnCode = map.get(CardViewFactory.xorDecode(""));

            CommonUtil2.printDebug(MessageDialog.decode(""), returnCode);

            if (CardViewFactory.xorDecode("").equals(returnCode)) {
                // The completed flag is set before onCompleted runs, so the completion callback
                // already sees it as true.
                MispAndroid320.setCompleted(activity, true);
                MispAndroid320.onCompleted(activity);
            } else {
                activity.showMessageDialog(MessageDialog.decode(""), CardViewFactory.xorDecode("")+returnCode+MessageDialog.decode(""), CardViewFactory.xorDecode(""), "", 1);
            }

        }else if (requestCode == 1435) {
            // 전문암호화
            String resData = null;
            // A reply that starts with a decoded prefix is taken as plain text after that prefix.
            // Otherwise one field of the parsed reply is decrypted with the screen's cipher.
            if(result.startsWith(MessageDialog.decode(""))) {
                resData = result.substring(CardViewFactory.xorDecode("").length()).trim();
            } else {
                HashMap<String, String> map = AppUtils.parseKeyValues(result.trim(), MessageDialog.decode(""), CardViewFactory.xorDecode(""));
                resData = MispAndroid320.getCipher(activity).decrypt(map.get(MessageDialog.decode("")));
            }

            /* 응답처리 */
            HashMap<String, String> map = AppUtils.parseKeyValues(resData, CardViewFactory.xorDecode(""), MessageDialog.decode(""));
            String returnCode = map.get(CardViewFactory.xorDecode(""));
            String returnMsg = map.get(MessageDialog.decode(""));
            // The pre-card status, message and code are only logged; the branch decides on the
            // return code alone.
            String preCardCompStatus = map.get(CardViewFactory.xorDecode(""));
            String preCardCompStatusMsg = map.get(MessageDialog.decode(""));
            String preCardCode = map.get(CardViewFactory.xorDecode(""));

            CommonUtil2.printDebug(MessageDialog.decode(""), returnCode);
            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), returnMsg);
            CommonUtil2.printDebug(MessageDialog.decode(""), preCardCompStatus);
            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), preCardCompStatusMsg);
            CommonUtil2.printDebug(MessageDialog.decode(""), preCardCode);

            if (CardViewFactory.xorDecode("").equals(returnCode)) {
                // On success the info-received flag is set to true, and only then is the success
                // dialog shown.
                MispAndroid320.setInfoReceived(activity, true);
                activity.showMessageDialog(MessageDialog.decode(""), CardViewFactory.xorDecode(""), MessageDialog.decode(""), "", 1);
            } else {
                activity.showMessageDialog(CardViewFactory.xorDecode(""), MessageDialog.decode("")+returnCode+CardViewFactory.xorDecode("")+returnMsg, MessageDialog.decode(""), "", 1);
            }

        }else if (requestCode == 1436) {
            // 전문암호화
            String resData = null;
            // This uses the same unwrapping as 1435: plain text after the decoded prefix, or
            // otherwise one decrypted field.
            if(result.startsWith(CardViewFactory.xorDecode(""))) {
                resData = result.substring(MessageDialog.decode("").length()).trim();
            } else {
                HashMap<String, String> map = AppUtils.parseKeyValues(result.trim(), CardViewFactory.xorDecode(""), MessageDialog.decode(""));
                resData = MispAndroid320.getCipher(activity).decrypt(map.get(CardViewFactory.xorDecode("")));
            }

            /* 응답전문 처리 */
            HashMap<String, String> map = AppUtils.parseKeyValues(resData, MessageDialog.decode(""), CardViewFactory.xorDecode(""));
            String returnCode = map.get(MessageDialog.decode(""));
            String returnMsg = map.get(CardViewFactory.xorDecode(""));
            String preCardCompStatus = map.get(MessageDialog.decode(""));
            String preCardCompStatusMsg = map.get(CardViewFactory.xorDecode(""));
            String preCardCode = map.get(MessageDialog.decode(""));

            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), returnCode);
            CommonUtil2.printDebug(MessageDialog.decode(""), returnMsg);
            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), preCardCompStatus);
            CommonUtil2.printDebug(MessageDialog.decode(""), preCardCompStatusMsg);
            CommonUtil2.printDebug(CardViewFactory.xorDecode(""), preCardCode);

            if (MessageDialog.decode("").equals(returnCode)) {
                try {
                    // The auth key saved on the screen replaces the stored one before it is
                    // appended, so request 1432 carries that saved key.
                    MispAndroid320.setAuthKey(activity, activity.savedAuthKey);
                    // The request holds encrypted card data, the auth key, the partner code and
                    // the user id. It is sent as request 1432, whose reply sets the trade key
                    // above.
                    String reqParam = new StringBuilder(CardViewFactory.xorDecode(""))
                            .append(Seed.encryptString(MispAndroid320.getCardData(activity)))
                            .append(MessageDialog.decode(""))
                            .append(MispAndroid320.getAuthKey(activity))
                            .append(CardViewFactory.xorDecode("")).append(activity.partnerCode)
                            .append(MessageDialog.decode(""))
                            .append(MispAndroid320.getUserId(activity))
                            .toString();
                    String reqType = CardViewFactory.xorDecode("");
                    String reqMedia = MispAndroid320.isDevMode ? MessageDialog.decode("") : reqType;

                    Trance.getInstance().createSendWorker(MispAndroid320.getSendTarget(activity));
                    Trance.getInstance().startSession(activity, reqMedia, reqParam, 1432, 0, false);
                    // The info-received flag is cleared only after startSession returns. If
                    // building or sending throws, the flag keeps its earlier value.
                    MispAndroid320.setInfoReceived(activity, false);
                } catch (Exception ex) {
                    CommonUtil2.logException(ex);
                }
            } else {
                // On failure the return code and message are shown, and no request is sent.
                activity.showMessageDialog(CardViewFactory.xorDecode(""), MessageDialog.decode("")+returnCode+CardViewFactory.xorDecode("")+returnMsg, MessageDialog.decode(""), "", 1);
            }
        }
    }
}
