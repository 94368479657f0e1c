/*
 * Handles an ASM OpenSettings request by checking the JSON request, encoding an OpenSettings
 * command for the chosen authenticator, passing it to Auth_OpenSettings and returning a JSON
 * status response. The handler runs on the looper of the given HandlerThread. Its five stages are
 * chained by each stage posting the next message to itself, so they run one after another on that
 * thread. The fields pass the parsed request, the command and response TLVs and the status code
 * from stage to stage. Every path ends in stage 5, which sends the result back through the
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

import etri.fido.auth.auth.api.Auth_OpenSettings;
import etri.fido.auth.common.asm.command.Extension;
import etri.fido.auth.common.asm.command.OpenSettingsRequest;
import etri.fido.auth.common.asm.command.OpenSettingsResponse;
import etri.fido.auth.common.asm.command.Version;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.auth.command.OpenSettingsCmd;
import etri.fido.auth.common.auth.command.OpenSettingsCmdResp;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.utility.AndroidFileHelper;
import etri.fido.auth.common.auth.utility.FidoBulkTest;
import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

public class ASMOpenSettingsHandlerThread extends Handler {
	
	private static final String TAG = ASMOpenSettingsHandlerThread.class.getSimpleName();
	
	/**
	 * Message.what codes in run order. An early failure jumps straight to
	 * Stage5_ReturnOpenSettingsResponse.
	 */
	public static final int Stage1_Start = 1; 
	public static final int Stage2_GenerateOpenSettingsCmd = 2; 
	public static final int Stage3_CallOpenSettings = 3; 
	public static final int Stage4_CheckOpenSettingsCmdResp = 4; 
	public static final int Stage5_ReturnOpenSettingsResponse = 5; 
	int m_currentStage;
	
	OpenSettingsRequest m_request;
	
	private HandlerThread mHandlerThread ;
    private ASMProcessor mASMProcessor;
    private Context m_context;
    private String m_strRequest;
    ASMDBHelper m_asmDbHelper;

    /**
     * The command TLV is built in stage 2 and read in stage 3. The response TLV is filled in stage
     * 3 and decoded in stage 4.
     */
    byte[] m_openSettingsCmdTLV;
    byte[] m_openSettingsRespTLV;
    OpenSettingsCmdResp m_openSettingsResp;

    private short m_statusCode;
    
    ASMOpenSettingsHandlerThread(HandlerThread ht, ASMProcessor callback, Context context, String strRequest, ASMDBHelper asmDbHelper){
    	super(ht.getLooper());
    	mHandlerThread = ht;
    	mASMProcessor = callback;
    	m_context = context;
    	m_strRequest = strRequest;
    	m_asmDbHelper = asmDbHelper;
    }
	
    
	/**
	 * Uses the same checks as the other ASM request parsers: the JSON must parse, the version may
	 * be absent but otherwise must be 1.0, and the authenticator index must be present. Every
	 * extension needs an id, data and a fail_if_unknown flag that is present and false. Any
	 * failure returns null.
	 */
	private OpenSettingsRequest createOpenSettingsRequest() {

		OpenSettingsRequest openSettingsRequest = null;
        try {
        	openSettingsRequest = OpenSettingsRequest.fromJSON(m_strRequest);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Version version = openSettingsRequest.getAsmVersion();
        if(version != null) {
        	if(version.getMajor() != 1 || version.getMinor() != 0) {
        		Logger.d(TAG, "version이 1.0이 아님.");
        		return null;
        	}
        }
        
        if(openSettingsRequest.getAuthenticatorIndex() == null) {
        	Logger.d(TAG, "authenticatorIndex가 존재하지 않음");
        	return null;
        }
        
        Extension[] exts = openSettingsRequest.getExts();
        if(exts == null || exts.length == 0)
        	return openSettingsRequest;
        
        for(int i=0;i<exts.length;i++) {
        	if(exts[i].getId() == null) {
        		Logger.d(TAG, i + "번째 Extension의 Id 필드가 존재하지 않음");
        		return null;
        	}
        	else if(exts[i].getData() == null) {
        		Logger.d(TAG, i + "번째 Extension의 Data 필드가 존재하지 않음");
        		return null;
        	}
        	else if(exts[i].isFail_if_unknown_Null()) {
        		Logger.d(TAG, i + "번째 Extension의 fail_if_unknown_Null 필드가 존재하지 않음");
        		return null;
        	}
        	else if(exts[i].isFail_if_unknown()) {
        		Logger.d(TAG, i + "번째 Extension의 fail_if_unknown 필드가 true로 설정됨");
        		return null;
        	}
        }        
        
        return openSettingsRequest;
	}

	
	/**
	 * Encodes a command that carries only the authenticator index. It returns null if encoding
	 * throws AuthException, and stage 2 then skips the authenticator call.
	 */
	private byte[] createOpenSettingsCmdTLV() {
		
		OpenSettingsCmd cmd = new OpenSettingsCmd();
		// The index is narrowed from short to byte, so only the low 8 bits are kept; for example,
		// 200 becomes -56.
		cmd.setAuthenticatorIndex((byte) m_request.getAuthenticatorIndex().shortValue());	
			
		try {
			return cmd.encode();
		} catch (AuthException e) {
			e.printStackTrace();
			return null;
		}
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
	        case Stage1_Start:
			{

				m_currentStage = Stage1_Start;

				m_request = createOpenSettingsRequest();
				if (m_request == null) {
					m_statusCode = 1;
					sendEmptyMessage(Stage5_ReturnOpenSettingsResponse);
				} else {
					sendEmptyMessage(Stage2_GenerateOpenSettingsCmd);
				}
				break;
			}
	        case Stage2_GenerateOpenSettingsCmd:
			{

				m_currentStage = Stage2_GenerateOpenSettingsCmd;

				m_openSettingsCmdTLV = createOpenSettingsCmdTLV();
				if (m_openSettingsCmdTLV == null) {
					m_statusCode = 0;
					sendEmptyMessage(Stage5_ReturnOpenSettingsResponse);
				} else {
					sendEmptyMessage(Stage3_CallOpenSettings);
				}
				break;
			}
	        case Stage3_CallOpenSettings:
			{

				m_currentStage = Stage3_CallOpenSettings;

				if (FidoBulkTest.isBulkTest)
					AndroidFileHelper.appendSDFile("bulk.txt", "AuthnrOpenSettingsReq:["
						+ Base64URLHelper.encodeToString(m_openSettingsCmdTLV) + "]");

				Auth_OpenSettings auth_openSettings = new Auth_OpenSettings();
				// The authenticator call runs on this handler's thread and returns the response
				// TLV that stage 4 decodes.
				m_openSettingsRespTLV = auth_openSettings.process(m_context, m_openSettingsCmdTLV);
				sendEmptyMessage(Stage4_CheckOpenSettingsCmdResp);
				break;
			}
	        case Stage4_CheckOpenSettingsCmdResp:
			{

				m_currentStage = Stage4_CheckOpenSettingsCmdResp;

				if (FidoBulkTest.isBulkTest)
					AndroidFileHelper.appendSDFile("bulk.txt", "AuthnrOpenSettingsResp:["
						+ Base64URLHelper.encodeToString(m_openSettingsRespTLV) + "]");

				// If decoding fails, the status is set to 1 and stage 5 is queued. The break
				// inside the catch leaves the switch, so the success path below does not queue
				// stage 5 a second time.
				try {
					m_openSettingsResp = OpenSettingsCmdResp.decode(m_openSettingsRespTLV);
				} catch (AuthException e) {
					e.printStackTrace();
					m_statusCode = 1;
					sendEmptyMessage(Stage5_ReturnOpenSettingsResponse);
					break;
				}

				// A response that decodes counts as success. Only the status code reaches the ASM
				// response, not the decoded contents.
				m_statusCode = 0;
				sendEmptyMessage(Stage5_ReturnOpenSettingsResponse);

				break;
			}
	        case Stage5_ReturnOpenSettingsResponse:
			{

				m_currentStage = Stage5_ReturnOpenSettingsResponse;

				OpenSettingsResponse response = new OpenSettingsResponse();

				// m_statusCode carries the status set by the stage that queued this message.
				response.setStatusCode(m_statusCode);

				String messageResp = response.toJSON();
				if (FIDODebug.Debug)
					Logger.d(TAG, "ASM OpenSettings 응답 메시지: " + messageResp);
				if (FidoBulkTest.isBulkTest)
					AndroidFileHelper.appendSDFile("bulk.txt", "AsmOpenSettingsResp:" + messageResp);

				Intent resultIntent = new Intent();
				resultIntent.putExtra("message", messageResp);

				// The Intent is always sent with RESULT_OK; the status code inside the JSON extra
				// tells success from failure.
				mASMProcessor.resResultIntent(mASMProcessor.getRequestCode(), Activity.RESULT_OK, resultIntent);

				break;
			}
		}
    }
    
}
