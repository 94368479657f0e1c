package kvp.jjy.MispAndroid320.GCM;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushQrNotiActivityTest {

	private Application app;
	private RestServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new RestServer(0).start().pointAppHere();
		PayBoocInfo.setLogin(null, "", "");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void qrApprovalPushShowsTheReceiptAfterTheAppInit() throws Exception {
		File file = new File(app.getFilesDir(), "qr1");
		Files.write(file.toPath(), new JSONObject()
				.put("payType", 24).put("webUrl", server.url() + "/qr/receipt").put("merchantName", "가맹점 A")
				.put("approvalPrice", "10000").put("approvalDate", "20240101").put("approvalTime", "1200")
				.put("approvalNum", "12345678").put("approvalType", "0").toString().getBytes(StandardCharsets.UTF_8));

		Intent intent = new Intent(app, PushQrNotiActivity.class).putExtra(PushQrNotiActivity.EXTRA_PUSH_MSG_FILE_NAME, "qr1");
		ActivityController<PushQrNotiActivity> controller = Robolectric.buildActivity(PushQrNotiActivity.class, intent).create();
		PushQrNotiActivity activity = controller.get();
		// the message file is read once
		assertFalse(file.exists());

		// not logged in: the app init goes to the server first, then the receipt page opens
		waitFor(() -> activity.findViewById(R.id.wb_qr_notification) != null
				&& shadowOf((WebView) activity.findViewById(R.id.wb_qr_notification)).getLastLoadedUrl() != null);
		String url = shadowOf((WebView) activity.findViewById(R.id.wb_qr_notification)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "/qr/receipt?merchantName=%B0%A1%B8%CD%C1%A1+A&approvalPrice=10000"));
		assertTrue(url.endsWith("&approvalNum=12345678&approvalType=0"));
		assertTrue(PayBoocInfo.getUnifyResponse() != null);
	}

	@Test
	public void missingMessageFileClosesTheScreen() {
		Intent intent = new Intent(app, PushQrNotiActivity.class).putExtra(PushQrNotiActivity.EXTRA_PUSH_MSG_FILE_NAME, "none");
		PushQrNotiActivity activity = Robolectric.buildActivity(PushQrNotiActivity.class, intent).create().get();
		assertTrue(activity.isFinishing());
	}

}
