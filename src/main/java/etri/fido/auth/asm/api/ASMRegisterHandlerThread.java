/*
 * Runs one FIDO registration request as a chain of stages on a HandlerThread's looper: each stage
 * records m_currentStage, does its step and posts the next stage's message, and any failure sets
 * m_statusCode and jumps to Stage9. The JSON request is parsed and the authenticator looked up.
 * User verification either reuses a stored UV token or asks the user, with the result arriving
 * through onVerifyResult. A TLV register command is then built, sent through Auth_Register and
 * decoded. The result is stored in the ASM DB. Transactions begun on both DB helpers in Stage1
 * stay open across stages until Stage9 commits or ends them and hands the JSON response to
 * ASMProcessor.
 */
package etri.fido.auth.asm.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.Logger;

import etri.fido.auth.auth.api.Auth_Register;
import etri.fido.auth.auth.api.Auth_Verify;
import etri.fido.auth.common.asm.command.Extension;
import etri.fido.auth.common.asm.command.RegisterIn;
import etri.fido.auth.common.asm.command.RegisterOut;
import etri.fido.auth.common.asm.command.RegisterRequest;
import etri.fido.auth.common.asm.command.RegisterResponse;
import etri.fido.auth.common.asm.command.Version;
import etri.fido.auth.common.asm.db.ASMAuthenticator;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.asm.db.ASMRegisterInfo;
import etri.fido.auth.common.asm.utility.ASMUtility;
import etri.fido.auth.common.auth.command.RegisterCmd;
import etri.fido.auth.common.auth.command.RegisterCmdResp;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.crypto.CryptoHelper;
import etri.fido.auth.common.auth.db.AuthConfig;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.auth.utility.AndroidFileHelper;
import etri.fido.auth.common.auth.utility.FidoBulkTest;
import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;
import etri.fido.client.com.FIDOLog;
import etri.fido.rpclient.exception.RPLog;

import java.io.UnsupportedEncodingException;

public class ASMRegisterHandlerThread extends Handler
{
    /**
     * Log tag passed to Logger for every message in this class.
     */
    private static final String TAG = ASMRegisterHandlerThread.class.getSimpleName();
	
	 /**
     * 모바일 인가기에 입력으로 전달된 register/auth 커맨드가 유효한지 점검 및 RegisterIn/AuthIn API 획득<br>
     * authenticatorIndex가 유효한지 점검 및 Authenticator 구조체 검색<br>
     */
    public static final int Stage1_Start = 1;
    
    /** 사용자 로컬 인증결과가 유효한 상태인지 점검 */
    public static final int Stage2_VerifyUVToken = 2;
    
    /** 사용자 로컬인증 요청 */
    public static final int Stage3_VerifyUser = 3;
    
    /** 사용자 로컬인증 결과가 Stage3_VerifyUser인 경우 없거나 성공이면 Stage5로, 실패이면 "불일치"에러 코드와 함께 Stage9로 진행 */
    public static final int Stage4_CheckUserVerification = 4;
    
    /** 인증기처리 커맨드 register/auth 형식으로 조립 */
    public static final int Stage5_GenerateRegisterCmd = 5;
    
    /** 모바일 인증기 처리 API 호출 */
    public static final int Stage6_CallAuthRegister = 6;
    
    /** 인증기처리 결과를 register/auth 결과로 변환하고 오류코드 및 오류처리 */
    public static final int Stage7_CheckRegisterCmdResp = 7;
    
    /** 등록 결과 JSON 개체 생성 */
    public static final int Stage8_GenerateRegisterOut = 8;
    
    /** 결과를 응답 메시지로 귀환 */
    public static final int Stage9_ReturnRegisterResponse = 9;
    
    /** 사용자 로컬인증 결과 대기 */
    public static final int Stage3_1_VerifyUserResult = 10;
    
    private HandlerThread mHandlerThread;
    private ASMProcessor mASMProcessor;
    private Context m_context;
    
