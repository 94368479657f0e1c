/*
 * Drives mobile card registration and status queries, against a server and against the device's
 * HCE card service. A helper holds per-session state (phone number, user id, card number, serial,
 * signature, token, nonce, session key and an IspCert). The request builders join that state into
 * messages for Trance.startSession, using request code 9101 for registration and 9102 for status.
 * The response handlers parse a session's result data back into fields. HCE checks build an
 * ApiInfo and pass it to ApiManager.requestApi, and several methods read ispCert, so
 * startRegistration or setIspCert must run before them.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.ApiResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

/**
 * Implements the HCE library's callback interface, but onResult is empty; the calls that need
 * results pass their own listener objects, built with a reference to this helper.
 */
public class CardApiHelper implements IApiCallbackListener {
	/**
	 * Typed Object because both values go straight into ApiInfo.put. serverIp is set at
	 * construction and may be overwritten by isApiReachable in debug builds; cardKey is replaced
	 * on each checkCardNumber call.
	 */
	private Object serverIp;
    private Object cardKey;
	private Activity activity;
	private Context appContext;
	private Fragment fragment;
    private IspCert ispCert;
    /**
     * Public and replaced on every showMessageDialog call, so it only refers to the most recently
     * shown message.
     */
    public MispDialog messageDialog;
	public final String keyName = CardViewFactory.xorDecode("");
	public final String keyLabel = PushMessageStore.xorDecode("");
	public final String keyTag = CardViewFactory.xorDecode("");
	private final String keyTokenName;
	private final String keyTokenLabel;
	private final String keyNameAlt;
	private final String keyLabelAlt;
	private String phoneNo;
	private String userId;
	private String cardNo;
	private String serialNo;
	private String signature;
    private String token;
    private String nonce;
    private String sessionKey;

	// 콜백 클래스에서 상태를 읽고 쓰기 위한 접근자
	public static String setCardNo(CardApiHelper helper, String cardNo) {
		// Static setters return the value they store, so a caller holding the helper can assign
		// and use the value in one expression.
		helper.cardNo = cardNo;
		return cardNo;
	}

	public static String setSignature(CardApiHelper helper, String signature) {
		helper.signature = signature;
		return signature;
	}

	public static String setSessionKey(CardApiHelper helper, String sessionKey) {
		helper.sessionKey = sessionKey;
		return sessionKey;
	}

	public static String setNonce(CardApiHelper helper, String nonce) {
		helper.nonce = nonce;
		return nonce;
	}

	public static Activity activityOf(CardApiHelper helper) {
		return helper.activity;
	}

	public static Context appContextOf(CardApiHelper helper) {
		return helper.appContext;
	}

	public static String setToken(CardApiHelper helper, String token) {
		helper.token = token;
		return token;
	}

	public static IspCert ispCertOf(CardApiHelper helper) {
		return helper.ispCert;
	}

	public static String setSerialNo(CardApiHelper helper, String serialNo) {
		helper.serialNo = serialNo;
		return serialNo;
	}

	/**
	 * Returns the signature field, the same value buildStatusRequest sends after the user id.
	 */
	public String getAmount() {
		return signature;
	}

	public String getTime() {
		// Returns the token field as set through setToken.
		return token;
	}


	public String getCurrencyCode() {
		// Returns the session key field as set through setSessionKey.
		return sessionKey;
	}

	public static final String CODE_A = CardViewFactory.xorDecode("");
	public static final String CODE_B = PushMessageStore.xorDecode("");


	/**
	 * Resets strings to empty rather than null, so a later buildStatusRequest appends nothing for
	 * unset fields. ispCert becomes null, so any method that reads ispCert throws
	 * NullPointerException until setIspCert or startRegistration supplies a new one.
	 */
	public void clear() {
		phoneNo = "";
		userId = "";
		signature = "";
		cardNo = "";
		serialNo = "";
        token = "";
        nonce = "";
        sessionKey = "";
		ispCert = null;
	}


