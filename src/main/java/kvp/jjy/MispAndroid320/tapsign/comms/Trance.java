/*
 * Runs one request with a user id and PIN on a background thread while a timeout timer counts down
 * and an optional progress dialog shows, then hands a result string and code to a TranceCallback.
 * The timer, UI handler, worker thread, client, result value and cancel flag are private and
 * exposed through static accessors. This lets the helper classes built with this instance (timer,
 * refresh handler, request task and dialog listeners) read and change that state. start fixes the
 * code passed back and launches the task; finishAndNotify closes the dialog and then calls the
 * callback.
 */
package kvp.jjy.MispAndroid320.tapsign.comms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import kr.co.calvilio.embtapsign.utilities.Utilities;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;
import app.ObviVik.TranceCancelListener;
import app.ObviVik.TranceRequestTask;
import app.ObviVik.TranceRefreshHandler;
import app.ObviVik.TraceRetryClickListener;
import app.ObviVik.TapsignTimer;
import app.ObviVik.SpeechReportSender;
import app.ObviVik.LoadingDialog3;
import app.ObviVik.ConfirmClickListener9;

public class Trance {

    public static final String PRESET_TEXT_A = SpeechReportSender.decodeXorString("");
    public static final String PRESET_TEXT_B = SlidingActivityHelper.iiiiiiIIiiI("");
    public static final String PRESET_TEXT_C = SpeechReportSender.decodeXorString("");
    public static final String PRESET_TEXT_D = SlidingActivityHelper.iiiiiiIIiiI("");
    public static final String PRESET_TEXT_E = SpeechReportSender.decodeXorString("");
    public static final String PRESET_TEXT_F = SlidingActivityHelper.iiiiiiIIiiI("");

    private final String fixedText;
    private Context appContext;
    private Activity activity;

    /**
     * Not created in this class; helpers install it through setRaonClient.
     */
    private RaonHttpClient raonClient;

    /**
     * Stored only by setCredentials; start takes its own userId and userPin and gives those to the
     * task, not these fields.
     */
    public String userId = "";
    public String userPin = "";

    private CountDownTimer timeoutTimer;
    private Handler uiHandler;
    private Thread workerThread;
    public LoadingDialog3 progressDialog;
    /**
     * Cleared by each start; helpers change it through setCancelled and read it through
     * isCancelled.
     */
    private boolean cancelled = false;

    private String resultValue;
    /**
     * Set by start and passed unchanged to onResult; nothing here compares it with STATUS_SUCCESS
     * or STATUS_FAILURE.
     */
    private int resultCode;
    private TranceCallback callback;

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = 1;

    // 타이머, 핸들러, 작업 스레드, 리스너 클래스에서 내부 상태에 접근하기 위한 메서드
    public static Context getAppContext(Trance trance) {
        return trance.appContext;
    }

    public static CountDownTimer getTimeoutTimer(Trance trance) {
        return trance.timeoutTimer;
    }

    public static Handler getUiHandler(Trance trance) {
        return trance.uiHandler;
    }

    public static String getResultValue(Trance trance) {
        return trance.resultValue;
    }

    /**
     * Setters return the value they store, so a caller can assign and use it in one expression.
     */
    public static String setResultValue(Trance trance, String resultValue) {
        trance.resultValue = resultValue;
        return resultValue;
    }

    public static Thread getWorkerThread(Trance trance) {
        return trance.workerThread;
    }

    public static RaonHttpClient getRaonClient(Trance trance) {
        return trance.raonClient;
    }

    public static RaonHttpClient setRaonClient(Trance trance, RaonHttpClient raonClient) {
        trance.raonClient = raonClient;
        return raonClient;
    }

    public static void runFinishAndNotify(Trance trance) {
        trance.finishAndNotify();
    }

    public static boolean isCancelled(Trance trance) {
        return trance.cancelled;
    }

    public static boolean setCancelled(Trance trance, boolean cancelled) {
        trance.cancelled = cancelled;
        return cancelled;
    }

