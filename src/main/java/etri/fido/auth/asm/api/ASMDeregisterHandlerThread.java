/*
 * Runs one UAF deregistration as a chain of stages on a HandlerThread, where each stage posts the
 * next with sendEmptyMessage. Processing must start with Stage1_Start. That stage opens
 * transactions on both databases, parses and checks the JSON request, and confirms the
 * authenticator index exists. Stage 2 builds the KHAccessToken and encodes the DeregisterCmd TLV,
 * stage 3 passes it to Auth_Deregister, and stage 4 decodes the reply and deletes the ASM
 * registration row. Any failure sets m_statusCode and jumps straight to stage 5. Stage 5 commits
 * both transactions only when the status is 0, closes them, and returns the JSON response through
 * ASMProcessor.
 */
package etri.fido.auth.asm.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vp.fido.util.Logger;

import etri.fido.auth.auth.api.Auth_Deregister;
import etri.fido.auth.common.asm.command.DeregisterIn;
import etri.fido.auth.common.asm.command.DeregisterRequest;
import etri.fido.auth.common.asm.command.DeregisterResponse;
import etri.fido.auth.common.asm.command.Extension;
import etri.fido.auth.common.asm.command.Version;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.asm.utility.ASMUtility;
import etri.fido.auth.common.auth.command.DeregisterCmd;
import etri.fido.auth.common.auth.command.DeregisterCmdResp;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.auth.utility.AndroidFileHelper;
import etri.fido.auth.common.auth.utility.FidoBulkTest;
import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

/**
 * Each instance holds the state of a single request. The stages pass their results to one another
 * through the package-private fields declared further down.
 */
public class ASMDeregisterHandlerThread extends Handler {
	private static final String TAG = ASMDeregisterHandlerThread.class.getSimpleName();

	private HandlerThread mHandlerThread;
	private ASMProcessor mASMProcessor;
	private Context m_context;
	private String m_strRequest;

	ASMDBHelper m_asmDbHelper;
	AuthDBHelper m_authDbHelper;
		
	/**
	 * Written on entry to each stage with that stage's number.
	 */
	int m_currentStage;
	public static final int Stage1_Start = 1;
	public static final int Stage2_GenerateDeregisterCmd = 2;
	public static final int Stage3_CallDeregister = 3;
	public static final int Stage4_CheckDeregisterCmdResp = 4;
	public static final int Stage5_ReturnDeregisterResponse = 5;

	/**
	 * Ends up in the response: 0 on success, 2 when no KHAccessToken is produced or when the
	 * authenticator reports 2, and 1 for every other failure.
	 */
	private short m_statusCode;
	
