/*
 * Runs one install-time scan for a single package on a background thread, holding the static lock
 * from OnInstallService so scans never overlap. It first drives the SmartMedicUpdater through its
 * checks and follow-up calls. Then, if the native library is loaded, it scans the package and
 * opens a scan screen when the scanner returns a result. Whatever happens, the lock is released
 * and the service is asked to stop for this thread's start id.
 */
package com.WellaVik.mVaccine.b2b2c.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.WellaVik.mVaccine.b2b2c.activity.ScanActivity;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;
import com.string.codec.core.StringCodec;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;

final class InstallScanThread extends Thread {
	/**
	 * The owning service, which supplies the lock and receives the stopSelf call when the scan
	 * ends.
	 */
	final OnInstallService OnInstallService;
	Context context;
	String packageName;
	/**
	 * Start id from onStartCommand, passed back to stopSelf so that a newer start request keeps
	 * the service running.
	 */
	int startId;

	public InstallScanThread(OnInstallService OnInstallService,
			Context context, String packageName, int startId) {
		super();
		this.OnInstallService = OnInstallService;
		this.context = context;
		this.packageName = packageName;
		this.startId = startId;
	}

	@Override
	public void run() {
		// Taken before the try, so the finally only unlocks a lock this thread holds. A second
		// thread blocks here until the first finishes, and since the lock is non-fair the waiting
		// order is not guaranteed.
		OnInstallService.lock.lock();
		try {

		SmartMedicUpdater oUpdater = new SmartMedicUpdaterImpl(this.context);

		if (Global.debug) {
			Log.d(null,
					StringCodec.decode("" + ""));
		}
		// Updater failures are printed and swallowed, so the scan below still runs with whatever
		// engine state exists.
		try {
			boolean engineOk = oUpdater.k();
			boolean dataOk = oUpdater.l();
			if (Global.debug) {
			Log.d(null, RootingCheckThread.decode("")
							+ engineOk + StringCodec.decode("")
							+ dataOk);
			}
			// j and F run only when k reported true and the matching check (C, then b) returned
			// false; the result of l is only logged.
			if (engineOk && !oUpdater.C()) {
				oUpdater.j();
			}

			if (engineOk && !oUpdater.b()) {
				oUpdater.F();
			}

			if (Global.bDualEngine) {
				oUpdater.anyValidIdentifierName();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// When the native library did not load, the scan is skipped entirely; the finally block
		// still unlocks and stops the service.
		if (SmartMedicJni.loaded) {
			String vaccineSerial = "";
			SmartMedicScannerImpl oScan = new SmartMedicScannerImpl(
					this.context.getApplicationContext());

			vaccineSerial = oScan.F(this.packageName);

			// a non-empty scan result means the package is reported to the scan screen
			if (vaccineSerial != null && !vaccineSerial.equals("")) {
				Intent dashBoard;
				// isRunFgOrBg picks ScanActivity when true and BackgroundScanActivity when false;
				// the same flag is also sent along as an extra.
				if (CommonUtil.isRunFgOrBg) {
					dashBoard = new Intent(this.context, ScanActivity.class);
				} else {
					dashBoard = new Intent(this.context, BackgroundScanActivity.class);
				}
				// Needed because the context here is the service, and starting an activity from a
				// non-activity context requires a new task.
				dashBoard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				dashBoard.putExtra(RootingCheckThread.decode(""),
						this.packageName);
				dashBoard.putExtra(StringCodec.decode(""), vaccineSerial);
				dashBoard.putExtra(RootingCheckThread.decode(""),
						StringCodec.decode(""));
				dashBoard.putExtra(RootingCheckThread.decode(""), CommonUtil.isRunFgOrBg);
				this.context.startActivity(dashBoard);
			}
		}
		} finally {
			OnInstallService.lock.unlock();
			// Runs after the unlock, so a waiting thread can proceed. stopSelf(startId) stops the
			// service only if no later start request has arrived.
			this.OnInstallService.stopSelf(this.startId);
		}
	}
}
