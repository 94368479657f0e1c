package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class CommonUtil {
	// a scan screen is running (foreground or background)
	public static boolean isRun = false;
	// install-time detections go to ScanActivity when true, else to BackgroundScanActivity
	public static boolean isRunFgOrBg = false;
	public static boolean isRunFromScanActivity = false;
	public static boolean isRunFromBackgroundScanActivity = false;
	// the root check and the update run one at a time
	public static ReentrantLock checkRootLock = new ReentrantLock();
	// real-time (install-time) check: "Y" or "N"
	static String realtimeCheckYN = "Y";

	public static String getRealtimeCheckYN() {
		return realtimeCheckYN;
	}

	// The label of the rooting app the engine named, or null when it is not installed.
	public static String findRootingAppName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	// Keeps the scan result log in the app's files (appended, or replacing the earlier log).
	public static void localMapWritetoFile(Context context, List list, String fileName, boolean append) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(context.openFileOutput(fileName, append ? Context.MODE_APPEND : Context.MODE_PRIVATE));
			out.writeObject(list instanceof Serializable ? list : new ArrayList(list));
		} catch (IOException | IllegalArgumentException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}
}
