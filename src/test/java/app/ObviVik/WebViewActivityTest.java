package app.ObviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;
import kvp.jjy.MispAndroid320.newly.view.AdMainWebViewDialog;
import kvp.jjy.MispAndroid320.newly.view.AdPopupWebViewDialog;
import kvp.jjy.MispAndroid320.newly.view.AppFinishDialog;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.view.AllWebViewDialog;

/** Web view, ad dialogs, shortcut and app finish (job 18). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private Application app;
	private RestServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new RestServer(0).start().pointAppHere();
		System.setProperty(LegacyServer.SETTING, server.url());
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(LegacyServer.SETTING);
		PayBoocInfo.setLogin(null, "", "");
	}

	private static WebView webViewOf(android.app.Dialog dialog) {
		return dialog.findViewById(R.id.webView);
	}

	@Test
	public void aPageOpensInTheWebViewItsLinksStayThereAndCloseEndsIt() {
		String page = server.url() + "/tapsign/guide";
		// opened as the TapSign screen does: its extras go under hidden (blanked) keys, so only the last one, the page, is kept
		Intent open = new Intent(app, WebViewActivity.class).putExtra("", 0).putExtra("", "안내").putExtra("", "BC").putExtra("", page);
		WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
		WebView web = screen.findViewById(R.id.webView);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		assertEquals(page, ((TextView) screen.findViewById(R.id.title)).getText().toString());

		// the link prefixes the client tells apart are hidden: every link loads in the same view
		String link = server.url() + "/tapsign/faq";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());

		screen.findViewById(R.id.btn_top_bar_close).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aWebDialogLoadsItsPageWithTheLoginToken() {
		PayBoocInfo.setLogin(null, "LT-7", "U1");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AllWebViewDialog dialog = new AllWebViewDialog(host, server.url() + "/guide", true);
		dialog.show();
		assertEquals(server.url() + "/guide", shadowOf(dialog.webView).getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie(server.url()).contains("X-login-token=LT-7"));
	}

	@Test
	public void adDialogsShowTheirPagesFromTheServerAndClose() {
		// the card menu opens them over the legacy main menu, which stops on a hidden charset name (MainMenuActivityTest): they are opened as it does
		MainMenuActivity host = Robolectric.buildActivity(MainMenuActivity.class).get();
		AdMainWebViewDialog main = new AdMainWebViewDialog(host);
		main.show();
		assertEquals(server.url() + "/ad/main", shadowOf(webViewOf(main)).getLastLoadedUrl());

		AdPopupWebViewDialog popup = new AdPopupWebViewDialog(host, 1, "공지", "/ad/popup");
		popup.show();
		assertEquals(server.url() + "/ad/popup", shadowOf(webViewOf(popup)).getLastLoadedUrl());
		assertEquals("공지", ((TextView) popup.findViewById(R.id.title)).getText().toString());
		popup.findViewById(R.id.btn_ok).performClick();
		assertFalse(popup.isShowing());

		// the page's bridge closes the popup for its close actions (their names are hidden: "" is one of them)
		popup = new AdPopupWebViewDialog(host, 2, "", "/ad/popup");
		popup.show();
		popup.new AndroidBridge().close("");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
	}

	@Test
	public void backOnTheMainScreenAsksAndClosesTheAppOnlyWhenConfirmed() {
		MispAndroid320 main = Robolectric.buildActivity(MispAndroid320.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		AppInfo.getInstance().addActivity(other);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		main.dispatchKeyEvent(back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void theFinishDialogClosesEveryScreenOnlyWhenConfirmed() {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		AppInfo.getInstance().addActivity(first);
		AppInfo.getInstance().addActivity(second);
		AppFinishDialog dialog = new AppFinishDialog(second);
		dialog.show();
		assertEquals(server.url() + "/app/finish", shadowOf(webViewOf(dialog)).getLastLoadedUrl());

		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(first.isFinishing());

		dialog.show();
		dialog.findViewById(R.id.btn_check).performClick();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
	}

	@Test
	public void aDeepLinkMakesNoShortcutPastItsHiddenHostAndLinksWithoutDataOrHostAreRefused() {
		// the short-link host it expands is hidden (blank): a link of any host is not expanded and no shortcut is made
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("obvivik://s.example/a1"), app, ShortCutActivity.class);
		int broadcasts = shadowOf(app).getBroadcastIntents().size();
		Robolectric.buildActivity(ShortCutActivity.class, link).setup();
		assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());

		ShortCutActivity none = Robolectric.buildActivity(ShortCutActivity.class, new Intent(app, ShortCutActivity.class)).setup().get();
		assertTrue(none.isFinishing());
		assertEquals("0", ShadowToast.getTextOfLatestToast());
		Robolectric.buildActivity(ShortCutActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("obvivik:///a1"), app, ShortCutActivity.class)).setup();
		assertEquals("1", ShadowToast.getTextOfLatestToast());
	}
}
