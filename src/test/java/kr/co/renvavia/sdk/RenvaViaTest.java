package kr.co.renvavia.sdk;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kr.co.renvavia.sdk.common.IntentData;
import kr.co.renvavia.sdk.common.preference.BasePreference;
import kr.co.renvavia.sdk.common.utils.AndroidBridge;
import kr.co.renvavia.sdk.net.models.AccessTokenVO;
import kr.co.renvavia.sdk.ui.activity.advertise.AdFullActivity;
import kr.co.renvavia.sdk.ui.activity.advertise.AdvertiseContract;
import kr.co.renvavia.sdk.ui.activity.advertise.AdvertisePresenter;
import kr.co.renvavia.sdk.ui.activity.webview.WebViewActivity;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class RenvaViaTest {
	private static final String PAGES = "http://127.0.0.1:18991/srv/";
	private Context context;
	private RenvaViaServer server;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		server = RenvaViaServer.start();
		BasePreference.INSTANCE.init(context);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void network(boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		if (wifi) {
			shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
		}
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
	}

	static class PageView implements AdvertiseContract.View {
		final List<Object> events = new ArrayList<>();

		@Override public void startIndicator(String msg) { }
		@Override public void stopIndicator() { events.add("stop"); }
		@Override public void onAccessToken(AccessTokenVO data) { events.add(data); }
		@Override public void onRefreshAccessToken(AccessTokenVO data) { events.add(data); }
		@Override public void showAdErrorPopup(String message) { events.add("popup:" + message); }
		@Override public void startImageUploadSuccess(String json) { events.add("ok:" + json); }
		@Override public void startImageUploadFailed(String json) { events.add("failed:" + json); }

		Object last() {
			return events.get(events.size() - 1);
		}
	}

	// the member gets a token, uploads an image with it, and renews the token
	@Test
	public void tokenUploadAndRefresh() throws Exception {
		PageView view = new PageView();
		AdvertisePresenter presenter = new AdvertisePresenter();
		presenter.onAttached(view);
		presenter.getAccessToken(context, Map.of("mbr_id", "m1"));
		waitFor(() -> view.events.size() == 2);
		AccessTokenVO token = (AccessTokenVO) view.last();
		assertNotNull(token.getAccessToken());

		BasePreference.INSTANCE.setAccessToken(token.getAccessToken());
		presenter.startImageUpload(context, MultipartBody.Part.createFormData("file", "receipt.png",
				RequestBody.create(MediaType.parse("image/png"), new byte[] { 1, 2, 3 })));
		waitFor(() -> view.events.size() == 3);
		assertTrue(view.last().toString(), view.last().toString().startsWith("ok:") && view.last().toString().contains("receipt.png"));
		assertEquals(Collections.singletonList("receipt.png"), server.files());

		presenter.getRefreshAccessToken(context, Map.of("refreshToken", token.getRefreshToken()));
		waitFor(() -> view.events.size() == 5);
		assertFalse(token.getAccessToken().equals(((AccessTokenVO) view.last()).getAccessToken()));
	}

	@Test
	public void tokenErrors() throws Exception {
		PageView view = new PageView();
		AdvertisePresenter presenter = new AdvertisePresenter();
		presenter.onAttached(view);
		// the server's own error text
		presenter.getAccessToken(context, Collections.emptyMap());
		waitFor(() -> view.events.size() == 2);
		assertEquals("popup:회원 정보가 없습니다.", view.last());
		// an unknown token: the upload is refused and nothing is shown
		BasePreference.INSTANCE.setAccessToken("stale");
		presenter.startImageUpload(context, MultipartBody.Part.createFormData("file", "a.png",
				RequestBody.create(MediaType.parse("image/png"), new byte[] { 1 })));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, view.events.size());
		// no server
		server.stop();
		presenter.getAccessToken(context, Map.of("mbr_id", "m1"));
		waitFor(() -> view.events.size() == 4);
		assertEquals("stop", view.last());
		assertEquals("popup:" + context.getString(R.string.error_access_token), view.events.get(2));
		server = RenvaViaServer.start();
		// a detached view hears nothing
		presenter.onDetached();
		presenter.getAccessToken(context, Map.of("mbr_id", "m1"));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, view.events.size());
	}

	private WebViewActivity openWebView(String link) {
		Intent intent = new Intent(context, WebViewActivity.class).putExtra("intentObject", new IntentData(link, 0));
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	private static WebResourceRequest request(String url) {
		return new WebResourceRequest() {
			@Override public Uri getUrl() { return Uri.parse(url); }
			@Override public boolean isForMainFrame() { return true; }
			@Override public boolean isRedirect() { return false; }
			@Override public boolean hasGesture() { return true; }
			@Override public String getMethod() { return "GET"; }
			@Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
		};
	}

	// the page opens with the member's ids; the finish broadcast spares ad lists only; app links drive the screen
	@Test
	public void webViewPageAndCommands() {
		network(true);
		BasePreference.INSTANCE.put(context, BasePreference.MBR_ID, "m1");
		WebViewActivity activity = openWebView(PAGES + "advertise/mobile/list/main/bc");
		WebView webView = activity.getRenvaViaWebView().getWebView();
		assertEquals(PAGES + "advertise/mobile/list/main/bc?mbr_id=m1", shadowOf(webView).getLastLoadedUrl());

		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("FinishActivity"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("touchadjs://set_user_info"));
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:setUserInfo({\"MBR_ID\":\"m1\""));

		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("touchadjs://open?url=" + Uri.encode(PAGES + "board/mobile/list/n/bc")));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(PAGES + "board/mobile/list/n/bc", ((IntentData) opened.getParcelableExtra("intentObject")).getLink());

		webView.loadUrl(PAGES + "user/mobile/update/bc");
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("FinishActivity"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webViewWithoutNetworkShowsErrorPage() {
		network(false);
		WebViewActivity activity = openWebView(PAGES + "advertise/mobile/list/main/bc");
		assertNull(activity.getRenvaViaWebView());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.errorPageLayout).getVisibility());
		network(true);
		activity.findViewById(R.id.refreshLayout).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.errorPageLayout).getVisibility());
		assertNotNull(activity.getRenvaViaWebView());
	}

	// the full-screen ad plays with a fresh token; the page's bridge ends it
	@Test
	public void fullAdAndBridge() throws Exception {
		network(true);
		BasePreference.INSTANCE.put(context, BasePreference.MBR_ID, "m1");
		AdFullActivity activity = Robolectric.buildActivity(AdFullActivity.class).setup().get();
		WebView webView = activity.findViewById(R.id.webview);
		waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
		String url = shadowOf(webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(PAGES + "advertise/mobile/full/bc?mbr_id=m1&accessToken="));
		assertEquals(BasePreference.INSTANCE.getAccessToken(), Uri.parse(url).getQueryParameter("accessToken"));

		AndroidBridge bridge = new AndroidBridge(webView, activity);
		bridge.videoClose();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.acceptTextView).performClick();
		assertFalse(activity.isFinishing());
		bridge.videoClose();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelTextView).performClick();
		assertTrue(activity.isFinishing());

		Activity second = Robolectric.buildActivity(AdFullActivity.class).setup().get();
		new AndroidBridge(webView, (AdFullActivity) second).videoEnd();
		ShadowLooper.idleMainLooper(1999, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertFalse(second.isFinishing());
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(second.isFinishing());
	}

	@Test
	public void fullAdWithoutMemberIsRefused() throws Exception {
		network(true);
		BasePreference.INSTANCE.remove(context, BasePreference.MBR_ID);
		AdFullActivity activity = Robolectric.buildActivity(AdFullActivity.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtContent) != null);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals("회원 정보가 없습니다.", ((android.widget.TextView) popup.findViewById(R.id.txtContent)).getText().toString());
		popup.findViewById(R.id.acceptLayout).performClick();
		assertTrue(activity.isFinishing());
	}
}