    /**
     * Set by each stage on entry; onVerifyResult and Stage3_1_VerifyUserResult read it so a
     * verification result is only acted on while waiting in Stage3_VerifyUser.
     */
    int m_currentStage;
    RegisterRequest m_request;
    RegisterIn m_registerIn;
    RegisterCmdResp m_registerResp;
    AuthDBHelper m_authDbHelper;
    ASMDBHelper m_asmDbHelper;
	
    /**
     * Encoded register command built in Stage5 and sent in Stage6; m_registerRespTLV holds the
     * authenticator's raw reply, decoded in Stage7.
     */
    byte[] m_registerCmdTLV;
    byte[] m_registerRespTLV;
    
    ASMAuthenticator m_authenticator;
    byte[] m_callerId;
    private RegisterOut m_registerOut;
    
    
    private String m_strRequest;
    /**
     * 0 means success; every path that posts Stage9 sets it first, and Stage9 copies it into the
     * response.
     */
    private short m_statusCode;
    /**
     * Filled either from the ASM DB in Stage1 or from a fresh user verification in Stage4, and
     * placed in the register command in Stage5.
     */
    byte[] m_uvToken;
    byte[] m_personaId;
    
    /**
     * Only binds the handler to the thread's looper and stores its collaborators; nothing runs
     * until a Stage1_Start message is sent.
     */
    ASMRegisterHandlerThread(HandlerThread handlerThread,ASMProcessor aSMProcessor,Context context,String strRequest,ASMDBHelper asmDBHelper,AuthDBHelper authDBHelper)
    {
    	super(handlerThread.getLooper());
    	this.mHandlerThread   = handlerThread;
    	this.mASMProcessor = aSMProcessor;
    	this.m_context     = context;
    	this.m_strRequest  = strRequest;
    	this.m_asmDbHelper = asmDBHelper;
    	this.m_authDbHelper= authDBHelper;
    }
    
	/**
	 * Maps the integer verification result to a result bundle and posts it as a Stage4 message.
	 * The auth transaction from Stage1 is ended first because update() begins and ends its own
	 * transaction on the same helper; it is begun again before posting so Stage9 still finds one
	 * open.
	 */
	public void onVerifyResult(Bundle aBundle) 
    {
		this.m_authDbHelper.endTransaction();
		
		int verifyResult    = 0;
		int UserCancelValue = 404;
		
		
		// A bundle without the key yields 404, equal to UserCancelValue, which skips the mapping
		// below.
		verifyResult    = aBundle.getInt("com.vp.fido.code.result", UserCancelValue);
		int cmd = m_currentStage;
		FIDOLog.d(ASMRegisterHandlerThread.class, "onVerifyResult() m_currentStage : " + cmd);
		
		// Only a result that arrives during Stage3_VerifyUser is acted on; in any other stage the
		// switch does nothing.
		switch(cmd)
		{
			case Stage3_VerifyUser:
			{
				Intent uvResult = null;
                
                // -1: 취소, 0: 실패, 1: 성공
                if(verifyResult != UserCancelValue) 
                {
                    if(verifyResult == -1) 
                    {
                        uvResult = this.getUserCanceled();
                    }
                    else if(verifyResult == 0) 
                    {
                        uvResult = this.getVerifyResult(false);
                    }
                    else if(verifyResult == 1) 
                    {
                        uvResult = this.getVerifyResult(true);
                    }
                }
                
                // The bundle carries the usercancel, internalerror and userverification flags and,
                // on success, the uvtoken that Stage4 reads.
                Bundle bundle = uvResult.getBundleExtra("bundle_uvresult");
                
                //위에서 종료한 트랜잭션을 다시 시작한다.
                this.m_authDbHelper.beginTransaction();
                
                // The result is posted rather than handled inline, so Stage4 runs on the handler's
                // looper in message order.
                Message msg      = this.obtainMessage();
                msg.what         = ASMRegisterHandlerThread.Stage4_CheckUserVerification;
                msg.setData(bundle);
                this.sendMessage(msg);
			}break;
		}
	}
    
