package app.ObviVik;

import android.os.Handler;
import android.os.Message;

/** Ends a TapSign request a moment after its answer: the TapSign payment dialog closes. */
public class MessageHandler7 extends Handler {
	public final TapSignResultHandler owner;

	public MessageHandler7(TapSignResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.context.hideProgress();
		if (owner.context.tapsignDialog != null && owner.context.tapsignDialog.isShowing()) {
			owner.context.tapsignDialog.dismiss();
		}
		owner.context.tapsignReading = false;
	}
}
