package app.ObviVik;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The main activity's ad target code: reads the device's advertising id, then sends it with the device details
 * (UserTargetCodeTask) so that the ad SDK gets the user's target code.
 */
public class AdvertisingIdTask2 extends AsyncTask<Void, Void, String> {
	public final MispAndroid320 activity;
	public final boolean forceRefresh;
	public final boolean includeLimitFlag;

	public AdvertisingIdTask2(MispAndroid320 activity, boolean forceRefresh, boolean includeLimitFlag) {
		this.activity = activity;
		this.forceRefresh = forceRefresh;
		this.includeLimitFlag = includeLimitFlag;
	}

	@Override
	public String doInBackground(Void... params) {
		try {
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(activity);
			return info == null || info.getId() == null ? "" : info.getId();
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void onPostExecute(String advertisingId) {
		new Thread(new UserTargetCodeTask(this, "adid=" + advertisingId)).start();
	}
}