    public Trance(Activity activity) {
        this.fixedText = SlidingActivityHelper.iiiiiiIIiiI("");
        // Passes this instance with 120000 and 1000 ms; the timer runs only once start calls it.
        this.timeoutTimer = new TapsignTimer(this, 120000L, 1000L);
        this.uiHandler = new TranceRefreshHandler(this);
        this.activity = activity;
        // The activity itself is kept for building dialogs, while appContext holds its application
        // context.
        appContext = activity.getApplicationContext();
    }

    /**
     * This constructor leaves activity and appContext null, so showProgress and showRetryDialog
     * have no activity to build on.
     */
    public Trance(TranceCallback callback) {
        this.fixedText = SlidingActivityHelper.iiiiiiIIiiI("");
        this.timeoutTimer = new TapsignTimer(this, 120000L, 1000L);
        this.uiHandler = new TranceRefreshHandler(this);
        this.callback = callback;
    }

    public Trance(Activity activity, TranceCallback callback) {
        this.fixedText = SpeechReportSender.decodeXorString("");
        this.timeoutTimer = new TapsignTimer(this, 120000L, 1000L);
        this.uiHandler = new TranceRefreshHandler(this);
        this.activity = activity;
        appContext = activity.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Needed after the Activity-only constructor, since finishAndNotify calls onResult without a
     * null check.
     */
    public void setCallback(TranceCallback callback) {
        this.callback = callback;
    }

    public void setCredentials(String userId, String userPin) {
        this.userId = userId;
        this.userPin = userPin;
    }

    public void start(String userId, String userPin, int resultCode, boolean requestMode) {
        this.resultCode = resultCode;
        // interrupt only signals the earlier thread; the reference is then dropped so the new task
        // replaces it in the field.
        if (this.workerThread != null) {
            try {
                this.workerThread.interrupt();
            } catch (Exception tr) {
                Utilities.ExceptionTrace(tr);
            }
            this.workerThread = null;
        }
        createWorkerThread(userId, userPin);
        // The flag is cleared before the timer and thread start, so a value left by a previous run
        // cannot affect this one.
        this.cancelled = false;
        this.timeoutTimer.start();
        this.workerThread.start();
        if (requestMode) {
            // requestMode is also the cancelable flag, so a dialog shown from start is always
            // cancelable.
            showProgress(true);
        }
    }

    private void createWorkerThread(String userId, String userPin) {
        this.workerThread = new Thread(new TranceRequestTask(this, userId, userPin));
    }

    private void finishAndNotify() {
        dismissProgress();
        // resultValue is whatever a helper stored through setResultValue, or null if none did.
        this.callback.onResult(this.resultValue, this.resultCode);
    }

    public void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(SlidingActivityHelper.iiiiiiIIiiI(""));
        builder.setMessage(SpeechReportSender.decodeXorString(""));
        builder.setCancelable(false);
        // The positive button hands this instance to TraceRetryClickListener and the negative to
        // ConfirmClickListener9; setCancelable(false) leaves these buttons as the only way out.
        builder.setPositiveButton(SlidingActivityHelper.iiiiiiIIiiI(""), new TraceRetryClickListener(this))
                .setNegativeButton(SpeechReportSender.decodeXorString(""), new ConfirmClickListener9(this));
        try {
            // A failure in show is only logged, so the dialog can fail to appear without any error
            // reaching the caller.
            builder.show();
        } catch (Exception e) {
            Utilities.ExceptionTrace(e);
        }
    }

    public void showProgress(boolean requestMode) {
        try {
            // Any earlier dialog is closed first, so only one is referenced at a time.
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception tr) {
            Utilities.ExceptionTrace(tr);
        }
        try {
            this.progressDialog = new LoadingDialog3(this.activity);
            this.progressDialog.setCancelable(requestMode);
            // Cancelling the dialog reaches TranceCancelListener, which gets this instance.
            this.progressDialog.setOnCancelListener(new TranceCancelListener(this));
            this.progressDialog.show();
        } catch (Exception tr2) {
            Utilities.ExceptionTrace(tr2);
        }
    }

    public void dismissProgress() {
        try {
            // Once the field is null, further calls do nothing.
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception tr) {
            Utilities.ExceptionTrace(tr);
        }
    }

    /**
     * Receives the stored result value and the code given to start.
     */
    public interface TranceCallback {
        void onResult(String str, int i);
    }
}
