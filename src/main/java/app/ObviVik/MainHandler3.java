package app.ObviVik;

import android.os.Handler;
import android.os.Message;

/** The left menu of the main screen: message 5 (the menu was opened) scrolls it back to its top. */
public class MainHandler3 extends Handler {
	public final MispAndroid320 activity;

	public MainHandler3(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 5) {
			post(new LeftMenuScrollTask(this));
		}
	}
}
