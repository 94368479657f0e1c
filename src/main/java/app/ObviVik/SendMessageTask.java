/*
 * Runnable that puts three strings into a Bundle and delivers it as a message with what 0 to the
 * resultHandler of the given IspSmsAuthenticator.
 */
package app.ObviVik;

import android.os.Bundle;
import android.os.Message;

public class SendMessageTask implements Runnable {
	public final IspSmsAuthenticator handlerHolder;
	public final String firstValue;
	public final String secondValue;
	public final String thirdValue;

	public SendMessageTask(IspSmsAuthenticator handler, String first, String second, String third) {
		this.handlerHolder = handler;
		this.firstValue = first;
		this.secondValue = second;
		this.thirdValue = third;
	}

    @Override
	public void run() {
		Bundle localBundle = new Bundle();
		localBundle.putString(DeviceProfile.decodeKey(""), this.firstValue);
		localBundle.putString(app.ObviVik.encrypt.Number.unscramble(""), this.secondValue);
		localBundle.putString(DeviceProfile.decodeKey(""), this.thirdValue);
		Message message = new Message();
		// setTarget is needed because sendToTarget sends through the message's target handler, so
		// the data is handled on that handler's looper thread whichever thread calls run.
		message.setTarget(this.handlerHolder.resultHandler);
		message.setData(localBundle);
		message.what = 0;
		message.sendToTarget();
	}
}
