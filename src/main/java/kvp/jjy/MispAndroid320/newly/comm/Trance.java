/*
 * A lazily created singleton runs one request at a time on a worker thread and reports its
 * response to a registered callback. Each start path records the call id and a mode, interrupts
 * and drops any earlier worker, builds a new task, clears the cancelled flag, starts the
 * 120-second timer and the thread, then shows a progress overlay. The tasks, timer and handler are
 * built with this instance, and the static accessor pairs give such outside classes access to its
 * private fields, including where the response text is stored. deliverResult then dismisses the
 * progress, calls the callback and, if one is registered, posts a single Message to a result
 * handler.
 */
package kvp.jjy.MispAndroid320.newly.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import app.ObviVik.ProgressDismissListener;
import app.ObviVik.SessionTask;
import app.ObviVik.CommonUtil2;
import app.ObviVik.TranceTimer;
import app.ObviVik.TranceMainTask;
import app.ObviVik.encrypt.IspPwdCrypto;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.ObviVik.newly.view.MispProgress;
import app.ObviVik.TranceHandler;
import app.ObviVik.IntentUtil;
import app.ObviVik.ExitDialogListener4;
import app.ObviVik.TranceRequestTask2;
import kvp.jjy.ObviVik.newly.comm.RaonHttpClient;

/**
 * Runs a request on a worker thread while a progress dialog and a timeout
 * timer are active, and reports the result through {@link TranceCallback}.
 */
public class Trance {
    /**
     * Mode passed as the third argument of onResult: MODE_SEND comes from the data-sign path,
     * MODE_LOGIN from login sign and every session wrapper, and MODE_SIMPLE from startSimpleSign.
     */
    public static final int MODE_SEND = 0;
    public static final int MODE_LOGIN = 1;
    public static final int MODE_SIMPLE = 2;
    private final String appKey = IntentUtil.decodeString("");
    private Thread workerThread;
    private RaonHttpClient httpClient;
    /**
     * Credentials are written only by setCredentials and are read from outside through the static
     * getters.
     */
    private String userName = "";    // guid
    private String password = "";
    /**
     * Written through setResultText and read by deliverResult; stays null until something sets it.
     */
    private String resultText;
    private TranceCallback callback;

    /**
     * Holds the callId of the most recent start call rather than a count; it is returned as the
     * callback's callId and used as the Message what value.
     */
    private int maxCount;
    private int connectMode;
    private static Trance instance;
    /**
     * Reset to false by each start method before the worker runs, and changed from outside through
     * setCancelled.
     */
    private boolean cancelled = false;

    // 120초 타임아웃, 1초 간격
    private CountDownTimer timeoutTimer = new TranceTimer(this, 120000L, 1000L);

    /**
     * Built with this instance and exposed by getHandler; separate from resultHandler, which
     * receives finished results.
     */
    private Handler handler = new TranceHandler(this);

    /**
     * These static accessors take the instance explicitly, so classes that only hold a Trance
     * reference can reach its private state; each setter returns the value it stored.
     */
    public static String getResultText(Trance parm1) {
        return parm1.resultText;
    }

    public static String getPassword(Trance parm1) {
        return parm1.password;
    }

    public static CountDownTimer getTimeoutTimer(Trance parm1) {
        return parm1.timeoutTimer;
    }

    public static Handler getHandler(Trance parm1) {
        return parm1.handler;
    }

    public static String getUserName(Trance parm1) {
        return parm1.userName;
    }

    public static String setResultText(Trance parm1, String parm2) {
        parm1.resultText = parm2;
        return parm2;
    }

    public static Thread getWorkerThread(Trance parm1) {
        return parm1.workerThread;
    }

    public static RaonHttpClient getHttpClientOf(Trance parm1) {
        return parm1.httpClient;
    }

    public static RaonHttpClient setHttpClientOf(Trance parm1, RaonHttpClient parm2) {
        parm1.httpClient = parm2;
        return parm2;
    }

    /**
     * The only route from outside to the private deliverResult.
     */
    public static void notifyResult(Trance parm1) {
        parm1.deliverResult();
    }