    /**
     * Sets only usercancel=true; Stage4 turns that into status 3.
     */
    private Intent getUserCanceled() 
    {
        Intent uvintent = new Intent();
        RPLog.i(ASMRegisterHandlerThread.class, "userCanceled() verifyResult() cancel");
        Bundle bundle = new Bundle();
        bundle.putBoolean("usercancel",true);
        uvintent.putExtra("bundle_uvresult", bundle);
        return uvintent;
    }
    
    /**
     * On failure all three flags are false, which Stage4 turns into status 2. On success a new
     * token is made by update(); a null token sets internalerror (status 1), otherwise
     * userverification is set and the token is attached.
     */
    private Intent getVerifyResult(boolean isSuccess) 
    {
        Intent uvintent = new Intent();

        if(!isSuccess) 
        {
            RPLog.i(ASMRegisterHandlerThread.class, "verifyResult failed");
            Bundle bundle = new Bundle();
            bundle.putBoolean("usercancel", false);
            bundle.putBoolean("internalerror", false);
            bundle.putBoolean("userverification", false);
            uvintent.putExtra("bundle_uvresult", bundle);
        }
        else if(isSuccess) 
        {
            RPLog.i(ASMRegisterHandlerThread.class, "verifyResult() success");
            
            byte[] uvToken = this.update(this.m_context);
           
            Bundle bundle = new Bundle();
            if(uvToken == null)
            {
            	bundle.putBoolean("usercancel", false);
            	bundle.putBoolean("internalerror", true);
                RPLog.i(ASMRegisterHandlerThread.class, "인증장치 내부 에러가 발생하였습니다.");
            }
            else
            {
                bundle.putBoolean("usercancel", false);
                bundle.putBoolean("internalerror", false);
               
                bundle.putBoolean("userverification", true);
                bundle.putByteArray("uvtoken", uvToken);
                RPLog.i(ASMRegisterHandlerThread.class, "사용자 로컬 인증이 성공하였습니다.");
            }
            uvintent.putExtra("bundle_uvresult", bundle);
        }
        
        return uvintent;
    }
    
    /**
     * AuthConfig의 토큰 생성 시간 및 토큰 값을 갱신한다.<br>
     * @return 유효한 토큰값을 갱신하면 갱신된 값을 반환하고, 아니면 null를 반환한다.
     */
    public byte[] update(Context context) 
    {
    	if(this.m_authDbHelper==null)
    	{
			Logger.e(TAG,"update m_authDbHelper is null");
		}
    	
        this.m_authDbHelper.beginTransaction();
   
        AuthConfig authConfig = this.m_authDbHelper.getAuthConfig();
   
        if (authConfig == null) 
        {
            if (FIDODebug.Debug) {
                Logger.e(TAG, "authConfig가 null임");
            }
            this.m_authDbHelper.endTransaction();
            return null;
        }

        byte[] uvToken;
		try 
		{
			uvToken = CryptoHelper.generateUserVerificationToken();
		}
		catch (AuthException ex)
		{
			if (FIDODebug.Debug) 
			{
				Logger.e(TAG, "사용자 검증 토큰 생성에 실패함");
			}
			this.m_authDbHelper.endTransaction();
            return null;
		}
        
        authConfig.setTokenCreationTime(System.currentTimeMillis());
        authConfig.setTokenValue(uvToken);

        boolean result = this.m_authDbHelper.updateAuthConfig(authConfig);

        if (!result) 
        {
            if (FIDODebug.Debug) {
                Logger.e(TAG, "생성된 사용자 검증 토큰을 DB에 저장하는데 실패함");
            }
            this.m_authDbHelper.endTransaction();
            return null;
        }
        
        // Marking success before ending is what commits the update; the early returns above end
        // without it.
        this.m_authDbHelper.setTransactionSuccessful();
        this.m_authDbHelper.endTransaction();
        
        return uvToken;
    }
    
