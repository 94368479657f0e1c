package app.ObviVik;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispProgress;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

/**
 * 모바일 관리 서비스 이슈 확인을 위한 Class
 */
public class IspAuthManager {
	public final int modeOne = 1;
	public final int modeTwo = 2;
	public final int modeThree = 3;
	private MobileExclusiveActivity exclusiveActivity;
	private Activity activity;
	private Context appContext;
	private TransKeyInputManager transKeyManager;
	private String secureKey = "";
	private String firstPin = "";
	private String secondPin = "";
	private String pendingRequest;
	private final int pinDigits = 6;
	private String selectedCarrier = "";
	private String accountNumber = "";
	private String subAccount = "";
	private String authToken = "";
	private boolean registerPhone = false;
	private String authCarrier = "";

    public static final String KEY_TEXT = DetectionBuffers.decodeXorString("");
    public static final String KEY_LABEL = IndexedView.decode("");
    public static final String KEY_CODE = DetectionBuffers.decodeXorString("");
    
	private boolean simVerified;
	private final String requestTag = IndexedView.decode("");
	private final String responseTag = DetectionBuffers.decodeXorString("");
	private final String codeTag = IndexedView.decode("");
	private final String messageTag = DetectionBuffers.decodeXorString("");
	private final String sessionTag = IndexedView.decode("");
	private final String deviceTag = DetectionBuffers.decodeXorString("");
	private final String serviceTag = IndexedView.decode("");
	private final String quoteTag = DetectionBuffers.decodeXorString("");
	private int status = -1;

	private String phoneNumber = "";
	private String ownPhoneNumber = "";
	private String algorithmCode = "";
	private String targetText = "";
	private String linkText = "";
	private String sessionIndex = "";
	private boolean smsRequested = false;
	
	public Handler uiHandler = new Handler(Looper.getMainLooper());
	private Thread postLoginThread = new Thread(new PostLoginRunnable(this));
	private Handler postLoginHandler = new DismissDialogHost(this);
	
	// 핸들러와 작업 클래스에서 쓰는 접근 메서드
	public static String accessLinkText(IspAuthManager controller) {
		return controller.linkText;
	}
	
	public static Activity accessActivity(IspAuthManager controller) {
		return controller.activity;
	}
	
	public static Context accessAppContext(IspAuthManager controller) {
		return controller.appContext;
	}
	
	public static Handler accessPostLoginHandler(IspAuthManager controller) {
		return controller.postLoginHandler;
	}
	
	public static String accessTargetText(IspAuthManager controller) {
		return controller.targetText;
	}
	
	public static String accessDeviceInfo(IspAuthManager controller, String mobtel, String certtype, String agencycode) {
		return controller.buildDeviceInfo(mobtel, certtype, agencycode);
	}
	
	public static void accessPostSetup(IspAuthManager controller) {
		controller.startPostSetup();
	}
	
	public static void accessNoticeDialog(IspAuthManager controller, String msg, DialogInterface.OnClickListener listener, boolean cancel) {
		controller.showNoticeDialog(msg, listener, cancel);
	}
	
	public static boolean accessSmsRequested(IspAuthManager controller) {
		return controller.smsRequested;
	}
	
	public IspAuthManager(Activity activity, String phoneNumber) {
		exclusiveActivity = (MobileExclusiveActivity) activity;
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		appContext = activity.getApplicationContext();
		ownPhoneNumber = AppInfo.getInstance().getPhoneNumber(activity, 1);
	}
	
	/**
	 * 1001 전문 전송
	 */
	public void sendInitialRequest(String orgCode) {
		String str_msg = new StringBuilder()
		.insert(0, DetectionBuffers.decodeXorString(""))
        .append(orgCode)
        .append(IndexedView.decode(""))
		.append(ownPhoneNumber)
		.append(DetectionBuffers.decodeXorString(""))
		.append(detectCarrierOperator()).toString();
		Trance.getInstance().startSession(activity, IndexedView.decode(""), str_msg, 1001, 0, false);
	}
	
