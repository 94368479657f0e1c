package app.ObviVik;

import android.os.CountDownTimer;

/**
 * Countdown that, when it ends, marks the owner as timed out and dismisses its dialog if one is
 * open, then always calls the owner's onTimeout.
 */
public class TimeoutTimer6 extends CountDownTimer
{
    public final MispAndroid320 owner;
    
    public TimeoutTimer6(final MispAndroid320 owner, final long n, final long n2) {
        super(n, n2);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        try {
            if (this.owner.dialog != null) {
                // timedOut is set only when a dialog is open; with no dialog, onTimeout still runs
                // but the flag is left as it was.
                this.owner.timedOut = true;
                this.owner.dialog.dismiss();
                this.owner.dialog = null;
            }
        }
        catch (Exception ex) {}
        this.owner.onTimeout();
    }

    /**
     * Ticks are ignored; only the end of the countdown acts.
     */
    @Override
    public void onTick(final long n) {
    }
}
