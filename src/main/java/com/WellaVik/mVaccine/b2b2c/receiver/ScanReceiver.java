/*
 * Reacts to broadcast intents by comparing the action against decoded constants. For two of them
 * it hands the reported package name to OnInstallService for a background scan, unless CommonUtil
 * flags show a scan screen is already running. The other recognized actions only produce debug
 * logs. Nothing happens unless a license key is set and the realtime-check setting passes the
 * comparison. Starting the service keeps the scan itself out of onReceive.
 */
package com.WellaVik.mVaccine.b2b2c.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.WellaVik.mVaccine.b2b2c.activity.ScanActivity;
import com.WellaVik.mVaccine.b2b2c.service.OnInstallService;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;
import com.string.codec.core.StringCodec;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;

public final class ScanReceiver extends BroadcastReceiver {

	private static String LOG_TAG = "";
	Context mContext = null;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		mContext = context;

		try {
			// Both conditions gate every branch below; with no license key the receiver returns
			// without reading the intent.
			if (Constants.license_key.length() > 0
					&& "".equals(CommonUtil.getRealtimeCheckYN())) {

				// Two action constants lead to the same path. The decoded constant is the receiver
				// of equals, so a null action matches none of the branches instead of throwing.
				if (StringCodec.decode("").equals(
						intent.getAction())
						|| StringCodec.decode("").equals(
								intent.getAction())

				) {
					if (Global.debug) {
						Log.d(LOG_TAG, StringCodec.decode("")
								+ intent.getDataString()
								+ StringCodec.decode("")
								+ CommonUtil.isRunFromScanActivity
								+ StringCodec.decode("")
								+ CommonUtil.isRunFromBackgroundScanActivity);
					}
					// The else branch requires a non-null data string of at least 8 characters; a
					// missing or shorter one throws an exception that neither catch clause below
					// handles.
					if (CommonUtil.isRunFromScanActivity
							|| CommonUtil.isRunFromBackgroundScanActivity) {
						// a scan screen is already running, so no background scan is started

					} else {
						// strip the "package:" prefix of the data URI
						final String packageName = intent.getDataString()
								.substring(8);
						// OnInstallService acts only when the intent's action and extra key match
						// the constants it decodes itself, so the action and key set here must
						// stay in step with that service; otherwise it stops without scanning.
						final Intent newIntent = new Intent(context, OnInstallService.class);
						newIntent.setAction(StringCodec.decode(""));
						newIntent.putExtra(StringCodec.decode(""), packageName);
						// startService returns at once; the scan runs on the thread the service
						// starts, so onReceive stays short.
						context.startService(newIntent); 
						if(Global.debug)
						{
							Log.d("", StringCodec.decode(""));
						}
					}
				} else if (StringCodec.decode("").equals(
						intent.getAction())) {
					// These remaining actions carry no work beyond logging the data string when
					// debug is on.
					if (Global.debug) {
						Log.d(LOG_TAG, StringCodec.decode("")
								+ intent.getDataString());
					}
				} else if (StringCodec.decode("").equals(
						intent.getAction())) {
					if (Global.debug) {
						Log.d(LOG_TAG, StringCodec.decode("")
								+ intent.getDataString());
					}
				} else if (StringCodec.decode("").equals(
						intent.getAction()) && Global.debug) {
					Log.d(LOG_TAG, StringCodec.decode("")
							+ intent.getDataString());
				}
			}
		} catch (NoSuchFieldError e) {
			// Only these two Errors are caught; any RuntimeException or other Error propagates out
			// of onReceive.
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}		
	}

	final class ScanThread extends Thread {
		Context context;
		String packageName;

		public ScanThread(Context context, String packageName) {
			this.context = context;
			this.packageName = packageName;
		}

		@Override
		public void run() {

			SmartMedicUpdater oUpdater = new SmartMedicUpdaterImpl(context);

			if (Global.debug) {
				Log.d(LOG_TAG, RootingCheckThread.decode(""));
			}

			try {
				boolean engineOk = oUpdater.k();
				boolean dataOk = oUpdater.l();
				if (Global.debug) {
					Log.d(LOG_TAG, RootingCheckThread.decode("")
							+ engineOk
							+ RootingCheckThread.decode("")
							+ dataOk);
				}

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
			
			if (SmartMedicJni.loaded) {
				String samplingData = "";
				SmartMedicScannerImpl oScan = new SmartMedicScannerImpl(
						context.getApplicationContext());

			    samplingData = oScan.F(packageName);

				// a non-empty scan result means the package is reported to the scan screen
				if (!(samplingData == null || samplingData.equals("")))
				{
					
					Intent dashBoard;
					if(CommonUtil.isRunFgOrBg)
					{
						dashBoard = new Intent(context, ScanActivity.class);
						
					}else
					{
						dashBoard = new Intent(context, BackgroundScanActivity.class);
					}
					
					
					dashBoard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					dashBoard.putExtra(
							RootingCheckThread.decode(""), packageName);
					dashBoard.putExtra(
							RootingCheckThread.decode(""),samplingData);
					dashBoard.putExtra(
							RootingCheckThread.decode(""),RootingCheckThread.decode(""));
					dashBoard.putExtra(
							RootingCheckThread.decode(""),CommonUtil.isRunFgOrBg);
					context.startActivity(dashBoard);
				}
		
		    }
		}
	}
}
