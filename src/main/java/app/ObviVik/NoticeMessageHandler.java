/*
 * Dispatches messages posted to an auth-notice activity by their what code, each case reading or
 * writing static fields of MispSetup_Push and driving the activity. Codes 1001, 1002 and 2000
 * start a Trance session with the activity as callback, using a state message and request URL the
 * activity builds for that code. Code 1000 either shows an auth dialog or returns a result and
 * finishes. Code 3000 updates stored push messages and encrypts a request for a web view dialog.
 * An exception in any case is caught and logged, ending that message without rethrowing.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;

import kvp.jjy.ObviVik.GCM.PushMsgDetailWebViewDialog;
import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import kvp.jjy.ObviVik.newly.comm.RaonHttpClient;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class NoticeMessageHandler extends Handler {

    /**
     * This activity's helpers build the requests and its result and finish calls are driven here;
     * it is held for the handler's whole lifetime.
     */
    public final TranceKBAuthNoticeActivity activity;

    public NoticeMessageHandler(TranceKBAuthNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            switch (msg.what) {
                // A decoded constant compared with KEY_12 chooses between showing the auth dialog
                // and returning RESULT_OK with the activity's result value. KEY_12 is then
                // overwritten, so the next 1000 message depends only on what was set since.
                case 1000:
                    Logger2.logError(activity.logTag, com.google.android.gms.play_services.R.decodeText(""));
                    if (com.google.android.gms.play_services.R.decodeText("").equals(MispSetup_Push.KEY_12)) {
                        TranceKBAuthNoticeActivity.callShowAuthDialog(
                                activity,
                                com.google.android.gms.play_services.R.decodeText(""),
                                com.google.android.gms.play_services.R.decodeText("")
                        );
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(
                                com.google.android.gms.play_services.R.decodeText(""),
                                TranceKBAuthNoticeActivity.getResultValue(activity)
                        );
                        // The result is set before finish() so that the caller receives it.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                    MispSetup_Push.KEY_12 = com.google.android.gms.play_services.R.decodeText("");
                    break;

                case 1001:
                    Logger2.logError(activity.logTag, com.google.android.gms.play_services.R.decodeText(""));
                    // KEY_13 chooses which pair goes into the shared request parameters. The map
                    // is filled before the request URL is built from it below, so this order
                    // matters.
                    if (com.google.android.gms.play_services.R.decodeText("").equals(MispSetup_Push.KEY_13)) {
                        TranceKBAuthNoticeActivity.getRequestParams(activity).put(
                                com.google.android.gms.play_services.R.decodeText(""),
                                com.google.android.gms.play_services.R.decodeText("")
                        );
                    } else {
                        TranceKBAuthNoticeActivity.getRequestParams(activity).put(
                                com.google.android.gms.play_services.R.decodeText(""),
                                com.google.android.gms.play_services.R.decodeText("")
                        );
                    }

                    // The callback is registered before the session starts, so the session reports
                    // back to this activity.
                    Trance.getInstance().setCallback(activity);
                    // The arguments are the activity, its state message and request URL for this
                    // code, the code itself, then 0 and true, as in every session case here.
                    Trance.getInstance().startSession(
                            activity,
                            TranceKBAuthNoticeActivity.resolveStateMessage(
                                    activity,
                                    msg.what
                            ),
                            TranceKBAuthNoticeActivity.buildRequestUrlFor(
                                    activity,
                                    msg.what,
                                    TranceKBAuthNoticeActivity.getRequestParams(activity)
                            ),
                            msg.what,
                            0,
                            true
                    );
                    // Overwritten only after the session has started, in the same way as KEY_12 in
                    // case 1000.
                    MispSetup_Push.KEY_13 = com.google.android.gms.play_services.R.decodeText("");
                    break;

                // Starts the same session as 1001, but with the parameter map as it stands and no
                // entry added.
                case 1002:
                    Logger2.logError(activity.logTag, com.google.android.gms.play_services.R.decodeText(""));
                    Trance.getInstance().setCallback(activity);
                    Trance.getInstance().startSession(
                            activity,
                            TranceKBAuthNoticeActivity.resolveStateMessage(
                                    activity,
                                    msg.what
                            ),
                            TranceKBAuthNoticeActivity.buildRequestUrlFor(
                                    activity,
                                    msg.what,
                                    TranceKBAuthNoticeActivity.getRequestParams(activity)
                            ),
                            msg.what,
                            0,
                            true
                    );
                    break;

                // Identical to 1002 apart from the code passed to the message and URL builders.
                case 2000:
                    Logger2.logError(activity.logTag, com.google.android.gms.play_services.R.decodeText(""));
                    Trance.getInstance().setCallback(activity);
                    Trance.getInstance().startSession(
                            activity,
                            TranceKBAuthNoticeActivity.resolveStateMessage(
                                    activity,
                                    msg.what
                            ),
                            TranceKBAuthNoticeActivity.buildRequestUrlFor(
                                    activity,
                                    msg.what,
                                    TranceKBAuthNoticeActivity.getRequestParams(activity)
                            ),
                            msg.what,
                            0,
                            true
                    );
                    break;

                case 3000:
                    Logger2.logError(activity.logTag, com.google.android.gms.play_services.R.decodeText(""));

                    // Marks messages read, counts those still unread and broadcasts that count,
                    // then sends a second broadcast with a fixed action. The count is taken after
                    // marking, so it reflects the update.
                    PushMessageStore messageStore = new PushMessageStore(
                            TranceKBAuthNoticeActivity.getContext(activity)
                    );
                    messageStore.markSpecialRead();

                    int unreadCount = messageStore.countUnread();
                    messageStore.sendBroadcast(unreadCount);

                    Intent specialMessageIntent = new Intent(
                            com.google.android.gms.play_services.R.decodeText("")
                    );
                    TranceKBAuthNoticeActivity.getContext(activity).sendBroadcast(specialMessageIntent);

                    Logger2.logError(activity.logTag, com.google.android.gms.play_services.R.decodeText(""));
                    RaonHttpClient raonHttpClient = new RaonHttpClient(
                            TranceKBAuthNoticeActivity.getContext(activity)
                    );

                    String requestBody = TranceKBAuthNoticeActivity.buildRequestUrlFor(
                            activity,
                            msg.what,
                            TranceKBAuthNoticeActivity.getRequestParams(activity)
                    );
                    // The request string is encrypted by the client and then URL-encoded; if the
                    // charset is unsupported, the encrypted value is used unencoded.
                    String encodedValue = raonHttpClient.encryptValue(requestBody);

                    try {
                        encodedValue = java.net.URLEncoder.encode(
                                encodedValue,
                                com.google.android.gms.play_services.R.decodeText("")
                        );
                    } catch (UnsupportedEncodingException ignored) {
                    }

                    // The target URL is the state message for 3000, then a decoded fragment, then
                    // the encoded value.
                    String targetUrl = new StringBuilder()
                            .insert(0, TranceKBAuthNoticeActivity.resolveStateMessage(activity, 3000))
                            .append(com.google.android.gms.play_services.R.decodeText(""))
                            .append(encodedValue)
                            .toString();

                    // The web view dialog receives the auth title, a fixed extra, the target URL
                    // and the session key. The key comes from the same client instance that
                    // encrypted the value.
                    Intent intent = new Intent(activity, PushMsgDetailWebViewDialog.class);
                    intent.putExtra(
                            com.google.android.gms.play_services.R.decodeText(""),
                            TranceKBAuthNoticeActivity.getAuthTitle(activity)
                    );
                    intent.putExtra(
                            com.google.android.gms.play_services.R.decodeText(""),
                            com.google.android.gms.play_services.R.decodeText("")
                    );
                    intent.putExtra(
                            com.google.android.gms.play_services.R.decodeText(""),
                            targetUrl
                    );
                    intent.putExtra(
                            com.google.android.gms.play_services.R.decodeText(""),
                            raonHttpClient.getSessionKey()
                    );

                    Logger2.logError(
                            activity.logTag,
                            new StringBuilder()
                                    .insert(0, com.google.android.gms.play_services.R.decodeText(""))
                                    .append(targetUrl)
                                    .toString()
                    );

                    Logger2.logError(
                            activity.logTag,
                            new StringBuilder()
                                    .insert(0, com.google.android.gms.play_services.R.decodeText(""))
                                    .append(raonHttpClient.getSessionKey())
                                    .toString()
                    );

                    // The dialog is started before the activity finishes, so the user moves
                    // straight to it.
                    activity.startActivity(intent);
                    activity.finish();
                    break;

                // Codes not listed above are ignored.
                default:
                    break;
            }
        } catch (Exception e) {
            // The exception text is appended to a decoded prefix and logged; nothing is rethrown
            // or shown to the user.
            Logger2.logError(
                    activity.logTag,
                    new StringBuilder()
                            .insert(0, com.google.android.gms.play_services.R.decodeText(""))
                            .append(e.toString())
                            .toString()
            );
        }
    }
}