	/**
	 * Each case advances by posting the next stage's message, so the stages run one per looper
	 * turn rather than in nested calls.
	 */
	@Override
	public void handleMessage(Message msg)
	{
		
		
		Logger.e(TAG,"msg.what : " + msg.what);
		switch (msg.what) 
		{
			// Both transactions begun here are ended only in Stage9, so every exit from a later
			// stage routes through Stage9.
			case Stage1_Start:
			{
				this.m_currentStage = Stage1_Start;
				
				//트랜잭션 시작 이벤트를 발생시킨다.
				this.m_authDbHelper.beginTransaction();
				this.m_asmDbHelper.beginTransaction();
				
				this.m_request = this.createRegisterRequest();
				
				if(this.m_request==null)
				{
					// A request that fails parsing or validation ends with status 1.
					this.m_statusCode = 1;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
    			    return;
				}
				
				
				this.m_registerIn = this.m_request.getArgs();
				short authenticatorIndex = this.m_request.getAuthenticatorIndex();
				
				this.m_authenticator = this.m_asmDbHelper.getASMAuthenticator(authenticatorIndex);
				
				if(this.m_authenticator==null)
				{
					Logger.d(TAG,"입력 인자로 전달된 authenticatorIndex가 유효하지 않음");
					this.m_statusCode = 1;
    			    this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
    			    return;
				}
				
				Auth_Verify authVerification = new Auth_Verify();
				
				// When verification is always required, a stored token is ignored and the user is
				// asked directly.
				if(authVerification.isAlwaysUserVerificationNeeded(this.m_context))
				{
					this.sendEmptyMessage(Stage3_VerifyUser);
					return;
				}
				
				// A stored token is checked in Stage2; with none, the user is asked in Stage3.
				byte[] uvtoken = this.m_asmDbHelper.getUVToken();
				//유효한 토큰이 아니라면 
				if(uvtoken == null)
				{
					this.sendEmptyMessage(Stage3_VerifyUser);
					return;
				}
				
				this.m_uvToken = uvtoken;
				this.sendEmptyMessage(Stage2_VerifyUVToken);
			}break;
			case Stage2_VerifyUVToken:
			{
				this.m_currentStage = Stage2_VerifyUVToken;
				
				Auth_Verify authVerification = new Auth_Verify();
				// A valid token skips user verification and goes straight to building the command;
				// an invalid one falls back to Stage3.
				boolean ret = authVerification.verifyToken(this.m_context, this.m_uvToken);
				
				if(ret)
				{
					//Stage5_GenerateRegisterCmd
					this.sendEmptyMessage(Stage5_GenerateRegisterCmd);
				}
				else
				{
					//Stage3_VerifyUser
					this.sendEmptyMessage(Stage3_VerifyUser);
				}
			}
			break;
			case Stage3_VerifyUser:
			{
				this.m_currentStage = Stage3_VerifyUser;
				
				// If the publisher has no result yet (404), the stage posts nothing and processing
				// waits until onVerifyResult is called or a Stage3_1_VerifyUserResult message
				// arrives.
				VerifyResultPublisher publisher = VerifyResultPublisher.getInstance();
            	
			    int result = publisher.getVerifyResult();
			    
	            int MIN_VALUE = 404;
				//verifyResult()가 이미 호출된 상태라면 결과를 바로 처리한다.
				if(result != MIN_VALUE)
				{
			    	Bundle verifyResultBundle = new Bundle();
					// Repackages the result under the key that onVerifyResult reads.
					verifyResultBundle.putInt("com.vp.fido.code.result", publisher.getVerifyResult());
					this.onVerifyResult(verifyResultBundle);
				}
			}
			break;
			case Stage4_CheckUserVerification:
			{			
				this.m_currentStage = Stage4_CheckUserVerification;
				// Flags are checked in order: cancel gives 3, internal error gives 1, failed
				// verification gives 2. Example: a success bundle has the first two false and
				// userverification true, so it falls through to store the token.
				Bundle verifyResult = msg.getData();
				boolean isCancel		 = verifyResult.getBoolean("usercancel");
				boolean isInternalError = verifyResult.getBoolean("internalerror");
				boolean isUserVerify = verifyResult.getBoolean("userverification");
				
				if(isCancel)
				{
					this.m_statusCode = 3;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
	    			return;
				}
				
				if(isInternalError)
				{
					this.m_statusCode = 1;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
	    			return;
				}
				
				if(!isUserVerify)
				{
					this.m_statusCode = 2;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				    return;
				}
				
				this.m_uvToken = verifyResult.getByteArray("uvtoken");
				// Stores the new token through the ASM DB helper; a failed write ends with status
				// 1.
				boolean ret = this.m_asmDbHelper.updateUVToken(m_uvToken);
				
				if(!ret)
				{
					this.m_statusCode = 1;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				    return;
				}
				//verifyResult check is Success
				this.sendEmptyMessage(Stage5_GenerateRegisterCmd);
			}
			break;
			case Stage5_GenerateRegisterCmd:
			{
				this.m_currentStage = Stage5_GenerateRegisterCmd;
				
				// Builds the KHAccessToken, then the SHA-256 of the final challenge, then the TLV
				// command; a null from any step gives status 1.
				byte[] khAccessToken = this.createKHAccessToken();
				
				if(khAccessToken==null)
				{
					this.m_statusCode = 1;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				    return;
				}
				
				byte[] finalChallengeHash = this.hashFinalChallenge(this.m_registerIn.getFinalChallenge());
				
				if(finalChallengeHash==null)
				{
					this.m_statusCode = 1;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				    return;
				}
				
				this.m_registerCmdTLV = this.createRegisterCmdTLV(finalChallengeHash, khAccessToken);
				
				if(this.m_registerCmdTLV==null)
				{
					this.m_statusCode = 1;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				    return;
				}
				
				this.sendEmptyMessage(Stage6_CallAuthRegister);
			}
			break;
			case Stage6_CallAuthRegister:
			{
				this.m_currentStage = Stage6_CallAuthRegister;
				// In bulk-test mode the command is appended to bulk.txt as base64url text.
				if(FidoBulkTest.isBulkTest)
				{
					StringBuilder sb = new StringBuilder();
					sb.append("AuthnrRegReq:[");
					sb.append(Base64URLHelper.encodeToString(this.m_registerCmdTLV));
					sb.append("]");
					AndroidFileHelper.appendSDFile("bulk.txt", sb.toString());
				}
				
				Auth_Register auth_register = new Auth_Register();
				// Synchronous call; the reply TLV is decoded in the next stage.
				this.m_registerRespTLV = auth_register.process(m_context, m_registerCmdTLV);
				this.sendEmptyMessage(Stage7_CheckRegisterCmdResp);
			}break;
			case Stage7_CheckRegisterCmdResp:
			{
				this.m_currentStage = Stage7_CheckRegisterCmdResp;
				
				if(FidoBulkTest.isBulkTest)
				{
					StringBuilder sb = new StringBuilder();
					sb.append("AuthnrRegResp:[");
					sb.append(Base64URLHelper.encodeToString(this.m_registerRespTLV));
					sb.append("]");
					AndroidFileHelper.appendSDFile("bulk.txt", sb.toString());
				}
				
				try
				{
					// A reply that cannot be decoded gives status 1.
					this.m_registerResp = RegisterCmdResp.decode(this.m_registerRespTLV);
				}
				catch (AuthException ex)
				{
					this.m_statusCode = 1;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				    return;
				}
				
				// A non-zero authenticator status is translated by getASMErrorCode, e.g. 5 becomes
				// 3.
				if(this.m_registerResp.getStatusCode().shortValue() != 0)
				{
					this.m_statusCode = this.getASMErrorCode(this.m_registerResp.getStatusCode());
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				    return;
				}
				
				this.sendEmptyMessage(Stage8_GenerateRegisterOut);
			}
			break;
			case Stage8_GenerateRegisterOut:
			{
				this.m_currentStage = Stage8_GenerateRegisterOut;
				// Wraps the registration assertion as base64url with the authenticator's assertion
				// scheme, then inserts the registration record into the ASM DB inside the open
				// transaction; an insert failure gives status 1.
				this.m_registerOut = new RegisterOut();
				this.m_registerOut.setAssertionScheme(this.m_authenticator.getAssertionscheme());
				
				byte[] assertion = this.m_registerResp.getRegAssertionTLV();
				this.m_registerOut.setAssertion( Base64URLHelper.encodeToString(assertion));
				
				ASMRegisterInfo asmRegisterInfo = this.createASMRegisterInfo();
				
				boolean ret = this.m_asmDbHelper.insertRegisterInfo(asmRegisterInfo);
				
				if(!ret)
				{
					this.m_statusCode = 1;
	    			this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				    return;
				}
				
				this.m_statusCode = 0;
				this.sendEmptyMessage(Stage9_ReturnRegisterResponse);
				
			}
			break;
			case Stage9_ReturnRegisterResponse:
			{
				this.m_currentStage = Stage9_ReturnRegisterResponse;
				RegisterResponse registerResponse = new RegisterResponse();
				
				registerResponse.setStatusCode(this.m_statusCode);
				
				// Status 0 is the only case that marks either transaction successful, so on any
				// other status the endTransaction calls below do not commit the changes made since
				// Stage1.
				if(this.m_statusCode == 0)
				{
					registerResponse.setResponseData(this.m_registerOut);
					
					// inTransaction guards each call so a helper without an open transaction is
					// not marked or ended.
					if(this.m_authDbHelper!=null && this.m_authDbHelper.inTransaction())
					{
						this.m_authDbHelper.setTransactionSuccessful();
					}
					if(this.m_asmDbHelper!=null && this.m_asmDbHelper.inTransaction())
					{
						this.m_asmDbHelper.setTransactionSuccessful();
					}
				}
				
				if(this.m_authDbHelper!=null && this.m_authDbHelper.inTransaction())
				{
					this.m_authDbHelper.endTransaction();
				}
				
				if(this.m_asmDbHelper!=null && this.m_asmDbHelper.inTransaction())
				{
					this.m_asmDbHelper.endTransaction();
				}
				
				String result = registerResponse.toJSON();
				
				
				if(FIDODebug.Debug)
		    	{
		    		Logger.d(TAG, "ASM Register 응답 메시지: " + result);
		    	}
				
				
				if(FidoBulkTest.isBulkTest)
			    {
					StringBuilder sb = new StringBuilder();
					sb.append("AsmRegResp:");
					sb.append(result);
					AndroidFileHelper.appendSDFile("bulk.txt",sb.toString());
			    }
	           
				/*******************************
	        	 * ASM 계층으로 결과를 반환하기 위해서 
	        	 * ASMProcessor로 결과를 반환한다.
	        	 *******************************/
	        	Intent intent = new Intent();
	        	
	        	//실제 Intent의 message에 FIDO 메시지를 실어서 전달한다.
	        	intent.putExtra("message", result);
	        	
	        	// The intent is always returned with RESULT_OK; an error is carried only as
	        	// statusCode inside the JSON message.
	        	this.mASMProcessor.resResultIntent(this.mASMProcessor.getRequestCode(), Activity.RESULT_OK, intent);
	        	
			}
			break;
			case Stage3_1_VerifyUserResult:
			{
				// Results that arrive outside Stage3_VerifyUser are dropped, so a late or repeated
				// result cannot restart verification.
				if(this.m_currentStage == Stage3_VerifyUser)
				{
					onVerifyResult(msg.getData());
				}
			}
			break;
		}
	}
	
