/*
 * Routes integer API codes from a host Activity either to handlers that answer from the on-device
 * certificate store or to handlers that send a form-encoded request through Trance and resume
 * later in a response handler picked by a transaction code. Requests and responses share instance
 * state: reqBundle holds the latest request, issueInfo gathers issuance data across the session,
 * card, SMS, NFC, OTP and issue steps, and the nfc fields carry the tid and work code from an NFC
 * read to its server check. Every result, success or error, goes to the caller through the single
 * TapSignServiceCallback, and worker-thread results are posted back through a Handler. API 0 must
 * get its server response before any other code is accepted.
 */
package kr.co.calvilio.embtapsign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.selvetra.ks.ISP;
import com.selvetra.ks.KSCertificate;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.calvilio.embtapsign.cert.IssueInfo;
import kr.co.calvilio.embtapsign.cert.TapSignCertManager;
import kr.co.calvilio.embtapsign.cert.TapSignCertReqInfo;
import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;
import kr.co.calvilio.embtapsign.cert.TapsignCertReqData;
import kr.co.calvilio.embtapsign.communication.Trance;
import kr.co.calvilio.embtapsign.nfc.NfcTap;
import kr.co.calvilio.embtapsign.utilities.Utilities;

/**
 * TapSign API 서비스를 호출하는 클래스
 */
public class TapSignSvc {

    /**
     * Tag
     */
    private final String LOG_TAG = "TapSignSvc";
    /**
     * Signing request kept from reqAuthSignData until resAuthData, so makeSignData can still read
     * the password, serial and payment fields once the server timestamp arrives.
     */
    Bundle reqAuthSignBundle;
    private Activity activity;
    private TapSignServiceCallback tapsignServiceCallback;
    /**
     * Application context of the host Activity, given to the certificate manager and to the
     * device-info helper.
     */
    private Context context;
    /**
     * 테스트 운영 여부
     */
    public static boolean isTest = false;
    
    /**
	 * 서버 도메인: 설정 tapsign.server.url (기본값은 이 기기)
	 */
    private final String URL_DOMAIN = System.getProperty("tapsign.server.url", "http://127.0.0.1:18970/");

	/**
	 * Every endpoint is URL_DOMAIN plus a path with no leading slash, so a value set through
	 * tapsign.server.url must end with a slash.
	 */
	private final String URL_ISSUE_REQ_SESSIONID = URL_DOMAIN + "sessId.tap";
	private final String URL_ISSUE_REQ_CHECK_CARDINFO = URL_DOMAIN + "chkCard.tap";
	private final String URL_ISSUE_REQ_AUTHSMS = URL_DOMAIN + "reqSms.tap";
	private final String URL_ISSUE_REQ_AUTHOTP = URL_DOMAIN + "reqOtp.tap";
	private final String URL_ISSUE_REQ_NEWCERT = URL_DOMAIN + "reqNewCert.tap";
	private final String URL_ISSUE_REQ_CHECK_USER = URL_DOMAIN + "chkUserSID.tap";
	private final String URL_ISSUE_REQ_AUTHLIB = URL_DOMAIN + "authChk.tap";
	
	/**
	 * Both NFC flows post to the same nfcTag endpoint and are told apart only by transaction code,
	 * 940 for API 302 and 941 for API 108.
	 */
	private final String URL_CERT_REQ_COPY = URL_DOMAIN + "userCert.tap";
	private final String URL_CERT_REQ_CARDIMAGE = URL_DOMAIN + "getCardImg.tap";
	private final String URL_CERT_REQ_DISCARD = URL_DOMAIN + "discardCert.tap";
	private final String URL_CERT_REQ_VALIDITY = URL_DOMAIN + "checkCert.tap";
	private final String URL_CERT_REQ_AUTH = URL_DOMAIN + "reqCheckCert.tap";
	private final String URL_CERT_REQ_AUTHDATA = URL_DOMAIN + "reqAuthData.tap";
	private final String URL_CERT_REQ_NFC_READ = URL_DOMAIN + "nfcTag.tap";

	/**
	 * Set when the init response (code 900) is handled. Until then requestTapSignService rejects
	 * every apiId except 0.
	 */
	private boolean isCompleteInit;

    /**
     * Latest bundle passed to requestTapSignService. The PIN-verify, card-select and NFC response
     * handlers read tsserial, tapSignPwd, appId and apiAuth from it, so a new request made before
     * a response arrives changes what that response uses.
     */
    private Bundle reqBundle;

    /**
     * Receives apiCallback rather than the caller's callback, so NFC reads come back into this
     * class first.
     */
    private NfcTap nfcTap;

	/**
	 * Card data reported by the NFC reader. Kept so the server-response handlers can later read
	 * cardHash, cardType, cardNo and expiry from it.
	 */
	Bundle nfcBundle;
	/**
	 * Holds 108 or 302 to pick which flow the NFC callback continues. With 0, the starting value,
	 * the callback does nothing.
	 */
	int nfcType = 0;
	String nfcTid = "";
	String nfcWorkCode = "";

	/**
	 * Serial saved when the delete request is sent, so the delete response removes that card even
	 * if reqBundle has been replaced in the meantime.
	 */
	private String tsSerial_del = "";
	private String tsSerial_sel = "";
	private String tsSerial_ver = "";


    /**
     * Java runs the field initializers for apiCallback, tranceCallback and returnHandler before
     * this body, so apiCallback is already set when it is passed to NfcTap.
     */
    public TapSignSvc(Activity activity, TapSignServiceCallback callback) {
		this.activity = activity;
		this.tapsignServiceCallback = callback;
		context = this.activity.getApplicationContext();
		trance = new Trance(activity);
		certManager = new TapSignCertManager(context);
		nfcTap = new NfcTap(activity, apiCallback);
		deviceInfo = new TapSignLibInfo(context);
	}
    
    /**
     * Replaces the target of every later returnCallBack, including responses to requests already
     * sent.
     */
    public void setCallback(TapSignServiceCallback callback){
    	this.tapsignServiceCallback = callback;
    }

	/**
	 * Writes the device and library identification fields into the bundle, replacing any the
	 * caller set under the same keys. apiTimestamp is taken fresh on each call.
	 */
	private void makeHeader(Bundle bundle) {
		bundle.putString("libVer", deviceInfo.getLibVersion());
		bundle.putString("pkgName", deviceInfo.getPackageName());
		bundle.putString("mphono", deviceInfo.getPhoneNumber());
		bundle.putString("libId", deviceInfo.getTapSignLibID());
		bundle.putString("osVer", deviceInfo.getOsVersion());
		bundle.putString("usimInf", deviceInfo.getImsi());
		bundle.putString("apiTimestamp", deviceInfo.getTimeStamp());
		bundle.putString("deviceModel", deviceInfo.getDeviceModel());
	}
    
