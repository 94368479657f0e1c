/*
 * Answers a UAF GetInfo request as a chain of stages on a HandlerThread, where each stage posts
 * the next with sendEmptyMessage, starting from Stage1_Start. The request is checked and a fixed
 * GetInfoCmd is encoded, then sent to Auth_GetInfo, and the decoded reply is checked for status 0.
 * The authenticator list returned to the caller is built from rows in the ASM database, not from
 * the authenticator's reply, which only decides success or failure. Any failure sets m_statusCode
 * and jumps to stage 5, which sends the JSON response through ASMProcessor. No database
 * transaction is opened.
 */
package etri.fido.auth.asm.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.Gson;
import com.vp.fido.util.Logger;

import etri.fido.auth.auth.api.Auth_GetInfo;
import etri.fido.auth.common.asm.command.AuthenticatorInfo;
import etri.fido.auth.common.asm.command.Extension;
import etri.fido.auth.common.asm.command.GetInfoOut;
import etri.fido.auth.common.asm.command.GetInfoRequest;
import etri.fido.auth.common.asm.command.GetInfoResponse;
import etri.fido.auth.common.asm.command.Version;
import etri.fido.auth.common.asm.db.ASMAuthenticator;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.auth.command.GetInfoCmd;
import etri.fido.auth.common.auth.command.GetInfoCmdResp;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.utility.AndroidFileHelper;
import etri.fido.auth.common.auth.utility.FidoBulkTest;
import etri.fido.auth.common.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

/**
 * Each instance holds one request's state. The stages hand results to one another through the
 * fields declared below handleMessage.
 */
public class ASMGetInfoHandlerThread extends Handler {
	private static final String TAG = ASMGetInfoHandlerThread.class.getSimpleName();

	private HandlerThread mHandlerThread;
	private ASMProcessor mASMProcessor;
	private Context m_context;
	private String m_strRequest;
	ASMDBHelper m_asmDbHelper;
		
	int m_currentStage;
	public static final int Stage1_Start = 1;
	public static final int Stage2_GetInfoCmd = 2;
	public static final int Stage3_CheckGetInfoCmdResp = 3;
	public static final int Stage4_GenerateGetInfoOut = 4;
	public static final int Stage5_ReturnGetInfoResponse = 5;

	private short m_statusCode;
	
