/*
 * A started-only service that turns each matching request intent into one InstallScanThread. It
 * checks the intent's action and package-name extra, initializes SmartMedic with the application
 * context and starts the thread, which stops the service when done. A null or non-matching request
 * stops the service at once.
 */
package com.WellaVik.mVaccine.b2b2c.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.string.codec.core.StringCodec;
import com.solrelia.smartmedic.SmartMedic;

import java.util.concurrent.locks.ReentrantLock;

public final class OnInstallService extends Service {
	/**
	 * Static, so every InstallScanThread from any start request shares it and scans run one after
	 * another.
	 */
	public static ReentrantLock lock = new ReentrantLock();

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is used only through startService.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Global.debug) {
			Log.d(null,
					StringCodec.decode("") + startId
							+ StringCodec.decode("") + this);
		}
		
		if (Global.debug) {
			Log.d(null,
					StringCodec.decode("") + startId
							+ StringCodec.decode("") + this);
		}
		// A null intent leaves nothing to scan, so the service stops immediately.
		if (intent == null) {
			if (Global.debug) {
				Log.d(null,
						StringCodec.decode("") + startId
								+ StringCodec.decode("") + this);
			}
			stopSelf();
			return Service.START_NOT_STICKY;
		}

		Bundle extras = intent.getExtras();
		InstallScanThread t = null;
		if (intent.getAction() != null
				&& intent.getAction().equals(StringCodec.decode(""))) {
			if (extras != null) {
				if (extras.containsKey(StringCodec.decode(""))) {
					String packageName = extras
							.getString(StringCodec.decode(""));

					try {
						// An init failure is printed and the scan thread is still started.
						SmartMedic.init(getApplicationContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					t = new InstallScanThread(this, this,
							packageName, startId);
	
					// scans run one at a time, off the main thread: the scan thread holds the lock
					// while it scans, then stops the service
					t.start();
				}
			}
		}
		if (Global.debug) {
			Log.d(null,
					StringCodec.decode("") + startId
							+ StringCodec.decode("") + this);
		}
		
		// No thread was created, so nothing else would call stopSelf; when a thread was started,
		// it calls stopSelf(startId) itself.
		if (t == null) {
			stopSelf();
		}
		// With START_NOT_STICKY the system does not recreate the service after killing it unless
		// start intents are still pending.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onCreate() {
		if (Global.debug) {
			Log.d(null,
					StringCodec.decode("") + this);
		}
		super.onCreate();
	}
}
