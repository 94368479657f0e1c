package com.dalrinex.m;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.dalrinex.m.authenticate.AuthenticatedToken;
import com.dalrinex.m.authenticate.AuthenticatedTokenManager;
import com.dalrinex.m.bootstrap.BootstrapManager;
import com.dalrinex.m.dcf.DCFFile;
import com.dalrinex.m.dcf.DCFManager;
import com.dalrinex.m.device.Device;
import com.dalrinex.m.http.HttpResponseFailException;
import com.dalrinex.m.io.DCFFileInitializeException;
import com.dalrinex.m.io.DCFInputStream;
import com.dalrinex.m.io.DCFRandomAccessFile;
import com.dalrinex.m.license.ExpiredLicenseException;
import com.dalrinex.m.license.LicenseManager;
import com.dalrinex.m.properties.PropertyManager;
import com.dalrinex.m.server.DrmStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

/** Login, bootstrap, licence fetch and content decryption against the stand-in DRM servers. */
@RunWith(RobolectricTestRunner.class)
public class DrmClientTest {
	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final String USER = "reader01";
	private static final String PASSWORD = "pw-2580";

	private DrmStandInServer server;
	private Context context;
	private PropertyManager prop;
	private Device device;

	@Before
	public void setUp() throws Exception {
		server = new DrmStandInServer(0, "dalrinex");
		server.addUser(USER, PASSWORD);
		Application app = RuntimeEnvironment.getApplication();
		context = app;
		SharedPreferences pref = context.getSharedPreferences(PropertyManager.FILE_NAME, Context.MODE_PRIVATE);
		pref.edit().putString("domain.root", "dalrinex").putString("domain.dalrinex.url", server.getUrl())
				.putString("bootstrap.sub.url", DrmStandInServer.BOOT_PATH)
				.putString("license.sub.url", DrmStandInServer.LICENSE_PATH)
				.putString("app.package", context.getPackageName())
				.putString("storage", context.getFilesDir().getPath()).putString("license.storage", "licenses").commit();
		// the app data directory is /data/data/<package> on a device; here it is the host's one
		prop = new PropertyManager(pref) {
			@Override
			public String getAppDataAbsolutePath() {
				return context.getDataDir().getPath();
			}
		};
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = context.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("356938035643809");
		device = new Device(tm);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private AuthenticatedToken bootstrap() throws Exception {
		AuthenticatedToken token = new AuthenticatedTokenManager(prop).doProcess(USER, PASSWORD);
		new BootstrapManager(prop, token, device).doProcess();
		return token;
	}

	private DCFFile pack(String text, long from, long until, Date onlineUntil) throws Exception {
		File f = new File(context.getFilesDir(), "content" + System.nanoTime() + ".dcf");
		server.pack(f, "book", text.getBytes(StandardCharsets.UTF_8),
				new DrmStandInServer.Rights(new Date(System.currentTimeMillis() + from), new Date(System.currentTimeMillis() + until), onlineUntil));
		return new DCFFile(f);
	}

	private static String readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[7];
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		in.close();
		return out.toString("UTF-8");
	}

	@Test
	public void licensedContentIsDecrypted() throws Exception {
		AuthenticatedToken token = bootstrap();
		assertTrue(new BootstrapManager(prop, token, device).hasKeyStore());
		String text = "Chapter 1. The quick brown fox jumps over the lazy dog, page after page.";
		DCFFile dcf = pack(text, -DAY, 30 * DAY, null);

		DCFManager manager = new DCFManager(prop, token, device, null);
		DCFInputStream in = manager.getDCFInputStream(dcf, true);
		assertEquals(text, readAll(in));

		// the stored licence serves the random-access reader without the server
		server.stop();
		DCFRandomAccessFile raf = manager.getDCFRandomAccessFile(dcf, false);
		assertEquals(text.length(), raf.length());
		raf.seek(11);
		byte[] part = new byte[9];
		assertEquals(9, raf.read(part));
		assertArrayEquals("The quick".getBytes(StandardCharsets.UTF_8), part);
		raf.close();
	}

	@Test
	public void wrongPasswordIsRefusedAtLogin() throws Exception {
		try {
			new AuthenticatedTokenManager(prop).doProcess(USER, "wrong");
			fail();
		} catch (HttpResponseFailException e) {
			assertEquals(e.ERR_USER_AUTH_FAIL, e.getErrorCode());
		}
	}

	@Test
	public void expiredLicenceIsRefused() throws Exception {
		AuthenticatedToken token = bootstrap();
		DCFManager manager = new DCFManager(prop, token, device, null);
		DCFFile expired = pack("old", -30 * DAY, -DAY, null);
		try {
			manager.getDCFInputStream(expired, true);
			fail();
		} catch (ExpiredLicenseException e) {
		}
		assertFalse(new LicenseManager(expired, prop, token, device, null).checkLicense());

		// an on-line licence whose server validity has ended is refused too, after a fresh fetch
		DCFFile online = pack("live", -DAY, 30 * DAY, new Date(System.currentTimeMillis() - DAY));
		try {
			manager.getDCFInputStream(online, true);
			fail();
		} catch (ExpiredLicenseException e) {
		}
	}

	@Test
	public void editedLicenceIsRefusedByTheEngine() throws Exception {
		AuthenticatedToken token = bootstrap();
		DCFFile dcf = pack("secret", -30 * DAY, -DAY, null);
		try {
			new DCFManager(prop, token, device, null).getDCFInputStream(dcf, true);
			fail();
		} catch (ExpiredLicenseException e) {
		}
		// push the stored licence's end date forward: its signature no longer holds
		File dir = new File(context.getFilesDir(), "licenses");
		File lic = dir.listFiles()[0];
		String xml = new String(Files.readAllBytes(lic.toPath()), StandardCharsets.UTF_8);
		Files.write(lic.toPath(), xml.replaceAll("<UNTIL>(.{9})\\d{4}", "<UNTIL>$19999").getBytes(StandardCharsets.UTF_8));
		assertTrue(new LicenseManager(dcf, prop, token, device, null).checkLicense());
		try {
			new DCFManager(prop, token, device, null).getDCFInputStream(dcf, false);
			fail();
		} catch (DCFFileInitializeException e) {
			assertEquals(ShadowNative.ERR_LICENSE_SIGNATURE, Native.getErrorCode());
		}
	}

	@Test
	public void keyStoreNeedsRenewalWhenItsCertificateNearsExpiry() throws Exception {
		server.deviceCertValidity = 12 * 60 * 60 * 1000L;
		BootstrapManager boot = new BootstrapManager(prop, bootstrap(), device);
		assertTrue(boot.checkKeyStore());
		// a day after the last check the certificates are looked at again
		context.getSharedPreferences(PropertyManager.FILE_NAME, Context.MODE_PRIVATE).edit()
				.putLong("latest.checktime", System.currentTimeMillis() - 2 * DAY).commit();
		assertFalse(boot.checkKeyStore());
	}
}
