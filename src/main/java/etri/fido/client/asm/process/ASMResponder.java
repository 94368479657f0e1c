/*
 * Parses the JSON replies an ASM returns for requests made by ASMRequester, turns ASM status codes
 * into UAFException codes, and stores or forwards the results. GetInfo replies fill the matching
 * ASM's authenticator list, and GetRegistrations replies fill its app registrations and resume the
 * UAFClient once the reply count reaches the count ASMRequester expected. Register and
 * Authenticate replies are collected as assertions in static lists until the receive count equals
 * ASMRequester's send count; then one UAF response message is built, both classes' counters are
 * cleared and the result intent is handed back along the caller's request-class chain.
 * Deregistration replies are forwarded one at a time with no aggregation.
 */
package etri.fido.client.asm.process;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.vp.fido.VPCManager;
import com.vp.fido.interfaces.IntentInterfaceClass;

import etri.fido.client.asm.protocol.ASMResponse;
import etri.fido.client.asm.protocol.AuthenticateOut;
import etri.fido.client.asm.protocol.GetInfoOut;
import etri.fido.client.asm.protocol.GetRegistrationOut;
import etri.fido.client.asm.protocol.RegisterOut;
import etri.fido.client.com.FIDOLog;
import etri.fido.client.process.UAFClient;
import etri.fido.client.process.UAFProcessor;
import etri.fido.uaf.application.UAFMessage;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.protocol.AuthenticationResponse;
import etri.fido.uaf.protocol.AuthenticatorInfo;
import etri.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import etri.fido.uaf.protocol.AuthenticatorSignAssertion;
import etri.fido.uaf.protocol.RegistrationResponse;

import java.util.ArrayList;

/**
 * ASM 에서 Response 하는 결과값 파싱 하는 부분 Ex) GetInfo, GetRegistrations, Reg/Auth/Dereg response
 * data
 */
public class ASMResponder {

    /**
     * Authenticate replies received so far in the current operation; compared with
     * ASMRequester.getAuthSendCount after each reply.
     */
    private static int authRecvCount = 0;
    /**
     * Register replies received so far; compared with ASMRequester.getRegSendCount after each
     * reply.
     */
    private static int regRecvCount = 0;
    /**
     * Register assertions kept in arrival order until all replies are in; static state shared
     * across calls and emptied by clear.
     */
    private static ArrayList<AuthenticatorRegistrationAssertion> regAssertion = new ArrayList<AuthenticatorRegistrationAssertion>();
    /**
     * Sign assertions kept in arrival order until all authenticate replies are in; emptied by
     * clear.
     */
    private static ArrayList<AuthenticatorSignAssertion> authAssertion = new ArrayList<AuthenticatorSignAssertion>();

    /**
     * Stores one ASM's authenticators from its GetInfo reply and counts the ASM as answered; an
     * error status or empty list throws before the count rises, so currentASMCount counts only
     * ASMs that passed these checks.
     */
    public static void receiveGetInfoOut(int index, String options) throws UAFException {
    	FIDOLog.p(ASMResponder.class, "receiveGetInfoOut in===================================");
    	//index는 GetInfo request code 기준값에 ASM 순번을 더한 값
    	ASM dreg = ASMManager.getASMList().elementAt(index - 134217728);
    	ASMResponse asmGetInfoResp = new ASMResponse(GetInfoOut.class.getSimpleName());
    	// The output class name tells ASMResponse which type to build for the response data read
    	// below.
    	asmGetInfoResp.fromJSON(options);

    	int status = asmGetInfoResp.getStatusCode();
    	if(status != 0){
    		throwASMException(status);
    	}

    	GetInfoOut getInfo = (GetInfoOut) asmGetInfoResp.getResponseData();

    	AuthenticatorInfo[] authenticators = getInfo.getAuthenticators();
    	// An ASM reporting no authenticators is rejected with error 5 and gets no authenticator
    	// list from this reply.
    	if(authenticators==null || authenticators.length==0){
    		FIDOLog.p(ASMResponder.class, "Authenticators is required field");
    		throw new UAFException(5);
    	}

    	dreg.setAuthenticatorInfos(authenticators);

    	ASMManager.currentASMCount++;
    	FIDOLog.p(ASMResponder.class, "receiveGetInfoOut end [currentASMCount] = "+ASMManager.currentASMCount);
    }

