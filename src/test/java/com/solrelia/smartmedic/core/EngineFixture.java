package com.solrelia.smartmedic.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.solrelia.smartmedic.SmartMedic;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Tests begin behind the engine's load and integrity check: the engine library counts as loaded and reads
// the signature list the test writes into its database file.
public final class EngineFixture {
	public static final String VIRUS = "Trojan.Test";
	// "TRANSPAN"
	public static final String VIRUS_BYTES = "5452414e5350414e";

	public static void loadEngine(Context context, String... databaseLines) throws IOException {
		SmartMedic.useLegacyLayout = false;
		Files.write(new File(context.getFilesDir(), "smartmedic.db").toPath(), String.join("\n", databaseLines).getBytes(StandardCharsets.UTF_8));
		SmartMedicJni.loaded = true;
	}

	public static void reset() {
		SmartMedicJni.loaded = false;
		SmartMedic.useLegacyLayout = true;
	}

	// Installs an app whose package file holds the given bytes.
	public static void installApp(Context context, String packageName, byte[] content) throws IOException {
		File apk = new File(context.getCacheDir(), packageName + ".apk");
		Files.write(apk.toPath(), content);
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.publicSourceDir = apk.getPath();
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	public static byte[] infected() {
		return "PK..TRANSPAN..".getBytes(StandardCharsets.US_ASCII);
	}
}