    /**
     * The fragment stays null with this constructor, so checkHceActivation and openNfcSettings
     * need setFragment first.
     */
    public CardApiHelper(Activity context) {
		keyTokenName = CardViewFactory.xorDecode("");
		keyTokenLabel = PushMessageStore.xorDecode("");
		keyNameAlt = CardViewFactory.xorDecode("");
		keyLabelAlt = PushMessageStore.xorDecode("");
		phoneNo = "";
		userId = "";
		signature = "";
		cardNo = "";
		serialNo = "";
        token = "";
        nonce = "";
        sessionKey = "";

		serverIp = CardViewFactory.xorDecode("");
		cardKey = PushMessageStore.xorDecode("");

		activity = context;
		appContext = context.getApplicationContext();
    }


	/**
	 * The fragment must already be attached, because its getActivity() result is dereferenced at
	 * once to get the application context.
	 */
	public CardApiHelper(Fragment context) {
		keyTokenName = CardViewFactory.xorDecode("");
		keyTokenLabel = PushMessageStore.xorDecode("");
		keyNameAlt = CardViewFactory.xorDecode("");
		keyLabelAlt = PushMessageStore.xorDecode("");
		phoneNo = "";
		userId = "";
		signature = "";
		cardNo = "";
		serialNo = "";
        token = "";
        nonce = "";
        sessionKey = "";

		serverIp = CardViewFactory.xorDecode("");
		cardKey = PushMessageStore.xorDecode("");

		fragment = context;
		activity = fragment.getActivity();
		appContext = activity.getApplicationContext();
	}


	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}


	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	/**
	 * 등록 요청 시 서버에게 전송할 메시지 생성
	 */
	private String buildEncodedRequest(String nfcIspCertKey) {
		// The key is URL-encoded with a decoded charset name. If that charset is unsupported, the
		// key is Seed-encrypted and sent under a different field prefix instead. If encryption
		// also fails, the key is left out and the message starts with the device fields.
		String request = "";

		try {
			String utf8key = URLEncoder.encode(nfcIspCertKey, PushMessageStore.xorDecode(""));
			request += CardViewFactory.xorDecode("");
			request += utf8key;
		} catch (UnsupportedEncodingException e1) {		
			e1.printStackTrace();
			try {
				String encryptedKey = Seed.encrypt(nfcIspCertKey);
				request += PushMessageStore.xorDecode("");
				request += encryptedKey;			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The padded phone number (trimmed), IP address and MAC address follow, each behind its
		// own decoded field prefix.
		request += CardViewFactory.xorDecode("");
		request += PushMessageStore.xorDecode("");
		request += AppInfo.getInstance().getPhoneNumberPadded(appContext).trim();
		request += CardViewFactory.xorDecode("");
		request += AppInfo.getInstance().getIpAddress2(appContext);
		request += PushMessageStore.xorDecode("");
        request += AppInfo.getInstance().getMacAddress3(appContext);
		CommonUtil2.printDebug(CardViewFactory.xorDecode(""), request);
		
		return request;
	}


    /**
     * 상태 조회 시 서버에게 전송할 메시지 생성
     */
    private String buildStatusRequest() {
        // Values are appended exactly as stored, so an empty field still contributes its prefix,
        // and a null from a parsed response would be appended as the text null.
        String request = "";
        request = request + PushMessageStore.xorDecode("");
        request = request + userId;
        request = request + CardViewFactory.xorDecode("");
        request = request + signature;
        request = request + PushMessageStore.xorDecode("");
        request = request + cardNo;
        request = request + CardViewFactory.xorDecode("");
        request = request + serialNo;
        CommonUtil2.printDebug(PushMessageStore.xorDecode(""), request);

        return request;
    }


	public IspCert getIspCert() {
		return ispCert;
	}


	public void setIspCert(IspCert ispCert) {
		this.ispCert = ispCert;
	}


	/**
	 * 서버에 등록 요청 전송
	 */
	public void startRegistration(IspCert ispCert) {
		// clear runs first so no earlier session's values reach this registration; ispCert is
		// assigned afterwards because clear sets it to null.
		clear();
		this.ispCert = ispCert;

		String ip = CardViewFactory.xorDecode("");
		// Debug builds replace the server address.
		if(MispAndroid320.DEBUG) {
			ip = PushMessageStore.xorDecode("");
		}

		// The progress type defaults to 1 and becomes 2 or 3 when the cert's extra tag matches one
		// of two decoded tags; for example, a tag matching neither keeps 1.
		int isDebugMode = 1;
    	if(CardViewFactory.xorDecode("").equals(this.ispCert.getExtraTag())) {
    		isDebugMode = 2;
    	} else if(PushMessageStore.xorDecode("").equals(this.ispCert.getExtraTag())) {
    		isDebugMode = 3;
    	}

    	// progress style follows the card brand tag (MispProgress TYPE_*)
        Trance.getInstance().startSession(activity, ip,
                buildEncodedRequest(ispCert.getCardUniqKey()),
                9101,
                isDebugMode, false);
    }


	/**
	 * 등록 요청에 대한 서버 결과값 parsing
	 */
	public void handleRegisterResponse(String resultData, int requestCode, int resultCode) {
        String code, message, certUniqKey, wallKey, useYn, vanCode;

		// Only result code 1 with request code 9101 is parsed; every other combination returns
		// without any effect.
		if(resultCode == 1) {
            switch (requestCode) {
            case 9101:
                resultData = resultData.trim();
                // The trimmed response is split into a map using two decoded delimiters;
                // HashMap.get yields null for any key the server omits.
                HashMap<String, String> info2 = CommonUtil2.splitToMap(resultData, CardViewFactory.xorDecode(""), PushMessageStore.xorDecode(""));
                code = info2.get(CardViewFactory.xorDecode(""));
                message = info2.get(PushMessageStore.xorDecode(""));
                certUniqKey = info2.get(CardViewFactory.xorDecode(""));
                wallKey = info2.get(PushMessageStore.xorDecode(""));
                useYn = info2.get(CardViewFactory.xorDecode(""));
                vanCode = info2.get(PushMessageStore.xorDecode(""));
                // phoneNo and userId are overwritten from the response, so later status requests
                // use the server's values.
                phoneNo = info2.get(CardViewFactory.xorDecode(""));
                userId = info2.get(PushMessageStore.xorDecode(""));
                CommonUtil2.printDebug(CardViewFactory.xorDecode(""), code);
                CommonUtil2.printDebug(PushMessageStore.xorDecode(""), message);
                CommonUtil2.printDebug(CardViewFactory.xorDecode(""), certUniqKey);
                CommonUtil2.printDebug(PushMessageStore.xorDecode(""), wallKey);
                CommonUtil2.printDebug(CardViewFactory.xorDecode(""), useYn);
                CommonUtil2.printDebug(PushMessageStore.xorDecode(""), vanCode);
                CommonUtil2.printDebug(CardViewFactory.xorDecode(""), phoneNo);
                CommonUtil2.printDebug(PushMessageStore.xorDecode(""), userId);

                // On the success code, the activity must be a MainMenuActivity or the cast throws.
                // It switches to fragment 3 with the cert's extra tag, then stores the card's
                // unique key and short code through SettingsStore.
                if(CardViewFactory.xorDecode("").equals(code)) {
	                Bundle args = new Bundle();
	                args.putString(PushMessageStore.xorDecode(""), ispCert.getExtraTag());
	                ((MainMenuActivity) activity).switchFragment(3, args);

					if(ispCert!=null){
						SettingsStore.getInstance().saveTextAlt(activity, ispCert.getCardUniqKey(), ispCert.getShortCode());
					}
				} else {
                    // On failure, confirming the dialog clears all session state so the next
                    // attempt starts fresh.
                    final View.OnClickListener l = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clear();
                        }
                    };
                    showMessageDialog(CardViewFactory.xorDecode("") + code + PushMessageStore.xorDecode("") + message, l);
                }
                break;
			}
		}
	}


    /**
     * 서버에 상태 조회 요청 전송
     */
    public void requestAccountStatus() {
        // Picks the address and progress type the same way as startRegistration, but keeps the
        // current fields instead of clearing them and sends with request code 9102.
        String ip = CardViewFactory.xorDecode("");
        if(MispAndroid320.DEBUG) {
            ip = PushMessageStore.xorDecode("");
        }

        int isDebugMode = 1;
        if(CardViewFactory.xorDecode("").equals(this.ispCert.getExtraTag())) {
            isDebugMode = 2;
        } else if(PushMessageStore.xorDecode("").equals(this.ispCert.getExtraTag())) {
            isDebugMode = 3;
        }

        // progress style follows the card brand tag (MispProgress TYPE_*)
        Trance.getInstance().startSession(activity, ip,
                buildStatusRequest(),
                9102,
                isDebugMode, false);
    }

    /**
     * 서버 결과값 parsing
     */
    public void handleQueryResponse(String resultData, int requestCode, int resultCode) {
        // Parses only for result code 1 and request code 9101, and only logs code, message and app
        // version info; no field of the helper changes.
        String code, message, appVerInfo;

        if(resultCode == 1) {
            switch (requestCode) {
                case 9101:
                    resultData = resultData.trim();
                    HashMap<String, String> info2 = CommonUtil2.splitToMap(resultData, CardViewFactory.xorDecode(""), PushMessageStore.xorDecode(""));
                    code = info2.get(CardViewFactory.xorDecode(""));
                    message = info2.get(PushMessageStore.xorDecode(""));
                    appVerInfo = info2.get(CardViewFactory.xorDecode(""));
                    CommonUtil2.printDebug(PushMessageStore.xorDecode(""), code);
                    CommonUtil2.printDebug(CardViewFactory.xorDecode(""), message);
                    CommonUtil2.printDebug(PushMessageStore.xorDecode(""), appVerInfo);

                    break;
            }
        }
    }
    
    
    public boolean isNetworkConnected() {
		// Checks only the mobile network type, so a device connected solely over Wi-Fi returns
		// false.
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(CardViewFactory.xorDecode("")); 
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
		boolean result = (mobile != null && mobile.isConnectedOrConnecting());
		CommonUtil2.printDebugValue(PushMessageStore.xorDecode(""), result);
		
		return result;
    }
    
    
	/**
	 * In debug builds the serverIp field is overwritten for the rest of this instance's life, not
	 * just for this call.
	 */
	public boolean isApiReachable() {
		ApiInfo info = new ApiInfo(appContext, PushMessageStore.xorDecode(""), null);
		
		if(MispAndroid320.DEBUG) {
			serverIp = CardViewFactory.xorDecode("");
		}
		
		info.put(PushMessageStore.xorDecode(""), serverIp);
		
		String result = ApiManager.requestApi(info);
		
		// True only when the synchronous result string equals the SUCCESS result code.
		return result.contentEquals(ApiResult.SUCCESS.getResCode());
	}


	/**
	 * Returns the raw result code string without interpreting it.
	 */
	public String fetchApiInfo() {
		ApiInfo info = new ApiInfo(appContext, PushMessageStore.xorDecode(""), null);
		
		info.put(CardViewFactory.xorDecode(""), PushMessageStore.xorDecode(""));
		
		String result = ApiManager.requestApi(info);
		
		return result;
	}


	/**
	 * Check NFC/HCE Activation
	 */
	public String checkHceActivation() {
		ApiInfo info = new ApiInfo(appContext, CardViewFactory.xorDecode(""), null);
		
		info.put(PushMessageStore.xorDecode(""), CardViewFactory.xorDecode(""));
		String result = ApiManager.requestApi(info);
		
		// When NFC is off, a dialog explains how to enable it, with an alternate message for one
		// decoded extra tag; ConfirmDialogClickListener3 handles its buttons.
		if(result.contentEquals(ApiResult.NEED_NFC_ACTIVATE.getResCode())) {
			String msg = activity.getString(R.string.hce_set_nfc);
			if(PushMessageStore.xorDecode("").equals(ispCert.getExtraTag())) {
				msg = activity.getString(R.string.hce_set_nfc_red);
			}

			MispDialog dialog = new MispDialog(activity, msg, 
					CardViewFactory.xorDecode(""), this.ispCert.getIssuerCode(), true);
			dialog.setButtonListeners(new ConfirmDialogClickListener3(this, dialog));

			dialog.show();
        } else if(result.contentEquals(ApiResult.NEED_HCE_ACTIVATE.getResCode())) {

            ComponentName cn = new ComponentName(appContext, BCHostApduService.class.getCanonicalName());
            Intent intent = new Intent(PushMessageStore.xorDecode(""));
            intent.putExtra(CardViewFactory.xorDecode(""), PushMessageStore.xorDecode(""));
            intent.putExtra(CardViewFactory.xorDecode(""), cn);
            fragment.startActivityForResult(intent, 1002);
        }
		
		// The result is returned in every case, including results that show no UI.
		return result;
	}

	
	public void openNfcSettings() {
        // API level 16 and above uses one decoded settings action and older levels another; both
        // report back to the fragment under request code 1001.
        if(Build.VERSION.SDK_INT >= 16) {
        	Intent intent = new Intent(PushMessageStore.xorDecode(""));
        	fragment.startActivityForResult(intent, 1001);
        } else {
        	Intent intent = new Intent(CardViewFactory.xorDecode(""));
        	fragment.startActivityForResult(intent, 1001);
        }
	}
		
	public boolean checkCardNumber(String key) {
		ApiInfo info = new ApiInfo(appContext, CardViewFactory.xorDecode(""), null);
		
		// A blank key is replaced by a decoded default, and the chosen key stays in cardKey after
		// the call.
		if(CommonUtil2.isBlank(key)) {
			cardKey = PushMessageStore.xorDecode("");
		} else {
			cardKey = key;
		}
		
		info.put(CardViewFactory.xorDecode(""), cardKey);
		info.put(PushMessageStore.xorDecode(""), CardViewFactory.xorDecode(""));
		
		String result = ApiManager.requestApi(info);
		
		return ApiResult.SUCCESS.getResCode().equals(result);
	}

	/**
	 * Sends the current phoneNo, so setPhoneNo or a parsed registration response should come
	 * first; ApiResultHandler gets this helper as its target.
	 */
	public boolean registerDevice() {
		ApiInfo info = new ApiInfo(appContext, PushMessageStore.xorDecode(""), new ApiResultHandler(this));
		
        info.put(CardViewFactory.xorDecode(""),  PushMessageStore.xorDecode(""));
        info.put(CardViewFactory.xorDecode(""), phoneNo);
        
        String result = ApiManager.requestApi(info);

		// The boolean reflects only the immediate result code, not anything the handler later
		// receives.
		return ApiResult.SUCCESS.getResCode().equals(result);
	}

	public String queryAppInfo() {
		// ApiQueryCallback gets this helper so it can act on the query result; the raw result code
		// is returned as is.
		ApiInfo info = new ApiInfo(appContext, PushMessageStore.xorDecode(""), new ApiQueryCallback(this));
		
        info.put(CardViewFactory.xorDecode(""), PushMessageStore.xorDecode(""));
        
        return ApiManager.requestApi(info);
	}

	public String sendAuthData(String idValue) {
		ApiInfo info = new ApiInfo(appContext, PushMessageStore.xorDecode(""), new ApiResultListener(this));
		
		info.put(CardViewFactory.xorDecode(""), PushMessageStore.xorDecode(""));
		info.put(CardViewFactory.xorDecode(""), idValue);
		// The activity object itself is passed alongside the id value, alongside
		// ApiResultListener.
		info.put(PushMessageStore.xorDecode(""), activity);
		
		
		return ApiManager.requestApi(info);
	}

	@Override
	public void onResult(String resCode, boolean result, Object... resultObj) {
		
	}
	
	private void showMessageDialog(String msg, View.OnClickListener onClickListener) {
        // Reads ispCert's issuer code, so ispCert must be non-null when a message is shown.
        messageDialog = new MispDialog(activity, msg, CardViewFactory.xorDecode(""),
				this.ispCert.getIssuerCode(), false);
        this.messageDialog.setButtonListeners(onClickListener);
        this.messageDialog.show();
    }
}