	/**
	 * 인증기 응답의 오류코드에 대응하는 ASM 오류코드를 반환
	 * @param statusCode 인증기응답에 포함된 오류코드
	 * @return 적합한 ASM 오류코드
	 */
	private short getASMErrorCode(Short statusCode) 
	{
		// Authenticator status 2 maps to 2 and 5 maps to 3; every other value, e.g. 1 or 7, maps
		// to 1.
		if(statusCode.shortValue() == 2)
		{
			return 2;
		}
		else if(statusCode.shortValue() == 5)
		{
			return 3;
		}
		return 1;
	}
	
	/**
	 * AppID, ASMToken, PersonaID, CallerID로 KHAccessToken을 생성한다.
	 * @return 정상적으로 인증장치 적재 토큰를 생성한 경우이면 값이 반환되고, 아니면 null을 반환한다.
	 */
	private byte[] createKHAccessToken()
	{
		// The appID uses the platform default charset. This method also sets m_personaId and
		// m_callerId, which createASMRegisterInfo reads in Stage8, so Stage5 must run first.
		byte[] appId = this.m_registerIn.getAppID().getBytes();
		byte[] asmToken = this.m_asmDbHelper.getASMToken();
		
		this.m_personaId = ASMUtility.getPersonaId(this.m_context);
		this.m_callerId = ASMUtility.getCallerID(this.m_context);

		byte[] khAccessToken = ASMUtility.generateKHAccessToken(appId, asmToken, this.m_personaId, this.m_callerId);
		
		return khAccessToken;
	}
	
