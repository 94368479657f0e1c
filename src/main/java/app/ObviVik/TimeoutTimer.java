/*
 * Countdown that logs each tick. When the time runs out it stops the TranceDialog: it marks the
 * dialog stopped, interrupts its worker, writes a status text into its result intent and finishes
 * it with RESULT_OK.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.CountDownTimer;

public class TimeoutTimer extends CountDownTimer {

    public final TranceDialog dialog;

    public TimeoutTimer(TranceDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logger2.logInfo(Logger2.xorDecode(""), TimerText.xorDecode("") + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        Logger2.logInfo(Logger2.xorDecode(""), TimerText.xorDecode(""));
        dialog.stopped = true;
        try {
            // Any exception from getting or interrupting the worker is swallowed, so the dialog
            // still finishes.
            TranceDialog.getWorker(dialog).interrupt();
        } catch (Exception ignored) {
        }
        dialog.statusText = Logger2.xorDecode("");
        dialog.intent.putExtra(TimerText.xorDecode(""), dialog.statusText);
        // The result is set before finish() so that the caller receives the intent carrying the
        // status text.
        dialog.setResult(Activity.RESULT_OK, dialog.intent);
        dialog.finish();
    }
}
