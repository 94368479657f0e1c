package com.quarira.transkey;

import android.os.Handler;
import android.os.Looper;

// The input field had no height yet when the cursor was to be drawn: waits for its layout, then draws the cursor.
public class DelayedLayoutThread extends Thread {
	private final TransKeyCtrl ctrl;

	public DelayedLayoutThread(TransKeyCtrl ctrl) {
		this.ctrl = ctrl;
	}

	@Override
	public void run() {
		for (int i = 0; i < 10 && ctrl.inputField.getHeight() == 0; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
		if (ctrl.inputField.getHeight() > 0) {
			new Handler(Looper.getMainLooper()).post(() -> {
				ctrl.pauseCursor();
				ctrl.resumeCursor();
			});
		}
	}
}