	/**
	 * 인증기에 전달할 등록 커맨드를 TLV 형식으로 인코딩한다.
	 * @param finalChallengeHash SHA256(finalChallenge)
	 * @param khAccessToken KHAccessToken
	 * @return 인코딩된 커맨드, 실패하면 null
	 */
	private byte[] createRegisterCmdTLV(byte[] finalChallengeHash, byte[] khAccessToken) 
	{
		RegisterCmd registerCmd = new RegisterCmd();
		// The cast keeps only the low 8 bits of the index, e.g. 300 becomes 44.
		registerCmd.setAuthenticatorIndex((byte) this.m_request.getAuthenticatorIndex().shortValue());
		registerCmd.setAppId(this.m_registerIn.getAppID().getBytes());
		registerCmd.setAttestationType(this.m_registerIn.getAttestationType());
		registerCmd.setFinalChallenge(finalChallengeHash);
		registerCmd.setKHAccessToken(khAccessToken);
		registerCmd.setUserName(this.m_registerIn.getUsername().getBytes());
		registerCmd.setUserVerifyToken(this.m_uvToken);
		
		byte[] registerCmdTLV = null;
		try 
		{
			// An encode failure leaves the result null, which Stage5 turns into status 1.
			registerCmdTLV = registerCmd.encode();
		}
		catch (AuthException e) 
		{
			e.printStackTrace();
		}
		
		return registerCmdTLV;
	}
	
