package kvp.jjy.MispAndroid320.newly.issue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Toast;

import com.quarira.transkey.TransKeyCipher;
import com.selvetra.ks.KSCertificate;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.ObviVik.CommonUtil2;
import app.ObviVik.IspIssueHandler;
import app.ObviVik.IspIssueTask;
import app.ObviVik.IspIssueTask2;
import app.ObviVik.IssueHandler;
import app.ObviVik.IssueMessageHandler;
import app.ObviVik.IssueResultRunnable;
import app.ObviVik.ResultCallback;
import app.ObviVik.StringTriple;
import app.ObviVik.TransKeyInputManager;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;
import kvp.jjy.ObviVik.newly.view.MispProgress;

/**
 * ISP 카드 등록 진행: 카드정보 확인, 약관 동의, 본인확인(공동인증서 또는 SMS), ISP 비밀번호 설정,
 * 인증서 발급과 저장. 화면은 IspIssueActivity 의 프래그먼트가, 서버 요청은 Trance 가 맡는다.
 * 요청과 응답은 "이름=값&..." 문자열이고 응답의 resultCode 가 "0000" 이면 성공이다.
 */
public class IspIssueProc {

	public static final int CALL_CARD_INFO = 9001;
	public static final int CALL_CARD_CHECK = 9002;
	public static final int CALL_TERMS = 9003;
	public static final int CALL_AUTH = 9004;
	public static final int CALL_SMS_REQUEST = 9005;
	public static final int CALL_ISSUE = 9006;
	public static final int CALL_SMS_CONFIRM = 9007;
	public static final int CALL_PWD_CHECK = 9201;
	public static final int CALL_AUTH_ENC = 401;

	private static final String RESULT_OK = "0000";

	private final IspIssueActivity activity;
	private TransKeyInputManager keypad;

	// 카드 정보
	private String issuerCode = "";
	private String cardCode = "";
	private String cardNo = "";
	private String actCode = "";
	private String expMonth = "";
	private String expYear = "";
	private String cvc = "";
	private String cardPwd = "";
	private int inputType = 0;
	private int attempt = 0;
	private int issueType = 0;
	private String sessionKey = "";

	// 서버가 알려 준 진행 정보
	private boolean marketingTerms = false;
	private boolean pubCertAllowed = false;
	private boolean smsAllowed = false;
	private boolean smsForced = false;
	private String authType = "";
	private String certType = "";
	private String brandCode = "";
	private String hceFlag = "";
	private String cardBrand = "";
	private String nonce = "";
	private String bankCode = "";
	private String productCode = "";
	private String seedKey = "";

	// 비밀번호와 발급 요청
	private int issueMode = 0;
	private String firstPassword = "";
	private String password = "";
	private StringTriple issueView;
	private String issuedCert = "";
	private String savedId = "";
	private String savedCode = "";
	private String savedKey = "";

	public boolean requestSent = false;
	public final Handler handler;
	public final Handler proxyHandler;
	private final Handler uiHandler;

	public IspIssueProc(IspIssueActivity activity) {
		this.activity = activity;
		this.handler = new IssueMessageHandler(this);
		this.proxyHandler = new IssueHandler(this);
		this.uiHandler = new IspIssueHandler(this);
	}

	public void init(Intent intent) {
		if (intent != null) {
			issueType = activity.getStartMode() < 0 ? 0 : activity.getStartMode();
			String key = intent.getStringExtra("sessionKey");
			sessionKey = key == null ? "" : key;
		}
		issuerCode = activity.getThemeName() == null ? "" : activity.getThemeName();
		cardCode = activity.getVariantName() == null ? "" : activity.getVariantName();
		attempt = 0;
	}

	// ---- 진행 상태 ----

	/** 카드사 코드 */
	public String getDialogTitle() {
		return issuerCode;
	}

	/** 카드 코드 */
	public String getDialogMessage() {
		return cardCode;
	}

	public String getProcResult() {
		return issuerCode;
	}

	public String getSeedKey() {
		return seedKey;
	}

	public int getAttempt() {
		return attempt;
	}

	public void setAttempt(int attempt) {
		this.attempt = attempt;
	}

	/** 카드정보 입력 항목 구성 (2 비밀번호 ... 7 유효기간+CVC) */
	public int getTimeout() {
		return inputType;
	}

	public int getIssueType() {
		return issueType;
	}

