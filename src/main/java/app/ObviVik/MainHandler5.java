/*
 * Reacts to result messages for the activity it is bound to. Each message code picks a branch that
 * reads the activity's current URL through its decoder and splits it into key-value pairs. When a
 * status field matches an expected string, the branch moves the flow on: it posts to another
 * handler, finishes authorisation, stores tokens or starts a further request. Otherwise it shows
 * the status and message through navigate. All state lives on the shared MispAndroid320 instance,
 * and two branches start requests with codes 1001 and 1005, which this handler also handles.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import app.ObviVik.encrypt.Seed;
import app.ObviVik.encrypt.mUtil;

/**
 * The implicit no-argument Handler constructor binds to the Looper of the thread that creates this
 * object, so handleMessage and every activity field it touches run on that thread.
 */
public class MainHandler5 extends Handler {

    /**
     * Every branch reads the URL, decoder, state and cached fields through this reference, and the
     * handler keeps no state of its own.
     */
    public final MispAndroid320 activity;

    public MainHandler5(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler implementation is empty, so this call adds no behaviour ahead of the
        // checks below.
        super.handleMessage(msg);

        // This runs before the switch. When the decoder accepts the current URL, every message
        // code gets the same navigate call with a final argument of 10 and returns, so no case
        // below runs.
        if (MispAndroid320.getDecoder(activity).isValid(MispAndroid320.getUrl(activity))) {
            activity.navigate(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("")
                    + MispAndroid320.getUrl(activity), RemoteRequestThread.decodeXor(""), "", 10);
            return;
        }

        // A message code with no matching case falls out of the switch with no effect.
        switch (msg.what) {
            case 3001: {
                String url = MispAndroid320.getDecoder(activity).decode(MispAndroid320.getUrl(activity));
                // If the charset lookup throws UnsupportedEncodingException, the trace is printed
                // and url keeps the decoder's output, so parsing goes on with text that is not
                // URL-decoded.
                try {
                    url = URLDecoder.decode(url, RemoteRequestThread.decodeXor(""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // A key missing from the parsed map gives null. The checks below call equals on
                // the decoded constant rather than on the value, so null never throws; it takes
                // the failure branch and is concatenated as the text "null".
                HashMap<String, String> extra = AppUtils.parseKeyValues(url, mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));
                String loadingFlag = extra.get(mUtil.xorDecode(""));
                String idCardMsg = extra.get(RemoteRequestThread.decodeXor(""));

                // On a match, only a message with what = 2 is posted to delayHandler. Screen,
                // index and cached fields are left as they are.
                if (mUtil.xorDecode("").equals(loadingFlag)) {
                    activity.delayHandler.sendMessage(Message.obtain(activity.delayHandler, 2));
                } else {
                    activity.navigate(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + loadingFlag + RemoteRequestThread.decodeXor("") + idCardMsg, mUtil.xorDecode(""), "", 1);

                    // Only states 4 and 10 reset screen and currentIndex to 0 and reload
                    // homeScreen. State 14 goes through resetToHome, and any other state keeps its
                    // current screen.
                    if (activity.state == 4 || activity.state == 10) {
                        activity.screen = 0;
                        activity.currentIndex = 0;
                        activity.loadScreen(activity.homeScreen);
                    } else if (activity.state == 14) {
                        activity.resetToHome();
                    }

                    // The three cached strings are cleared in every failure outcome, whichever
                    // state branch ran above.
                    activity.cachedUrl = "";
                    activity.cachedData = "";
                    activity.cachedKey = "";
                }
                break;
            }

            // Same decode and parse steps as 3001, but a match posts what = 2 to uiHandler and
            // returns early, so updateView is reached only on failure.
            case 2002: {
                String url = MispAndroid320.getDecoder(activity).decode(MispAndroid320.getUrl(activity));
                try {
                    url = URLDecoder.decode(url, mUtil.xorDecode(""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> extra = AppUtils.parseKeyValues(url, RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));

                String loadingFlag = extra.get(RemoteRequestThread.decodeXor(""));
                String idCardMsg = extra.get(mUtil.xorDecode(""));

                if (RemoteRequestThread.decodeXor("").equals(loadingFlag)) {
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 2));
                    return;
                }

                activity.navigate(mUtil.xorDecode(""), RemoteRequestThread.decodeXor("") + loadingFlag + mUtil.xorDecode("") + idCardMsg, RemoteRequestThread.decodeXor(""), "", 1);
                activity.updateView(MispAndroid320.isAuthorized(activity));
                break;
            }

            // A matching flag acts only when pendingState equals the expected string. It then sets
            // ready before resetting state, in that order. A null or different pendingState
            // returns with no change.
            case 2003: {
                String url = MispAndroid320.getDecoder(activity).decode(MispAndroid320.getUrl(activity));
                try {
                    url = URLDecoder.decode(url, mUtil.xorDecode(""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> extra = AppUtils.parseKeyValues(url, RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));
                String loadingFlag = extra.get(RemoteRequestThread.decodeXor(""));
                String idCardMsg = extra.get(mUtil.xorDecode(""));

                if (RemoteRequestThread.decodeXor("").equals(loadingFlag)) {
                    if (mUtil.xorDecode("").equals(activity.pendingState)) {
                        MispAndroid320.setReady(activity, true);
                        MispAndroid320.resetState(activity);
                    }
                    return;
                }

                activity.navigate(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + loadingFlag + RemoteRequestThread.decodeXor("") + idCardMsg, mUtil.xorDecode(""), "", 1);
                break;
            }

            // Mirrors 2002, except that a matching flag posts what = 3 to uiHandler instead of 2.
            case 2001: {
                String url = MispAndroid320.getDecoder(activity).decode(MispAndroid320.getUrl(activity));
                try {
                    url = URLDecoder.decode(url, mUtil.xorDecode(""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> extra = AppUtils.parseKeyValues(url, RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));

                String loadingFlag = extra.get(RemoteRequestThread.decodeXor(""));
                String idCardMsg = extra.get(mUtil.xorDecode(""));

                if (RemoteRequestThread.decodeXor("").equals(loadingFlag)) {
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 3));
                    return;
                }

                activity.navigate(mUtil.xorDecode(""), RemoteRequestThread.decodeXor("") + loadingFlag + mUtil.xorDecode("") + idCardMsg, RemoteRequestThread.decodeXor(""), "", 1);
                activity.updateView(MispAndroid320.isAuthorized(activity));
                break;
            }

            // Only the message field is read here. It is logged before the branch, and a match
            // calls finishAuth instead of showing anything.
            case 1005: {
                String url = MispAndroid320.getDecoder(activity).decode(MispAndroid320.getUrl(activity));
                try {
                    url = URLDecoder.decode(url, RemoteRequestThread.decodeXor(""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> extra = AppUtils.parseKeyValues(url, mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));
                String idCardMsg = extra.get(mUtil.xorDecode(""));

                Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));
                Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + idCardMsg);

                if (RemoteRequestThread.decodeXor("").equals(idCardMsg)) {
                    activity.finishAuth();
                } else {
                    activity.navigate(mUtil.xorDecode(""), RemoteRequestThread.decodeXor("") + idCardMsg + mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""), "", 1);
                }
                break;
            }

            // The payload comes from one of two sources. A URL with the expected prefix has that
            // prefix cut off. Otherwise one parameter is pulled out and run through the decoder,
            // which receives null if the key is absent.
            case 1004: {
                String url;
                if (MispAndroid320.getUrl(activity).startsWith(RemoteRequestThread.decodeXor(""))) {
                    // The prefix test and the cut length come from two separate decode calls. The
                    // strip is exact only when both decoded strings have the same length, and a
                    // longer cut string makes substring throw.
                    url = MispAndroid320.getUrl(activity).substring(mUtil.xorDecode("").length());
                } else {
                    HashMap<String, String> params = AppUtils.parseKeyValues(MispAndroid320.getUrl(activity), RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));
                    url = MispAndroid320.getDecoder(activity).decode(params.get(RemoteRequestThread.decodeXor("")));
                }

                HashMap<String, String> extra = AppUtils.parseKeyValues(url, mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));

                String loadingFlag = extra.get(mUtil.xorDecode(""));
                String idCardMsg = extra.get(RemoteRequestThread.decodeXor(""));
                String v = extra.get(mUtil.xorDecode(""));
                String deviceToken = extra.get(RemoteRequestThread.decodeXor(""));
                String newAppId = extra.get(mUtil.xorDecode(""));

                // On success the pending token becomes the auth token before anything else. A
                // later exception in this block leaves that token stored, skips setPending(false)
                // and returns silently.
                if (RemoteRequestThread.decodeXor("").equals(loadingFlag)) {
                    try {
                        MispAndroid320.setAuthToken(activity, activity.pendingToken);

                        // The request parameters are joined in a fixed order: Seed-encoded app id,
                        // channel, model and then session key, each preceded by its own decoded
                        // separator.
                        String b64Params = mUtil.xorDecode("") + Seed.encode(MispAndroid320.handleAppId(activity))
                                + RemoteRequestThread.decodeXor("") + MispAndroid320.getChannel(activity) + mUtil.xorDecode("")
                                + activity.model + RemoteRequestThread.decodeXor("") + MispAndroid320.getSessionKey(activity);

                        String targetUrl = mUtil.xorDecode("");
                        // This call uses the int-first navigate overload with code 1001, the same
                        // code the 1001 case below handles.
                        activity.navigate(1001, targetUrl, b64Params, "");
                        MispAndroid320.setPending(activity, false);
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    activity.navigate(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + loadingFlag + RemoteRequestThread.decodeXor("") + idCardMsg, mUtil.xorDecode(""), "", 1);
                }
                break;
            }

            // Extracts the payload the same way as 1004, and a prefix match here has the same
            // length rule.
            case 1003: {
                String url;
                if (MispAndroid320.getUrl(activity).startsWith(RemoteRequestThread.decodeXor(""))) {
                    url = MispAndroid320.getUrl(activity).substring(mUtil.xorDecode("").length());
                } else {
                    HashMap<String, String> params = AppUtils.parseKeyValues(MispAndroid320.getUrl(activity), RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));
                    url = MispAndroid320.getDecoder(activity).decode(params.get(RemoteRequestThread.decodeXor("")));
                }

                HashMap<String, String> extra = AppUtils.parseKeyValues(url, mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));
                String loadingFlag = extra.get(mUtil.xorDecode(""));
                String idCardMsg = extra.get(RemoteRequestThread.decodeXor(""));
                String waitStatus = extra.get(mUtil.xorDecode(""));

                String authRef = extra.get(RemoteRequestThread.decodeXor(""));

                String pollDelay = extra.get(mUtil.xorDecode(""));

                // Success marks the activity pending before showing a fixed message. Failure shows
                // the flag and the message together.
                if (RemoteRequestThread.decodeXor("").equals(loadingFlag)) {
                    MispAndroid320.setPending(activity, true);
                    activity.navigate(mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""), "", 1);
                } else {
                    activity.navigate(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + loadingFlag + RemoteRequestThread.decodeXor("") + idCardMsg, mUtil.xorDecode(""), "", 1);
                }
                break;
            }

