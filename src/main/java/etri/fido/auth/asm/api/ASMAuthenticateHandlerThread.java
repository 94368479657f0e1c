package etri.fido.auth.asm.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.Logger;

import etri.fido.auth.auth.api.Auth_Sign;
import etri.fido.auth.auth.api.Auth_Verify;
import etri.fido.auth.common.asm.command.AuthenticateIn;
import etri.fido.auth.common.asm.command.AuthenticateOut;
import etri.fido.auth.common.asm.command.AuthenticateRequest;
import etri.fido.auth.common.asm.command.AuthenticateResponse;
import etri.fido.auth.common.asm.command.Extension;
import etri.fido.auth.common.asm.command.Transaction;
import etri.fido.auth.common.asm.command.Version;
import etri.fido.auth.common.asm.db.ASMAuthenticator;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.asm.utility.ASMUtility;
import etri.fido.auth.common.auth.command.SignCmd;
import etri.fido.auth.common.auth.command.SignCmdResp;
import etri.fido.auth.common.auth.command.UserNameKeyHandle;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.crypto.CryptoHelper;
import etri.fido.auth.common.auth.db.AuthConfig;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 인증(Authenticate) 요청 하나를 단계 메시지로 처리한다. 거래 내용이 있으면 사용자 확인(메시지 6)을,
 * 사용자 검증 결과(메시지 14)를, 키가 여럿이면 사용자 이름 선택(메시지 11)을 기다린다.
 * 실패하면 상태 코드를 정하고 응답 단계로 간다.
 */
public class ASMAuthenticateHandlerThread extends Handler {
	private static final String TAG = ASMAuthenticateHandlerThread.class.getSimpleName();

	public static final int Stage1_Start = 1;
	public static final int Stage2_VerifyUVToken = 2;
	public static final int Stage3_VerifyUser = 3;
	public static final int Stage4_CheckUserVerification = 4;
	public static final int Stage5_GenerateSignCmd = 5;
	public static final int Stage7_CallAuthSign = 7;
	public static final int Stage8_CheckSignCmdResp = 8;
	public static final int Stage9_GenerateAuthenticateOut = 9;
	public static final int Stage10_ReturnAuthenticateResponse = 10;
	/** 거래 내용 확인 대기 */
	public static final int Stage12_ConfirmTransaction = 12;
	/** 사용자 이름 선택 대기 */
	public static final int Stage13_SelectUserName = 13;

	/** ASMProcessor가 보내는 메시지 */
	public static final int Msg_TransactionConfirm = 6;
	public static final int Msg_UserNameSelected = 11;
	public static final int Msg_VerifyUserResult = 14;

	private static final int NO_RESULT = 404;

	private HandlerThread mHandlerThread;
	private ASMProcessor mASMProcessor;
	private Context m_context;
	private String m_strRequest;
	private ASMDBHelper m_asmDbHelper;
	private AuthDBHelper m_authDbHelper;

	private int m_currentStage;
	private short m_statusCode;
	private AuthenticateRequest m_request;
	private AuthenticateIn m_authenticateIn;
	private ASMAuthenticator m_authenticator;
	private List<byte[]> m_keyHandles = new ArrayList<byte[]>();
	private byte[] m_transactionContent;
	private byte[] m_uvToken;
	private byte[] m_signCmdTLV;
	private byte[] m_signRespTLV;
	private SignCmdResp m_signResp;
	private UserNameKeyHandle[] m_userNameKeyHandles;
	private AuthenticateOut m_authenticateOut;

	ASMAuthenticateHandlerThread(HandlerThread handlerThread, ASMProcessor processor, Context context, String strRequest,
			ASMDBHelper asmDbHelper, AuthDBHelper authDbHelper) {
		super(handlerThread.getLooper());
		mHandlerThread = handlerThread;
		mASMProcessor = processor;
		m_context = context;
		m_strRequest = strRequest;
		m_asmDbHelper = asmDbHelper;
		m_authDbHelper = authDbHelper;
	}

