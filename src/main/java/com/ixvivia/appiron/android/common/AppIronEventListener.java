/*
 * Turns a Handler message into success or failure callbacks. A message with what 0 must carry a
 * String[] holding session id then token. These are stored before onSuccess runs, so its getters
 * work inside it. Any other what calls onFail, and the getters then keep their last values.
 */
package com.ixvivia.appiron.android.common;

import android.os.Handler;
import android.os.Message;

/**
 * With this class, developer can know results of AppIron authApp or doubleCheck
 * 
 */
public abstract class AppIronEventListener extends Handler {
	private String sessionId;
	private String token;

	@Override
	public void handleMessage(Message message) {
		int what = message.what;
		if (what == 0) {
			this.sessionId = ((String[]) message.obj)[0];
			this.token = ((String[]) message.obj)[1];
			onSuccess();
		} else {
			onFail();
		}

		super.handleMessage(message);
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getToken() {
		return token;
	}

	public abstract void onSuccess();

	public abstract void onFail();
}