    public static boolean isCancelled(Trance parm1) {
        return parm1.cancelled;
    }

    public static boolean setCancelled(Trance parm1, boolean parm2) {
        parm1.cancelled = parm2;
        return parm2;
    }

    public RaonHttpClient getHttpClient() {
        return this.httpClient;
    }

    /**
     * Created on first call and reused afterwards, so all callers share one worker slot, one timer
     * and one callback.
     */
    public static Trance getInstance() {
        if (instance == null)
            instance = new Trance();
        return instance;
    }

    /**
     * Replaces any earlier callback; only the last one set receives results.
     */
    public void setCallback(TranceCallback callback) {
        this.callback = callback;
    }

    public void setCredentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    // 로그인전자서명
    public void startSimpleSign(
            Activity activity, String guid, String signedData, int callId, int progressMode) {
        CommonUtil2.log(
                IntentUtil.decodeString(""),
                (Object) (IspPwdCrypto.decode("") + activity.getClass().getName()));
        CommonUtil2.log(
                IntentUtil.decodeString(""),
                (Object) (IspPwdCrypto.decode("") + guid));
        CommonUtil2.log(
                IntentUtil.decodeString(""),
                (Object) (IspPwdCrypto.decode("") + signedData));
        CommonUtil2.log(
                IntentUtil.decodeString(""),
                (Object) (IspPwdCrypto.decode("") + callId));
        CommonUtil2.log(
                IntentUtil.decodeString(""),
                (Object) (IspPwdCrypto.decode("") + progressMode));

        // The call id and mode are stored before the thread exists so that deliverResult reports
        // the values of this request.
        this.maxCount = callId;
        connectMode = MODE_SIMPLE;
        // interrupt only signals the old thread; the reference is then cleared so the new worker
        // replaces it in the single slot.
        if (workerThread != null) {
            try {
                workerThread.interrupt();
            } catch(Exception e) {
                CommonUtil2.logException(e);
            }
            workerThread = null;
        }
        createSimpleThread(activity.getApplicationContext(), guid, signedData);
        // Cleared before the new thread starts so the new task does not see a cancel from an
        // earlier request.
        cancelled = false;
        // The timeout timer starts before the worker, so the 120-second limit covers the whole
        // request.
        timeoutTimer.start();
        workerThread.start();

        // The progress overlay is shown after the thread is running, with false as its second
        // argument.
        MispProgress.show(activity, false, progressMode);
    }    

    // 로그인전자서명
    public void startLoginSign(
            Activity activity, String guid, String signedData, int callId, int progressMode, boolean fullOrCust) {
        // An empty title is passed so this path shares the titled login implementation.
        startLoginSignWithTitle(activity, guid, signedData, callId, progressMode, fullOrCust, "");
    }

