// Stand-in for Samsung Pass fingerprints: registered fingers are kept; identify matches when one is registered.
package com.samsung.android.sdk.pass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpassFingerprint {
	public static final int STATUS_AUTHENTIFICATION_SUCCESS = 0;
	public static final int STATUS_TIMEOUT_FAILED = 4;
	public static final int STATUS_USER_CANCELLED = 8;
	public static final int STATUS_AUTHENTIFICATION_FAILED = 16;

	public interface IdentifyListener {
		void onFinished(int eventStatus);

		void onReady();

		void onStarted();
	}

	public interface RegisterListener {
		void onFinished();
	}

	/** The fingers registered on the device. */
	public static int registeredFingers = 0;
	/** The finger the next identify sees: true when it is a registered one. */
	public static boolean nextFingerMatches = true;

	private IdentifyListener identifying;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public SpassFingerprint(Context context) {
		if (context == null) throw new IllegalArgumentException("context");
	}

	public boolean hasRegisteredFinger() {
		return registeredFingers > 0;
	}

	public void startIdentify(final IdentifyListener listener) {
		if (identifying != null) throw new IllegalStateException("identify in progress");
		identifying = listener;
		listener.onReady();
		listener.onStarted();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (identifying != listener) return;
				identifying = null;
				listener.onFinished(hasRegisteredFinger() && nextFingerMatches ? STATUS_AUTHENTIFICATION_SUCCESS : STATUS_AUTHENTIFICATION_FAILED);
			}
		});
	}

	public void cancelIdentify() {
		IdentifyListener listener = identifying;
		identifying = null;
		if (listener != null) listener.onFinished(STATUS_USER_CANCELLED);
	}

	public void registerFinger(Context context, RegisterListener listener) {
		registeredFingers++;
		listener.onFinished();
	}
}
