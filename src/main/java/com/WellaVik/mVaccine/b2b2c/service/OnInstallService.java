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
	public static ReentrantLock lock = new ReentrantLock();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Global.debug) {
			Log.d(null,
					StringCodec.decode("") + startId
							+ StringCodec.decode("") + this);
		}
		
		lock.lock();
		if (Global.debug) {
			Log.d(null,
					StringCodec.decode("") + startId
							+ StringCodec.decode("") + this);
		}
		if (intent == null) {
			if (Global.debug) {
				Log.d(null,
						StringCodec.decode("") + startId
								+ StringCodec.decode("") + this);
			}
			lock.unlock();
			stopSelf();
			return Service.START_NOT_STICKY;
		}

		Bundle extras = intent.getExtras();
		if (intent.getAction() != null
				&& intent.getAction().equals(StringCodec.decode(""))) {
			if (extras != null) {
				if (extras.containsKey(StringCodec.decode(""))) {
					String packageName = extras
							.getString(StringCodec.decode(""));

					try {
						SmartMedic.init(getApplicationContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					InstallScanThread t = new InstallScanThread(this, this,
							packageName);
	
					// scans run one at a time: the lock is held until the scan thread ends
					t.start();
					try {
						t.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		lock.unlock();
		if (Global.debug) {
			Log.d(null,
					StringCodec.decode("") + startId
							+ StringCodec.decode("") + this);
		}
		
		stopSelf();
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