	/**
	 * JSON으로 표현된 등록 요청을 파싱하고 필수 필드를 점검한다.<br>
	 * @return 유효한 요청이면 RegisterRequest, 아니면 null
	 */
	private RegisterRequest createRegisterRequest() 
	{
		RegisterRequest registerRequest = null;
		
		try 
		{
			// Any exception while parsing returns null before the field checks.
			registerRequest = RegisterRequest.fromJSON(m_strRequest);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
			/** 요청 메시지 파일이 JSON 형식 등에 위배되면 오류값 1 반환 */
		}
		
		// A missing version is accepted; a present one must be exactly 1.0, e.g. 1.1 is rejected.
		Version version = registerRequest.getAsmVersion();
		
		if(version != null)
		{
			short major = version.getMajor();
			short minor = version.getMinor();
			
			if(major != 1 || minor !=0)
			{
				Logger.d(TAG,"version이 1.0이 아님.");
				return null;
			}
		}
		
		if(registerRequest.getAuthenticatorIndex() == null)
		{
			Logger.d(TAG,"authenticatorIndex가 존재하지 않음");
			return null;
		}
		
		RegisterIn registerIn = registerRequest.getArgs();
		
		if(registerIn == null)
		{
			Logger.d(TAG,"RegisterIn 필드가 존재하지 않음");
			return null;
		}
		
		if(registerIn.getAppID() == null)
		{
			Logger.d(TAG,"appID 필드가 존재하지 않음");
			return null;
		}
		
		if(registerIn.getUsername() == null)
		{
			Logger.d(TAG,"userName 필드가 존재하지 않음");
			return null;
		}
		
		if(registerIn.getFinalChallenge() == null)
		{
			Logger.d(TAG,"finalChallenge 필드가 존재하지 않음");
			return null;
		}
		
		if(registerIn.getAttestationType() == null)
		{
			Logger.d(TAG,"attestationType 필드가 존재하지 않음");
			return null;
		}
		
		// Each extension needs an id, data and a present fail_if_unknown flag; an extension whose
		// fail_if_unknown is true rejects the whole request.
		Extension[] extensions = registerRequest.getExts();
		if(extensions != null && extensions.length !=0)
		{
			for(int index=0;index<extensions.length;index++)
			{
				if(extensions[index].getId()==null)
				{
					Logger.d(TAG,index + "번째 Extension의 Id 필드가 존재하지 않음");
					return null;
				}
				
				if(extensions[index].getData()==null)
				{
					Logger.d(TAG,index + "번째 Extension의 Data 필드가 존재하지 않음");
					return null;
				}
				
				if(extensions[index].isFail_if_unknown_Null())
				{
					Logger.d(TAG,index + "번째 Extension의 fail_if_unknown_Null 필드가 존재하지 않음");
					return null;
				}
				
				if(extensions[index].isFail_if_unknown())
				{
					Logger.d(TAG,index + "번째 Extension의 fail_if_unknown 필드가 true로 설정됨");
					return null;
				}
				
			}
		}
		
		return registerRequest;
	}
	