    /**
     * Main entry. Before init has completed, any apiId other than 0 gets an error with class "L"
     * and detail "1". Otherwise the header is stamped on, the request is kept in reqBundle and the
     * code is dispatched. A bundle with no apiId reads as 0 through Bundle.getInt and so starts
     * init. Unknown codes match no case and get no callback.
     */
    public void requestTapSignService(Bundle reqData) {
		int APICode = reqData.getInt("apiId");

		if (!isCompleteInit && APICode != 0) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", APICode, "1", "앱 종료 후 다시 시도해주세요. 동일 오류 발생시 고객센터로 문의하여 주시기 바랍니다.");
			bundle.putInt("apiId", APICode);
			returnCallBack(bundle);
		} else {
			makeHeader(reqData);
			reqBundle = reqData;
			switch (APICode) {
			case 0:
				tapSignServiceStart();
				break;
			// Codes 10 to 15 are the issuance chain. Each step except 10 and 14 needs the
			// issueInfo created by a successful 10.
			case 10:
				reqSessionID(reqData);
				break;
			case 11:
				reqCardInfo(reqData);
				break;
			case 12:
				reqAuthOtpSms(reqData);
				break;
			case 13:
				reqAuthOtpVerify(reqData);
				break;
			case 15:
				reqIssueNewCert(reqData);
				break;
			case 14:
				reqCheckMember(reqData);
				break;
			// Codes 100, 101, 103 and 109 are answered locally with no network call. 102 and 201
			// first pass a server check.
			case 100:
				reqSelectTapSignCard(reqData);
				break;
			case 101:
				reqSelectTapSignList(reqData);
				break;
			case 102:
				reqDeleteTapSignCert(reqData);
				break;
			case 103:
				reqSetMainCard(reqData);
				break;
			case 109:
				reqGetMainCard(reqData);
				break;
			case 201:
				reqVerifyTapSignPin(reqData);
				break;
			case 104:
				reqValidityTapSignCert(reqData);
				break;
			case 105:
				reqDiscardTapSignCert(reqData);
				break;
			case 106:
				reqTapSignCertImage(reqData);
				break;
			case 107:
				reqTapSignCertCopy(reqData);
				break;
			case 202:
				reqAuthSignData(reqData);
				break;
			// 300 and 301 only start and stop the reader. An actual card read needs the Intent
			// overload with 108 or 302.
			case 300:
				nfcTap.initNfcTap(reqData);
				break;
			case 301:
				nfcTap.stopNfcTapCard();
				break;
			}
		}
	}

	/**
	 * Overload for NFC tag intents. Only 108 and 302 are handled, and each records nfcType, tid
	 * and workCode before reading, because apiCallback reads them when the reader reports back.
	 * Any other code does nothing.
	 */
	public void requestTapSignService(Bundle reqData, Intent intent) {
		int APICode = reqData.getInt("apiId");

		if (!isCompleteInit && APICode != 0) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", APICode, "1", "앱 종료 후 다시 시도해주세요. 동일 오류 발생시 고객센터로 문의하여 주시기 바랍니다.");
			bundle.putInt("apiId", APICode);
			returnCallBack(bundle);
		} else {
			makeHeader(reqData);
			reqBundle = reqData;
			switch (APICode) {
			case 108:
				nfcType = 108;
				nfcTid = reqData.getString("tid");
				nfcWorkCode = reqData.getString("workCode");
				nfcTap.readNfcTapCard(intent);
				break;
			case 302:
				nfcType = 302;
				nfcTid = reqData.getString("tid");
				nfcWorkCode = reqData.getString("workCode");
				nfcTap.readNfcTapCard(intent);
				break;
			}
		}
	}
    
    /**
     * Registers tranceCallback again on every send, turns the bundle into a string and posts it
     * with the transaction code. Trance returns the same code in getResponseData, and recRaonHttp
     * uses it to pick the response handler.
     */
    private void reqTapSignSvc(String url, Bundle reqData, int code){
		trance.setCallback(tranceCallback);
		String reqMsg = Utilities.makeBundleToString(reqData);
		Utilities.Log(LOG_TAG, "reqTapSignSvc url : [" + url + "]");
		trance.sendRaonHttpData(url, reqMsg, code);
	}
    
    /**
     * 서비스 초기화
     */
    private void tapSignServiceStart() {
		// A positive checkLocalInfo result is treated as failure. The caller gets apiId 0 with
		// that value as the detail and checkUsable false, and isCompleteInit stays false so only
		// API 0 works. Zero or less goes on to the server check.
		Bundle bundle = new Bundle();
		int deviceCheck = deviceInfo.checkLocalInfo();

		if (deviceCheck > 0) {
			Utilities.makeResultData(bundle, "L", 100, deviceCheck, "처음부터 다시 시도해주시기 바라며, 동일 증상 반복 시 지원가능폰을 확인해주시기 바랍니다.");
			bundle.putInt("apiId", 0);
			bundle.putBoolean("checkUsable", false);
			returnCallBack(bundle);
		} else {
			reqTapSignSvcStart(bundle);
		}
	}

    /**
     * 초기화 요청
     *
     * @param reqData
     */
    private void reqTapSignSvcStart(Bundle reqData) {
		// The bundle is new and empty here, so the header is added again before apiId 0 is
		// stamped.
		makeHeader(reqData);
		reqData.putInt("apiId", 0);
		reqTapSignSvc(URL_ISSUE_REQ_AUTHLIB, reqData, 900);
	}

    /**
     * 초기화 응답
     *
     * @param resData
     */
    private void resTapSignServiceStart(Bundle resData) {
		// Both branches mark init complete. checkUsable alone tells the caller whether the server
		// answered "0000".
		if (isResultSucess(resData)) {
			isCompleteInit = true;
			resData.putBoolean("checkUsable", true);
		} else {
			isCompleteInit = true;
			resData.putBoolean("checkUsable", false);
		}
		resData.putInt("apiId", 0);

		returnCallBack(resData);
	}
    
    /*
     **********************************************************************************
     * 발급 요청 메소드
     **********************************************************************************
     */
    
    /**
     * 세션 아이디 요청 API
     */
    private void reqSessionID(Bundle reqData) {
		// Clears the previous issuance. Until a successful session response creates a new
		// IssueInfo, steps 11, 12, 13 and 15 answer detail "9".
		issueInfo = null;
		reqTapSignSvc(this.URL_ISSUE_REQ_SESSIONID, reqData, 910);
	}
    
    /**
     * 세션 아이디 응답 API
     * 
     * @param resData
     */
    private void resSessionID(Bundle resData) {
		// IssueInfo is created only on success, so a failed session request leaves later steps
		// refusing with detail "9".
		if (isResultSucess(resData)) {
			String sessionId = resData.getString("sessionId");

			Utilities.Log(LOG_TAG, "sessionId : [" + sessionId + "]");

			issueInfo = new IssueInfo();
			issueInfo.sessionId = sessionId;
		}
		resData.putInt("apiId", 10);

		returnCallBack(resData);
	}

    /**
     * 카드 정보 요청 API
     * 
     * @param reqData
     */
    private void reqCardInfo(Bundle reqData) {
		// Checks run in order: no issuance session gives detail "9", and any of the seven required
		// fields reported empty by Utilities.isEmpty gives detail "8". Only then is the request
		// sent.
		if (issueInfo == null) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", 11, "9", "발급을 처음부터 다시 시작해주시기 바라며, 동일 증상 반복 발생 시 고객센터로 문의하여 주시기 바랍니다.");
			bundle.putInt("apiId", 11);
			returnCallBack(bundle);
		} else if (Utilities.isEmpty(reqData.getString("sessionId")) || Utilities.isEmpty(reqData.getString("cardNo")) || Utilities.isEmpty(reqData.getString("cvc")) || Utilities.isEmpty(reqData.getString("expDate")) || Utilities.isEmpty(reqData.getString("cardPwd")) || Utilities.isEmpty(reqData.getString("encKey")) || Utilities.isEmpty(reqData.getString("cardCode"))) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", 11, "8", "입력한 정보가 올바르지 않습니다. 다시 시도해주세요.");
			bundle.putInt("apiId", 11);
			returnCallBack(bundle);
		} else {
			// The first eight characters of the card number become dnCardno, which reqIssueNewCert
			// later passes to makeIssueData. A card number shorter than eight characters makes
			// substring throw.
			issueInfo.dnCardno = reqData.getString("cardNo").substring(0, 8);
			reqData.putString("issue_ip", deviceInfo.getIP());
			reqData.putString("issue_mac", deviceInfo.getMAC());
			reqTapSignSvc(this.URL_ISSUE_REQ_CHECK_CARDINFO, reqData, 911);
		}
	}
    
    /**
     * 카드 정보 응답 API
     * 
     * @param resData
     */
    private void resCardInfo(Bundle resData) {
		// On success the card fields are copied into issueInfo for certificate issuance and echoed
		// back with kvpCardCode added. Note that the response key is the lower-case "brandcode".
		if (isResultSucess(resData)) {
			String cardCode = resData.getString("cardCode");
			String issueCode = resData.getString("issueCode");
			String assoCode = resData.getString("assoCode");
			String assoCardName = resData.getString("assoCardName");
			String chcode = resData.getString("chcode");
			String cardOwnerName = resData.getString("cardOwnerName");
			String sessionIdCardInfo = resData.getString("sessionId");
			String brandCode = resData.getString("brandcode");

			// kvpCardCode is brandcode, cardCode, issueCode, assoCode and chcode joined in that
			// order. For example "A", "01", "2", "3", "4" gives "A01234". A missing value is
			// appended as "null".
			String kvpCardCode = new StringBuilder(String.valueOf(brandCode)).append(cardCode).append(issueCode).append(assoCode).append(chcode).toString();

			issueInfo.assoCardName = assoCardName;
			issueInfo.cardOwnerName = cardOwnerName;
			issueInfo.kvpCardCode = new StringBuilder(String.valueOf(brandCode)).append(cardCode).append(issueCode).append(assoCode).append(chcode).toString();

			resData.putString("brandcode", brandCode);
			resData.putString("cardCode", cardCode);
			resData.putString("issueCode", issueCode);
			resData.putString("assoCode", assoCode);
			resData.putString("assoCardName", assoCardName);
			resData.putString("chcode", chcode);
			resData.putString("cardOwnerName", cardOwnerName);
			resData.putString("sessionId", sessionIdCardInfo);
			resData.putString("kvpCardCode", kvpCardCode);
		}

		resData.putInt("apiId", 11);

		returnCallBack(resData);
	}

    /**
     * 휴대폰 인증 요청 API
     * 
     * @param reqData
     */
	private void reqAuthOtpSms(Bundle reqData) {
		if (issueInfo == null) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", 12, "9", "발급을 처음부터 다시 시작해주시기 바라며, 동일 증상 반복 발생 시 고객센터로 문의하여 주시기 바랍니다.");

			bundle.putInt("apiId", 12);
			returnCallBack(bundle);
		} else if (!reqData.getString("mphono").equals(deviceInfo.getPhoneNumber())) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", 12, "8", "휴대폰번호가 일치하지 않습니다. 다시 입력해주세요.");
			bundle.putInt("apiId", 12);
			returnCallBack(bundle);
		} else {

			// Phone number and birthday come from "phoneNo" and "birthDay". pwdValidate later
			// rejects any password that shares a four-digit run with either.
			issueInfo.mphono = reqData.getString("phoneNo");
			issueInfo.birthday = reqData.getString("birthDay");

			reqTapSignSvc(this.URL_ISSUE_REQ_AUTHSMS, reqData, 912);
		}
	}

	/**
	 * 휴대폰 인증 응답 API
	 *
	 * @param resData
	 */
	private void resAuthOtpSms(Bundle resData) {
		// The three check values are kept only on success and are sent back with the OTP in
		// reqAuthOtpVerify.
		if (isResultSucess(resData)) {
			issueInfo.chk1 = resData.getString("chk1");
			issueInfo.chk2 = resData.getString("chk2");
			issueInfo.chk3 = resData.getString("chk3");
		}

		resData.putInt("apiId", 12);
		
		returnCallBack(resData);
	}
	
	/**
	 * OTP 인증 요청 API
	 * 
	 * @param reqData
	 */
	private void reqAuthOtpVerify(Bundle reqData) {
		if (issueInfo == null) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", 13, "9", "발급을 처음부터 다시 시작해주시기 바라며, 동일 증상 반복 발생 시 고객센터로 문의하여 주시기 바랍니다.");

			bundle.putInt("apiId", 13);
			returnCallBack(bundle);
		} else if (!reqData.getString("mphono").equals(deviceInfo.getPhoneNumber())) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", 13, "8", "휴대폰번호가 일치하지 않습니다. 다시 입력해주세요.");
			bundle.putInt("apiId", 13);
			returnCallBack(bundle);
		} else {

			// The session id and check values from earlier responses overwrite whatever the caller
			// put under these keys.
			reqData.putString("sessionId", issueInfo.sessionId);
			reqData.putString("chk1", issueInfo.chk1);
			reqData.putString("chk2", issueInfo.chk2);
			reqData.putString("chk3", issueInfo.chk3);

			reqTapSignSvc(this.URL_ISSUE_REQ_AUTHOTP, reqData, 913);
		}
	}
    
    /**
     * OTP 인증 응답 API
     * 
     * @param resData
     */
	private void resAuthOtpVerify(Bundle resData) {
		// The server result goes back unchanged apart from apiId 13.
		resData.putInt("apiId", 13);
		returnCallBack(resData);
	}

	/**
	 * 신규 인증서 발급 요청 API
	 * 
	 * @param reqData
	 */
	private void reqIssueNewCert(Bundle reqData) {
		// pwdValidate both decides and sets errorMsg. The failing branch below sends that message
		// with detail "8".
		if (issueInfo == null) {
			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", 15, "9", "발급을 처음부터 다시 시작해주시기 바라며, 동일 증상 반복 발생 시 고객센터로 문의하여 주시기 바랍니다.");

			bundle.putInt("apiId", 15);
			returnCallBack(bundle);
		} else if (pwdValidate(reqData.getString("tapSignPwd"))) {

			// The callback is registered here because the send happens on the worker thread below.
			trance.setCallback(tranceCallback);
			// Interrupting only signals an earlier issuance thread. It does not wait for that
			// thread to finish.
			if (certIssueThread != null) {
				certIssueThread.interrupt();
			}
			// Key and request generation runs off the calling thread. It reads issueInfo, which
			// the card-info and NFC steps must already have filled.
			certIssueThread = new Thread(new Runnable() {
				@Override
				public void run() {
					String assoCardName = issueInfo.assoCardName;
					String cardIssuerName = issueInfo.cardIssuerName;
					String cardOwnerName = issueInfo.cardOwnerName;
					String kvpCardCode = issueInfo.kvpCardCode;
					String cardHash = issueInfo.cardHash;
					String cardType = issueInfo.cardType;

					Utilities.print("assoCardName", assoCardName);
					Utilities.print("cardIssuerName", cardIssuerName);
					Utilities.print("cardOwnerName", cardOwnerName);
					Utilities.print("kvpCardCode", kvpCardCode);
					Utilities.print("cardHash", cardHash);
					Utilities.print("cardType", cardType);
					Utilities.print("getImsi", deviceInfo.getImsi());

					TapsignCertReqData tempTapsignCert = new TapsignCertReqData(assoCardName, cardIssuerName, cardOwnerName, kvpCardCode, cardHash, deviceInfo.getImsi());
					TapSignCertReqInfo tapSignCertReqInfo = certManager.makeIssueData(tempTapsignCert, issueInfo.dnCardno, reqData.getString("tapSignPwd"));

					// The private key is kept in a field until response 914 saves it with the
					// certificate. A second issuance started in between replaces it.
					privKey = tapSignCertReqInfo.getPrivKey();

					String encodePin = tapSignCertReqInfo.getUrlEncodeCertReq();
					try {
						// The password hash, URL-encoded as EUC-KR, is sent under tapSignPwd in
						// place of the raw password.
						encodePin = URLEncoder.encode(tapSignCertReqInfo.getTapSignPwdHash(), "euc-kr");
					} catch (UnsupportedEncodingException e) {
						Utilities.ExceptionTrace(e);
					}

					// cardType and cardHash in issueInfo are set only by a successful NFC read
					// (API 302).
					reqData.putString("cardType", issueInfo.cardType);
					reqData.putString("tapSignPwd", encodePin);
					reqData.putString("reqCert", tapSignCertReqInfo.getUrlEncodeCertReq());
					reqData.putString("privKey", tapSignCertReqInfo.getUrlEncodeKey());
					reqData.putString("issue_ip", deviceInfo.getIP());
					reqData.putString("issue_mac", deviceInfo.getMAC());
					// Sent from the worker thread. The reply comes back through tranceCallback
					// with code 914.
					reqTapSignSvc(URL_ISSUE_REQ_NEWCERT, reqData, 914);
				}
			});
			certIssueThread.start();
		} else { // 비밀번호 체크에 실패

			Bundle bundle = new Bundle();
			Utilities.makeResultData(bundle, "L", 15, "8", errorMsg);
			bundle.putInt("apiId", 15);
			returnCallBack(bundle);
		}
	}
    
    /**
     * 신규 인증서 발급 응답 API
     * 
     * @param resData
     */
    private void resIssueNewCert(final Bundle resData) {
		// On success the certificate is saved on a new thread. The result is posted through
		// returnHandler so the callback runs on the Handler's looper thread. A failed response
		// goes straight back with apiId 15.
		resData.putInt("apiId", 15);

		if (isResultSucess(resData)) {
			cert = resData.getString("cert");
			Utilities.Log(LOG_TAG, "cert : [" + cert + "]");
			new Thread(new Runnable() {

				@Override
				public void run() {
					// checkDupCard runs before saving, so the manager sees the new certificate
					// before it is stored.
					certManager.checkDupCard(cert);
					boolean result = certManager.saveKSCertificate(cert, privKey);
					String imgUrl = resData.getString("cardImgUrl");
					String serial = resData.getString("tsserial");

					Utilities.Log(LOG_TAG, "imgUrl : [" + imgUrl + "]");
					Utilities.Log(LOG_TAG, "serial : [" + serial + "]");

					Bundle bundle = new Bundle();
					bundle.putInt("apiId", 15);
					if (result) {
						bundle.putString("resultCode", "0000");
						bundle.putString("resultMsg", "정상처리");
						bundle.putString("tsserial", serial);
						try {
							// A failed image download is only logged. The result stays "0000" and
							// card info is still read afterwards.
							certManager.downLoadCardImage(imgUrl, serial);
						} catch (Exception e) {
							Utilities.ExceptionTrace(e);
						}
						bundle.putParcelable("card", certManager.getTapsignInfo(serial));
					} else {
						Utilities.makeResultData(bundle, "L", 15, "6", "탭사인카드가 등록되지 않았습니다. 다시 시도해주세요.");
					}

					// Cleared whether the save succeeded or not, so any further issuance must
					// start again from API 10.
					issueInfo = null;

					Message message = new Message();
					message.setData(bundle);
					message.what = 0;
					returnHandler.sendMessage(message);
				}
			}).start();
		} else {
			returnCallBack(resData);
		}
	}

	/**
	 * 사용자 정보 요청 API
	 * 
	 * @param reqData
	 */
	private void reqCheckMember(Bundle reqData) {
		// No local checks; the server result is passed back as apiId 14.
		reqTapSignSvc(this.URL_ISSUE_REQ_CHECK_USER, reqData, 915);
	}

    /**
     * 사용자 정보 응답 API
     *
     * @param resData
     */
	private void resCheckMember(Bundle resData) {
		resData.putInt("apiId", 14);
		returnCallBack(resData);
	}

	/**
	 * 탭사인 카드 선택 요청 API
	 *
	 * @param reqData
	 */
	private void reqSelectTapSignCard(Bundle reqData) {
		// Answered entirely from the local store. An unknown serial gives detail "9".
		Bundle resData = new Bundle();
		String serial = reqData.getString("tsserial");
		
		/** 요청코드 */
		resData.putInt("apiId", 100);
				
		if (certManager.existCert(serial)) {
			TapsignCardInfo tapsignCardInfo = certManager.getTapsignInfo(serial);
			resData.putParcelable("card", tapsignCardInfo);
			resData.putString("resultCode","0000");
			resData.putString("resultMsg","정상처리");
		} else {
			Utilities.makeResultData(resData, "L", 100, "9", "등록된 탭사인카드가 없습니다. 다시 시도해주세요.");
		}

		returnCallBack(resData);

		return;
	}

    /**
     * 탭사인 카드 선택 응답 API
     *
     * @param resData
     */
	private void resSelectTapSignCard(Bundle resData) {
		// Handler for code 933. It reads the serial from reqBundle and reports an unknown card
		// with detail "8".
		if( isResultSucess(resData) ) {
			String serial = reqBundle.getString("tsserial");
			if( certManager.existCert(serial) ) {
				TapsignCardInfo tapsignCardInfo = certManager.getTapsignInfo(serial);
				resData.putParcelable("card", tapsignCardInfo);
			} else {
				Utilities.makeResultData(resData, "L", 100, "8", "등록된 탭사인카드가 없습니다. 다시 시도해주세요.");
			}
		}
		resData.putInt("apiId", 100);
		returnCallBack(resData);
	}

	/**
	 * 탭사인 카드 리스트 요청 API
	 *
	 * @param reqData
	 */
	private void reqSelectTapSignList(Bundle reqData) {
		// If the manager returns null, cardList is null and cardListCount is 0, but the result is
		// still "0000".
		ArrayList<TapsignCardInfo> tapsignCardInfoList = certManager.getTapsignInfoList();
		int count = 0;
		if(tapsignCardInfoList != null)
			count = tapsignCardInfoList.size();
		
		Bundle resData = new Bundle();
		resData.putInt("apiId", 101);
		resData.putString("resultCode","0000");
		resData.putString("resultMsg","정상처리");

		resData.putParcelableArrayList("cardList", tapsignCardInfoList);
		resData.putInt("cardListCount", count);
		returnCallBack(resData);
		return;
	}

    /**
     * 탭사인 카드 리스트 응답 API
     * 
     * @param resData
     */
    private void resSelectTapSignList(Bundle resData) {
    	// Handler for code 930. On success it attaches the current local list, in the same form as
    	// reqSelectTapSignList.
    	if( isResultSucess(resData) ) {
			ArrayList<TapsignCardInfo> tapsignCardInfoList = certManager.getTapsignInfoList();
			int count = 0;
	        if(tapsignCardInfoList != null)
				count = tapsignCardInfoList.size();
	        
	        resData.putParcelableArrayList("cardList", tapsignCardInfoList);
	        resData.putInt("cardListCount", count);
    	}
        resData.putInt("apiId", 101);
        returnCallBack(resData);
	}

    /**
     * 탭사인 카드 삭제 요청 API
     * 
     * @param reqData
     */
    private void reqDeleteTapSignCert(Bundle reqData) {
		// Deletion is a server check through the authChk endpoint (code 931) first. The local
		// certificate is removed only after that check returns "0000".
		tsSerial_del = reqData.getString("tsserial");
		reqTapSignSvc(URL_ISSUE_REQ_AUTHLIB, reqData, 931);
	}

    /**
     * 탭사인 카드 삭제 응답 API
     * 
     * @param resData
     */
	private void resDeleteTapSignCert(Bundle resData) {
		// After server success, an unknown serial gives detail "8" and a failed local delete gives
		// detail "9".
		if( isResultSucess(resData) ) {
			String serial = tsSerial_del;

			if (certManager.existCert(serial)) {
				boolean isDelete = certManager.deleteCert(serial);
				if (isDelete) {
					resData.putString("resultCode","0000");
					resData.putString("resultMsg","정상처리");
				} else {
					Utilities.makeResultData(resData, "L", 102, "9", "탭사인카드가 삭제되지 않았습니다. 다시 시도해주세요.");
				}
			} else {
				Utilities.makeResultData(resData, "L", 102, "8", "등록된 탭사인카드가 없습니다. 다시 시도해주세요.");
			}
		}
		resData.putInt("apiId", 102);
		returnCallBack(resData);
	}

	/**
	 * 탭사인카드 주 카드 등록 요청 API
	 *
	 * @param reqData
	 */
	private void reqSetMainCard(Bundle reqData){
		// The callback always reports "0000". Nothing is checked after setMainCard.
		String serial = reqData.getString("tsserial");
		
		certManager.setMainCard(serial);
		
		Bundle resData = new Bundle();
		resData.putInt("apiId", 103);
		resData.putString("resultCode","0000");
		resData.putString("resultMsg","정상처리");
		returnCallBack(resData);
		return;
	}

    /**
     * 탭사인카드 주 카드 선택 요청 API
     * 
     * @param reqData
     */
	private void reqGetMainCard(Bundle reqData){
		// Whatever serial the manager returns is passed through as tsserial, with result "0000".
		String serial = certManager.getMainCardVCSerial();
		
		Bundle resData = new Bundle();
		resData.putInt("apiId", 109);
		resData.putString("resultCode","0000");
		resData.putString("resultMsg","정상처리");
		resData.putString("tsserial", serial);
		returnCallBack(resData);
		return;
	}

	/**
     * 탭사인카드 인증서 폐기 요청 API
     * 
     * @param reqData
     */
    private void reqDiscardTapSignCert(Bundle reqData) {
		// Revocation goes to the server only. Local certificates are left in place here.
		reqTapSignSvc(URL_CERT_REQ_DISCARD, reqData, 923);

	}

    /**
     * 탭사인카드 인증서 폐기 응답 API
     * 
     * @param resData
     */
	private void resDiscardTapSignCert(Bundle resData) {
		resData.putInt("apiId", 105);
		returnCallBack(resData);
	}

    /**
     * 비밀번호 확인 요청 API
     * 
     * @param reqData
     */
	private void reqVerifyTapSignPin(Bundle reqData) {
		// The PIN is first cleared by the server through authChk (code 932), then checked locally
		// in resVerifyTapSignPin.
		reqTapSignSvc(URL_ISSUE_REQ_AUTHLIB, reqData, 932);
	}

    /**
     * 비밀번호 확인 응답 API
     * 
     * @param resData
     */
    private void resVerifyTapSignPin(Bundle resData) {
		// After server success, the password is checked against the stored certificate using the
		// serial and password in reqBundle: detail "8" if the card is not found, "9" if the
		// password is wrong.
		if( isResultSucess(resData) ) {
			String serial = reqBundle.getString("tsserial");
			
			if( certManager.existCert(serial)){
				boolean checkPin = certManager.checkPassword(reqBundle.getString("tsserial"), reqBundle.getString("tapSignPwd"));
				if( checkPin ){
					resData.putString("resultCode","0000");
					resData.putString("resultMsg","정상처리");
				} else {
					Utilities.makeResultData(resData, "L", 201, "9", "비밀번호 검증 실패");
				}
			} else {
				Utilities.makeResultData(resData, "L", 201, "8", "등록된 탭사인카드가 없습니다. 다시 시도해주세요." );
			}
		}
		resData.putInt("apiId", 201);
		returnCallBack(resData);
	}

    /**
     * 인증서 유효성 확인 요청 API
     * 
     * @param reqData
     */
	private void reqValidityTapSignCert(Bundle reqData) {
		// The password is checked locally before any server call. The server validity check (code
		// 922) runs only when the password matches.
		String serial = reqData.getString("tsserial");
		Bundle bundle = new Bundle();
		bundle.putInt("apiId", 104);
		bundle.putString("tapSignPwd", serial);
		if (!certManager.existCert(serial) ) {
			Utilities.makeResultData(bundle, "L", 104, "9", "등록된 탭사인카드가 없습니다. 다시 시도해주세요.");
			returnCallBack(bundle);
		} else {
			String pwd = reqData.getString("tapSignPwd");
			boolean pwdCheck = certManager.checkPassword(serial,pwd);
			if( !pwdCheck ){
				int faultCnt = certManager.getPwdFaultCount(serial);
				String errorMsg = "";
				// Fewer than five recorded failures only warn. At five or more the card is
				// deleted, so the fourth wrong entry keeps the card and the fifth removes it.
				if( faultCnt < 5 ){
					errorMsg = "탭사인 비밀번호가 " + faultCnt + "회 틀렸습니다. 누적 5회 오류시 해당 카드가 삭제 됩니다.";
				} else {
					errorMsg = "탭사인 비밀번호가 " + faultCnt + "회 틀렸습니다. 해당 카드를 삭제 합니다. 카드 재등록 후 사용해주세요.";
					certManager.deleteCert(serial);
				}
				bundle.putInt("pwdFaultCount", faultCnt);
				Utilities.makeResultData(bundle, "L", 104, "8", errorMsg);
				returnCallBack(bundle);
			} else {			
				reqTapSignSvc(URL_CERT_REQ_VALIDITY, reqData, 922);
			}
		}
	}

    /**
     * 인증서 유효성 확인 응답 API
     * 
     * @param resData
     */
	private void resValidityTapSignCert(Bundle resData) {
		resData.putInt("apiId", 104);
		returnCallBack(resData);
	}

    /**
     * 탭사인 카드 이미지 요청 API
     * 
     * @param reqData
     */
    private void reqTapSignCertImage(Bundle reqData) {
		reqTapSignSvc(URL_CERT_REQ_CARDIMAGE, reqData, 921);
	}

    /**
     * 탭사인 카드 이미지 응답 API
     * 
     * @param resData
     */
    private void resTapSignCertImage(Bundle resData) {
		isResultSucess(resData);
		// The server result is passed back unchanged apart from apiId 106.
		resData.putInt("apiId", 106);
		returnCallBack(resData);
	}

    /**
     * 탭사인카드 복사 요청 API
     * 
     * @param reqData
     */
	private void reqTapSignCertCopy(Bundle reqData) {

		// Device IP and MAC are added the same way as in card-info and issuance requests.
		reqData.putString("issue_ip", deviceInfo.getIP());
		reqData.putString("issue_mac", deviceInfo.getMAC());

		reqTapSignSvc(URL_CERT_REQ_COPY, reqData, 920);
	}

    /**
     * 탭사인카드 복사 응답 API
     * 
     * @param resData
     */
	private void resTapSignCertCopy(final Bundle resData) {
		// Handles the copy of an existing certificate. Certificate and private key arrive
		// URL-encoded as EUC-KR and are decoded before saving. Unlike issuance, the key here is
		// local to this response.
		resData.putInt("apiId", 107);

		if( isResultSucess(resData)){
			String tempCert = resData.getString("cert");
			String tempPrivKey = resData.getString("privKey");
			try {
				tempCert = URLDecoder.decode(tempCert, "EUC-KR");
			} catch (UnsupportedEncodingException e) {
				Utilities.ExceptionTrace(e);
			}
			try {
				tempPrivKey = URLDecoder.decode(tempPrivKey, "EUC-KR");
			} catch (UnsupportedEncodingException e) {
				Utilities.ExceptionTrace(e);
			}

			// The shared cert field is written here, as it is in resIssueNewCert.
			cert = tempCert;
			final String privKey = tempPrivKey;

			Utilities.Log(LOG_TAG, "cert : [" + cert + "]");

			new Thread(new Runnable() {
				@Override
				public void run() {
					// Saved on a worker thread with the same duplicate check and image download as
					// issuance. A failed save gives detail "9". issueInfo is not touched.
					certManager.checkDupCard(cert);
					boolean result = certManager.saveKSCertificate(cert, privKey);
					String imgUrl = resData.getString("cardImgUrl");
					String serial = resData.getString("tsserial");

					Utilities.Log(LOG_TAG, "imgUrl : [" + imgUrl + "]");
					Utilities.Log(LOG_TAG, "serial : [" + serial + "]");

					Bundle bundle = new Bundle();
					bundle.putInt("apiId", 107);
					if ( result) {
						bundle.putString("resultCode", "0000");
						bundle.putString("resultMsg", "정상처리");
						bundle.putString("tsserial", serial);
						try {
							certManager.downLoadCardImage(imgUrl, serial);
						} catch (Exception e) {
							Utilities.ExceptionTrace(e);
						}
						bundle.putParcelable("card", certManager.getTapsignInfo(serial));
					} else {
						Utilities.makeResultData(bundle, "L", 107, "9", "인증서 저장 실패");
					}

					Message message = new Message();
					message.setData(bundle);
					message.what = 0;
					returnHandler.sendMessage(message);
				}
			}).start();
		} else {
			returnCallBack(resData);
		}
	}

    /**
     * 서명 요청 API
     * 
     * @param reqData
     */
    private void reqAuthSignData(Bundle reqData) {
		// Signing takes two server round trips: a timestamp request (code 925), then the signed
		// payload (code 924). The request is kept in reqAuthSignBundle in between. The local
		// password check runs first: detail "9" for an unknown card, "8" for a wrong password with
		// fewer than five failures, "7" when the card is deleted at five or more.
		reqAuthSignBundle = reqData;
		String detail = "";
		reqSignData = "";
		
		String serial = reqData.getString("tsserial");
		Bundle bundle = new Bundle();
		bundle.putInt("apiId", 202);
		bundle.putString("tsserial", serial);
		if( !certManager.existCert(serial)  ){
			detail = "9";
			Utilities.makeResultData(bundle, "L", 202, detail, "등록된 탭사인카드가 없습니다. 다시 시도해주세요.");
			returnCallBack(bundle);
		} else {
			String pwd = reqData.getString("tapSignPwd"); 
			boolean pwdCheck = certManager.checkPassword(serial,pwd);
			String errorMsg = "";
			if( !pwdCheck ){
				int faultCnt = certManager.getPwdFaultCount(serial);
				if( faultCnt < 5 ){
					errorMsg = "탭사인 비밀번호가 " + faultCnt + "회 틀렸습니다. 누적 5회 오류시 해당 카드가 삭제 됩니다.";
					detail = "8";
				} else {
					errorMsg = "탭사인 비밀번호가 " + faultCnt + "회 틀렸습니다. 해당 카드를 삭제 합니다. 카드 재등록 후 사용해주세요.";
					certManager.deleteCert(serial);
					detail = "7";
				}
				bundle.putInt("pwdFaultCount", faultCnt);
				Utilities.makeResultData(bundle, "L", 202, detail, errorMsg);
				returnCallBack(bundle);	//  상태 콜백
			} else {
				
				reqAuthData(reqData);
				
			}
		}
	}
    
    /**
     * 서명 인증 요청 API
     * 
     * @param reqData
     */
    private void reqAuthData(Bundle reqData) {
		// A fresh bundle carries only the header, tid and svcStat. The password and payment fields
		// stay on the device.
		Bundle reqAuthBundle = new Bundle();
		makeHeader(reqAuthBundle);
		
		reqAuthBundle.putString("tid", reqData.getString("tid"));
		reqAuthBundle.putString("svcStat", reqData.getString("svcStat"));
		
		reqTapSignSvc(URL_CERT_REQ_AUTHDATA, reqAuthBundle, 925);
	}

    /**
     * 서명 인증 응답 API
     * 
     * @param resData
     */
	private void resAuthData(Bundle resData) {

	    // The server's tmstmp becomes ts in the signed string. Any failure is reported as detail
	    // "5" and nothing is signed.
	    if ( isResultSucess(resData) ) {
			String timestamp = resData.getString("tmstmp");

			makeSignData(reqAuthSignBundle, timestamp );
		} else {
			String errorMsg = "처음부터 다시 시도해주시기 바라며, 동일 오류 발생시 고객센터로 문의하여 주시기 바랍니다.";
			
			Bundle bundle = new Bundle();
			bundle.putInt("apiId", 202);
			Utilities.makeResultData(bundle, "L", 202, "5", errorMsg);
			returnCallBack(bundle);
		}
	}

    /**
     * 서명 서버에 요청
     * 
     * @param reqData
     * @param timestamp
     */
    private void makeSignData(Bundle reqData, String timestamp ) {
		// Builds the signed string in a fixed key order, each value passed through
		// makeEmptyString. For example tpvc A1, ts 20, tid T9, bc 04, bn 123, pc 5000, qt 00, nt N
		// gives "tpvc=A1&ts=20&tid=T9&bc=04&bn=123&pc=5000&qt=00&nt=N". The signature covers these
		// exact bytes, so the order and labels here are part of the result.
		String pwd = reqData.getString("tapSignPwd");
		String tpvc = reqData.getString("tsserial");
		String ts = Utilities.makeEmptyString(timestamp);

		String tid = Utilities.makeEmptyString(reqData.getString("tid"));
		String bc = Utilities.makeEmptyString(reqData.getString("depBackCode"));
		String bn = Utilities.makeEmptyString(reqData.getString("depAcntNo"));
		String pc = Utilities.makeEmptyString(reqData.getString("amout"));
		String qt = Utilities.makeEmptyString(reqData.getString("intMonth"));
		String nt = Utilities.makeEmptyString(reqData.getString("intCd"));
		
		String signSrc = "";
		
		signSrc += "tpvc=";
		signSrc += tpvc;
		signSrc += "&ts=";
		signSrc += ts;
		signSrc += "&tid=";
		signSrc += tid;
		signSrc += "&bc=";
		signSrc += bc;
		signSrc += "&bn=";
		signSrc += bn;
		signSrc += "&pc=";
		signSrc += pc;
		signSrc += "&qt=";
		signSrc += qt;
		signSrc += "&nt=";
		signSrc += nt;

		Utilities.print("signSrc", signSrc);

		// The certificate may have been deleted since the password check, for example by another
		// flow. A missing one gives detail "6".
		KSCertificate ksCertificate = certManager.getKSCertificate(tpvc);
		if( ksCertificate == null ){

			Bundle bundle = new Bundle();
			bundle.putInt("apiId", 202);
			Utilities.makeResultData(bundle, "L", 202, "6", "등록된 탭사인카드가 없습니다. 다시 시도해주세요.");
			
			returnCallBack(bundle);
		} else {

			Utilities.print("Cert", ksCertificate.toString());

			// The stored key bytes become a String in the platform default charset before being
			// passed to ISP.sign with the password.
			String eKey = new String(ksCertificate.getKeyByteArray());

			String signEncodeValue;

			// The string is signed as EUC-KR bytes. The signature is Base64-encoded without line
			// breaks, then URL-encoded as EUC-KR.
			try {
				byte[] signData = signSrc.getBytes("euc-kr");

				byte[] signValue = ISP.sign(signData, eKey, pwd);

				String signEncodeValue1 = new String(Base64.encode(signValue, Base64.NO_WRAP));

				signEncodeValue = URLEncoder.encode(signEncodeValue1, "euc-kr");

				reqSignData = signEncodeValue;

			} catch (Exception e) {
				Utilities.ExceptionTrace(e);
				// On any signing exception the method returns without calling the callback, so the
				// caller gets no result for that request.
				return;
			}

			// A SHA-2 hash of the password from makeSha2 is sent in place of the password,
			// URL-encoded like the signature.
			String pinHash = Utilities.makeSha2(pwd);
			String encodePin = pinHash;
			try {
				encodePin = URLEncoder.encode(pinHash, "euc-kr");
			} catch (UnsupportedEncodingException e) {
				Utilities.ExceptionTrace(e);
			}

			Utilities.print("signEncodeValue", signEncodeValue);
			// Each signed value is also sent as its own field under a server-side name, for
			// example tid as MtransTid and pc as Price.
			Bundle bundle = new Bundle();
			makeHeader(bundle);
			bundle.putInt("apiId", 202);
			bundle.putString("appId", reqData.getString("appId"));
			bundle.putString("apiAuth", reqData.getString("apiAuth"));
			bundle.putString("svcStat", reqData.getString("svcStat"));
			bundle.putString("tsserial", tpvc);
			bundle.putString("timestamp", ts);
			bundle.putString("MtransTid", tid);
			bundle.putString("BankCode", bc);
			bundle.putString("BankNumber", bn);
			bundle.putString("Price", pc);
			bundle.putString("Quita", qt);
			bundle.putString("NointInfo", nt);
			bundle.putString("Sign", signEncodeValue);
			bundle.putString("PinHash", encodePin);

			reqTapSignSvc(URL_CERT_REQ_AUTH, bundle, 924);
		}
	}

    /**
     * 서명서버에 요청한 응답
     * 
     * @param resData
     */
    private void resAuthSignData(Bundle resData) {

		// Only the result fields are forwarded. The server's timestamp is returned to the caller
		// as authId.
		Bundle bundle = new Bundle();
		bundle.putString("resultCode", resData.getString("resultCode"));
		bundle.putString("resultMsg", resData.getString("resultMsg"));
		bundle.putString("tsserial", resData.getString("tsserial"));
		bundle.putString("authId", resData.getString("timestamp"));
		bundle.putString("tid", resData.getString("tid"));
		bundle.putInt("apiId", 202);

		returnCallBack(bundle);
	}

	/*
	 **********************************************************************************
	 * 콜백 처리 핸들러
	 **********************************************************************************
	 */
    
    /**
     * 서버 응답을 Bundle로 변환하여 거래 코드별 응답 처리로 전달
     * 
     * @param tranceCode
     * @param data
     */
    private void recRaonHttp(int tranceCode, String data) {
		// The response body is split on "&" and "=" into a map, then copied into a Bundle. For
		// example "resultCode=0000&sessionId=S" gives two string entries. A transaction code with
		// no case is ignored.
		HashMap<String, String> msgMap = Utilities.pairMapByDelim(data, "&", "=");

		Bundle resData = Utilities.makeHashMapToBundle(msgMap);

		switch (tranceCode) {
		case 910:
			resSessionID(resData);
			break;
		case 911:
			resCardInfo(resData);
			break;
		case 915:
			resCheckMember(resData);
			break;
		case 912:
			resAuthOtpSms(resData);
			break;
		case 913:
			resAuthOtpVerify(resData);
			break;
		case 914:
			resIssueNewCert(resData);
			break;
		case 900:
			resTapSignServiceStart(resData);
			break;
		case 925:
			resAuthData(resData);
			break;
		case 924:
			resAuthSignData(resData);
			break;
		case 921:
			resTapSignCertImage(resData);
			break;
		case 923:
			resDiscardTapSignCert(resData);
			break;
		case 920:
			resTapSignCertCopy(resData);
			break;
		case 922:
			resValidityTapSignCert(resData);
			break;
		case 930:
			resSelectTapSignList(resData);
			break;
		case 931:
			resDeleteTapSignCert(resData);
			break;
		case 932:
			resVerifyTapSignPin(resData);
			break;
		case 933:
			resSelectTapSignCard(resData);
			break;
		case 940:
			resTapSignNfcRead(resData);
			break;
		case 941:
			resTapSignNfcReadSelectCard(resData);
			break;
		}
	}
    
    /**
     * Trance 전송 결과 Callback
     */
    private Trance.TranceCallback tranceCallback = new Trance.TranceCallback() {
		// Success bodies go to recRaonHttp. Error bundles from Trance go straight to the caller,
		// without any apiId added here.
		@Override
		public void getResponseData(String responseData, int tranceCode) {
			Utilities.Log(LOG_TAG, "tranceCallback tranceCode: " + tranceCode);
			recRaonHttp(tranceCode, responseData);
		}

		@Override
		public void getResponseErrorData(Bundle resData) {
			returnCallBack(resData);
		}
	};
    
    /**
     * NFC 카드 읽기 결과 Callback
     */
    private TapSignServiceCallback apiCallback = new TapSignServiceCallback() {
		// nfcBundle is stored first because the response handlers read cardHash and card details
		// from it after the server check. A failed read skips the server and goes directly to the
		// matching response handler as an "L" error.
		@Override
		public void tapSignServiceCallback(Bundle callbackData) {

			Utilities.print("TapSignServiceCallback2", callbackData);
			nfcBundle = callbackData;
			Bundle bundle = new Bundle();
			bundle.putString("resultCode", callbackData.getString("resultCode"));
			bundle.putString("resultMsg", callbackData.getString("resultMsg"));
			Utilities.print("TapSignServiceCallback2 nfcType", nfcType);
			if (nfcType == 302) {
				bundle.putInt("apiId", 302);
				if (isResultSucess(callbackData)) {
					reqTapSignNfcRead(callbackData);
				} else {
					Bundle errorBundle = new Bundle();
					errorBundle.putInt("apiId", 302);
					Utilities.makeResultData(errorBundle, "L", 302, callbackData.getString("resultCode"), callbackData.getString("resultMsg"));
					resTapSignNfcRead(errorBundle);
				}
			} else if (nfcType == 108) {
				bundle.putInt("apiId", 108);
				if (isResultSucess(callbackData)) {
					reqTapSignNfcReadSelectCard(callbackData);
				} else {
					Bundle errorBundle = new Bundle();
					errorBundle.putInt("apiId", 108);
					Utilities.makeResultData(errorBundle, "L", 108, callbackData.getString("resultCode"), callbackData.getString("resultMsg"));
					resTapSignNfcReadSelectCard(errorBundle);
				}
			}
		}
	};
    
    /**
     * 작업 스레드의 결과를 메인 스레드에서 콜백으로 전달
     */
    private Handler returnHandler = new Handler() {
		// A Handler made with the no-argument constructor is bound to the looper of the thread
		// that created this TapSignSvc, which is where worker-thread results are delivered.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			returnCallBack(msg.getData());
		}
	};
    
    /**
     * Shared by issuance and copy. Each sets it before starting its save thread.
     */
    private String cert;
    
    private String privKey;
    private IssueInfo issueInfo;
    /**
     * Written by pwdValidate and read by reqIssueNewCert when validation fails.
     */
    private String errorMsg;

    private Trance trance;
    private TapSignCertManager certManager;
    private Thread certIssueThread;
    /**
     * Exactly six ASCII digits.
     */
    private final String PWD_PATTERN1 = "^[0-9]{6}$";
	/**
	 * Matches any digit repeated three or more times in a row. For example "120003" matches
	 * through "000".
	 */
	private final String PWD_PATTERN2 = "^.*0{3,}.*+|.*1{3,}.*+|.*2{3,}.*+|.*3{3,}.*+|.*4{3,}.*+|.*5{3,}.*+|.*6{3,}.*+|.*7{3,}.*+|.*8{3,}.*+|.*9{3,}.*+$";
	/**
	 * Matches any run of three consecutive digits, rising or falling, including the wrap-arounds
	 * 890, 901, 098 and 109. For example "512340" matches through "123".
	 */
	private final String PWD_PATTERN3 = "^.*012.*+|.*123.*+|.*234.*+|.*345.*+|.*456.*+|.*567.*+|.*678.*+|.*789.*+|.*890.*+|.*901.*|.*987.*+|.*876.*+|.*765.*+|.*654.*+|.*543.*+|.*432.*+|.*321.*+|.*210.*+|.*109.*+|.*098.*+$";

	private TapSignLibInfo deviceInfo;

	private String reqSignData;

	/**
	 * Applies the checks in order and stops at the first failure, leaving its message in errorMsg.
	 * Order: null, not six digits, repeated digits, sequential digits, shared run with the phone
	 * number, shared run with the birthday. issueInfo must be non-null. If the SMS step was
	 * skipped, the phone number and birthday are null and those two checks pass.
	 */
	private boolean pwdValidate(String pwd) {
		boolean result = false;
		Pattern p;
		Matcher m;
		if (pwd == null) {
			errorMsg = "비밀번호를 입력해주세요.";
		} else {
			p = Pattern.compile(PWD_PATTERN1);
			m = p.matcher(pwd);

			if (!m.matches()) {
				errorMsg = "비밀번호는 숫자 6자리로 입력해주세요.";
			} else {

				p = Pattern.compile(PWD_PATTERN2);
				m = p.matcher(pwd);

				if (m.matches()) {
					errorMsg = "동일한 숫자 3자리 이상 사용할 수 없습니다.";
				} else {

					p = Pattern.compile(PWD_PATTERN3);
					m = p.matcher(pwd);

					if (m.matches()) {
						errorMsg = "연속된 숫자 3자리 이상 사용할 수 없습니다.";
					} else {

						if (checkPatternString(issueInfo.mphono, pwd)) {
							errorMsg = "휴대폰번호와 4자리 이상 동일한 숫자를 사용할 수 없습니다.";
						} else {
							if (checkPatternString(issueInfo.birthday, pwd)) {
								errorMsg = "생일과 4자리 이상 동일한 숫자를 사용할 수 없습니다.";
							} else {
								errorMsg = "정상";
								result = true;
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Slides a four-character window over data and returns true if the password contains any
	 * window. For example data "01012345678" gives windows "0101", "1012", "0123", "1234" and so
	 * on, so "912345" matches on "1234". Data that is null or four characters or fewer is never
	 * checked.
	 */
	boolean checkPatternString(String data, String pwd) {
    	if (data == null || data.length() <= 4)
			return false;
		for (int i = 0; i < data.length() - 3; i++) {
			String temp = data.substring(i, i + 4);
            if (pwd.contains(temp))
            	return true;
		}
		return false;
	}

	/**
	 * Only the exact string "0000" counts as success. A missing resultCode is a failure.
	 */
	private boolean isResultSucess(Bundle resData) {
		return "0000".equals(resData.getString("resultCode"));
	}
    
    /**
     * Goes to the callback given in the constructor or the most recent setCallback.
     */
    private void returnCallBack(Bundle callbackData) {
		tapsignServiceCallback.tapSignServiceCallback(callbackData);
	}
    
    public static interface TapSignServiceCallback {
		public void tapSignServiceCallback(Bundle callbackData);
	}

	/**
	 * The first six characters of the card number are sent as prefix. appId and apiAuth come from
	 * reqBundle, the 302 request that started the read.
	 */
	private void reqTapSignNfcRead(Bundle reqData) {
		String cardBin = reqData.getString("cardNo").substring(0,6);
		String cardType = reqData.getString("cardType");

		Bundle bundle = new Bundle();
		makeHeader(bundle);
		bundle.putInt("apiId", 302);
		bundle.putString("prefix", cardBin);
		bundle.putString("nfcType", cardType);
		bundle.putString("workCode", nfcWorkCode);
		bundle.putString("tid", nfcTid);
		bundle.putString("appId", reqBundle.getString("appId"));
		bundle.putString("apiAuth", reqBundle.getString("apiAuth"));

		Utilities.Log(LOG_TAG, "bundle : [" + bundle + "]");

		reqTapSignSvc(URL_CERT_REQ_NFC_READ, bundle, 940);

	}

	/**
	 * On success, cardHash and cardType are stored in issueInfo for reqIssueNewCert, so an
	 * issuance session from API 10 must exist. Only the card number and expiry are returned to the
	 * caller.
	 */
	private void resTapSignNfcRead(Bundle resData) {

		Bundle bundle = new Bundle();
		bundle.putString("resultCode", resData.getString("resultCode"));
		bundle.putString("resultMsg", resData.getString("resultMsg"));

		if ( isResultSucess(resData)) {

			Utilities.Log(LOG_TAG, "nfcBundle : [" + nfcBundle + "]");

			issueInfo.cardHash = nfcBundle.getString("cardHash");
			issueInfo.cardType = nfcBundle.getString("cardType");

			bundle.putString("cardNo", nfcBundle.getString("cardNo"));
			bundle.putString("cardExpireYear", nfcBundle.getString("cardExpireYear"));
			bundle.putString("cardExpireMonth", nfcBundle.getString("cardExpireMonth"));

		}
		bundle.putInt("apiId", 302);
		Utilities.Log(LOG_TAG, "resTapSignNfcRead bundle : [" + bundle + "]");

		returnCallBack(bundle);
	}

	/**
	 * Same request as reqTapSignNfcRead, but with apiId 108 and transaction code 941, so the reply
	 * is routed to resTapSignNfcReadSelectCard.
	 */
	private void reqTapSignNfcReadSelectCard(Bundle reqData) {

		Utilities.Log(LOG_TAG, "reqTapSignNfcReadSelectCard reqData : [" + reqData + "]");

		String cardBin = reqData.getString("cardNo").substring(0, 6);
		String cardType = reqData.getString("cardType");
		
		Bundle bundle = new Bundle();
		makeHeader(bundle);
		bundle.putInt("apiId", 108);
		bundle.putString("prefix", cardBin);
		bundle.putString("nfcType", cardType);
		bundle.putString("workCode", nfcWorkCode);
		bundle.putString("tid", nfcTid);
		bundle.putString("appId", reqBundle.getString("appId"));
		bundle.putString("apiAuth", reqBundle.getString("apiAuth"));

		
		Utilities.Log(LOG_TAG, "reqTapSignNfcReadSelectCard bundle : [" + bundle + "]");
		
		reqTapSignSvc(URL_CERT_REQ_NFC_READ, bundle,
				941);
	}

	/**
	 * After server success, the card hash from the NFC read is looked up in the local store. No
	 * matching serial gives detail "29"; otherwise the serial is returned.
	 */
	private void resTapSignNfcReadSelectCard(Bundle resData) {

		Bundle bundle = new Bundle();
		bundle.putString("resultCode", resData.getString("resultCode"));
		bundle.putString("resultMsg", resData.getString("resultMsg"));

		if (isResultSucess(resData)) {
			String tsSerial = certManager.getTapsignUniqKey(nfcBundle.getString("cardHash"));
			if (Utilities.isEmpty(tsSerial)) {
				Utilities.makeResultData(bundle, "L", 108, "29", "등록되지 않은 카드입니다. 등록 후 이용해주세요.");
			} else {
				bundle.putString("tsserial", tsSerial);
			}
		}

		bundle.putInt("apiId", 108);
		returnCallBack(bundle);

	}
}