    // 로그인전자서명
    // Progress Message 변경
    public void startLoginSignWithTitle(
            Activity activity, String guid, String signedData, int callId, int progressMode, boolean fullOrCust, String title) {
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + activity.getClass().getName()));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + guid));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + signedData));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + callId));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + progressMode));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + fullOrCust));

        // Same order as startSimpleSign: record id and mode, replace the worker, clear cancel,
        // start timer and thread, then show progress.
        this.maxCount = callId;
        connectMode = MODE_LOGIN;
        if (workerThread != null) {
            try {
                workerThread.interrupt();
            } catch(Exception e) {
                CommonUtil2.logException(e);
            }
            workerThread = null;
        }
        // Unlike the simple path, the login task also receives the application context and the
        // fullOrCust flag.
        createLoginThread(activity.getApplicationContext(), guid, signedData, fullOrCust);
        cancelled = false;
        timeoutTimer.start();
        workerThread.start();

        MispProgress.showWithTitle(activity, false, progressMode, title);
    }   

    // 데이터전자서명
    public void startDataSign(
            Activity activity, String guid, String signedData, int callId, int progressMode) {
        startDataSignWithTitle(activity, guid, signedData, callId, progressMode, "");
    }

    // 데이터전자서명
    // Progress Message 변경
    public void startDataSignWithTitle(
            Activity activity, String guid, String signedData, int callId, int progressMode, String title) {
        // padNumber is given the data length plus 24, a width of 4 and the pad character '0'; for
        // a 100-character signedData the number handed to it is 124.
        String pinLen = CommonUtil2.padNumber(signedData.length() + 24, 4, '0', 0);
        String did = AppInfo.getInstance().getDeviceFingerprint(activity);

        // The sent message is the length field, then guid, then the device fingerprint, then the
        // original data, and this combined string is what gets logged and sent.
        signedData = pinLen + guid + did + signedData;

        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + activity.getClass().getName()));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + guid));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + signedData));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + callId));
        CommonUtil2.log(
                IspPwdCrypto.decode(""),
                (Object) (IntentUtil.decodeString("") + progressMode));

        maxCount = callId;
        connectMode = MODE_SEND;
        if (workerThread != null) {
            try {
                workerThread.interrupt();
            } catch(Exception e) {
                CommonUtil2.logException(e);
            }
            workerThread = null;
        }
        // The send task gets only the combined message; guid and fingerprint travel inside it.
        createSendThread(signedData);
        cancelled = false;
        timeoutTimer.start();
        workerThread.start();

        MispProgress.showWithTitle(activity, false, progressMode, title);
    }    

    // 세션 요청: 서버(server)에 params를 암호화해 보내고 결과를 콜백(callId, MODE_LOGIN)으로 돌려준다
    public void startSession(Activity activity, String server, String params, int callId, int progressMode, boolean direct) {
        // Session requests reuse the login sign path with server in the guid slot, params in the
        // signedData slot and direct as fullOrCust, so their results arrive with MODE_LOGIN.
        startLoginSignWithTitle(activity, server, params, callId, progressMode, direct, "");
    }

    public void startSessionDefault(Activity activity, String server, String params, int callId, int progressMode) {
        startSession(activity, server, params, callId, progressMode, false);
    }

    /**
     * Joins the map into key=value pairs separated by '&', writing null values as nothing after
     * '='; for example {a=1, b=null} gives a=1&b= in the map's iteration order, and an empty map
     * gives an empty body.
     */
    public void startSessionDefault(Activity activity, String server, java.util.HashMap<String, String> params, int callId, int progressMode) {
        StringBuilder body = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            // Keys and values are appended as they are, with no encoding applied.
            body.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        startSession(activity, server, body.toString(), callId, progressMode, false);
    }

    public void startSessionWithTitle(Activity activity, String server, String params, int callId, String title, String subTitle) {
        // The progress mode is fixed at 0 and title becomes the progress message.
        startLoginSignWithTitle(activity, server, params, callId, 0, false, title);
    }

    // progressMode picks the brand style of the progress, title is shown on it
    public void startSessionWithTitle(Activity activity, String server, String params, int callId, int progressMode, String title) {
        startLoginSignWithTitle(activity, server, params, callId, progressMode, false, title);
    }

    public void startSessionWithMessage(Activity activity, String server, String params, int callId, boolean showMessage, boolean direct, String message) {
        // When showMessage is false the progress gets an empty title instead of message.
        startLoginSignWithTitle(activity, server, params, callId, 0, direct, showMessage ? message : "");
    }

    public void startWithContext(Activity activity, String server, String params, int callId, int progressMode) {
        startSession(activity, server, params, callId, progressMode, false);
    }

    public void sendRequest(Activity activity, String server, String params, int callId, int progressMode) {
        startSession(activity, server, params, callId, progressMode, false);
    }

    public void sendRequestWithFlag(Activity activity, String server, String params, int callId, int progressMode, boolean direct) {
        startSession(activity, server, params, callId, progressMode, direct);
    }

    // 결과를 콜백 외에 받을 핸들러 (what = callId, obj = 결과)
    private Handler resultHandler;

    /**
     * Registers a handler for one delivery only; deliverResult clears it after posting.
     */
    public void setHandler(Handler handler) {
        this.resultHandler = handler;
    }

    /**
     * Only registers the handler; no worker is created or started here.
     */
    public void createSendWorker(Handler handler) {
        setHandler(handler);
    }

    public void showErrorDialog(Activity activity) {
        showCancelDialog(activity);
    }

    // 통신 오류로 돌아온 결과 (알려진 결과 코드)
    public boolean isSpecialResult(String result) {
        // A null result counts as special, and other results are trimmed before being matched
        // against the known codes.
        return result == null || isKnownResultCode(result.trim());
    }

    public boolean isDisplayMessage(String result) {
        return isSpecialResult(result);
    }

    private void createLoginThread(Context context, String guidNum, String pinNum, boolean flag) {
        // The session task is given this instance, the context, both strings and the flag.
        workerThread = new Thread(new SessionTask(this, context, guidNum, pinNum, flag));
    }

    private void createSimpleThread(Context context, String guidNum, String pinNum) {
        workerThread = new Thread(new TranceRequestTask2(this, guidNum, pinNum));
    }

    private void createSendThread(String message) {
        workerThread = new Thread(new TranceMainTask(this, message));
    }

    private void deliverResult() {
        // Progress is dismissed first so the overlay is gone before the callback runs; the
        // callback is called without a null check, so setCallback must come before any result.
        MispProgress.dismiss();
        callback.onResult(resultText, maxCount, connectMode);
        if (resultHandler != null) {
            // Message.obtain fills what with the call id and obj with the response text, then the
            // handler is dropped so a later result is not posted to it.
            resultHandler.sendMessage(android.os.Message.obtain(resultHandler, maxCount, resultText));
            resultHandler = null;
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must choose a button:
     * the positive listener gets this instance, the negative one this instance and the activity.
     */
    private void showCancelDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(IntentUtil.decodeString(""));
        builder.setMessage(IspPwdCrypto.decode(""));
        builder.setCancelable(false);

        builder.setPositiveButton(IntentUtil.decodeString(""),
            new ExitDialogListener4(this))
            .setNegativeButton(IspPwdCrypto.decode(""),
                new ProgressDismissListener(this, activity));
        // Failures from show, such as a window that is no longer valid, are logged rather than
        // thrown.
        try {
            builder.show();
        } catch(Exception e) {
            CommonUtil2.logException(e);
        }
    }

    /**
     * Compares the code by exact, case-sensitive equals against twelve decoded values, stopping at
     * the first match.
     */
    public boolean isKnownResultCode(String resultCode) {
        return IntentUtil.decodeString("").equals(resultCode) ||
            IspPwdCrypto.decode("").equals(resultCode) ||
            IntentUtil.decodeString("").equals(resultCode) ||
            IspPwdCrypto.decode("").equals(resultCode) ||
            IntentUtil.decodeString("").equals(resultCode) ||
            IspPwdCrypto.decode("").equals(resultCode) ||
            IntentUtil.decodeString("").equals(resultCode) ||
            IspPwdCrypto.decode("").equals(resultCode) ||
            IntentUtil.decodeString("").equals(resultCode) ||
            IspPwdCrypto.decode("").equals(resultCode) ||
            IntentUtil.decodeString("").equals(resultCode) ||
            IspPwdCrypto.decode("").equals(resultCode);
    }

    // XOR-decodes a string, alternating keys 111 and 105 from the end
    public static String xorDecode(String input) {
        // Counting from the last index, positions at even distance from the end use 111 and odd
        // ones use 105, so for a 3-character input indices 2 and 0 use 111 and index 1 uses 105.
        char[] charArray = new char[input.length()];
        for (int i = input.length() - 1; i >= 0 ;) {
            charArray[i] = (char)(input.charAt(i--) ^ 111);
            if (i >= 0) {
                charArray[i] = (char)(input.charAt(i--) ^ 105);
            }
        }
        return new String(charArray);
    }

    /**
     * Receives the stored response text, which may be null, the call id of the request and one of
     * the MODE constants.
     */
    public interface TranceCallback {
        void onResult(String response, int callId, int mode);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
