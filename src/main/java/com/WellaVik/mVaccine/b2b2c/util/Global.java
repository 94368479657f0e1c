/*
 * Keeps process-wide static flags and status codes, and shows a short toast for a status code. The
 * toast text comes from helper calls, and shared flags decide whether anything is shown.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.widget.Toast;

import com.common.core.util.PageCacheHelper;

public final class Global {

	public static boolean debug = false;
	public static boolean bShowToast = true;
	public static boolean bShowWarning = true;
	public static int bShowAbout = -1;
	public static int bBackgroundScan = -1;
	public static boolean bDualEngine = false;
	public static boolean checkRootProcess = false;
	public static boolean useBroadcast = true;

	/**
	 * Status codes passed as the level argument of ToastMessage.
	 */
	public static final int MVACCINE_CONFIG_NOT_SET = 5;
	public static final int MVACCINE_LATEST_ENGINE = 9;
	public static final int MVACCINE_LATEST_PATTERN = 13;
	public static final int MVACCINE_NETWORK_FAIL = 14;
	public static final int MVACCINE_CHECK_ROOTING = 15;

	/**
	 * Shows nothing when bShowToast is false, and nothing for a level that matches none of the
	 * five codes.
	 */
	public static void ToastMessage(Context objContext, int level) {
		if (bShowToast) {
			switch (level) {
			case MVACCINE_CONFIG_NOT_SET:
				// Config-not-set and network-fail also need bShowWarning, so these two can be
				// muted without muting the other three.
				if (bShowWarning) {
					Toast.makeText(objContext,
							PageCacheHelper.anyValidIdentifierName(""), Toast.LENGTH_SHORT).show();
				}
				break;
			case MVACCINE_LATEST_ENGINE:
				Toast.makeText(objContext,
						RootingCheckThread.anyValidIdentifierName(""), Toast.LENGTH_SHORT).show();
				break;
			case MVACCINE_LATEST_PATTERN:
				Toast.makeText(objContext,
						PageCacheHelper.anyValidIdentifierName(""), Toast.LENGTH_SHORT).show();
				break;
			case MVACCINE_NETWORK_FAIL:
				if (bShowWarning) {
					Toast.makeText(objContext,
							RootingCheckThread.anyValidIdentifierName(""), Toast.LENGTH_SHORT).show();
				}
				break;
			case MVACCINE_CHECK_ROOTING:
				Toast.makeText(objContext,
						PageCacheHelper.anyValidIdentifierName(""), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
}