	public boolean isRunning() {
		return marketingTerms;
	}

	public boolean isChecked() {
		return pubCertAllowed;
	}

	public boolean isDismissed() {
		return smsAllowed;
	}

	public boolean isForced() {
		return smsForced;
	}

	public String getDownloadUrl() {
		return brandCode;
	}

	public String getPkgName() {
		return hceFlag;
	}

	public String getCardType() {
		return cardBrand;
	}

	public void setActCode(String value) {
		actCode = decrypt(value);
	}

	public void setExpMonth(String value) {
		expMonth = decrypt(value);
	}

	public void setExpYear(String value) {
		expYear = decrypt(value);
	}

	public void setCvc(String value) {
		cvc = decrypt(value);
	}

	public void setIssueTag(String value) {
		cardPwd = decrypt(value);
	}

	/** 카드 정보 유형이 요구하는 항목이 모두 입력되었는지 */
	public boolean isInputValid() {
		switch (inputType) {
			case 2:
				return !cardPwd.isEmpty();
			case 3:
				return !cvc.isEmpty() && !cardPwd.isEmpty();
			case 4:
				return !expMonth.isEmpty() && !expYear.isEmpty() && !cardPwd.isEmpty();
			case 5:
				return !actCode.isEmpty() && !expMonth.isEmpty() && !expYear.isEmpty() && !cvc.isEmpty();
			case 6:
				return !expMonth.isEmpty() && !expYear.isEmpty() && !cvc.isEmpty() && !cardPwd.isEmpty();
			case 7:
				return !expMonth.isEmpty() && !expYear.isEmpty() && !cvc.isEmpty();
			default:
				return false;
		}
	}

	// ---- 보안 키패드 ----

	public TransKeyInputManager getProgress() {
		return keypad;
	}

	public void attachKeypad(ViewGroup keypadLayout, ResultCallback callback) {
		keypad = new TransKeyInputManager(activity, keypadLayout, callback);
	}

	public void setKeypad(ViewGroup keypadLayout, ResultCallback callback) {
		attachKeypad(keypadLayout, callback);
	}

	/** 입력 항목을 만든다 */
	public void setFieldMode(int type) {
		keypad.removeInputBox(type);
		keypad.addInputByType(type);
	}

	/** 비밀번호 입력 항목을 만든다 */
	public void setIssueMode(int mode) {
		issueMode = mode;
		setFieldMode(mode);
	}

	/** 항목의 키패드를 띄운다 */
	public void setProgressValue(int id) {
		if (keypad != null) {
			keypad.selectInputBox(id);
		}
	}

	/** 다시 입력할 항목의 값을 지운다 */
	public void setProgressMax(int id) {
		if (keypad != null && keypad.getInputView(id) != null) {
			keypad.clearInputData(id);
		}
	}

	/** 아직 입력되지 않은 첫 항목 */
	public int getProgressValue() {
		return keypad == null ? -1 : keypad.getFirstEmptyInputId();
	}

	/** 입력이 다 차면 키패드를 닫는다 */
	public void setProgressActive(boolean done) {
		if (done && keypad != null) {
			keypad.finishAllKeypads(false);
		}
	}

	public void hideIssueView() {
		if (keypad != null) {
			keypad.finishAllKeypads(false);
		}
	}

	public void clearInputs() {
		if (keypad != null) {
			keypad.finishAllKeypads(true);
			keypad.clearInputBoxes();
		}
		firstPassword = "";
	}

	private String decrypt(String value) {
		if (CommonUtil2.isBlank(value) || keypad == null) {
			return "";
		}
		String plain = keypad.decryptInput(value, value.length() / 2);
		return plain == null ? "" : plain.trim();
	}

	private String decrypt(String value, int length) {
		if (CommonUtil2.isBlank(value) || keypad == null || length <= 0) {
			return "";
		}
		String plain = keypad.decryptInput(value, length);
		return plain == null ? "" : plain;
	}

	// ---- 카드정보 (9001, 9002) ----

	/** 카드번호 입력 완료: 카드사와 입력 항목을 묻는다 */
	public void startIssue(int field, String value, int length) {
		cardNo = decrypt(value, length);
		HashMap<String, String> params = new HashMap<>();
		params.put("cardNo", cardNo);
		params.put("issueType", String.valueOf(issueType));
		send(CALL_CARD_INFO, params);
	}

