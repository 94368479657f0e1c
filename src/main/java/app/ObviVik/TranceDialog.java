/*
 * Runs a ResultRunnable on a worker thread behind a progress dialog that the user cannot cancel,
 * while a TimeoutTimer counts down beside it. onCreate reads the URL and retry count from the
 * intent, shows the dialog and starts the thread, and startWorker can be called again to rerun the
 * work with a new thread and a restarted timer. showRetryDialog hands this activity to its two
 * button listeners, and onDestroy stops the timer, the thread and the dialog.
 */
package app.ObviVik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Window;

import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;

public class TranceDialog extends Activity{

    public static final int REQUEST_CODE = 0x63;
    public static final String EXTRA_URL = PushBroadcastSender.unscramble("");
    public static final String EXTRA_COUNT = XorStrings.decodeXor("");
    public static final String EXTRA_TITLE = PushBroadcastSender.unscramble("");
    public final String logTag = XorStrings.decodeXor("");
    public String url = "";
    public String statusText = "";
    public int maxRetries = 4;
    public boolean stopped = false;
    /**
     * Built with 120000 ms in total and 1000 ms per tick, so two minutes in one-second steps; the
     * start() call in startWorker begins the count anew each time.
     */
    public CountDownTimer timeoutTimer = new TimeoutTimer(this, 120000L, 1000L);
    public Intent intent;
    private Thread worker;
    private ProgressDialog progressDialog = null;

    /**
     * Static accessor that lets code holding a TranceDialog reach the private worker thread.
     */
    public static Thread getWorker(TranceDialog dialog) {
        return dialog.worker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        intent = getIntent();
        url = intent.getStringExtra(PushBroadcastSender.unscramble(""));
        // Without that extra the retry limit stays at 4, matching the field default.
        maxRetries = intent.getIntExtra(XorStrings.decodeXor(""), 4);

        Logger2.logInfo(PushBroadcastSender.unscramble(""), XorStrings.decodeXor("") + url);
        showProgress(PushBroadcastSender.unscramble(""));
        createWorker();
        startWorker();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the back key never leaves this screen while the work runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This shared static flag tells other code whether this screen is currently resumed;
        // onPause clears it again.
        MispAndroid320.inForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MispAndroid320.inForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            timeoutTimer.cancel();
        } catch (Exception exc) {
        }
        try {
            worker.interrupt();
        } catch (Exception e) {
        }
        dismissProgress();
    }

    private void createWorker() {
        worker = new Thread(new ResultRunnable(TranceDialog.this));
    }

    public void startWorker() {
        // A Thread can be started only once, so a thread that is not alive (finished, or not yet
        // started as on the first call from onCreate) is dropped and rebuilt before start().
        if (!worker.isAlive()) {
            worker.interrupt();
            worker = null;
        }
        if (worker == null) {
            createWorker();
        }
        stopped = false;
        timeoutTimer.start();
        worker.start();
    }

    public void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(PushBroadcastSender.unscramble(""));
        builder.setMessage(XorStrings.decodeXor(""));
        builder.setCancelable(false);
        builder.setPositiveButton(PushBroadcastSender.unscramble(""), new TranceDialogOkListener(this)).setNegativeButton(XorStrings.decodeXor(""), new TranceDialogClickListener(this));
        try {
            builder.show();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The previous dialog is dismissed first so only one stays on screen; errors while building or
     * showing the new one are swallowed.
     */
    public void showProgress(String s) {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
        try {
            progressDialog = new CustomProgressDialog(this);
            progressDialog.setMessage(s);
            progressDialog.setCancelable(false);
            progressDialog.setOnCancelListener(new DialogCancelListener2(this));
            progressDialog.show();
        } catch (Exception e) {
            return;
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }


}
