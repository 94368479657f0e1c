/*
 * Answers string API ids with string result codes. It checks whether the device can act as the NFC
 * host card-emulation payment target, stores partner user data, issues a card-list web request, or
 * opens a web view screen. requestApi picks one handler by exact match on the API id. The handlers
 * share state through the DataManager singleton: setUserData and requestWebView write user fields
 * there, and requestService reads them back. The TRID held in DataManager decides which fields are
 * required, so user data is expected to be set before requestService runs for the KT and SPC
 * TRIDs.
 */
package com.ixdedor.mobilecard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.DataManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.common.ApiPkgInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;
import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewActivity;
import com.ixdedor.mobilecard.hce.util.Log;

public final class Base implements IBaseApiClass {
	private static final String TAG = Base.class.getCanonicalName();

	@Override
	public String requestApi(final ApiInfo pApiInfo) {
		if (pApiInfo.getApiId().equals("mobileCard.base.bindService")) {
			Log.i(TAG, "Param Auth key received");
			// The "authkey" entry is cast to String, so a value of another type throws
			// ClassCastException here.
			return bindService(pApiInfo.getContext(), (String) pApiInfo.get("authkey"));
		} else if (pApiInfo.getApiId().equals("mobileCard.base.checkServiceAvailability")) {
			return checkServiceAvailability(pApiInfo.getContext());
		} else if (pApiInfo.getApiId().equals("mobileCard.base.getRequiredAction")) {
			return getRequiredAction(pApiInfo.getContext());
		} else if (pApiInfo.getApiId().equals("mobileCard.base.setUserData")) {
			return setUserData(pApiInfo);						
		} else if (pApiInfo.getApiId().equals("mobileCard.base.requestService")) {
			return requestService(pApiInfo.getContext(), pApiInfo.getApiCallbackListener());
		} else if (pApiInfo.getApiId().equals("mobileCard.base.requestWebView")) {
			return requestWebView(pApiInfo);
		}
		return ApiResult.FAIL_REQUEST_API.getResCode();
	}

	private String bindService(Context pContext, String pServiceCode) {
		Log.i(TAG, "bindService");
		return ApiResult.SUCCESS.getResCode();
	}
	
