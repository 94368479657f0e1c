/*
 * Handler that, for any message, dismisses its owner's progress display and then calls
 * finishSigning, in that order.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class RetryHandler extends Handler {
	public final TapSignResultHandler owner;

	public RetryHandler(TapSignResultHandler owner) {
		this.owner = owner;
	}

    @Override
	public void handleMessage(Message msg) {
		this.owner.context.dismissProgress();

		this.owner.context.finishSigning();
	}
}