	private void fail(int statusCode) {
		m_statusCode = (short) statusCode;
		sendEmptyMessage(Stage10_ReturnAuthenticateResponse);
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.d(TAG, "handleMessage msg.what : " + msg.what);
		switch (msg.what) {
			case Stage1_Start: {
				m_currentStage = Stage1_Start;
				m_authDbHelper.beginTransaction();
				m_asmDbHelper.beginTransaction();

				m_request = createAuthenticateRequest();
				if (m_request == null) {
					fail(1);
					return;
				}
				m_authenticateIn = m_request.getArgs();
				m_authenticator = m_asmDbHelper.getASMAuthenticator(m_request.getAuthenticatorIndex().shortValue());
				if (m_authenticator == null) {
					Logger.d(TAG, "입력 인자로 전달된 authenticatorIndex가 유효하지 않음");
					fail(1);
					return;
				}
				if (!findKeyHandles()) {
					Logger.d(TAG, "AppID에 등록된 키 핸들이 없음");
					fail(2);
					return;
				}
				Transaction transaction = selectTransaction();
				if (m_authenticateIn.getTransaction() != null && m_authenticateIn.getTransaction().length > 0) {
					if (transaction == null) {
						Logger.d(TAG, "표시할 수 있는 거래 내용이 없음");
						fail(1);
						return;
					}
					m_transactionContent = Base64URLHelper.decode(transaction.getContent());
					m_currentStage = Stage12_ConfirmTransaction;
					final boolean isText = ASMConst.TC_Text.equals(transaction.getContentType());
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (isText) {
								mASMProcessor.openTransactionContentConfirmDialog(new String(m_transactionContent, Charset.forName("UTF-8")));
							} else {
								mASMProcessor.openTransactionImageConfirmDialog(m_transactionContent);
							}
						}
					});
					return;
				}
				startUserVerification();
			}
			break;
			case Msg_TransactionConfirm: {
				if (m_currentStage != Stage12_ConfirmTransaction) {
					break;
				}
				if (!msg.getData().getBoolean(ASMConst.Key_UserConfirm)) {
					fail(3);
					return;
				}
				startUserVerification();
			}
			break;
			case Stage2_VerifyUVToken: {
				m_currentStage = Stage2_VerifyUVToken;
				if (new Auth_Verify().verifyToken(m_context, m_uvToken)) {
					sendEmptyMessage(Stage5_GenerateSignCmd);
				} else {
					sendEmptyMessage(Stage3_VerifyUser);
				}
			}
			break;
			case Stage3_VerifyUser: {
				m_currentStage = Stage3_VerifyUser;
				// 검증 결과가 이미 와 있으면 바로 처리한다.
				int result = VerifyResultPublisher.getInstance().getVerifyResult();
				if (result != NO_RESULT) {
					onVerifyResult(result);
				}
			}
			break;
			case Msg_VerifyUserResult: {
				if (m_currentStage == Stage3_VerifyUser) {
					onVerifyResult(msg.getData().getInt("com.vp.fido.code.result", NO_RESULT));
				}
			}
			break;
			case Stage4_CheckUserVerification: {
				m_currentStage = Stage4_CheckUserVerification;
				Bundle result = msg.getData();
				if (result.getBoolean(ASMConst.Key_UserCancel)) {
					fail(3);
					return;
				}
				if (result.getBoolean(ASMConst.Key_InternalError)) {
					fail(1);
					return;
				}
				if (!result.getBoolean(ASMConst.Key_UserVerification)) {
					fail(2);
					return;
				}
				m_uvToken = result.getByteArray(ASMConst.Key_UVToken);
				if (!m_asmDbHelper.updateUVToken(m_uvToken)) {
					fail(1);
					return;
				}
				sendEmptyMessage(Stage5_GenerateSignCmd);
			}
			break;
			case Stage5_GenerateSignCmd: {
				m_currentStage = Stage5_GenerateSignCmd;
				byte[] appId = m_authenticateIn.getAppID().getBytes();
				byte[] khAccessToken = ASMUtility.generateKHAccessToken(appId, m_asmDbHelper.getASMToken(),
						ASMUtility.getPersonaId(m_context), ASMUtility.getCallerID(m_context));
				if (khAccessToken == null) {
					fail(1);
					return;
				}
				SignCmd cmd = new SignCmd();
				cmd.setAuthenticatorIndex((byte) m_request.getAuthenticatorIndex().shortValue());
				cmd.setAppId(appId);
				cmd.setKHAccessToken(khAccessToken);
				cmd.setUserVerifyToken(m_uvToken);
				cmd.setTransactionContent(m_transactionContent);
				for (byte[] keyHandle : m_keyHandles) {
					cmd.addKeyHandle(keyHandle);
				}
				try {
					// finalChallenge 문자열(UTF-8)의 SHA-256
					cmd.setFinalChallenge(CryptoHelper.hashWithSHA256(m_authenticateIn.getFinalChallenge().getBytes("UTF-8")));
					m_signCmdTLV = cmd.encode();
				} catch (Exception e) {
					e.printStackTrace();
					fail(1);
					return;
				}
				sendEmptyMessage(Stage7_CallAuthSign);
			}
			break;
			case Stage7_CallAuthSign: {
				m_currentStage = Stage7_CallAuthSign;
				m_signRespTLV = new Auth_Sign().process(m_context, m_signCmdTLV);
				sendEmptyMessage(Stage8_CheckSignCmdResp);
			}
			break;
			case Stage8_CheckSignCmdResp: {
				m_currentStage = Stage8_CheckSignCmdResp;
				try {
					m_signResp = SignCmdResp.decode(m_signRespTLV);
				} catch (AuthException e) {
					fail(1);
					return;
				}
				short status = m_signResp.getStatusCode();
				if (status != 0) {
					fail(status == 2 ? 2 : status == 5 ? 3 : 1);
					return;
				}
				if (!m_signResp.getUserNameKeyHandles().isEmpty()) {
					m_userNameKeyHandles = m_signResp.getUserNameKeyHandles().toArray(new UserNameKeyHandle[0]);
					m_currentStage = Stage13_SelectUserName;
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							mASMProcessor.openSelectUserNameDialog(m_userNameKeyHandles);
						}
					});
					return;
				}
				if (m_signResp.getAssertion() == null) {
					fail(1);
					return;
				}
				sendEmptyMessage(Stage9_GenerateAuthenticateOut);
			}
			break;
			case Msg_UserNameSelected: {
				if (m_currentStage != Stage13_SelectUserName) {
					break;
				}
				Bundle data = msg.getData();
				int index = data.getInt(ASMConst.Key_UserNameIndex, -1);
				if (data.getBoolean(ASMConst.Key_UserCancel) || index < 0 || index >= m_userNameKeyHandles.length) {
					fail(3);
					return;
				}
				m_keyHandles.clear();
				m_keyHandles.add(m_userNameKeyHandles[index].getKeyHandle());
				sendEmptyMessage(Stage5_GenerateSignCmd);
			}
			break;
			case Stage9_GenerateAuthenticateOut: {
				m_currentStage = Stage9_GenerateAuthenticateOut;
				m_authenticateOut = new AuthenticateOut();
				m_authenticateOut.setAssertionScheme(m_authenticator.getAssertionscheme());
				m_authenticateOut.setAssertion(Base64URLHelper.encodeToString(m_signResp.getAssertion()));
				m_statusCode = 0;
				sendEmptyMessage(Stage10_ReturnAuthenticateResponse);
			}
			break;
			case Stage10_ReturnAuthenticateResponse: {
				m_currentStage = Stage10_ReturnAuthenticateResponse;
				AuthenticateResponse response = new AuthenticateResponse();
				response.setStatusCode(m_statusCode);
				if (m_statusCode == 0) {
					response.setResponseData(m_authenticateOut);
					m_authDbHelper.setTransactionSuccessful();
					m_asmDbHelper.setTransactionSuccessful();
				}
				m_authDbHelper.endTransaction();
				m_asmDbHelper.endTransaction();

				String result = response.toJSON();
				if (FIDODebug.Debug) {
					Logger.d(TAG, "ASM Authenticate 응답 메시지: " + result);
				}
				Intent intent = new Intent();
				intent.putExtra(ASMConst.Intent_Message_Name, result);
				mASMProcessor.resResultIntent(mASMProcessor.getRequestCode(), Activity.RESULT_OK, intent);
			}
			break;
		}
	}

	/**
	 * 요청을 파싱하고 필수 필드를 점검한다. asmVersion은 없거나 1.0, 확장은 fail_if_unknown 이 false 여야 한다.
	 */
	private AuthenticateRequest createAuthenticateRequest() {
		AuthenticateRequest request;
		try {
			request = AuthenticateRequest.fromJSON(m_strRequest);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		Version version = request.getAsmVersion();
		if (version != null && (version.getMajor() != 1 || version.getMinor() != 0)) {
			return null;
		}
		AuthenticateIn in = request.getArgs();
		if (request.getAuthenticatorIndex() == null || in == null || in.getAppID() == null || in.getFinalChallenge() == null) {
			return null;
		}
		Extension[] exts = request.getExts();
		if (exts != null) {
			for (Extension ext : exts) {
				if (ext.getId() == null || ext.getData() == null || ext.isFail_if_unknown_Null() || ext.isFail_if_unknown()) {
					return null;
				}
			}
		}
		return request;
	}

	/**
	 * 이 인증장치, AppID, 호출 앱, 사용자로 등록된 키 핸들 (keyIDs가 있으면 그 키들만)
	 */
	private boolean findKeyHandles() {
		String aaid = m_authenticator.getAAID();
		String appId = m_authenticateIn.getAppID();
		String callerId = Base64URLHelper.encodeToString(ASMUtility.getCallerID(m_context));
		String personaId = Base64URLHelper.encodeToString(ASMUtility.getPersonaId(m_context));
		String[] keyIDs = m_authenticateIn.getKeyIDs();
		if (keyIDs != null && keyIDs.length > 0) {
			for (String keyID : keyIDs) {
				String keyHandle = m_asmDbHelper.getKeyHandle(aaid, appId, callerId, personaId, keyID);
				if (keyHandle != null) {
					m_keyHandles.add(Base64URLHelper.decode(keyHandle));
				}
			}
		} else {
			String[] keyHandles = m_asmDbHelper.getKeyHandles(aaid, appId, callerId, personaId);
			if (keyHandles != null) {
				for (String keyHandle : keyHandles) {
					m_keyHandles.add(Base64URLHelper.decode(keyHandle));
				}
			}
		}
		return !m_keyHandles.isEmpty();
	}

	/** 인증장치가 표시할 수 있는 형식의 거래 내용 */
	private Transaction selectTransaction() {
		Transaction[] transactions = m_authenticateIn.getTransaction();
		if (transactions == null || m_authenticator.getTCDisplay() == 0) {
			return null;
		}
		for (Transaction transaction : transactions) {
			if (transaction != null && transaction.getContent() != null
					&& transaction.getContentType() != null && transaction.getContentType().equals(m_authenticator.getTCContentType())) {
				return transaction;
			}
		}
		return null;
	}

	private void startUserVerification() {
		if (new Auth_Verify().isAlwaysUserVerificationNeeded(m_context)) {
			sendEmptyMessage(Stage3_VerifyUser);
			return;
		}
		m_uvToken = m_asmDbHelper.getUVToken();
		sendEmptyMessage(m_uvToken == null ? Stage3_VerifyUser : Stage2_VerifyUVToken);
	}

	/**
	 * @param verifyResult 1: 성공, 0: 불일치, -1: 취소
	 */
	private void onVerifyResult(int verifyResult) {
		Bundle bundle = new Bundle();
		if (verifyResult == -1) {
			bundle.putBoolean(ASMConst.Key_UserCancel, true);
		} else if (verifyResult == 1) {
			byte[] uvToken = issueUVToken();
			bundle.putBoolean(ASMConst.Key_InternalError, uvToken == null);
			bundle.putBoolean(ASMConst.Key_UserVerification, uvToken != null);
			bundle.putByteArray(ASMConst.Key_UVToken, uvToken);
		} else if (verifyResult == 0) {
			bundle.putBoolean(ASMConst.Key_UserVerification, false);
		} else {
			return;
		}
		m_currentStage = Stage4_CheckUserVerification;
		Message msg = obtainMessage(Stage4_CheckUserVerification);
		msg.setData(bundle);
		sendMessage(msg);
	}

	/**
	 * 사용자 검증 토큰을 새로 발급해 인증장치 설정에 저장한다. 실패하면 null.
	 */
	private byte[] issueUVToken() {
		AuthConfig authConfig = m_authDbHelper.getAuthConfig();
		if (authConfig == null) {
			return null;
		}
		byte[] uvToken;
		try {
			uvToken = CryptoHelper.generateUserVerificationToken();
		} catch (AuthException e) {
			return null;
		}
		authConfig.setTokenCreationTime(System.currentTimeMillis());
		authConfig.setTokenValue(uvToken);
		return m_authDbHelper.updateAuthConfig(authConfig) ? uvToken : null;
	}
}