	ASMDeregisterHandlerThread(HandlerThread thread, ASMProcessor processor, Context context, String strRequest, ASMDBHelper asmDbHelper, AuthDBHelper authDbHelper) {
		// Binding to the thread's looper runs handleMessage and every posted stage on that thread,
		// one message at a time, in the order posted.
		super(thread.getLooper());
		
		mHandlerThread = thread;
		mASMProcessor = processor;
		m_context = context;
		m_strRequest = strRequest;
		m_asmDbHelper = asmDbHelper;
		m_authDbHelper = authDbHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.d(TAG, "handleMessage msg.what : " + msg.what);
		
		switch (msg.what) {
		case Stage1_Start:
			{
				m_currentStage = Stage1_Start;
            	
				// Both transactions are opened before any check because every path, including an
				// early failure, ends in stage 5, which always ends both of them.
				m_authDbHelper.beginTransaction();
				m_asmDbHelper.beginTransaction();
				
				m_request = createDeregisterRequest();
				if (m_request == null) {
					m_statusCode = 1;

					sendEmptyMessage(Stage5_ReturnDeregisterResponse);

					return;
				}

				// The args are cached here so that stages 2 and 4 can read the appID and keyID.
				m_deregisterIn = m_request.getArgs();
				
				short authIndex = m_request.getAuthenticatorIndex();
				
				// The index must match a row in the ASM database, otherwise the request fails with
				// status 1 before the authenticator is contacted.
				if (m_asmDbHelper.getASMAuthenticator(authIndex) == null) {
					Logger.d(TAG, "입력 인자로 전달된 authenticatorIndex가 유효하지 않음");

					m_statusCode = 1;

					sendEmptyMessage(Stage5_ReturnDeregisterResponse);

					return;
				}

				sendEmptyMessage(Stage2_GenerateDeregisterCmd);	
			}			

			break;

		case Stage2_GenerateDeregisterCmd:
			{
				m_currentStage = Stage2_GenerateDeregisterCmd;

				byte[] khAccessToken = createKHAccessToken();
				if (khAccessToken == null) {
					m_statusCode = 2;

					sendEmptyMessage(Stage5_ReturnDeregisterResponse);

					return;
				}

				m_deregisterCmdTLV = createDeregisterCmdTLV(khAccessToken);
				if (m_deregisterCmdTLV == null) {
					m_statusCode = 1;

					sendEmptyMessage(Stage5_ReturnDeregisterResponse);

					return;
				}

				sendEmptyMessage(Stage3_CallDeregister);	
			}
			
			break;

		case Stage3_CallDeregister:
			{
    			m_currentStage = Stage3_CallDeregister;
    			
    			if (FidoBulkTest.isBulkTest)
    				AndroidFileHelper.appendSDFile("bulk.txt", "AuthnrDeregReq:[" + Base64URLHelper.encodeToString(m_deregisterCmdTLV) + "]");
    			
    			Auth_Deregister auth_deregister = new Auth_Deregister();
    			// The authenticator's encoded reply is kept for stage 4 to decode.
    			m_deregisterRespTLV = auth_deregister.process(m_context, m_deregisterCmdTLV);

    			sendEmptyMessage(Stage4_CheckDeregisterCmdResp);
			}

			break;

		case Stage4_CheckDeregisterCmdResp:
			{
				m_currentStage = Stage4_CheckDeregisterCmdResp;

    			if (FidoBulkTest.isBulkTest)
    				AndroidFileHelper.appendSDFile("bulk.txt", "AuthnrDeregResp:[" + Base64URLHelper.encodeToString(m_deregisterRespTLV) + "]");

    			try {
    				m_deregisterResp = DeregisterCmdResp.decode(m_deregisterRespTLV);
				} catch (AuthException e) {
					e.printStackTrace();

					m_statusCode = 1;

					sendEmptyMessage(Stage5_ReturnDeregisterResponse);

					return;
				}

				if (m_deregisterResp.getStatusCode() != 0) {
					// A non-zero authenticator status is mapped through getASMErrorCode, and the
					// database is left untouched.
					m_statusCode = getASMErrorCode(m_deregisterResp.getStatusCode());

					sendEmptyMessage(Stage5_ReturnDeregisterResponse);

					return;
				}

				// The ASM registration row is deleted only after the authenticator reports
				// success. If the delete fails, the status is 1, so stage 5 rolls back both
				// transactions.
				boolean ret = m_asmDbHelper.deleteASMRegisterInfo(m_deregisterIn.getAppID(), m_deregisterIn.getKeyID());
				if (!ret) {
					m_statusCode = 1;

					sendEmptyMessage(Stage5_ReturnDeregisterResponse);

					return;
				}

				m_statusCode = 0;

				sendEmptyMessage(Stage5_ReturnDeregisterResponse);	
			}			

			break;

		case Stage5_ReturnDeregisterResponse:
			{
				m_currentStage = Stage5_ReturnDeregisterResponse;

				DeregisterResponse resp = new DeregisterResponse();
				resp.setStatusCode(m_statusCode);

				// Marking both transactions successful before endTransaction is what commits them.
				// For any non-zero status, endTransaction discards the changes.
				if (m_statusCode == 0) {
					m_authDbHelper.setTransactionSuccessful();
					m_asmDbHelper.setTransactionSuccessful();
				}
				m_authDbHelper.endTransaction();
				m_asmDbHelper.endTransaction();

				String strResponse = resp.toJSON();

				if (FIDODebug.Debug)
	    			Logger.d(TAG, "ASM Deregister 응답 메시지: " + strResponse);
	    		
	    		if (FidoBulkTest.isBulkTest)
	    			AndroidFileHelper.appendSDFile("bulk.txt", "AsmDeregResp:" + strResponse);

				Intent outIntent = new Intent();
				outIntent.putExtra(ASMConst.Intent_Message_Name, strResponse);

				int request = mASMProcessor.getRequestCode();
				// The response always travels as RESULT_OK. Failure is signalled only by the
				// statusCode inside the JSON.
				mASMProcessor.resResultIntent(request, Activity.RESULT_OK, outIntent);
			}

			break;
		}
	}

	// 인증장치 상태 코드 2는 그대로 전달하고, 나머지는 일반 오류(1)로 변환
	private short getASMErrorCode(Short ecode) {
		// For example, 2 returns 2, and 5 or 7 returns 1.
		if (ecode == 2)
			return 2;
		
		return 1;
	}