	/**
	 * 1001 전문 응답
	 */
	public void onInitialResponse(String respMsg, int trid, int result) {
		if(trid ==1001) {
			HashMap<String, String> parsedMap = CommonUtil2.splitToMap(respMsg.trim(), IndexedView.decode(""), DetectionBuffers.decodeXorString(""));
			String resp_code = parsedMap.get(IndexedView.decode(""));
			String resp_msg = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String algoCode = algorithmCode = parsedMap.get(IndexedView.decode(""));

			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), resp_code);
			CommonUtil2.printDebug(IndexedView.decode(""), resp_msg);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), algoCode);
			
			if (AppUtils.isBlank(resp_msg)) {
				resp_msg = "";
			}
			
			if (IndexedView.decode("").equals(resp_code)) { 
				showFragment2();
			} else {
				showNoticeDialog(DetectionBuffers.decodeXorString("") + resp_code
						+ IndexedView.decode("")
		                + activity.getString(R.string.mobile_exclusive_inquiry_send_error) 
		                + DetectionBuffers.decodeXorString("") + resp_msg, null, true);
			}
		}
	}
	
	/**
	 * 1001 전문 응답 Fragment2 호출
	 */
	private void showFragment2() {
		exclusiveActivity.showFragment(2, null);
	}
	
	/**
	 * 메시지를 담아 Fragment3 호출
	 * @param errormsg
	 */
	public void notifyHostWithMessage(String errormsg) {
		smsRequested = false;
		Bundle bundle = new Bundle();
		bundle.putString(IndexedView.decode(""), errormsg);
		exclusiveActivity.showFragment(3, bundle);
	}
	
	/**
	 * SMS 인증번호 요청 (입력값 확인 후 별도 스레드에서 전송)
	 */
	public void validateAndStartSubmit(String isp, String phoneNum, String name, CheckBox clause1Checkbox, CheckBox clause2Checkbox, CheckBox clause3Checkbox, ScrollView scrollview) {
		
		if ("".equals(isp)) {
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_operator_error), null, true);
			scrollview.fullScroll(ScrollView.FOCUS_UP);
			return;
		}
		
		if (phoneNum.length() < 10) {
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_hpnum_error), null, true);
			scrollview.fullScroll(ScrollView.FOCUS_UP);
			return;
		}
		
		if (!clause1Checkbox.isChecked() || !clause2Checkbox.isChecked() || !clause3Checkbox.isChecked()) {
			// 이용약관에 동의해야 합니다.
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_terms_error), null, true);
			scrollview.fullScroll(ScrollView.FOCUS_UP);
			return;
		}
		
		if (CommonUtil2.isBlank(name)) {
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_name_error), null, true);
			scrollview.fullScroll(ScrollView.FOCUS_UP);
			return;
		}
		Thread transactionThread = new Thread(new SmsAuthRequestRunnable(this, isp, phoneNum, name));
		transactionThread.start();
	}
	
	/**
	 * SMS 인증번호 확인 요청 (1004 전문 전송)
	 */
	public void validateAndSendAuthNumber(String isp, String phoneNum, String authNum, String name, CheckBox clause1Checkbox, CheckBox clause2Checkbox, CheckBox clause3Checkbox, ScrollView scrollview) {
		
		if (phoneNum.length() < 10) {
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_hpnum_error), null, true);
			return;
		}
		
		if (!smsRequested) {
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_notreq_error), null, true);
			return;
		}
		
		if (authNum.length() < 6) {
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_input_error), null, true);
			return;
		}
		
		if (!clause1Checkbox.isChecked() || !clause2Checkbox.isChecked() || !clause3Checkbox.isChecked()) {
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_terms_error), null, true);
			return;
		}
		
		if (CommonUtil2.isBlank(name)) {
			showNoticeDialog(activity.getString(R.string.issue_isp_sms_name_error), null, true);
			scrollview.fullScroll(ScrollView.FOCUS_UP);
			return;
		}
		Trance.getInstance().startSession(activity, IndexedView.decode(""), buildAuthString(authNum, isp, phoneNum), 1004, 0, false);
		authCarrier = isp;
	}
	
	/**
	 * SMS 인증번호 요청 응답 (1003), 인증번호 확인 응답 (1004)
	 */
	public void onSmsResponse(String argRespMsg, int trid, int result) {
		if (trid == 1003) {
			HashMap<String, String> parsedMap = CommonUtil2.splitToMap(argRespMsg.trim(), DetectionBuffers.decodeXorString(""), IndexedView.decode(""));
			String sIsOk = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String sMsg = parsedMap.get(IndexedView.decode(""));
			authToken = parsedMap.get(DetectionBuffers.decodeXorString(""));
			CommonUtil2.printDebug(IndexedView.decode(""), sIsOk);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sMsg);
			CommonUtil2.printDebug(IndexedView.decode(""), authToken);
			
			if (AppUtils.isBlank(sMsg)) {
				sMsg = "";
			}
			
			if (DetectionBuffers.decodeXorString("").equals(sIsOk)) {
				smsRequested = true;
				showNoticeDialog(activity.getString(R.string.issue_isp_sms_send_msg), null, true);
			} else {
				showNoticeDialog(IndexedView.decode("") + sIsOk + DetectionBuffers.decodeXorString("")
						+ activity.getString(R.string.issue_isp_sms_send_error) 
						+ sMsg, null, true);
			}
		} else if (trid == 1004) {
			HashMap<String, String> parsedMap = CommonUtil2.splitToMap(argRespMsg.trim(), IndexedView.decode(""), DetectionBuffers.decodeXorString(""));
			String sIsOk = parsedMap.get(IndexedView.decode(""));
			String sMsg = parsedMap.get(DetectionBuffers.decodeXorString(""));
			CommonUtil2.printDebug(IndexedView.decode(""), sIsOk);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sMsg);
			
			if (AppUtils.isBlank(sMsg)) {
				sMsg = "";
			}
			
			if (smsRequested == false) {
				showNoticeDialog(activity.getString(R.string.issue_isp_sms_notreq_error), null, true);
			} else {
				if (IndexedView.decode("").equals(sIsOk)) {
					sendSessionCheck();
				} else {
					showNoticeDialog(DetectionBuffers.decodeXorString("") + sIsOk + IndexedView.decode("")
							+ activity.getString(R.string.issue_isp_sms_auth_error) 
							+ sMsg, null, true);
				}
			}
		}
	}

	/**
	 * 단말 정보(SIM 일련번호, 가입자 ID, 기기 ID)와 입력값으로 요청 문자열 생성
	 */
	private String buildDeviceInfo(String mobtel, String certtype, String agencycode) {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(DetectionBuffers.decodeXorString(""));
		String simSerialNumber = telephony.getSimSerialNumber();
		String subscriberId = telephony.getSubscriberId();
		String deviceId = telephony.getDeviceId();
		
		String info = "";
		info += IndexedView.decode("");
		info += simSerialNumber;
		info += DetectionBuffers.decodeXorString("");
		info += subscriberId;
		info += IndexedView.decode("");
		info += deviceId;
		info += DetectionBuffers.decodeXorString("");
		info += certtype;
		info += IndexedView.decode("");
		info += DetectionBuffers.decodeXorString("");
		info += IndexedView.decode("");
		info += mobtel;
		info += DetectionBuffers.decodeXorString("");
		info += agencycode.trim();
		info += IndexedView.decode("");
		info += authToken;
		info += DetectionBuffers.decodeXorString("");
		info += algorithmCode;
		
		return info;
	}
	
	/**
	 * 인증번호 확인 요청 문자열 생성
	 * @param authNumber
	 * @param carrier
	 * @param phoneno
	 * @return
	 */
	private String buildAuthString(String authNumber, String carrier, String phoneno) {
		String info = "";
		info += IndexedView.decode("") + phoneno;
		info += DetectionBuffers.decodeXorString("") + carrier;
		info += IndexedView.decode("") + authNumber;
		info += DetectionBuffers.decodeXorString("") + authToken;
		return info;
	}
	
	/**
	 * 1002 전문 전송
	 */
	public void sendSessionCheck() {
		String str_msg = IndexedView.decode("") + ownPhoneNumber + DetectionBuffers.decodeXorString("") + algorithmCode;
		Trance.getInstance().startSession(activity, IndexedView.decode(""), str_msg, 1002, 0, false);
	}
	
	/**
	 * 1002 전문 응답
	 */
	public void onSessionResponse(String respMsg, int trid, int result) {
		if (trid == 1002) {
			HashMap<String, String> parsedMap = CommonUtil2.splitToMap(respMsg.trim(), IndexedView.decode(""), DetectionBuffers.decodeXorString(""));
			String sIsOk = parsedMap.get(IndexedView.decode(""));
			String sMsg = parsedMap.get(DetectionBuffers.decodeXorString(""));
			
			CommonUtil2.printDebug(IndexedView.decode(""), sIsOk);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sMsg);
			if (AppUtils.isBlank(sMsg)) {
				sMsg = "";
			}
			
			if (IndexedView.decode("").equals(sIsOk)) {
				pendingRequest = respMsg;
				notifyHostWithMessage(respMsg);
			} else {
				showNoticeDialog(DetectionBuffers.decodeXorString("") + sIsOk + IndexedView.decode("")
						                + activity.getString(R.string.mobile_exclusive_management_send_error) 
						                +  sMsg, null, true);
			}
		}
	}
	
	public void clearPasswordInputs() {
		firstPin = "";//비우기
		secondPin = "";//비우기
	}
	
	/**
	 * 트랜스키 보안 키패드
	 * @param transKeyContainer
	 * @param transKeyResultCallback
	 */
	public void createPinPad(ViewGroup transKeyContainer, ResultCallback transKeyResultCallback) {
		transKeyManager = new TransKeyInputManager(activity, transKeyContainer, transKeyResultCallback);
	}

	public TransKeyInputManager getPinPad() {
		return transKeyManager;
	}

	public boolean handlePinKey(int keyCode) {
		if (transKeyManager == null) {
			return false;
		} else {
			transKeyManager.addInputByType(keyCode);
		}
		return true;
	}

	public boolean submitPin() {
		if (transKeyManager == null) {
			return false;
		} else {
			transKeyManager.clearInputBoxes();
		}
		return true;
	}

	public void setPinPadEnabled(boolean enabled) {
		if (transKeyManager != null) {
			transKeyManager.finishAllKeypads(enabled);
		}
	}
	
	public void setPinPadMode(int mode) {
		if (transKeyManager != null) {
			transKeyManager.selectInputBox(mode);
		}
	}
	
	/**
	 * 1005 전문 전송
	 * @param sOtpNum
	 */
	public void submitPinRequest(String sOtpNum) {
		secureKey = transKeyManager.getSecureKey();
		String str_msg = DetectionBuffers.decodeXorString("")
               + ownPhoneNumber
               + IndexedView.decode("") + accountNumber
               + DetectionBuffers.decodeXorString("") + sOtpNum + IndexedView.decode("") + secureKey;
		Trance.getInstance().startSession(activity, DetectionBuffers.decodeXorString(""), str_msg, 1005, 0, false);
	}
	
	/**
	 * 1005 전문 응답
	 */
	public void onPinResponse(String respMsg, int trid, int result) {
		if (trid == 1005) {
			HashMap<String, String> parsedMap = CommonUtil2.splitToMap(respMsg.trim(), DetectionBuffers.decodeXorString(""), IndexedView.decode(""));
			String sIsOk = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String sMsg = parsedMap.get(IndexedView.decode(""));
			String sAuthinfo = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String iMsg = parsedMap.get(IndexedView.decode(""));

			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sIsOk);
			CommonUtil2.printDebug(IndexedView.decode(""), sAuthinfo);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sMsg);
			CommonUtil2.printDebug(IndexedView.decode(""), iMsg);
			
			if (AppUtils.isBlank(iMsg)) {
				iMsg = "";
			}
			
			if (DetectionBuffers.decodeXorString("").equals(sIsOk)) { 
				// 마지막 한 자리와 7~8번째 두 자리로 인증 여부 판단
				String authinfo7 = sAuthinfo.substring(sAuthinfo.length() - 1);
				subAccount = sAuthinfo.substring(6, 8);
				selectedCarrier = sMsg;
				setSimCheckResult(subAccount, authinfo7);
				notifyHostSuccess();
			} else {
				showNoticeDialog(IndexedView.decode("") + sIsOk + DetectionBuffers.decodeXorString("") + iMsg, null, true);
			}
		}
	}

	/**
	 * 성공시 Fragment5 호출
	 */
	private void notifyHostSuccess() {
		exclusiveActivity.showFragment(5, null);
	}
	
	/**
	 * 인증 정보로 SIM 확인 결과 설정
	 */
	private void setSimCheckResult(String code, String auth7) {
		simVerified = auth7.equals(IndexedView.decode("")) && ! code.equals(DetectionBuffers.decodeXorString(""))
				&& ! code.equals(IndexedView.decode("")) && ! code.equals(DetectionBuffers.decodeXorString(""))
				&& ! code.equals(IndexedView.decode(""));
	}
	
	public boolean isSimVerified() {
		return simVerified;
	}
	
	/**
	 * 약관 동의 여부를 문자열로 만들어 Fragment6 호출
	 */
	public void submitAgreements(CheckBox masterCheckbox, CheckBox clause1Checkbox, CheckBox clause2Checkbox, CheckBox clause3Checkbox,
			CheckBox clause4Checkbox, CheckBox clause5Checkbox, CheckBox optionCheckbox, boolean savePhoneNumber) {
		String agreement;
		if (simVerified) {
			agreement = IndexedView.decode("");
			agreement += agreeFlag(masterCheckbox, masterCheckbox);
			agreement += DetectionBuffers.decodeXorString("");
			agreement += agreeFlag(masterCheckbox, clause1Checkbox);
			agreement += IndexedView.decode("");
			agreement += agreeFlag(masterCheckbox, clause2Checkbox);
			agreement += DetectionBuffers.decodeXorString("");
			agreement += agreeFlag(masterCheckbox, clause3Checkbox);
			agreement += IndexedView.decode("");
			agreement += agreeFlag(masterCheckbox, clause4Checkbox);
			agreement += DetectionBuffers.decodeXorString("");
			agreement += agreeFlag(masterCheckbox, clause5Checkbox);
		} else {
			agreement = IndexedView.decode("");
		}
		agreement += DetectionBuffers.decodeXorString("");
		agreement += flagText(optionCheckbox.isChecked());
		CommonUtil2.printDebug(IndexedView.decode(""), agreement);
		CommonUtil2.printDebugValue(DetectionBuffers.decodeXorString(""), savePhoneNumber);
		registerPhone = savePhoneNumber;
		showAgreementFragment(agreement);
	}
	
	private void showAgreementFragment(String agreement) {
		Bundle bundle = new Bundle();
		bundle.putString(DetectionBuffers.decodeXorString(""), agreement);
		exclusiveActivity.showFragment(6, bundle);
	}
	
	private String agreeFlag(CheckBox masterCheckbox, CheckBox checkbox) {
		return checkbox.isChecked() && masterCheckbox.isChecked() ? DetectionBuffers.decodeXorString("") : IndexedView.decode("");
	}
	
	private String flagText(boolean checked) {
		return checked ? DetectionBuffers.decodeXorString("") : IndexedView.decode("");
	}
	
	/**
	 * 1006 전문 전송
	 */
	public void sendSubscribeRequest(String sBankCode, String sAuth) {
		secureKey = transKeyManager.getSecureKey();
		String str_msg = DetectionBuffers.decodeXorString("") + ownPhoneNumber + IndexedView.decode("") + accountNumber +
						 DetectionBuffers.decodeXorString("") +   selectedCarrier  +  IndexedView.decode("")  + sAuth + 
						 DetectionBuffers.decodeXorString("") +  sBankCode  + IndexedView.decode("")  + secureKey;
		Trance.getInstance().startSession(activity, DetectionBuffers.decodeXorString(""), str_msg, 1006, 0, false);
	}
	
	/**
	 * 1006 전문 응답
	 */
	public void onSubscribeResponse(String respMsg, int trid, int result) {
		if (trid == 1006) {
			//메시지 포멧에 맞도록 데이터를 파싱한다.
			HashMap<String, String> parsedMap = CommonUtil2.splitToMap(respMsg.trim(), IndexedView.decode(""), DetectionBuffers.decodeXorString(""));
			String sIsOk = parsedMap.get(IndexedView.decode(""));
			String sAuthinfo = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String sMsg = parsedMap.get(IndexedView.decode(""));
			
			if (AppUtils.isBlank(sMsg)) {
				sMsg = "";
			}
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sIsOk);
			CommonUtil2.printDebug(IndexedView.decode(""), sAuthinfo);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sMsg);
			/*
			 * 메시지응답코드, 응답과 에러에 따른 처리를 한다.
			 */
			if (IndexedView.decode("").equals(sIsOk)) {
				sendEncryptedLoginRequest(sAuthinfo);
			} else {
				showNoticeDialog(DetectionBuffers.decodeXorString("") + sIsOk + IndexedView.decode("")
                    + sMsg, null, true);
			}
		}
	}

	/**
	 * 첫번째 비밀번호 입력
	 * @param finalFirstPin
	 */
	public boolean submitFirstPin (String finalFirstPin, int pinLength) {
		secureKey = transKeyManager.getSecureKey();
		firstPin = finalFirstPin;
		if (! (CommonUtil2.isBlank(firstPin) || CommonUtil2.isBlank(secondPin))) {
			return validatePinPair(finalFirstPin, pinLength);
		}
		return true;
	}
	
	/**
	 * 두번째 비밀번호 입력
	 * @param finalSecondPin
	 */
	public boolean submitSecondPin (String finalSecondPin, int pinLength) {
		secureKey = transKeyManager.getSecureKey();
		secondPin = finalSecondPin;
		if (false == (CommonUtil2.isBlank(firstPin) || CommonUtil2.isBlank(secondPin))) {
			return validatePinPair(finalSecondPin, pinLength);
		}
		return false;
	}
	
	/**
	 * 두 번 입력한 비밀번호가 같고 6자리인지 확인
	 */
	private boolean validatePinPair(String finalLastPin, int pinLength ) {
		
		CommonUtil2.printDebug(IndexedView.decode(""), firstPin);
		CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), secondPin);
		CommonUtil2.printDebugValue(IndexedView.decode(""), CommonUtil2.isBlank(firstPin));
		CommonUtil2.printDebugValue(DetectionBuffers.decodeXorString(""), CommonUtil2.isBlank(secondPin));
		// 입력 한 자리당 암호문 32자
		String first = transKeyManager.decryptInput(firstPin, firstPin.length() / 32);
		String second = transKeyManager.decryptInput(secondPin, secondPin.length() / 32);
		
		if (!first.equals(second)) {
			MispDialog alert = new MispDialog(activity, activity.getString(R.string.issue_isp_isppwd_input_pwd_error_not_equal), phoneNumber, "", 0, false);
			alert.show();
		
		// 6자리인지 확인
		} else if (firstPin.length() / 32 != 6
				|| secondPin.length() / 32 != 6) {
			showNoticeDialog(activity.getString(R.string.isppwd_guide_bc), null, true);
		
		} else {
			transKeyManager.decryptInput(finalLastPin, pinLength);

			return true;
		}
		
		return false;
	}
	 
	/**
	 * 1007 전문 전송
	 */
	private void sendEncryptedLoginRequest(String sTg) {
		String URLstr = "";
		try {
			URLstr = DetectionBuffers.decodeXorString("") + URLEncoder.encode(Seed.encrypt(sTg), IndexedView.decode(""));
		} catch (UnsupportedEncodingException e) {
		}
		URLstr += DetectionBuffers.decodeXorString("");
		URLstr += IndexedView.decode("");
		
		Trance.getInstance().startSession(activity, DetectionBuffers.decodeXorString(""), URLstr, 1007, 0, false);
		
	}
	
	/**
	 * 1007 전문 응답
	 * @param respMsg
	 * @param trId
	 * @param resultCode
	 * @return
	 */
	public boolean onLoginResponse(String respMsg, int trId, int resultCode) {
		if (trId != 1007) {
			return false;
		}
		
		// Parsing data
		HashMap<String, String> parsedMap = CommonUtil2.splitToMap(respMsg, IndexedView.decode(""), DetectionBuffers.decodeXorString(""));
		String resp_code = parsedMap.get(IndexedView.decode(""));
		String resp_msg = parsedMap.get(DetectionBuffers.decodeXorString(""));
		
		CommonUtil2.printDebug(IndexedView.decode(""), resp_code);
		CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), resp_msg);

		if (IndexedView.decode("").equals(resp_code)){
			// Parsing data
			String sIdx = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String sName = parsedMap.get(IndexedView.decode(""));
			String sType = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String sCode = parsedMap.get(IndexedView.decode(""));
			String sOption = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String sTarget = parsedMap.get(IndexedView.decode(""));
			String sLink = parsedMap.get(DetectionBuffers.decodeXorString(""));
			String cValue = parsedMap.get(IndexedView.decode(""));
			String xValue = parsedMap.get(DetectionBuffers.decodeXorString(""));
			
			CommonUtil2.printDebug(IndexedView.decode(""), sIdx);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sName);
			CommonUtil2.printDebug(IndexedView.decode(""), sType);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sCode);
			CommonUtil2.printDebug(IndexedView.decode(""), sOption);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), sTarget);
			CommonUtil2.printDebug(IndexedView.decode(""), sLink);
			CommonUtil2.printDebug(DetectionBuffers.decodeXorString(""), cValue);
			CommonUtil2.printDebug(IndexedView.decode(""), xValue);
		
			try {
				targetText = URLDecoder.decode(sTarget, DetectionBuffers.decodeXorString(""));
			} catch (UnsupportedEncodingException e1) {
			}
			linkText = sLink;
			sessionIndex = sIdx;
			PrefStore updatePrefStore = new PrefStore(activity, IndexedView.decode(""));
			updatePrefStore.putString(sIdx, cValue);
			PrefStore optionPrefStore = new PrefStore(activity, DetectionBuffers.decodeXorString(""));
			optionPrefStore.putString(sIdx, xValue);

			MispProgress.show(activity, false);
			postLoginThread.start();
			return true;
		} else {
			showNoticeDialog(IndexedView.decode("") + resp_code+DetectionBuffers.decodeXorString("")+resp_msg, null, true);
		}
		return false;
	}
	
	/**
	 * 로그인 후 처리: 필요하면 전화번호 등록과 알람 설정 후 Fragment7 호출
	 */
	private void startPostSetup() {
		CommonUtil2.printDebugValue(IndexedView.decode(""), registerPhone);
		// 전화번호 저장
		if (registerPhone && ! AppInfo.getInstance().hasPhoneNumber(appContext)) {
			ResourceText2 ref = new ResourceText2(activity);
			ref.setRequestData(selectedCarrier, AppInfo.getInstance().getPhoneNumber(appContext, 1), authCarrier);
			ref.start();
			
			checkSessionExpiry();
		}
		
		Bundle bundle = new Bundle();
		bundle.putString(DetectionBuffers.decodeXorString(""), sessionIndex);
		exclusiveActivity.showFragment(7, bundle);

	}
	
	/**
	 * 처음 실행이거나 마지막 저장 시각에서 기간이 지났으면 알람을 등록하고 시각 저장
	 */
	private void checkSessionExpiry() {
		PrefStore point = new PrefStore(exclusiveActivity, DetectionBuffers.decodeXorString(""));
		point.putBoolean(IndexedView.decode(""), true);
		
		try {
			long now = System.currentTimeMillis();
			long lastSave = point.getLong(DetectionBuffers.decodeXorString(""), now);
			// IN CASE OF starting first time this always goes true
			if (now == lastSave || CommonUtil2.isExpired(lastSave, -30)) {
				String alrmUrl = IndexedView.decode("") 
					+ URLEncoder.encode(Seed.encrypt(sessionIndex), DetectionBuffers.decodeXorString(""));
				scheduleAlarm(IndexedView.decode("") + alrmUrl
						, DetectionBuffers.decodeXorString("") + alrmUrl
						, IndexedView.decode("") + alrmUrl);

				point.putLong(DetectionBuffers.decodeXorString(""), now);
			}
			
		} catch (Exception e) {
			
		}
	}

	/**
	 * 5분 뒤 C2DMReceiver 로 알람 등록
	 * @param url
	 * @param idx
	 * @param param
	 */
	public void scheduleAlarm(String url, String idx, String param) {
		AlarmManager alarmManager = (AlarmManager)exclusiveActivity.getSystemService(IndexedView.decode(""));
		Intent intent = new Intent(exclusiveActivity, C2DMReceiver.class);
		intent.putExtra(DetectionBuffers.decodeXorString(""), IndexedView.decode(""));
		intent.putExtra(DetectionBuffers.decodeXorString(""), url);
		intent.putExtra(IndexedView.decode(""), idx);
		intent.putExtra(DetectionBuffers.decodeXorString(""), param);
		intent.setAction(IndexedView.decode(""));
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.MINUTE, 5);
		
		PendingIntent pintent = PendingIntent.getBroadcast(exclusiveActivity, 0, intent, 0);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pintent);
	}
	
	private void showNoticeDialog(final String msg,DialogInterface.OnClickListener listener, boolean cancel) {
		final MyAlertDialog alert = new MyAlertDialog(activity, activity.getString(R.string.alert_title_notice), msg, cancel);
		alert.addNeutralButton(activity.getString(R.string.alert_button_check), listener);
		alert.show();		
	}
	
	public String getSelectedCarrier() {
		return selectedCarrier;
	}
	
	public String getAccountNumber() {
		return accountNumber;
	}
	
	public void setAccountNumber(String accNum) {
		accountNumber = accNum;
	}
	
	public String getSubAccount() {
		return subAccount;
	}
	
	public void resetSession() {
		clearPasswordInputs();
		accountNumber = "";
		selectedCarrier = "";
		subAccount = "";
		targetText = "";
		linkText = "";
		sessionIndex = "";
		registerPhone = false;
	}
	
	public String getPendingRequest() {
		return pendingRequest;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void openMainMenu() {
		activity.finish();//액티비티 종료
		Intent intent = new Intent(appContext, MainMenuActivity.class);
		intent.putExtra(IndexedView.decode(""), 0);
		activity.startActivity(intent);
	}
	
	/**
	 * 기기에서 이동통신사 구분 알아내기
	 * @return
	 */
	public String detectCarrierOperator() {
		String operator = "";
		
		try {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(DetectionBuffers.decodeXorString(""));
			operator = tm.getSimOperator();		
		} catch (Exception ex) {
			
		}
		
		try {
			String model = Build.MODEL;
			if (model.endsWith(IndexedView.decode("")) || model.endsWith(DetectionBuffers.decodeXorString(""))) {
				operator = IndexedView.decode("");
			} else if(model.endsWith(DetectionBuffers.decodeXorString(""))) {
				operator = IndexedView.decode("");
			}
		} catch (Exception ex) {
			
		}
				
		if (DetectionBuffers.decodeXorString("").equals(operator)) {
			return IndexedView.decode("");
		} else if (DetectionBuffers.decodeXorString("").equals(operator)) {
			return IndexedView.decode("");
		} else if (DetectionBuffers.decodeXorString("").equals(operator)) {
			return IndexedView.decode("");
		}
		return "";
	}	
}
