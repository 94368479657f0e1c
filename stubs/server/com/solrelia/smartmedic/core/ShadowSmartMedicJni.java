// Stand-in for SmartMedic's native scan engine library (a Robolectric shadow of SmartMedicJni's native methods):
// checks the installed apps against the signature list in the engine's database file; holds no master key.
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Database lines: "<threat name> <hex bytes>" (an app whose package file holds the bytes is infected) and
 * "ROOT <package>" (an installed rooting app makes the device rooted). Root results: "0", or "1:<package>".
 */
@Implements(SmartMedicJni.class)
public class ShadowSmartMedicJni {
	@RealObject
	SmartMedicJni real;
	String dbPath;
	String lastLog = "";
	volatile boolean cancelled;

	// Without the library loaded the native methods are missing, as on a device.
	static void requireLoaded() {
		if (!SmartMedicJni.loaded) {
			throw new UnsatisfiedLinkError("SmartMedic engine library not loaded");
		}
	}

	List<String[]> database() {
		List<String[]> entries = new ArrayList<>();
		try {
			for (String line : Files.readAllLines(Paths.get(dbPath), StandardCharsets.UTF_8)) {
				String[] parts = line.trim().split("\\s+");
				if (parts.length == 2) {
					entries.add(parts);
				}
			}
			lastLog = entries.size() + " entries from " + dbPath;
		} catch (IOException | RuntimeException e) {
			lastLog = "no database at " + dbPath;
		}
		return entries;
	}

	static String threat(List<String[]> database, String path) {
		byte[] data;
		try {
			data = Files.readAllBytes(new File(path).toPath());
		} catch (IOException | RuntimeException e) {
			return "";
		}
		for (String[] entry : database) {
			if (!entry[0].equals("ROOT") && contains(data, entry[1])) {
				return entry[0];
			}
		}
		return "";
	}

	static boolean contains(byte[] data, String hex) {
		byte[] pattern = new byte[hex.length() / 2];
		for (int i = 0; i < pattern.length; i++) {
			pattern[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		outer:
		for (int i = 0; pattern.length > 0 && i + pattern.length <= data.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return true;
		}
		return false;
	}

	String rootCheck(Context context) {
		List<String[]> database = database();
		for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
			for (String[] entry : database) {
				if (entry[0].equals("ROOT") && entry[1].equals(app.packageName)) {
					return "1:" + app.packageName;
				}
			}
		}
		return "0";
	}

	@Implementation
	protected void nativeSetDbPath(Context context, String dbPath, String secondDbPath) {
		requireLoaded();
		this.dbPath = dbPath;
	}

	@Implementation
	protected int nativeCheckAll(Context context, boolean option, boolean secondOption) {
		requireLoaded();
		cancelled = false;
		List<String[]> database = database();
		List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
		int found = 0;
		if (real.callbackEvent(0, SmartMedicJni.CB_START, String.valueOf(apps.size())) == 0) {
			return found;
		}
		for (ApplicationInfo app : apps) {
			if (cancelled || real.callbackEvent(0, SmartMedicJni.CB_FILE_START, app.packageName) == 0) {
				return found;
			}
			String name = threat(database, app.publicSourceDir);
			if (name.length() > 0) {
				found++;
			}
			if (cancelled || real.callbackEvent(0, SmartMedicJni.CB_FILE_END, name) == 0) {
				return found;
			}
		}
		real.callbackEvent(0, SmartMedicJni.CB_END, String.valueOf(found));
		return found;
	}

	@Implementation
	protected void nativeCheckCancel(Context context) {
		requireLoaded();
		cancelled = true;
	}

	@Implementation
	protected String nativeCheckFile(Context context, String path) {
		requireLoaded();
		return threat(database(), path);
	}

	@Implementation
	protected String nativeCheckRoot() {
		requireLoaded();
		return rootCheck(real.context).split(":")[0];
	}

	@Implementation
	protected String nativeCheckRoot1(Context context, boolean option) {
		requireLoaded();
		return rootCheck(context).split(":")[0];
	}

	@Implementation
	protected String nativeCheckRootAndReturnPackage(Context context, boolean option, String[] packageNames) {
		requireLoaded();
		return rootCheck(context);
	}

	@Implementation
	protected String nativeLastDbLog() {
		requireLoaded();
		return lastLog;
	}

	@Implementation
	protected static byte[] getKeyedHash(byte[] key, byte[] data) {
		requireLoaded();
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}

	// The master key lives in the vendor's library only.
	@Implementation
	protected static byte[] getMasterKey() {
		requireLoaded();
		return null;
	}
}