	DeregisterRequest m_request;
	DeregisterIn m_deregisterIn;
	byte[] m_deregisterCmdTLV;
	byte[] m_deregisterRespTLV;
	DeregisterCmdResp m_deregisterResp;

	/**
	 * Returns null, which stage 1 turns into status 1, when any of these hold: the JSON fails to
	 * parse, the version is present but not 1.0, the authenticatorIndex, args, appID or keyID is
	 * missing, or any extension lacks its id, data or fail_if_unknown, or has fail_if_unknown set
	 * to true. An absent asmVersion is accepted.
	 */
	private DeregisterRequest createDeregisterRequest() {
		DeregisterRequest request;
		
		try {
			request = DeregisterRequest.fromJSON(m_strRequest);
		} catch (Exception e) {
			e.printStackTrace();
			
			return null;
		}

		Version asmVersion = request.getAsmVersion();
		if (asmVersion != null) {
			// For example, version 1.1 or 2.0 is rejected here, while a request with no version
			// passes.
			if (asmVersion.getMajor() != 1 || asmVersion.getMinor() != 0) {
				Logger.d(TAG, "version이 1.0이 아님.");			
				
				return null;
			}
		}
		
		if (request.getAuthenticatorIndex() == null) {
			Logger.d(TAG, "authenticatorIndex가 존재하지 않음");			
			
			return null;
		}

		DeregisterIn in = request.getArgs();
		if (in == null) {
			Logger.d(TAG, "DeregisterIn 필드가 존재하지 않음");			
			
			return null;
		}
		
		if (in.getAppID() == null) {
			Logger.d(TAG, "appID 필드가 존재하지 않음");
			
			return null;
		}

		if (in.getKeyID() == null) {
			Logger.d(TAG, "keyId 필드가 존재하지 않음");			
			
			return null;
		}
		
		Extension[] exts = request.getExts();
		// A null or empty extension array skips the checks. Because a true fail_if_unknown is
		// rejected, every extension that is present must be marked ignorable.
		if (exts != null && exts.length != 0) {
			for (int i = 0; i < exts.length; i++) {
				if (exts[i].getId() == null) {
					Logger.d(TAG, i + "번째 Extension의 Id 필드가 존재하지 않음");
					
					return null;
				}
				
				if (exts[i].getData() == null) {
					Logger.d(TAG, i + "번째 Extension의 Data 필드가 존재하지 않음");
					
					return null;
				}

				if (exts[i].isFail_if_unknown_Null()) {
					Logger.d(TAG, i + "번째 Extension의 fail_if_unknown_Null 필드가 존재하지 않음");
					
					return null;
				}

				if (exts[i].isFail_if_unknown()) {
					Logger.d(TAG, i + "번째 Extension의 fail_if_unknown 필드가 true로 설정됨");
					
					return null;
				}
			}
		}

		return request;
	}

	/**
	 * ASM token, persona ID, caller ID로 KHAccessToken을 생성
	 */
	private byte[] createKHAccessToken() {
		byte[] asmToken = m_asmDbHelper.getASMToken();
		
		byte[] personaId = ASMUtility.getPersonaId(m_context);

		byte[] strCallerID = ASMUtility.getCallerID(m_context);
		
		// The appID string is turned into bytes with the platform default charset before being
		// combined with the ASM token, persona ID and caller ID.
		byte[] khAccessToken = ASMUtility.generateKHAccessToken(m_deregisterIn.getAppID().getBytes(), asmToken, personaId, strCallerID);

		return khAccessToken;
	}

	private byte[] createDeregisterCmdTLV(byte[] khAccessToken) {
		DeregisterCmd deregCmd = new DeregisterCmd();
		
		// Only the low 8 bits of the index survive the cast. For example, 300 becomes 44.
		deregCmd.setAuthenticatorIndex((byte)m_request.getAuthenticatorIndex().shortValue());
		deregCmd.setAppId(m_deregisterIn.getAppID().getBytes());
		// The keyID arrives as a base64url string and is decoded to raw bytes for the command.
		deregCmd.setKeyId(Base64URLHelper.decode(m_deregisterIn.getKeyID()));
		deregCmd.setKHAccessToken(khAccessToken);

		try {
			byte[] tlv = deregCmd.encode();
			
			return tlv;
		} catch (AuthException e) {
			e.printStackTrace();
			return null;
		}
	}
}
