package com.dalrinex.m;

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
import com.dalrinex.m.license.ExpiredLicenseException;
import com.dalrinex.m.license.InvalidLicenseException;
import com.dalrinex.m.license.LicenseManager;
import com.dalrinex.m.properties.PropertyManager;
import com.dalrinex.m.server.DrmStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Login, bootstrap and the licence fetch against the stand-in DRM servers, whose licence server refuses every licence. */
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

	private DCFFile pack(String text) throws Exception {
		File f = new File(context.getFilesDir(), "content" + System.nanoTime() + ".dcf");
		server.pack(f, "book", text.getBytes(StandardCharsets.UTF_8));
		return new DCFFile(f);
	}

	/** Stores a licence the test writes itself for dcf, valid from/until (ms from now); no licence server signed it. */
	private void storeLicence(DCFFile dcf, AuthenticatedToken token, long from, long until) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		long now = System.currentTimeMillis();
		new LicenseManager(dcf, prop, token, device, null).setHttpLicenseResponse("<LICENSE result=\"success\" type=\"off-line\"><CONTENTS><ID>"
				+ new String(dcf.getDCFHeader().getContentId()) + "</ID></CONTENTS><VIEW maxcount=\"-1\"><TIME><FROM>" + f.format(new Date(now + from))
				+ "</FROM><UNTIL>" + f.format(new Date(now + until)) + "</UNTIL></TIME></VIEW><SIGNATURE><VALUE>AAAA</VALUE></SIGNATURE></LICENSE>");
	}

	@Test
	public void licenceRequestIsRefused() throws Exception {
		AuthenticatedToken token = bootstrap();
		assertTrue(new BootstrapManager(prop, token, device).hasKeyStore());
		DCFFile dcf = pack("Chapter 1. The quick brown fox jumps over the lazy dog, page after page.");
		try {
			new DCFManager(prop, token, device, null).getDCFInputStream(dcf, true);
			fail();
		} catch (InvalidLicenseException e) {
			assertEquals(e.NO_RIGHT, e.getErrorCode());
		}
		assertFalse(new LicenseManager(dcf, prop, token, device, null).hasLicense());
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
	public void licenceNotFromTheServerIsRefused() throws Exception {
		AuthenticatedToken token = bootstrap();
		DCFManager manager = new DCFManager(prop, token, device, null);
		DCFFile expired = pack("old");
		storeLicence(expired, token, -30 * DAY, -DAY);
		try {
			manager.getDCFInputStream(expired, false);
			fail();
		} catch (ExpiredLicenseException e) {
		}
		assertFalse(new LicenseManager(expired, prop, token, device, null).checkLicense());

		// within its dates it is refused by the engine: its signature is not the licence server's
		DCFFile dcf = pack("secret");
		storeLicence(dcf, token, -DAY, 30 * DAY);
		assertTrue(new LicenseManager(dcf, prop, token, device, null).checkLicense());
		try {
			manager.getDCFInputStream(dcf, false);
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
