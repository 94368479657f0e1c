package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class MessageHandler3 extends Handler {
	public final MispAndroid320 activity;
	private MessageHandler3(MispAndroid320 activity) {
		super();
		this.activity = activity;
	}

	public MessageHandler3(MispAndroid320 activity, MispAndroid320Access access) {
		this(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.showMessageDialog(DialogTitleKey.decode(""),
					ExtraKeys.decode(""),
					DialogTitleKey.decode(""),
					"", 1);
		}
	}
}
