package com.ixdedor.mobilecard.hce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCardEmulation;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The mobileCard.base.* APIs through ApiManager: NFC/HCE readiness and opening the card web view. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
	}

	@Test
	public void requiredActionFollowsNfcAndDefaultPaymentService() {
		ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(context));
		nfc.setEnabled(false);
		assertEquals(ApiResult.NEED_NFC_ACTIVATE.getResCode(), request("mobileCard.base.getRequiredAction"));
		assertEquals(ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode(), request("mobileCard.base.checkServiceAvailability"));

		nfc.setEnabled(true);
		assertEquals(ApiResult.NEED_HCE_ACTIVATE.getResCode(), request("mobileCard.base.getRequiredAction"));

		ShadowCardEmulation.setDefaultServiceForCategory(
				new ComponentName(context, BCHostApduService.class.getCanonicalName()), CardEmulation.CATEGORY_PAYMENT);
		assertEquals(ApiResult.SERVICE_AVAILABLE.getResCode(), request("mobileCard.base.getRequiredAction"));
		assertEquals(ApiResult.SERVICE_AVAILABLE.getResCode(), request("mobileCard.base.checkServiceAvailability"));
	}

	@Test
	public void serviceIsUnavailableWithoutHostCardEmulation() {
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, false);
		assertEquals(ApiResult.SERVICE_NOT_AVAILABLE.getResCode(), request("mobileCard.base.checkServiceAvailability"));
		assertEquals(ApiResult.FAIL_REQUEST_API.getResCode(), request("mobileCard.base.unknown"));
		assertEquals(ApiResult.FAIL_REQUEST_API.getResCode(), request(""));
	}

	@Test
	public void requiredActionOnADeviceWithoutNfcIsServiceNotAvailable() {
		ShadowNfcAdapter.setNfcHardwareExists(false);
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, false);
		assertEquals(ApiResult.SERVICE_NOT_AVAILABLE.getResCode(), request("mobileCard.base.getRequiredAction"));
	}

	@Test
	public void webViewNeedsThePartnerIdAndOpensTheCardPage() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ApiInfo info = new ApiInfo(context, "mobileCard.base.requestWebView", null);
		info.put("activity", activity);
		assertEquals(ApiResult.EMPTY_PARTNERID.getResCode(), ApiManager.requestApi(info));

		info.put("partnerCstNo", "P0001");
		info.put("requestWebView", "REGISTER");
		assertEquals(ApiResult.SUCCESS.getResCode(), ApiManager.requestApi(info));
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(BCWebViewActivity.class.getName(), intent.getComponent().getClassName());

		BCWebViewActivity page = Robolectric.buildActivity(BCWebViewActivity.class, intent).setup().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1:16100/app/hce/cardRegStipView.do", shadowOf(webView).getLastLoadedUrl());
	}

	private String request(String apiId) {
		return ApiManager.requestApi(new ApiInfo(context, apiId, null));
	}
}