	private String checkServiceAvailability(Context pContext) {
		Log.i(TAG, "checkServiceAvailability");								
		// A device without the HCE system feature can never host the payment service, so
		// SERVICE_NOT_AVAILABLE is returned before any NFC adapter is looked up.
		if (!pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)){
			Log.i(TAG, "checkServiceAvailability : error");
			return ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
		}else {
			// The component built below names BCHostApduService inside this application's package;
			// it is the service the payment-default check asks about.
			final NfcManager manager = (NfcManager) pContext.getApplicationContext().getSystemService(Context.NFC_SERVICE);
			NfcAdapter adapter = manager.getDefaultAdapter();
			if (adapter.isEnabled()) {
				Log.i(TAG, "NFC Enable");
				CardEmulation cardEmulationManager = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(pContext));
				ComponentName paymentServiceComponent = new ComponentName(pContext.getApplicationContext(), BCHostApduService.class.getCanonicalName());

				try {
					// Availability holds when the payment category lets the foreground app take
					// preference, or when BCHostApduService is already the default payment
					// service. Example: foreground preference false and another app set as default
					// gives SERVICE_ACTION_RECOMMENDED.
					if (cardEmulationManager.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT)
							|| cardEmulationManager.isDefaultServiceForCategory(paymentServiceComponent, CardEmulation.CATEGORY_PAYMENT)) {
						return ApiResult.SERVICE_AVAILABLE.getResCode();
					}else {
						return ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
					}
				} catch (NoSuchMethodError nsme) {
					// platforms without categoryAllowsForegroundPreference
					if (cardEmulationManager.isDefaultServiceForCategory(paymentServiceComponent, CardEmulation.CATEGORY_PAYMENT)) {
						// In this fallback only the default-service test decides the result.
						return ApiResult.SERVICE_AVAILABLE.getResCode();
					}else {
						return ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
					}
				}
			}else {
				// NFC switched off is something the user can change, so it is reported as an
				// action to take rather than as unavailability.
				Log.i(TAG, "NFC Disable");
				return ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
			}	
		}
	}		

	/**
	 * Runs the same checks as checkServiceAvailability but maps each failure to its own action
	 * code: SERVICE_NOT_AVAILABLE without HCE hardware, NEED_NFC_ACTIVATE when NFC is off, and
	 * NEED_HCE_ACTIVATE when this service is not the payment default and foreground preference is
	 * not allowed.
	 */
	private String getRequiredAction(Context pContext) {
		Log.i(TAG, "getRequiredAction");
		if (!pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
			return ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
		}
		final NfcManager manager = (NfcManager) pContext.getApplicationContext().getSystemService(Context.NFC_SERVICE);
		NfcAdapter adapter = manager.getDefaultAdapter();
		if (adapter.isEnabled()) {
			Log.i(TAG, "NFC Enable");
			CardEmulation cardEmulationManager = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(pContext));
			ComponentName paymentServiceComponent = new ComponentName(pContext.getApplicationContext(), BCHostApduService.class.getCanonicalName());

			try {
				if (cardEmulationManager.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT)
						|| cardEmulationManager.isDefaultServiceForCategory(paymentServiceComponent, CardEmulation.CATEGORY_PAYMENT)) {
					return ApiResult.SERVICE_AVAILABLE.getResCode();
				}else {
					return ApiResult.NEED_HCE_ACTIVATE.getResCode();
				}
			} catch (NoSuchMethodError nsme) {
				// platforms without categoryAllowsForegroundPreference
				if (cardEmulationManager.isDefaultServiceForCategory(paymentServiceComponent, CardEmulation.CATEGORY_PAYMENT)) {
					return ApiResult.SERVICE_AVAILABLE.getResCode();
				}else {
					return ApiResult.NEED_HCE_ACTIVATE.getResCode();
				}
			}
		}else {
			Log.i(TAG, "NFC Disable");
			return ApiResult.NEED_NFC_ACTIVATE.getResCode();
		}	
	}	

	/**
	 * The required fields depend on the TRID. MISP stores nothing and succeeds, KT needs
	 * partnerCstno, and SPC needs both partnerCstno and memberCardNo. Any other TRID returns FAIL
	 * without storing anything. TextUtils.isEmpty treats null and "" alike.
	 */
	private String setUserData(ApiInfo pApiInfo) {
		String pPartnerCstno = (String) pApiInfo.get("partnerCstno");
		String memberGubun = (String) pApiInfo.get("memberGubun");
		String pMemberCardNo = (String) pApiInfo.get("memberCardNo");
		
		if (ApiPkgInfo.MISP.getTRID().equals(DataManager.getInstance().getTrid())) {
			// nothing to store for MISP

		} else if (ApiPkgInfo.KT.getTRID().equals(DataManager.getInstance().getTrid())) {

			if (TextUtils.isEmpty(pPartnerCstno)) {
				return ApiResult.FAIL_EMPTY_DATA.getResCode();
			} else {
				Log.i(TAG, "setUserData pPartnerCstno = " + pPartnerCstno);
				DataManager.getInstance().setPartnerCstNo(pPartnerCstno);
			}

		} else if (ApiPkgInfo.SPC.getTRID().equals(DataManager.getInstance().getTrid())) {

			// If either value is missing, neither is stored, so values written by an earlier call
			// stay in DataManager.
			if (TextUtils.isEmpty(pPartnerCstno) || TextUtils.isEmpty(pMemberCardNo)) {
				return ApiResult.FAIL_EMPTY_DATA.getResCode();
			} else {																				
				Log.i(TAG, "setUserData pPartnerCstno = " + pPartnerCstno);							
				Log.i(TAG, "setUserData pMemberCardNo = " + pMemberCardNo);							
				DataManager.getInstance().setPartnerCstNo(pPartnerCstno);
				DataManager.getInstance().setMemberCardNo(pMemberCardNo);
			}
		}else {
			return ApiResult.FAIL.getResCode();
		}		
		return ApiResult.SUCCESS.getResCode();
	}
	
	/**
	 * These checks test only for null, so an empty string stored earlier passes. MISP and any
	 * unmatched TRID skip the checks and go straight to the request.
	 */
	private String requestService(Context pContext, final IApiCallbackListener pCallbackListener) {		
		Log.i(TAG, "requestService");
		if (ApiPkgInfo.MISP.getTRID().equals(DataManager.getInstance().getTrid())) {
			// no data required for MISP

		} else if (ApiPkgInfo.KT.getTRID().equals(DataManager.getInstance().getTrid())) {
			if (DataManager.getInstance().getPartnerCstNo() == null) {
				return ApiResult.FAIL_EMPTY_DATA.getResCode();
			}else if(DataManager.getInstance().getMemberCardNo() == null){
				return ApiResult.FAIL_EMPTY_DATA.getResCode();
			}else if(DataManager.getInstance().getMemberGubun() == null){
				return ApiResult.FAIL_EMPTY_DATA.getResCode();
			}			
			
		} else if (ApiPkgInfo.SPC.getTRID().equals(DataManager.getInstance().getTrid())) {
			if (DataManager.getInstance().getPartnerCstNo() == null) {
				return ApiResult.FAIL_EMPTY_DATA.getResCode();
			}else if(DataManager.getInstance().getMemberCardNo() == null){
				return ApiResult.FAIL_EMPTY_DATA.getResCode();
			}
		}
		
		// The listener is handed to JSWebRequest together with the action name reqRequestService
		// and the URL read from Define under CARD_LIST_CHECK_URL. The SUCCESS returned here only
		// reports that the request object was created.
		new JSWebRequest(pContext, Define.getData("CARD_LIST_CHECK_URL"), "reqRequestService", pCallbackListener);
		return ApiResult.SUCCESS.getResCode();
	}

	/**
	 * Issues the same card-list request as requestService, but checks only that a partner customer
	 * number is stored, whatever the TRID.
	 */
	private String getBcCustNo(Context pContext, IApiCallbackListener pCallbackListener) {
		if (DataManager.getInstance().getPartnerCstNo() == null) {
			return ApiResult.FAIL_EMPTY_DATA.getResCode();
		}else {
			new JSWebRequest(pContext, Define.getData("CARD_LIST_CHECK_URL"), "reqRequestService", pCallbackListener);
			return ApiResult.SUCCESS.getResCode();	
		}
		
	}
	
	private void goNfcSetting(Activity pActivity) {
		// ACTION_NFC_SETTINGS exists from API level 16. Older platforms fall back to the wireless
		// settings screen.
		if(Build.VERSION.SDK_INT >= 16){
			Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
			pActivity.startActivity(intent);
			
		} else {
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			pActivity.startActivity(intent);
		}	
	}

	private String requestWebView(ApiInfo pApiinfo) {
		Log.i(TAG, "requestWebView START");
		// The "activity" entry must be an Activity, because it is used below to start
		// BCWebViewActivity.
		Activity mActivity = (Activity)pApiinfo.get("activity");
		String mSolChk = (String) pApiinfo.get("requestWebView");
		String mTokenValue = (String) pApiinfo.get("tokenNo");
		String mCardGDSValue = (String) pApiinfo.get("cardGdsNo");
		String mIssueNoValue = (String) pApiinfo.get("issueNo");
		String mPartnerid = (String) pApiinfo.get("partnerCstNo");
		Log.i(TAG, "requestWebView START2");
		
		// The token, card goods number and issue number are written to DataManager, with null
		// turned into "", before the partner check. They are therefore stored even when the call
		// then fails on the partner id.
		if(TextUtils.isEmpty(mTokenValue)){
			DataManager.getInstance().setTokenNo("");
		}else{
			DataManager.getInstance().setTokenNo(mTokenValue);
		}
		Log.i(TAG, "requestWebView START3");
		
		if(TextUtils.isEmpty(mCardGDSValue)){
			DataManager.getInstance().setCardGdsNo("");
		}else{
			DataManager.getInstance().setCardGdsNo(mCardGDSValue);
		}
		Log.i(TAG, "requestWebView START4");
		
		if(TextUtils.isEmpty(mIssueNoValue)){
			DataManager.getInstance().setIssueNo("");
		}else{
			DataManager.getInstance().setIssueNo(mIssueNoValue);
		}	
		Log.i(TAG, "requestWebView START5");
		
		// An empty or missing partnerCstNo rejects the call before any screen is opened.
		if (TextUtils.isEmpty(mPartnerid)) {
			Log.i(TAG, "requestWebView START6");
			return ApiResult.EMPTY_PARTNERID.getResCode();
		} else {
			Log.i(TAG, "requestWebView START7");
			try{
				// The comparison ignores case. When DataManager holds no partner number yet,
				// calling equalsIgnoreCase on null throws NullPointerException. The catch below
				// absorbs it and lets the first call through.
				if (DataManager.getInstance().getPartnerCstNo().equalsIgnoreCase(mPartnerid))
				{
					// same partner, continue
				}else {
					Log.i(TAG, "requestWebView START8");
					return ApiResult.NOT_EQUAL_PARTNERID.getResCode();
				}
			}catch(Exception e)
			{
				Log.i(TAG, "getPartnerCstNo is NULL , First time");
			}
			
			
		}	
		
		Log.i(TAG, "requestWebView START9");	
		// Without a requestWebView value, the screen starts plainly and no result is returned.
		// With one, the value goes in as an extra and the screen starts for a result with request
		// code 102, which the caller's activity receives in onActivityResult.
		if (mSolChk == null) {
			Log.i(TAG, "requestWebView START10");
			Intent pintent = new Intent(mActivity,BCWebViewActivity.class);
			mActivity.startActivity(pintent);	
			return ApiResult.SUCCESS.getResCode();
		} else {
			Log.i(TAG, "requestWebView START11");
			Intent pintent = new Intent(mActivity,BCWebViewActivity.class);
			pintent.putExtra("requestWebView", mSolChk);
			mActivity.startActivityForResult(pintent, 102);	
			return ApiResult.SUCCESS.getResCode();	
		}
	}		
}
