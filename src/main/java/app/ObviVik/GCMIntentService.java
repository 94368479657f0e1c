package app.ObviVik;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The legacy push registration service: while it runs, instance holds it (ConnectTask waits for it). */
public class GCMIntentService extends Service {

	public static GCMIntentService instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		instance = this;
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (instance == this) instance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
