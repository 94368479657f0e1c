/*
 * Handler that dismisses the progress display of its TapSignCallback2 owner's activity for any
 * message it receives.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class RefreshHandler2 extends Handler {
	public final TapSignCallback2 owner;

	public RefreshHandler2(TapSignCallback2 owner) {
		this.owner = owner;
	}

    @Override
	public void handleMessage(Message msg) {
		this.owner.activity.dismissProgress();
	}
}