	/** 카드정보 응답. 성공이면 입력 항목이 정해진다 */
	public boolean checkResult(String response, int callId, int mode) {
		HashMap<String, String> map = parse(response);
		if (callId != CALL_CARD_INFO) {
			handleTranceResult(response, callId, mode);
			return false;
		}
		if (!isOk(map)) {
			activity.showMessage(message(map));
			return false;
		}
		issuerCode = value(map, "issuerCode");
		cardCode = value(map, "cardCode");
		inputType = number(map, "inputType");
		attempt = number(map, "attempt");
		activity.setThemeInfo(issuerCode, cardCode);
		return true;
	}

	public void validateAndSubmit() {
		if (!isInputValid()) {
			Toast.makeText(activity, activity.getString(R.string.issue_cardinfo_input_error), Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("cardNo", cardNo);
		params.put("act", actCode);
		params.put("exp", expYear + expMonth);
		params.put("cvc", cvc);
		params.put("cardPwd", cardPwd);
		send(CALL_CARD_CHECK, params);
	}

	// ---- 약관 (9003) ----

	public void submitAgreements(CheckBox optional, CheckBox push, CheckBox sms, CheckBox dm, CheckBox email,
			CheckBox tel, CheckBox privacy, boolean clip) {
		HashMap<String, String> params = new HashMap<>();
		params.put("cardNo", cardNo);
		params.put("optional", yn(optional));
		params.put("push", yn(push));
		params.put("sms", yn(sms));
		params.put("dm", yn(dm));
		params.put("email", yn(email));
		params.put("tel", yn(tel));
		params.put("privacy", yn(privacy));
		params.put("clip", clip ? "Y" : "N");
		send(CALL_TERMS, params);
	}

	private static String yn(CheckBox box) {
		return box != null && box.isChecked() ? "Y" : "N";
	}

	// ---- 본인확인: 공동인증서 (9004) ----

	/** 인증서 비밀번호(전체화면 키패드 결과)로 서명하고 서버 확인을 요청한다 */
	public boolean verifyCertificate(Intent data, String randomKey, KSCertificate certificate) {
		String certPw = decryptFullKeypad(data, randomKey);
		if (CommonUtil2.isBlank(certPw) || certificate == null) {
			return false;
		}
		PubCertData pubCert = new PubCertData(activity);
		if (!pubCert.sign(certificate, certPw)) {
			return false;
		}
		new Thread(new IssueResultRunnable(this, pubCert.getSerialNumber(), pubCert.getSignedData(),
				pubCert.getSubjectDn())).start();
		return true;
	}

	private String decryptFullKeypad(Intent data, String randomKey) {
		if (data == null || randomKey == null) {
			return "";
		}
		String cipher = data.getStringExtra("mTK_cipherData");
		int length = data.getIntExtra("mTK_dataLength", 0);
		if (cipher == null || length <= 0) {
			return "";
		}
		try {
			TransKeyCipher tkc = new TransKeyCipher("SEED");
			tkc.setSecureKey(randomKey.getBytes());
			byte[] plain = new byte[length];
			if (tkc.getDecryptCipherData(cipher, plain)) {
				return new String(plain);
			}
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}
		return "";
	}

	// ---- 본인확인: SMS (9005, 9007) ----

	public void validateAndRequest(String telco, String phone, String name, CheckBox terms1, CheckBox terms2,
			CheckBox terms3, CheckBox terms4, ScrollView scrollView) {
		if (!checkPhoneInput(telco, phone, terms1, terms2, terms3, terms4, scrollView)) {
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("telco", telco);
		params.put("phone", phone);
		params.put("name", name);
		params.put("cardNo", cardNo);
		send(CALL_SMS_REQUEST, params);
	}

	public void validateAndRequestCert(String telco, String phone, String otp, String name, CheckBox terms1,
			CheckBox terms2, CheckBox terms3, CheckBox terms4, ScrollView scrollView) {
		if (!checkPhoneInput(telco, phone, terms1, terms2, terms3, terms4, scrollView)) {
			return;
		}
		if (CommonUtil2.isBlank(otp)) {
			Toast.makeText(activity, activity.getString(R.string.issue_isp_sms_otp_error), Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("telco", telco);
		params.put("phone", phone);
		params.put("name", name);
		params.put("otp", otp);
		params.put("cardNo", cardNo);
		send(CALL_SMS_CONFIRM, params);
	}

	private boolean checkPhoneInput(String telco, String phone, CheckBox terms1, CheckBox terms2, CheckBox terms3,
			CheckBox terms4, ScrollView scrollView) {
		if (CommonUtil2.isBlank(telco)) {
			Toast.makeText(activity, activity.getString(R.string.issue_isp_sms_operator_error), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (CommonUtil2.isBlank(phone) || phone.length() < 10) {
			Toast.makeText(activity, activity.getString(R.string.issue_isp_sms_phone_error), Toast.LENGTH_SHORT).show();
			return false;
		}
		CheckBox[] terms = { terms1, terms2, terms3, terms4 };
		for (CheckBox box : terms) {
			if (box != null && !box.isChecked()) {
				Toast.makeText(activity, activity.getString(R.string.issue_isp_sms_terms_error), Toast.LENGTH_SHORT).show();
				if (scrollView != null) {
					scrollView.smoothScrollTo(box.getLeft(), box.getTop());
				}
				return false;
			}
		}
		return true;
	}

	/** 통신사별 약관 주소 */
	public String selectValue(int termsNo, String telco, String phone) {
		return RfConstants.INSTANCE.getTermsBaseUrl() + "/terms/sms?telco=" + encode(telco) + "&no=" + termsNo;
	}

	/** SMS 요청과 확인의 응답 */
	public void showResult(String response, int callId, int mode) {
		handleTranceResult(response, callId, mode);
	}

	// ---- ISP 비밀번호 (21~25) ----

	/** 첫 입력: 규칙을 확인하고 보관한다 */
	public boolean verifyPasswordWithView(String value, int length, View changeLayout) {
		String pwd = decrypt(value, length);
		int min = (issueMode == 24 || issueMode == 23) ? (issueMode == 24 ? 8 : 6) : 6;
		if (pwd.length() < min) {
			Toast.makeText(activity, activity.getString(R.string.issue_input_minlength_isppwd), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (isSequential(pwd)) {
			Toast.makeText(activity, activity.getString(R.string.issue_isppwd_rule_error), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (attempt == 1) {
			// 이미 ISP 가 있는 카드: 기존 비밀번호를 서버에서 확인한 뒤 발급한다
			password = pwd;
			HashMap<String, String> params = new HashMap<>();
			params.put("cardNo", cardNo);
			params.put("pwdHash", CommonUtil2.sha2Base64(pwd));
			send(CALL_PWD_CHECK, params);
			if (changeLayout != null) {
				changeLayout.setVisibility(View.GONE);
			}
			return true;
		}
		firstPassword = pwd;
		return true;
	}

	/** 확인 입력: 첫 입력과 같으면 발급을 시작한다 */
	public boolean verifyPassword(String value, int length) {
		String pwd = decrypt(value, length);
		if (!pwd.equals(firstPassword)) {
			MispProgress.dismiss();
			Toast.makeText(activity, activity.getString(R.string.issue_isppwd_mismatch), Toast.LENGTH_SHORT).show();
			firstPassword = "";
			return false;
		}
		password = pwd;
		startCertRequest();
		return true;
	}

	private static boolean isSequential(String pwd) {
		boolean same = true;
		boolean up = true;
		boolean down = true;
		for (int i = 1; i < pwd.length(); i++) {
			char a = pwd.charAt(i - 1);
			char b = pwd.charAt(i);
			same &= a == b;
			up &= b == a + 1;
			down &= b == a - 1;
		}
		return pwd.length() > 1 && (same || up || down);
	}

	private void startCertRequest() {
		requestSent = true;
		new Thread(new IspIssueTask(this, password)).start();
	}

	/** 기존 ISP 비밀번호 확인(9201) 응답 */
	public boolean handleResponse3(String response, int callId, int mode) {
		HashMap<String, String> map = parse(response);
		if (!isOk(map)) {
			showAlertDialog(this, message(map), null, true);
			return false;
		}
		startCertRequest();
		return true;
	}

	/** 발급 요청(9006) 응답 */
	public boolean handleTranceResultView(String response, int callId, int mode, View changeLayout) {
		HashMap<String, String> map = parse(response);
		if (callId != CALL_ISSUE) {
			handleTranceResult(response, callId, mode);
			return true;
		}
		if (!isOk(map)) {
			if (changeLayout != null && "pwd".equals(value(map, "reason"))) {
				changeLayout.setVisibility(View.VISIBLE);
			}
			showAlertDialog(this, message(map), null, true);
			return false;
		}
		issuedCert = value(map, "cert");
		seedKey = value(map, "cardKey");
		new Thread(new IspIssueTask2(this)).start();
		return true;
	}

	// ---- 응답 처리 ----

	/** 카드확인, 약관, 본인확인 응답에 따라 다음 화면으로 간다 */
	public void handleTranceResult(String response, int callId, int mode) {
		HashMap<String, String> map = parse(response);
		MispProgress.dismiss();
		if (!isOk(map)) {
			showAlertDialog(this, message(map), null, true);
			return;
		}
		switch (callId) {
			case CALL_CARD_CHECK:
				marketingTerms = "Y".equals(value(map, "marketing"));
				brandCode = value(map, "brand");
				hceFlag = value(map, "hce");
				cardBrand = value(map, "cardBrand");
				activity.showFragment(activity.PAGE_1, null);
				break;
			case CALL_TERMS:
				pubCertAllowed = "Y".equals(value(map, "pubCert"));
				smsAllowed = "Y".equals(value(map, "sms"));
				smsForced = "Y".equals(value(map, "smsForced"));
				authType = value(map, "authType");
				certType = value(map, "certType");
				nonce = value(map, "nonce");
				bankCode = value(map, "bankCode");
				productCode = value(map, "productCode");
				activity.showFragment(pubCertAllowed && !smsForced ? activity.PAGE_3 : activity.PAGE_4, null);
				break;
			case CALL_SMS_REQUEST:
				Toast.makeText(activity, activity.getString(R.string.issue_isp_sms_sent), Toast.LENGTH_SHORT).show();
				break;
			case CALL_AUTH:
			case CALL_AUTH_ENC:
			case CALL_SMS_CONFIRM:
				activity.showFragment(activity.PAGE_5, null);
				break;
			default:
				break;
		}
	}

	/** HCE 서명 등록이 끝난 뒤 완료 화면으로 간다 */
	public void restartWorker() {
		activity.showFragment(activity.PAGE_6, null);
	}

	// ---- 통신 ----

	private void send(int callId, HashMap<String, String> params) {
		MispProgress.show(activity, false);
		Trance.getInstance().startSession(activity, getBaseUrl(this), buildQuery(params), callId, 0, true);
	}

	private static String buildQuery(HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (String key : params.keySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(key).append('=').append(encode(params.get(key)));
		}
		return sb.toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	private static HashMap<String, String> parse(String response) {
		HashMap<String, String> map = CommonUtil2.splitToMap(response == null ? "" : response.trim(), "&", "=");
		for (String key : map.keySet()) {
			try {
				map.put(key, java.net.URLDecoder.decode(map.get(key), "UTF-8"));
			} catch (Exception ignored) {
			}
		}
		return map;
	}

	private static boolean isOk(HashMap<String, String> map) {
		return RESULT_OK.equals(map.get("resultCode"));
	}

	private static String value(HashMap<String, String> map, String key) {
		String v = map.get(key);
		return v == null ? "" : v;
	}

	private static int number(HashMap<String, String> map, String key) {
		try {
			return Integer.parseInt(value(map, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private String message(HashMap<String, String> map) {
		String msg = value(map, "resultMsg");
		return msg.isEmpty() ? activity.getString(R.string.issue_server_error) : msg;
	}

	/** 발급 요청 주소와 인자 */
	public String buildRequestUrl(String baseUrl, String hostName, String certRequest, String encKey) {
		HashMap<String, String> params = new HashMap<>();
		params.put("host", hostName);
		params.put("cardNo", cardNo);
		params.put("certReq", certRequest);
		params.put("key", encKey);
		params.put("sessionKey", sessionKey);
		return buildQuery(params);
	}

	// ---- 발급 작업들이 쓰는 접근자 ----

	public static IspIssueActivity getActivity(IspIssueProc proc) {
		return proc.activity;
	}

	public static Activity getHostActivity(IspIssueProc proc) {
		return proc.activity;
	}

	public static Handler getUiHandler(IspIssueProc proc) {
		return proc.uiHandler;
	}

	/** 저장 완료: HCE 카드면 서명 등록, 아니면 완료 화면 */
	public static void refreshIssue(IspIssueProc proc) {
		MispProgress.dismiss();
		if ("Y".equals(proc.hceFlag)) {
			Bundle data = new Bundle();
			data.putInt("signMode", 2);
			data.putString("brand", proc.brandCode);
			proc.activity.showFragment(proc.activity.PAGE_8, data);
		} else {
			proc.activity.showFragment(proc.activity.PAGE_6, null);
		}
	}

	public static void showAlertDialog(IspIssueProc proc, String message, DialogInterface.OnClickListener listener,
			boolean cancelable) {
		MispProgress.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(proc.activity);
		builder.setTitle(proc.activity.getString(R.string.alert_title_notice));
		builder.setMessage(message);
		builder.setCancelable(cancelable);
		builder.setPositiveButton(proc.activity.getString(R.string.alert_button_check), listener);
		builder.show();
	}

	/** 비밀번호 암호화 방식: 6자리 숫자면 "N", 영숫자면 "A" */
	public static String getInputMode(IspIssueProc proc) {
		return proc.issueMode == 23 || proc.issueMode == 24 || proc.issueMode == 25 ? "A" : "N";
	}

	public static StringTriple getIssueView(IspIssueProc proc) {
		return proc.issueView;
	}

	public static StringTriple setIssueView(IspIssueProc proc, StringTriple view) {
		proc.issueView = view;
		return view;
	}

	public static String getCardNo(IspIssueProc proc) {
		return proc.cardNo;
	}

	public static String getCardNumber(IspIssueProc proc) {
		return proc.issuedCert.isEmpty() ? "" : proc.cardNo;
	}

	public static String getIssuerId(IspIssueProc proc) {
		return proc.issuerCode;
	}

	public static String getCertSerial(IspIssueProc proc) {
		return proc.savedId;
	}

	public static String getBankCode(IspIssueProc proc) {
		return proc.bankCode;
	}

	public static String getProductCode(IspIssueProc proc) {
		return proc.productCode;
	}

	public static String getNonceValue(IspIssueProc proc) {
		return proc.nonce;
	}

	public static String getIssueNo(IspIssueProc proc) {
		return proc.seedKey;
	}

	public static String getPinValue(IspIssueProc proc) {
		return proc.issueView == null ? "" : proc.issueView.getThird();
	}

	public static String getIssueCode(IspIssueProc proc) {
		return proc.cardCode;
	}

	public static String getIssueKey(IspIssueProc proc) {
		return proc.seedKey;
	}

	public static String getIssueSignature(IspIssueProc proc) {
		return proc.issuedCert;
	}

	public static String getBaseUrl(IspIssueProc proc) {
		return "isp/issue";
	}

	public static String getHostName(IspIssueProc proc) {
		return proc.activity.getPackageName();
	}

	public static String getSavedKey(IspIssueProc proc) {
		return proc.savedKey;
	}

	public static String getSavedId(IspIssueProc proc) {
		return proc.savedId;
	}

	public static String getSavedCode(IspIssueProc proc) {
		return proc.savedCode;
	}

	public static void saveIdAndCode(IspIssueProc proc, String id, String code) {
		proc.savedId = id == null ? "" : id;
		proc.savedCode = code == null ? "" : code;
		proc.savedKey = proc.savedId + proc.savedCode;
	}

	/** 진행 상태 (기록용) */
	public static String refreshIssueState(IspIssueProc proc) {
		return "issuer=" + proc.issuerCode + " card=" + proc.cardCode + " auth=" + proc.authType;
	}

	/** 본인확인 방식 */
	public static String dispatchIssue(IspIssueProc proc) {
		return proc.authType;
	}

	/** 본인확인에 쓸 인증서 종류 */
	public static String restartWorker(IspIssueProc proc) {
		return proc.certType;
	}

	public static String buildQueryString(IspIssueProc proc, String certType, String cardNo, String certPw,
			String certUid, String issueType, String certDn) {
		HashMap<String, String> params = new HashMap<>();
		params.put("certType", certType);
		params.put("cardNo", CommonUtil2.isBlank(cardNo) ? proc.cardNo : cardNo);
		params.put("signed", certPw);
		params.put("serial", certUid);
		params.put("authType", issueType);
		params.put("dn", certDn);
		params.put("nonce", proc.nonce);
		return buildQuery(params);
	}

	public static String buildEncryptedQuery(IspIssueProc proc, String certPw, String certUid, String issueType,
			String certDn) {
		return buildQueryString(proc, proc.certType, proc.cardNo, certPw, certUid, issueType, certDn);
	}
}
