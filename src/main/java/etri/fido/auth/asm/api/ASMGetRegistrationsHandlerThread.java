/*
 * Answers an ASM GetRegistrations request by listing, for one authenticator, the app IDs
 * registered for the calling app and persona, together with the key IDs stored under each. The
 * handler runs on the looper of the supplied HandlerThread and moves itself through two stages by
 * posting messages to itself, so both stages run on that thread, in order. Stage 1 parses and
 * checks the JSON request, looks up the authenticator and queries the database. Stage 2 builds the
 * JSON response and hands it to the ASMProcessor as a result Intent. The fields carry the request,
 * authenticator, output and status code from one stage to the next.
 */
package etri.fido.auth.asm.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.asm.command.AppRegistration;
import etri.fido.auth.common.asm.command.Extension;
import etri.fido.auth.common.asm.command.GetRegistrationsOut;
import etri.fido.auth.common.asm.command.GetRegistrationsRequest;
import etri.fido.auth.common.asm.command.GetRegistrationsResponse;
import etri.fido.auth.common.asm.command.Version;
import etri.fido.auth.common.asm.db.ASMAuthenticator;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.asm.utility.ASMUtility;
import etri.fido.auth.common.auth.utility.AndroidFileHelper;
import etri.fido.auth.common.auth.utility.FidoBulkTest;
import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

public class ASMGetRegistrationsHandlerThread extends Handler  {
	
	private static final String TAG = ASMGetRegistrationsHandlerThread.class.getSimpleName();
	
	/**
	 * Values of Message.what; sending Stage1_Start starts the handler, and every path through
	 * stage 1 then queues stage 2.
	 */
	public static final int Stage1_Start = 1; 
	public static final int Stage2_ReturnGetRegistrationsResponse = 2; 
	int m_currentStage;
	
	GetRegistrationsRequest m_request;
	ASMAuthenticator m_authenticator;
	
	private HandlerThread mHandlerThread ;
    private ASMProcessor mASMProcessor;
    private Context m_context;
    private String m_strRequest;
    ASMDBHelper m_asmDbHelper;

    private GetRegistrationsOut m_getRegistrationsOut;
    /**
     * Stays at the Java default of 0 unless stage 1 sets it to 1; stage 2 treats 0 as success and
     * attaches the registration list only then.
     */
    private short m_statusCode;
    
    ASMGetRegistrationsHandlerThread(HandlerThread ht, ASMProcessor callback, Context context, String strRequest, ASMDBHelper asmDbHelper){
    	super(ht.getLooper());
    	mHandlerThread = ht;
    	mASMProcessor = callback;
    	m_context = context;
    	m_strRequest = strRequest;
    	m_asmDbHelper = asmDbHelper;
    }
	
    
	/**
	 * Returns null if the JSON does not parse or if any check fails, and stage 1 turns that null
	 * into status 1. An absent version is accepted, but any version other than 1.0 is rejected.
	 * The authenticator index must be present.
	 */
	private GetRegistrationsRequest createGetRegistrationsRequest() {

        GetRegistrationsRequest getRegistrationsRequest = null;
        try {
        	getRegistrationsRequest = GetRegistrationsRequest.fromJSON(m_strRequest);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Version version = getRegistrationsRequest.getAsmVersion();
        if(version != null) {
        	if(version.getMajor() != 1 || version.getMinor() != 0) {
        		Logger.d(TAG, "version이 1.0이 아님.");
        		return null;
        	}
        }
        
        if(getRegistrationsRequest.getAuthenticatorIndex() == null) {
        	Logger.d(TAG, "authenticatorIndex가 존재하지 않음");
        	return null;
        }
        
        // Each extension must have an id, data and an explicit fail_if_unknown flag. Any extension
        // with fail_if_unknown set to true rejects the whole request, because no extension is
        // handled here.
        Extension[] exts = getRegistrationsRequest.getExts();
        if(exts == null || exts.length == 0)
        	return getRegistrationsRequest;
        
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
        
        return getRegistrationsRequest;
	}	

    /**
     * Needs m_authenticator to be set first, because both lookups use its AAID. Stage 1 calls this
     * only after that lookup has succeeded.
     */
    private AppRegistration[] getAppRegistrations(String callerId, String personaId) {
		String[] appids = m_asmDbHelper.getAppIds(m_authenticator.getAAID(), callerId, personaId);

		// With no app IDs found, the result is an empty array rather than null, so the response
		// still carries an empty list.
		if (appids == null)
			return new AppRegistration[0];

		AppRegistration[] appregs = new AppRegistration[appids.length];

		for (int i = 0; i < appids.length; i++) {
			// The key IDs for each app ID are looked up separately under the same AAID and stored
			// in the same position as that app ID.
			String[] keyIds = m_asmDbHelper.getKeyIds(m_authenticator.getAAID(), appids[i]);
			appregs[i] = new AppRegistration(appids[i], keyIds);
		}

		return appregs;
	}

    @Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
			case Stage1_Start: {

				m_currentStage = Stage1_Start;

				m_request = createGetRegistrationsRequest();
				if (m_request == null) {
					m_statusCode = 1;
					sendEmptyMessage(Stage2_ReturnGetRegistrationsResponse);
				} else {
					short authindex = m_request.getAuthenticatorIndex();
					// An index with no stored authenticator also ends in status 1, with no
					// registration data.
					m_authenticator = m_asmDbHelper.getASMAuthenticator(authindex);

					if (m_authenticator == null) {
						m_statusCode = 1;
						sendEmptyMessage(Stage2_ReturnGetRegistrationsResponse);
					} else {
						// The caller and persona IDs are base64url-encoded before use, so they
						// must match the form in which the database stores them.
						String callerId = Base64URLHelper.encodeToString(ASMUtility.getCallerID(m_context));
						String personaid = Base64URLHelper.encodeToString(ASMUtility.getPersonaId(m_context));

						AppRegistration[] appregs = getAppRegistrations(callerId, personaid);

						m_getRegistrationsOut = new GetRegistrationsOut();
						m_getRegistrationsOut.setAppRegs(appregs);

						sendEmptyMessage(Stage2_ReturnGetRegistrationsResponse);
					}
				}

				break;
			}
			case Stage2_ReturnGetRegistrationsResponse: {

				m_currentStage = Stage2_ReturnGetRegistrationsResponse;

				GetRegistrationsResponse response = new GetRegistrationsResponse();

				response.setStatusCode(m_statusCode);

				if (m_statusCode == 0) {
					response.setResponseData(m_getRegistrationsOut);
				}

				String messageResp = response.toJSON();
				if (FIDODebug.Debug)
					Logger.d(TAG, "ASM GetRegistrations 응답 메시지: " + messageResp);
				if (FidoBulkTest.isBulkTest)
					AndroidFileHelper.appendSDFile("bulk.txt", "AsmGetRegsResp:" + messageResp);

				Intent resultIntent = new Intent();
				resultIntent.putExtra("message", messageResp);

				// RESULT_OK is sent for both success and failure; the caller reads the real
				// outcome from the status code inside the JSON message extra.
				mASMProcessor.resResultIntent(mASMProcessor.getRequestCode(), Activity.RESULT_OK, resultIntent);

				break;
			}
		}
    }
    
    
    
}