            case 1002: {
                // Unlike the 3001 to 2001 cases, the decoder output is parsed directly with no
                // URL-decoding step.
                HashMap<String, String> params = AppUtils.parseKeyValues(MispAndroid320.getDecoder(activity).decode(MispAndroid320.getUrl(activity)), mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));
                String loadingFlag = params.get(mUtil.xorDecode(""));
                String idCardMsg = params.get(RemoteRequestThread.decodeXor(""));
                Logger3.logError(mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));
                Logger3.logError(mUtil.xorDecode(""), RemoteRequestThread.decodeXor("") + loadingFlag);
                Logger3.logError(mUtil.xorDecode(""), RemoteRequestThread.decodeXor("") + idCardMsg);

                if (mUtil.xorDecode("").equals(loadingFlag)) {
                    // currentIndex must be a valid index into tasks. This lookup sits outside any
                    // try block, so an out-of-range index escapes handleMessage.
                    boolean isPendingGet = activity.tasks.get(activity.currentIndex).isRunning();

                    if (isPendingGet) {
                        // When the current task is still running, busy is set before finishAuth,
                        // and no new request is built.
                        MispAndroid320.setBusy(activity, true);
                        activity.finishAuth();
                    } else {
                        try {
                            String returnUrlParam = RemoteRequestThread.decodeXor("");
                            // Takes the four characters at positions 2 to 5 of the token: for
                            // example "ab1234cd" gives "1234". A token shorter than six
                            // characters, or a null token, throws into the catch below, which
                            // returns without navigating.
                            String pkHash = MispAndroid320.getToken(activity).substring(2, 6);
                            // State 14 swaps the default return parameter for a different decoded
                            // string. Every other state keeps the default.
                            if (activity.state == 14) {
                                returnUrlParam = mUtil.xorDecode("");
                            }
                            String appEnc = Seed.encode(MispAndroid320.handleAppId(activity));
                            // Concatenation order matters to the receiver of this request: encoded
                            // app id, channel, version, session key, device id, two fixed pieces,
                            // return parameter and then the token fragment.
                            String b64Params = RemoteRequestThread.decodeXor("") + appEnc + mUtil.xorDecode("") + MispAndroid320.getChannel(activity)
                                    + RemoteRequestThread.decodeXor("") + activity.version + mUtil.xorDecode("")
                                    + MispAndroid320.getSessionKey(activity) + RemoteRequestThread.decodeXor("") + MispAndroid320.getDeviceId(activity)
                                    + mUtil.xorDecode("") + RemoteRequestThread.decodeXor("") + returnUrlParam
                                    + mUtil.xorDecode("") + pkHash;
                            Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + activity.version);
                            Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + MispAndroid320.getSessionKey(activity));
                            Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + MispAndroid320.getDeviceId(activity));
                            Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));
                            Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + returnUrlParam);
                            Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + pkHash);
                            String fullUrl = RemoteRequestThread.decodeXor("");
                            // Starts the next request with code 1005, which the 1005 case above
                            // handles.
                            activity.navigate(1005, fullUrl, b64Params, "");
                        } catch (Exception e) {
                            return;
                        }
                    }
                } else {
                    if (mUtil.xorDecode("").equals(loadingFlag)) {
                        activity.navigate(RemoteRequestThread.decodeXor(""), idCardMsg, mUtil.xorDecode(""), "", 1);
                    } else {
                        activity.navigate(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + loadingFlag + RemoteRequestThread.decodeXor("") + idCardMsg, mUtil.xorDecode(""), "", 1);
                    }
                }
                break;
            }

            case 1001: {
                // Parses the decoder output directly, with no URL-decoding step, like 1002.
                HashMap<String, String> params = AppUtils.parseKeyValues(MispAndroid320.getDecoder(activity).decode(MispAndroid320.getUrl(activity)), mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));
                String loadingFlag = params.get(mUtil.xorDecode(""));
                String idCardMsg = params.get(RemoteRequestThread.decodeXor(""));
                String appId = params.get(mUtil.xorDecode(""));

                Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));
                Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + loadingFlag);
                Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + idCardMsg);
                Logger3.logError(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + appId);
                // The app id is stored before the result is checked, so a failed or missing
                // response still overwrites it, possibly with null.
                MispAndroid320.setAppId(activity, appId);

                if (RemoteRequestThread.decodeXor("").equals(loadingFlag)) {
                    // Only a matching flag moves on to onAppRegistered; any other value shows the
                    // flag as an error.
                    activity.onAppRegistered();
                } else {
                    activity.navigate(mUtil.xorDecode(""), RemoteRequestThread.decodeXor("") + loadingFlag + mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""), "", 1);
                }
                break;
            }

            case 1000: {
                HashMap<String, String> params = AppUtils.parseKeyValues(MispAndroid320.getDecoder(activity).decode(MispAndroid320.getUrl(activity)), mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));

                String errorCode = params.get(mUtil.xorDecode(""));
                String success = params.get(RemoteRequestThread.decodeXor(""));
                String accessToken = params.get(mUtil.xorDecode(""));
                String accessTokenTimestamp = params.get(RemoteRequestThread.decodeXor(""));
                // Timestamp and token are written before any result check, so a failure response
                // replaces the stored values as well, with null when a key is missing.
                MispAndroid320.setTokenTimestamp(activity, accessTokenTimestamp);
                MispAndroid320.setAuthToken(activity, accessToken);

                // Both conditions are needed. For example, a matching error code with a null
                // session key gives false and skips the three checks below.
                boolean sessionValid = mUtil.xorDecode("").equals(errorCode) && MispAndroid320.getSessionKey(activity) != null;
                // With sessionValid true, one success value leads to onLoginSuccess, a second
                // value to updateView(false), and any other value shows the error code and success
                // text.
                if (sessionValid && RemoteRequestThread.decodeXor("").equals(success)) {
                    activity.onLoginSuccess();
                    return;
                }
                if (sessionValid && mUtil.xorDecode("").equals(success)) {
                    activity.updateView(false);
                    return;
                }
                if (sessionValid) {
                    activity.navigate(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + errorCode + RemoteRequestThread.decodeXor("") + success + mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""), "", 1);
                    return;
                }
                // With sessionValid false, the message is chosen by whether the session key is
                // null. Both messages carry the error code.
                if (MispAndroid320.getSessionKey(activity) == null) {
                    activity.navigate(mUtil.xorDecode(""), RemoteRequestThread.decodeXor("") + errorCode + mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""), "", 1);
                } else {
                    activity.navigate(mUtil.xorDecode(""), RemoteRequestThread.decodeXor("") + errorCode + mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""), "", 1);
                }
                break;
            }

            case 0: {
                // Reloads the current URL exactly as stored, with no decoding or parsing.
                MispAndroid320.loadUrl(activity, MispAndroid320.getUrl(activity));
                break;
            }

            case 2: {
                // Parses in two stages: one value is taken from the raw URL, run through the
                // decoder and then parsed again, and a field of that inner map decides the branch.
                HashMap<String, String> payloadParams = AppUtils.parseKeyValues(MispAndroid320.getUrl(activity), mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));
                String rawPayload = payloadParams.get(mUtil.xorDecode(""));
                String payload = MispAndroid320.getDecoder(activity).decode(rawPayload);
                HashMap<String, String> params = AppUtils.parseKeyValues(payload, RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""));
                String encoded = params.get(mUtil.xorDecode(""));
                if (RemoteRequestThread.decodeXor("").equals(encoded)) {
                    // getMode must return non-null, because equals is called on its result.
                    if (MispAndroid320.getMode(activity).equals(RemoteRequestThread.decodeXor(""))) {
                        // Both paths read msg.obj through toString, so this message must carry a
                        // non-null obj.
                        if (activity.settings.isEnabled()) {
                            String barcode = activity.extractPayload(msg.obj.toString());
                            // The timeout is set before startRequest is called with code 5.
                            activity.timeoutMs = 7000;
                            activity.startRequest(barcode, 5);
                        } else {
                            activity.processScanResult(msg.obj.toString());
                        }
                    } else if (activity.state == 4) {
                        activity.screen = 13;
                        activity.setContentView(R.layout.main);
                        activity.showMessage(mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""));
                    } else if (activity.state == 14) {
                        activity.navigate(mUtil.xorDecode(""), RemoteRequestThread.decodeXor(""), mUtil.xorDecode(""), "", 19);
                    }
                } else {
                    // A mismatched field shows the whole decoded inner payload, using code 10.
                    activity.navigate(RemoteRequestThread.decodeXor(""), mUtil.xorDecode("") + payload, RemoteRequestThread.decodeXor(""), "", 10);
                }
                break;
            }
        }
    }
}