    /**
     * Unpacks the request code built by sendGetRegistrationsToASM; for example 98306 gives
     * asmindex 1 and authindex 2.
     */
    public static void receiveGetRegistrationsOut(IntentInterfaceClass reqClass, int index, String options, Intent resultIntent) throws UAFException {
    	FIDOLog.p(ASMResponder.class, "receiveGetRegistrationsOut in===================================");
    	
    	// Drops the low 16 bits and keeps the next 8, so only ASM positions 0 to 255 survive the
    	// round trip.
    	int asmindex = (index>>>16) & 0xff;
    	FIDOLog.p(ASMResponder.class, "***asmindex = "+asmindex);
    	
    	// The low 16 bits minus the 32768 base give the authenticator's position within that ASM's
    	// list.
    	int authindex = (index & 0xffff) - 32768;
    	FIDOLog.p(ASMResponder.class, "***authindex = "+authindex);
    	
    	FIDOLog.p(ASMResponder.class, "receiveGetRegistrationsOut = " + options);
    	//getregistration response는 여러번 발생된다.
    	ASMResponse asmGetRegResp = new ASMResponse(GetRegistrationOut.class.getSimpleName());
    	asmGetRegResp.fromJSON(options);

    	int status = asmGetRegResp.getStatusCode();
    	if(status != 0){
    		throwASMException(status);
    	}

    	GetRegistrationOut getreg = (GetRegistrationOut) asmGetRegResp.getResponseData();

    	//registrations는 required field
    	if(getreg!=null && getreg.getAppRegs()!=null){
    		FIDOLog.p(ASMResponder.class, "AppRegistration is seted..");
    		// Registrations are stored only when the ASM list is non-empty and that ASM's app
    		// registration list already has entries; otherwise the reply is counted but its data
    		// dropped. Any exception here, such as a position past the list end, is printed and
    		// swallowed so counting still goes on.
    		try{
    			if(ASMManager.getASMList()!=null&&ASMManager.getASMList().size()>0){
    				if(ASMManager.getASMList().get(asmindex).getAppRegistrations().size()>0){
    					//vector형태로 입력
    					ASMManager.getASMList().get(asmindex).setAppRegistration(authindex, getreg.getAppRegs());
    				}
    			}
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    	}

    	// Raised for every reply that passes the status check, whether or not registrations were
    	// stored.
    	ASMManager.currentAppRegisterCount++;
    	FIDOLog.p(ASMResponder.class, "receiveGetRegistrationsOut out ASMManager.currentAppRegisterCount : " + ASMManager.currentAppRegisterCount);

    	// Example: with 3 expected replies, the third one resumes the client; the
    	// availableAppRegisterCount > 0 test means nothing resumes when no requests were counted,
    	// and only a UAFClient caller is resumed.
    	if(ASMManager.currentAppRegisterCount >0 && ASMManager.availableAppRegisterCount > 0 && ASMManager.currentAppRegisterCount >= ASMManager.availableAppRegisterCount){
    		FIDOLog.p(ASMResponder.class, "ASMManager.currentAppRegisterCount >= ASMManager.availableAppRegisterCount");
			if(reqClass instanceof UAFClient)
				((UAFClient)reqClass).onResume(resultIntent);
    	}

    	
    
    }

    /**
     * Turns one Register reply into a registration assertion and, once every sent request has
     * answered, builds and delivers the RegistrationResponse.
     */
    public static void receiveRegisterOut(IntentInterfaceClass reqClass, String options) throws UAFException {
    	FIDOLog.p(ASMResponder.class, "receiveRegisterOut in===================================");
    	FIDOLog.p(ASMResponse.class, "receiveRegisterOut = "+options);
    	
    	ASMResponse regResp = new ASMResponse(RegisterOut.class.getSimpleName());
    	regResp.fromJSON(options);
    	
    	int status = regResp.getStatusCode();
    	if(status != 0){
    		throwASMException(status);
    	}
    	
    	RegisterOut regOut = (RegisterOut) regResp.getResponseData();
    	
    	AuthenticatorRegistrationAssertion regAssert = new AuthenticatorRegistrationAssertion();
    	regAssert.setAssertionScheme(regOut.getAssertionScheme());
    	regAssert.setAssertion(regOut.getAssertion());

    	// Assertions pile up across calls; the response below includes all of them in the order
    	// the replies arrived.
    	regAssertion.add(regAssert);

    	regRecvCount++;
		FIDOLog.p(ASMResponder.class, "ASMRequester.getRegSendCount() : "+ASMRequester.getRegSendCount());
		FIDOLog.p(ASMResponder.class, "regRecvCount "+regRecvCount);

        // Example: with two register requests sent, the first reply leaves regRecvCount at 1 and
        // returns; the second makes it 2 and builds the response.
        if(ASMRequester.getRegSendCount()==regRecvCount){
        	RegistrationResponse regResOut = new RegistrationResponse();
        	// Header and final challenge are read from the current registration state in
        	// UAFProcessor at the moment the last reply arrives.
        	regResOut.setHeader(UAFProcessor.getRegReq().getHeader());
        	regResOut.setFCParams(UAFProcessor.getFinalChallenge());
    	
        	for(int i =0; i<regAssertion.size(); i++){
        		regResOut.addAssertion(regAssertion.get(i));
        	}
    	
        	UAFMessage uafresult = new UAFMessage();
        	String regResponseUafForm = regResOut.toJSON();
        	uafresult.setUafProtocolMessage(regResponseUafForm);
    	
        	FIDOLog.p(ASMResponder.class, "RegistrationResponse : "+regResponseUafForm);
    	
        	// The result intent targets UAFClient in this app's package and reports errorCode 0
        	// with the UAF message as JSON.
        	Intent resultIntentReg = new Intent();
        	resultIntentReg.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
        	ComponentName AppRespComponentNm = new ComponentName(VPCManager.getContext().getPackageName().toString(), UAFClient.class.getName().toString());
        	resultIntentReg.setComponent(AppRespComponentNm);
        	resultIntentReg.putExtra("componentName", AppRespComponentNm.flattenToString());
        	resultIntentReg.putExtra("message", uafresult.toJSON());
    		resultIntentReg.putExtra("errorCode", (short)0);

    		// The JSON is already in the intent, so clearing the lists here leaves the result
    		// intact; counters are reset even if delivery below throws or neither branch matches.
    		ASMRequester.clear();
    		ASMResponder.clear();
    		FIDOLog.p(ASMResponder.class, "all received regAssertions.. from ASM...");

    		try{
    			// Delivery goes to the request class above the first UAFClient found, either
    			// reqClass itself or one level up, using that level's request code; errors are
    			// only logged.
    			if(reqClass instanceof UAFClient){
    				FIDOLog.p(ASMResponder.class, "receiveRegisterOut() reqClass instanceof UAFClient");
    				reqClass.getRequestClass().resResultIntent(reqClass.getRequestCode(), Activity.RESULT_OK, resultIntentReg);
    			}
    			else if(reqClass.getRequestClass() instanceof UAFClient){
    				FIDOLog.p(ASMResponder.class, "receiveRegisterOut() reqClass.getRequestClass() instanceof UAFClient");
    				reqClass.getRequestClass().getRequestClass().resResultIntent(reqClass.getRequestClass().getRequestCode(), Activity.RESULT_OK, resultIntentReg);
    			}
    		}catch(Exception e){
    			String parsingErrorMsg ="";
    			parsingErrorMsg = e.toString();
    			FIDOLog.p(ASMResponder.class, "reqClass.getRequestClass() exception  : "+parsingErrorMsg);
    		}
        }    
    }

    /**
     * Mirrors receiveRegisterOut for sign assertions, building an AuthenticationResponse once
     * authRecvCount equals ASMRequester's authenticate send count.
     */
    public static void receiveAuthenticateOut(IntentInterfaceClass reqClass, String options) throws UAFException {
    	FIDOLog.p(ASMResponder.class, "receiveAuthenticateOut in===================================");
    	FIDOLog.p(ASMResponder.class, "receiveAuthenticateOut = "+options);
    	
    	ASMResponse authResp = new ASMResponse(AuthenticateOut.class.getSimpleName());
    	authResp.fromJSON(options);
    	
    	int status = authResp.getStatusCode();
    	if(status != 0){
    		throwASMException(status);
    	}
    	
    	AuthenticateOut authOut = (AuthenticateOut) authResp.getResponseData();
    	
    	AuthenticatorSignAssertion authSign = new AuthenticatorSignAssertion();
    	authSign.setAssertionScheme(authOut.getAssertionScheme());
    	authSign.setAssertion(authOut.getAssertion());

    	authAssertion.add(authSign);
    	
    	authRecvCount++;
		FIDOLog.p(ASMResponder.class, "authRecvCount "+authRecvCount);
        // Example: with three authenticate requests sent, only the third reply builds the
        // response, using all three assertions.
        if(ASMRequester.getAuthSendCount()==authRecvCount){
        	AuthenticationResponse authRespAsm = new AuthenticationResponse();
        	
        	// Header and final challenge come from the current authentication state in
        	// UAFProcessor.
        	authRespAsm.setHeader(UAFProcessor.getAuthReq().getHeader());
        	authRespAsm.setFcParams(UAFProcessor.getFinalChallenge());
    	
        	for(int i =0; i<authAssertion.size(); i++){
        		authRespAsm.addAssertion(authAssertion.get(i));
        	}
    	
        	UAFMessage uafresult = new UAFMessage();
        	String authResponseUafForm = authRespAsm.toJSON();
        	uafresult.setUafProtocolMessage(authResponseUafForm);
        
			FIDOLog.p(ASMResponder.class, "AuthenticateResponse : "+authResponseUafForm);
    	
        	Intent resultIntentAuth = new Intent();
        	resultIntentAuth.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
        	ComponentName AppRespComponentNm = new ComponentName(VPCManager.getContext().getPackageName().toString(), UAFClient.class.getName().toString());
        	resultIntentAuth.setComponent(AppRespComponentNm);
        	resultIntentAuth.putExtra("componentName", AppRespComponentNm.flattenToString());
        	resultIntentAuth.putExtra("message", uafresult.toJSON());
    		resultIntentAuth.putExtra("errorCode", (short)0);
    		// The response JSON is already in resultIntentAuth, so both classes can be reset
    		// before delivery.
    		ASMRequester.clear();
    		ASMResponder.clear();
    		FIDOLog.p(ASMResponder.class, "all received authAssertion..from ASM...");
    		String className = reqClass.getClass().getSimpleName();
    		FIDOLog.p(ASMResponder.class, "receiveAuthenticateOut() reqClass.getClass().getSimpleName() : "+className);
    		try{
    			if(reqClass instanceof UAFClient){
    				FIDOLog.p(ASMResponder.class, "receiveAuthenticateOut() reqClass instanceof UAFClient");
    				reqClass.getRequestClass().resResultIntent(reqClass.getRequestCode(), Activity.RESULT_OK, resultIntentAuth);
    			}
    			else if(reqClass.getRequestClass() instanceof UAFClient){
    				FIDOLog.p(ASMResponder.class, "receiveAuthenticateOut() reqClass.getRequestClass() instanceof UAFClient");
    				reqClass.getRequestClass().getRequestClass().resResultIntent(reqClass.getRequestClass().getRequestCode(), Activity.RESULT_OK, resultIntentAuth);
    			}
    		}catch(Exception e){
    			String parsingErrorMsg ="";
    			parsingErrorMsg = e.toString();
    			FIDOLog.p(ASMResponder.class, "reqClass.getRequestClass() exception  : "+parsingErrorMsg);
    		}
        }
        
    }

    /**
     * Each deregistration reply is forwarded as it arrives; no counter or list is touched, and the
     * result intent carries errorCode 0 but no message extra.
     */
    public static void receiveDeregistrationOut(IntentInterfaceClass reqClass, String options) throws UAFException {
    	FIDOLog.p(ASMResponder.class, "receiveDeregistrationOut in===================================");
    	FIDOLog.p(ASMResponse.class, "receiveDeregistrationOut = "+options);
    	// No response type is given because only the status code of this reply is read.
    	ASMResponse asmResp = new ASMResponse(null);
    	asmResp.fromJSON(options);

    	int status = asmResp.getStatusCode();
    	if(status != 0){
    		throwASMException(status);
    	}
    	
    	Intent resultIntent = new Intent();
    	resultIntent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
    	ComponentName AppRespComponentNm = new ComponentName(VPCManager.getContext().getPackageName().toString(), UAFClient.class.getName().toString());
    	resultIntent.setComponent(AppRespComponentNm);
    	resultIntent.putExtra("componentName", AppRespComponentNm.flattenToString());
    	resultIntent.putExtra("errorCode", (short)0);

    	try{
    		if(reqClass instanceof UAFClient){
    			FIDOLog.p(ASMResponder.class, "receiveRegisterOut() reqClass instanceof UAFClient");
    			reqClass.getRequestClass().resResultIntent(reqClass.getRequestCode(), Activity.RESULT_OK, resultIntent);
    		}
    		else if(reqClass.getRequestClass() instanceof UAFClient){
    			FIDOLog.p(ASMResponder.class, "reqClass.getRequestClass() instanceof UAFClient");
    			reqClass.getRequestClass().getRequestClass().resResultIntent(reqClass.getRequestClass().getRequestCode(), Activity.RESULT_OK, resultIntent);
    		}
    	}catch(Exception e){
    		String parsingErrorMsg ="";
    		parsingErrorMsg = e.toString();
    		FIDOLog.p(ASMResponder.class, "reqClass.getRequestClass() exception  : "+parsingErrorMsg);
    	}
    }

    /**
     * Maps ASM status 1 to error 255, 2 to 1 and 3 to 3; any other value returns without throwing,
     * and the caller then goes on past its status check.
     */
    public static void throwASMException(int status) throws UAFException {
    	//ASM status code를 client error code로 변환
    	switch(status){
    	case 1:
    		throw new UAFException(255);
    	case 2:
    		throw new UAFException(1);
    	case 3:
    		throw new UAFException(3);
    	}
    }

    /**
     * Resets only this class's receive state; ASMRequester.clear resets the matching send
     * counters, and both are called together once an operation's replies are all in.
     */
    public static void clear(){
    	regAssertion.clear();
    	authAssertion.clear();
    	authRecvCount = 0;
    	regRecvCount = 0;
    }
}
