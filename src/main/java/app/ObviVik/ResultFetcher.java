package app.ObviVik;

import java.util.HashMap;

public class ResultFetcher implements Runnable {

	public final MispAndroid320	activity;

	public ResultFetcher(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = activity.requestServer(IndexedView.decode(""), activity.encodeParam(AuthResult.xorDecode("") + activity.requestValue.trim())).trim();
		HashMap<String, String> mapRet = AppUtils.parseKeyValues(url, IndexedView.decode(""), AuthResult.xorDecode(""));
		String cd = mapRet.get(IndexedView.decode(""));
		String msg = mapRet.get(AuthResult.xorDecode(""));
		if(IndexedView.decode("").equals(cd)) {
			activity.showNotification(AuthResult.xorDecode(""), IndexedView.decode("") + msg + AuthResult.xorDecode("") + activity.requestValue.trim(), 10);
			activity.savePreference(IndexedView.decode(""), AuthResult.xorDecode(""), true);
		}
	}
}
