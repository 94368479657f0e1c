/*
 * Drives the completion screen's countdown: each tick shows and decrements the fragment's
 * secondsLeft, and once the value is 0 the tick calls finishPayment.
 */
package kvp.jjy.MispAndroid320.poc.payment.qrlogin;

import android.os.CountDownTimer;

class QRLoginCountdownTimer extends CountDownTimer {

    private final QRLoginCompleteFragment fragment;

    public QRLoginCountdownTimer(QRLoginCompleteFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With secondsLeft starting at 3, the ticks show 3, 2 and 1, and the next tick finishes.
        // onFinish does nothing.
        if (fragment.secondsLeft <= 0) {
			fragment.finishPayment();

		}
        if (fragment.secondsText != null && fragment.secondsLeft != 0) {
            fragment.secondsText.setText(String.valueOf(fragment.secondsLeft--));		
		}
    }

    @Override
    public void onFinish() {
    }
}