	/**
	 * finalChallenge의 SHA256 해시를 계산한다.
	 * @param finalChallenge 등록 요청의 finalChallenge
	 * @return 해시값, 실패하면 null
	 */
	private byte[] hashFinalChallenge(String finalChallenge)
	{
		byte[] finalChallengeHash = null;
		byte[] finalChallengeInput = null;
		
		try 
		{
			// The challenge string is hashed as its UTF-8 bytes; either failure returns null,
			// which Stage5 turns into status 1.
			finalChallengeInput = finalChallenge.getBytes("UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
			//등록 오류로 1을 반환한다.
			return null;
		}
		
	    try 
	    {
	    	finalChallengeHash = CryptoHelper.hashWithSHA256(finalChallengeInput);
		} 
	    catch (AuthException e) 
		{
	    	//등록 오류로 1을 반환한다.
			return null;
		}
	    
	    return finalChallengeHash;
	}
	
	/**
	 * DB에 저장할 등록 정보를 생성한다.
	 * @return 등록 정보
	 */
	private ASMRegisterInfo createASMRegisterInfo() 
	{
		// Uses m_callerId and m_personaId from Stage5 and m_registerResp from Stage7; binary
		// values are stored as base64url strings and the timestamp is the current time in
		// milliseconds.
		ASMRegisterInfo asmRegisterInfo = new ASMRegisterInfo();
		
		asmRegisterInfo.setAAID(this.m_authenticator.getAAID());
		asmRegisterInfo.setAppId(m_registerIn.getAppID());
		asmRegisterInfo.setCallerId(Base64URLHelper.encodeToString(this.m_callerId));
		asmRegisterInfo.setCurrentTimeStamp(System.currentTimeMillis());
		asmRegisterInfo.setKeyHandle(Base64URLHelper.encodeToString(this.m_registerResp.getKeyHandle()));
		asmRegisterInfo.setKeyId(Base64URLHelper.encodeToString(this.m_registerResp.getRegAssertion().getKeyId()));
		asmRegisterInfo.setPersonaId(Base64URLHelper.encodeToString(this.m_personaId));
		
		return asmRegisterInfo;
	}
}