	public ASMGetInfoHandlerThread(HandlerThread thread, ASMProcessor processor, Context context, String strRequest, ASMDBHelper adh) {
		// Binding to the thread's looper runs every stage message on that thread, in posting
		// order.
		super(thread.getLooper());
		
		mHandlerThread = thread;
		mASMProcessor = processor;
		m_context = context;
		m_strRequest = strRequest;
		m_asmDbHelper = adh;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Stage1_Start:
			{
				m_currentStage = Stage1_Start;
				
            	m_request = createGetInfoRequest();
    			if (m_request == null) {
    				m_statusCode = 1;

    				sendEmptyMessage(Stage5_ReturnGetInfoResponse);
    				
    				return;
    			}

    			try {
    				// The command carries no fields taken from the request, so once the request
    				// passes its checks, encoding depends on nothing else.
    				m_getInfoCmdTLV = GetInfoCmd.encode();
    			} catch (AuthException e) {
    				e.printStackTrace();

    				m_statusCode = 1;

    				sendEmptyMessage(Stage5_ReturnGetInfoResponse);
    				
    				return;
    			}

    			sendEmptyMessage(Stage2_GetInfoCmd);	
			}			

			break;

		case Stage2_GetInfoCmd:
			{
    			m_currentStage = Stage2_GetInfoCmd;
    			
    			Auth_GetInfo auth_getInfo = new Auth_GetInfo();

    			if (FidoBulkTest.isBulkTest)
    				AndroidFileHelper.appendSDFile("bulk.txt", "AuthnrGetInfoReq:[" + Base64URLHelper.encodeToString(m_getInfoCmdTLV) + "]");

    			m_getInfoRespTLV = auth_getInfo.process(m_context, m_getInfoCmdTLV);

    			sendEmptyMessage(Stage3_CheckGetInfoCmdResp);

			}

			break;

		case Stage3_CheckGetInfoCmdResp:
			{
    			m_currentStage = Stage3_CheckGetInfoCmdResp;

    			if (FidoBulkTest.isBulkTest)
    				AndroidFileHelper.appendSDFile("bulk.txt", "AuthnrGetInfoResp:[" + Base64URLHelper.encodeToString(m_getInfoRespTLV) + "]");

    			try {
    				m_getInfoResp = GetInfoCmdResp.decode(m_getInfoRespTLV);
				} catch (AuthException e) {
					e.printStackTrace();

					m_statusCode = 1;

					sendEmptyMessage(Stage5_ReturnGetInfoResponse);
					
					return;
				}

				if (m_getInfoResp.getStatusCode() != 0) {
					// Any non-zero authenticator status becomes 1 here.
					m_statusCode = getASMErrorCode(m_getInfoResp.getStatusCode());

					sendEmptyMessage(Stage5_ReturnGetInfoResponse);
					
					return;
				}

    			sendEmptyMessage(Stage4_GenerateGetInfoOut);	
			}			

			break;

		case Stage4_GenerateGetInfoOut:
			{
				m_currentStage = Stage4_GenerateGetInfoOut;
				
				m_getInfoOut = new GetInfoOut();
				
				// If the database returns no array, an empty one is used, so the response still
				// carries status 0 with zero authenticators.
				AuthenticatorInfo[] infos = getAuthenticatorInfos();
				if (infos == null)
					infos = new AuthenticatorInfo[0];

				m_getInfoOut.setAuthenticators(infos);

				m_statusCode = 0;

				sendEmptyMessage(Stage5_ReturnGetInfoResponse);	
			}			

			break;

		case Stage5_ReturnGetInfoResponse:
			{
				m_currentStage = Stage5_ReturnGetInfoResponse;
				
    			GetInfoResponse resp = new GetInfoResponse();
    			resp.setStatusCode(m_statusCode);

    			// responseData is attached only on success. A failed response holds just the
    			// status code.
    			if (m_statusCode == 0)
    				resp.setResponseData(m_getInfoOut);

    			String strResponse = resp.toJSON();

    			if (FIDODebug.Debug)
	    			Logger.d(TAG, "ASM GetInfo 응답 메시지: " + strResponse);

	    		if (FidoBulkTest.isBulkTest)
	    			AndroidFileHelper.appendSDFile("bulk.txt", "AsmGetInfoResp:" + strResponse);

				Intent outIntent = new Intent();
				outIntent.putExtra(ASMConst.Intent_Message_Name, strResponse);

				int request = mASMProcessor.getRequestCode();
				mASMProcessor.resResultIntent(request, Activity.RESULT_OK, outIntent);
			}

			break;
		}
	}

	// 인증장치 오류는 모두 일반 오류(1)로 변환
	private short getASMErrorCode(Short ecode) {
		// Unlike the deregistration handler, even an authenticator status of 2 becomes 1 here.
		return 1;
	}

	GetInfoRequest m_request;
	byte[] m_getInfoCmdTLV;
	byte[] m_getInfoRespTLV;
	GetInfoCmdResp m_getInfoResp;
	ASMAuthenticator m_authenticator;
	private GetInfoOut m_getInfoOut;

	/**
	 * Applies the same version and extension rules as deregistration. It differs in requiring that
	 * no authenticatorIndex is present, and a request that names one is rejected with status 1.
	 */
	private GetInfoRequest createGetInfoRequest() {
		GetInfoRequest request;
		
		try {
			request = GetInfoRequest.fromJSON(m_strRequest);
		} catch (Exception e) {
			e.printStackTrace();
			
			return null;
		}

		Version asmVersion = request.getAsmVersion();
		if (asmVersion != null) {
			if (asmVersion.getMajor() != 1 || asmVersion.getMinor() != 0) {
				Logger.d(TAG, "version이 1.0이 아님.");			
				
				return null;
			}
		}
		
		if (request.getAuthenticatorIndex() != null) {
			Logger.d(TAG, "authenticatorIndex가 존재함");			
			
			return null;
		}

		Extension[] exts = request.getExts();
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
	 * Returns null only when the database returns no array. Otherwise it returns one
	 * AuthenticatorInfo per database row, in row order.
	 */
	private AuthenticatorInfo[] getAuthenticatorInfos() {
		ASMAuthenticator[] asmAuthenticators = m_asmDbHelper.getAllAuthenticators();
		if (asmAuthenticators == null)
			return null;
		
		AuthenticatorInfo[] infos = new AuthenticatorInfo[asmAuthenticators.length];
		Gson gson = new Gson();
		
		for (int i = 0; i < infos.length; i++) {
			infos[i] = new AuthenticatorInfo();
			infos[i].setAAID(asmAuthenticators[i].getAAID());

			// Several columns hold JSON text, which Gson parses into arrays. A null column yields
			// a null array in the output.
			Version[] versions = gson.fromJson(asmAuthenticators[i].getAsmVersions(), Version[].class);
			infos[i].setASMVersions(versions);
			
			infos[i].setAssertionScheme(asmAuthenticators[i].getAssertionscheme());
			infos[i].setAttachmentHint(asmAuthenticators[i].getAttachmentHint());
			
			Short[] attestationTypes = gson.fromJson(asmAuthenticators[i].getAttestationTypes(), Short[].class);
			infos[i].setAttestationTypes(attestationTypes);
			
			infos[i].setAuthenticationAlgorithm(asmAuthenticators[i].getAuthenticationAlg());
			infos[i].setAuthenticatorIndex(asmAuthenticators[i].getAuthenticatorIndex());
			infos[i].setDescription(asmAuthenticators[i].getDescription());
			infos[i].setHasSettings(asmAuthenticators[i].isHasSettings());
			infos[i].setIcon(asmAuthenticators[i].getIcon());
			infos[i].setKeyProtection(asmAuthenticators[i].getKeyProtection());
			infos[i].setMatcherProtection(asmAuthenticators[i].getMatcherProtection());
			infos[i].setRoamingAuthenticator(asmAuthenticators[i].isRoamingAuthenticator());
			infos[i].setSecondFactorOnly(asmAuthenticators[i].isSecondFactorOnly());
			
			String[] supportedExtensionIDs = gson.fromJson(asmAuthenticators[i].getSupportedExtensionIds(), String[].class);
			infos[i].setSupportedExtensionIDs(supportedExtensionIDs);
			
			infos[i].setTcDisplay(asmAuthenticators[i].getTCDisplay());
			infos[i].setTcDisplayContentType(asmAuthenticators[i].getTCContentType());
			
			// The PNG descriptors for the TC display are stored as JSON text in the row and are
			// parsed the same way.
			DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics = 
					gson.fromJson(asmAuthenticators[i].getTCPNGs(), DisplayPNGCharacteristicsDescriptor[].class);
			infos[i].setTcDisplayPNGCharacteristics(tcDisplayPNGCharacteristics);
			
			infos[i].setTitle(asmAuthenticators[i].getTitle());
			infos[i].setUserEnrolled(asmAuthenticators[i].isUserEnrolled());
			infos[i].setUserVerification(asmAuthenticators[i].getUserVerification());
		}
		
		return infos;
	}
}
