package app.ObviVik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.ObviVik.encrypt.mUtil;
import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

public class MainHandler2 extends Handler {
	public final MispAndroid320 mainActivity;

	public MainHandler2(MispAndroid320 activity) {
		mainActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			mainActivity.refreshMain();
		} else if (msg.what == 1) {
			Bundle bundle = msg.getData();
			mainActivity.showResultDialog(mUtil.xorDecode(""), bundle.getString(PubCertData.decodeXor("")), mUtil.xorDecode(""), "", 1);
			mainActivity.hideLoading();
		}
	}
}
