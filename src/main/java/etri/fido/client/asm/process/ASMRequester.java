/*
 * Builds the requests sent to an ASM (GetInfo discovery, GetRegistrations, Register, Authenticate,
 * Deregister, OpenSettings) and serialises each with ASMRequest.toJSON into the "message" extra of
 * an ASM intent. Each method then merges that intent into the caller's request intent and starts
 * an ASMProcessor with a request code whose base tells the operation apart. ASMResponder reads
 * these codes and counters back: it subtracts the GetInfo base to find the ASM, unpacks the
 * GetRegistrations code, and compares its receive counts with the register and authenticate send
 * counts kept here to know when every reply is in. GetRegistrations walks the ASM list that
 * discovery fills through ASMManager.addASM.
 */
package etri.fido.client.asm.process;

import android.content.ComponentName;
import android.content.Intent;

import com.vp.fido.VPCManager;
import com.vp.fido.interfaces.IntentInterfaceClass;
import com.vp.fido.util.Logger;
import com.vp.fido.util.UtilitiesForAndroid;

import etri.fido.auth.asm.api.ASMProcessor;
import etri.fido.client.asm.protocol.ASMRequest;
import etri.fido.client.asm.protocol.AuthenticateIn;
import etri.fido.client.asm.protocol.DeregisterIn;
import etri.fido.client.asm.protocol.RegisterIn;
import etri.fido.client.asm.protocol.Request;
import etri.fido.client.com.FIDOLog;
import etri.fido.client.process.UAFProcessor;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.protocol.AuthenticatorInfo;
import etri.fido.uaf.protocol.Transaction;
import etri.fido.uaf.protocol.Version;

import java.util.Iterator;
import java.util.Vector;

/**
 * ASM 에 Request Ex) Discovery, GetRegistrations, Reg/Auth/Dereg , Settings intent를 보내는 부분
 */
public class ASMRequester {

    /**
     * Register requests sent in the current operation; added to the base 16384 to give each
     * request its own code, and compared by ASMResponder.receiveRegisterOut with its receive
     * count, so it is reset only through initRegSendCount or clear.
     */
    private static int regSendCount = 0;
    /**
     * Authenticate requests sent in the current operation; added to the base 8192 and compared by
     * ASMResponder.receiveAuthenticateOut with its own receive count.
     */
    private static int authSendCount = 0;
    /**
     * Deregister requests sent; added to the base 4096 only to vary the request code, since no
     * reply handler compares it.
     */
    private static int deRegSendCount = 0;
    /**
     * Attestation type requested when the authenticator does not list exactly one type.
     */
    private static final int TAG_ATTESTATION_BASIC_FULL = 0x3e07;

    /**
     * Sends one GetInfo request with ASM version 1.0; the reply goes to
     * ASMResponder.receiveGetInfoOut, which subtracts 134217728 from the request code to get the
     * ASM's position in the list.
     */
    public static void sendDiscoveryToASM(IntentInterfaceClass reqClass) {
    	FIDOLog.p(ASMRequester.class, "sendDiscoveryToASM===================================");
			Intent asmDiscovery = new Intent("org.fidoalliance.intent.FIDO_OPERATION.misp");
			asmDiscovery.addCategory(Intent.CATEGORY_DEFAULT);
			asmDiscovery.setType("application/fido.uaf_asm+json");
			
	    	Version version = new Version();
	    	version.setMajor((short) 1);
	    	version.setMinor((short) 0);
	        
	    	ASMRequest asmGetInfo = new ASMRequest(null);
	    	asmGetInfo.setRequestType(Request.GetInfo);
	    	asmGetInfo.setAsmVersion(version);
	    				
	    	String sendGetInfo = asmGetInfo.toJSON();
	    	FIDOLog.p(ASMRequester.class, "asmGetInfo : "+sendGetInfo);
	    	// Both counts restart for a new discovery round; currentASMCount is raised only by
	    	// each GetInfo reply that passes its checks.
	    	ASMManager.availableASMCount = 0;
			ASMManager.currentASMCount = 0;
	    	
	    	asmDiscovery.putExtra("message", sendGetInfo);
	    	
	    	// The component points at ASMProcessor inside this app's own package.
	    	asmDiscovery.setComponent(new ComponentName(VPCManager.getContext().getPackageName().toString(), ASMProcessor.class.getName().toString()));
	    	// With availableASMCount just reset to 0, this is exactly 134217728, which
	    	// ASMResponder turns back into list position 0.
	    	int reqCount = 134217728 + ASMManager.availableASMCount;
	    	FIDOLog.p(ASMRequester.class, "reqCount : "+reqCount);
	    	
	    	Intent resultIntent = reqClass.getRequestIntent();
	    	// The merged request intent, not asmDiscovery itself, is what ASMProcessor receives.
	    	resultIntent = UtilitiesForAndroid.addIntentDataToExistIntent(ASMRequester.class, resultIntent, asmDiscovery);
    	
	    	// addASM recomputes the same code from availableASMCount, which is unchanged until the
	    	// increment after it. The ASM is listed before the request, which answers on another thread.
	        //ASM list 담음
	        ASMManager.addASM(134217728 + ASMManager.availableASMCount, asmDiscovery);
	        ASMManager.availableASMCount++;
	        FIDOLog.p(ASMRequester.class, "availableASMCount = "+ASMManager.availableASMCount);

	    	new ASMProcessor(reqClass, reqCount, resultIntent);
    }
    
    /**
     * Sends one GetRegistrations request per authenticator of every listed ASM and totals the
     * expected replies. Example: ASMs with 2 and 1 authenticators use codes 32768, 32769 and
     * 98304, and availableAppRegisterCount ends at 3.
     */
    public static void sendGetRegistrationsToASM(IntentInterfaceClass reqClass) {
    	FIDOLog.p(ASMRequester.class, "sendGetRegistrationsToASM===================================");
    	//count 초기화
    	ASMManager.availableAppRegisterCount = 0;
    	ASMManager.currentAppRegisterCount = 0;
    	//asm list는 discovery를 통해 받았으므로 해당 asm 리스트
    	int asmindex = 0;
    	Vector<ASM> asms = ASMManager.getASMList();
    	Iterator<ASM> iter = asms.iterator();
		while(iter.hasNext()){
    		ASM dreg = iter.next();
    		dreg.initAppRegistration();//초기화
    		//ASM으로부터 받은 authenticator리스트
    		Vector<AuthenticatorInfo> authinfos = dreg.getAuthenticatorInfos();
    		int len = authinfos.size();
	    	
    		FIDOLog.p(ASMRequester.class, "authinfos.length : "+len);
	    	
	    	if(authinfos!=null){
	    		int index = 0;
	    		for(AuthenticatorInfo info : authinfos){
		    		Version version = new Version();
		        	version.setMajor((short)1);
		        	version.setMinor((short)0);
		        	
		        	Logger.v("etri", "authenticator index info : "+info.getAuthenticatorIndex());
		        	ASMRequest dregasm = new ASMRequest(null);
		        	dregasm.setRequestType(Request.GetRegistrations);
		        	dregasm.setAsmVersion(version);
		        	dregasm.setAuthenticatorIndex(info.getAuthenticatorIndex());
		    					
		        	
		        	String sendGetRegistrations = dregasm.toJSON();
		        	// putExtra replaces the earlier value under "message", so each authenticator's
		        	// request overwrites the previous one on the shared ASM intent before it is
		        	// merged.
		        	dreg.getAsmIntent().putExtra("message", sendGetRegistrations);
		        	
		        	Intent resultIntent = reqClass.getRequestIntent();
					resultIntent = UtilitiesForAndroid.addIntentDataToExistIntent(ASMRequester.class, resultIntent, dreg.getAsmIntent());
					
					//비동기 처리 (callback : onActivityResult)
					new ASMProcessor(reqClass, 32768 + (asmindex<<16) + index, resultIntent);
					// index is the authenticator's position in this ASM's list, not its
					// authenticator index; the request code adds it to 32768 and puts asmindex
					// from bit 16 up, which ASMResponder unpacks only while index stays below
					// 32768 and asmindex below 256.
					index++;
	    		}
				// Each authenticator of this ASM adds one reply that ASMResponder must count
				// before resuming the client.
				ASMManager.availableAppRegisterCount += index;
	    	}
	    	asmindex++;
    	}
    	
    	FIDOLog.p(ASMRequester.class, "***ASMManager.availableAppRegisterCount = "+ASMManager.availableAppRegisterCount);
    }
    
    /**
     * Sends one Register request for the chosen authenticator, using the username of the current
     * registration request and the final challenge held by UAFProcessor.
     */
    public static void sendRegisterInToASM(IntentInterfaceClass reqClass, String appID, AuthenticatorInfo authInfo) throws UAFException {
    	//각 플랫폼 ASM intent에 request onactivityResult를 담음
    	FIDOLog.p(ASMRequester.class, "sendRegisterInToASM===================================");
    	
    	String username = UAFProcessor.getRegReq().getUsername();
    	String challenge = UAFProcessor.getFinalChallenge();
    	    	    	
    	// A missing username or challenge aborts with error 255 before any ASM is selected or any
    	// intent is changed.
    	if(username == null || challenge == null){
    		throw new UAFException(255);
    	}
    	
    	//reg는 한번만 수행되므로 asmindex를 따로 부여하지 않는다.
    	ASM dreg = ASMManager.selectASMByAuthenticatorInfo(authInfo);
    	dreg.addSelectedAuthenticator(authInfo);

    	// Example: an authenticator listing one type sends that type; one listing none or several
    	// sends 0x3e07.
    	Short attestationType = (short) TAG_ATTESTATION_BASIC_FULL;
        if (authInfo.getAttestationTypes().length == 1) {
            attestationType = authInfo.getAttestationTypes()[0];
        }
    	
    	RegisterIn regIn = new RegisterIn();
    	regIn.setAppID(appID);
    	regIn.setUsername(username);
    	regIn.setFinalChallenge(challenge);
    	regIn.setAttestationType(attestationType);

    	ASMRequest dregasm = new ASMRequest(regIn.getClass().getSimpleName());
    	dregasm.setRequestType(Request.Register);
    	// The version is left at its default values, unlike the 1.0 set for GetInfo and
    	// GetRegistrations.
    	Version version = new Version();
    	dregasm.setAsmVersion(version);
    	dregasm.setAuthenticatorIndex(authInfo.getAuthenticatorIndex());
    	dregasm.setArgs(regIn);
    	
    	String sendReg = dregasm.toJSON();
    	// Overwrites any earlier request stored under "message" on this ASM's intent.
    	dreg.getAsmIntent().putExtra("message", sendReg);
    	FIDOLog.p(ASMRequester.class, "sendReg : "+sendReg);

    	String stringLog = String.valueOf(dreg.getAsmIntent());
		FIDOLog.p(ASMRequester.class, "selected intent is "+stringLog);
    	
    	Intent resultIntent = reqClass.getRequestIntent();
		resultIntent = UtilitiesForAndroid.addIntentDataToExistIntent(ASMRequester.class, resultIntent, dreg.getAsmIntent());

    	// The first register of an operation uses 16384, the next 16385; the count rises after
    	// dispatch, and ASMResponder.receiveRegisterOut builds the response only when its receive
    	// count equals this value.
    	new ASMProcessor(reqClass, 16384+regSendCount, resultIntent);
    	regSendCount++;
    	FIDOLog.p(ASMRequester.class, "reqSendCount is "+regSendCount);
    	//보내준 request intent data onactivityResult에서 결과값 받음
    }
    
    /**
     * Same steps as registration but without a username check; key IDs come from the chosen
     * authenticator and transactions from the current authentication request.
     */
    public static void sendAuthenticatorInToASM(IntentInterfaceClass reqClass, String appID, AuthenticatorInfo authInfo) throws UAFException {
    	FIDOLog.p(ASMRequester.class, "sendAuthenticatorInToASM===================================");
    	String challenge = UAFProcessor.getFinalChallenge();
    	
    	if(challenge == null){
    		throw new UAFException(255);
    	}

    	ASM dreg = ASMManager.selectASMByAuthenticatorInfo(authInfo);
    	dreg.addSelectedAuthenticator(authInfo);

    	Transaction[] tx = UAFProcessor.getAuthReq().getTransaction();
    	
    	AuthenticateIn authIn = new AuthenticateIn();
    	authIn.setAppID(appID);
    	authIn.setFinalChallenge(challenge);
    	authIn.setTransaction(tx);
    	authIn.setKeyIDs(authInfo.getKeyID());
    	
    	ASMRequest dregasm = new ASMRequest(authIn.getClass().getSimpleName());
    	dregasm.setRequestType(Request.Authenticate);
    	Version version = new Version();
    	dregasm.setAsmVersion(version);
    	dregasm.setAuthenticatorIndex(authInfo.getAuthenticatorIndex());
    	dregasm.setArgs(authIn);
    	
    	String sendAuth = dregasm.toJSON();
    	FIDOLog.p(ASMRequester.class, "sendAuth : "+sendAuth);
    	dreg.getAsmIntent().putExtra("message", sendAuth);

    	
    	Intent resultIntent = reqClass.getRequestIntent();
		resultIntent = UtilitiesForAndroid.addIntentDataToExistIntent(ASMRequester.class, resultIntent, dreg.getAsmIntent());

    	// Codes run 8192, 8193 and on; authSendCount is the number of sign assertions ASMResponder
    	// waits for.
    	new ASMProcessor(reqClass, 8192+authSendCount, resultIntent);
    	authSendCount++;
    	FIDOLog.p(ASMRequester.class, "authSendCount is "+authSendCount);
    }
    
    /**
     * Sends nothing and returns without error when no ASM matches the AAID or that ASM reports
     * index -1; deRegSendCount then stays unchanged.
     */
    public static void sendDeregisterInToASM(IntentInterfaceClass reqClass, String appID, String aaid, String keyID) throws UAFException {
    	FIDOLog.p(ASMRequester.class, "sendDeregisterInToASM===================================");
		//vector<ASM>에서 aaid에 해당하는 ASM을찾는다
    	ASM dreg = ASMManager.getASMByAAID(aaid);
    	if(dreg==null){
    		return;
    	}
		Short authenticatorIndex = dreg.getAuthenticatorIndexByAAID(aaid);
		FIDOLog.p(ASMRequester.class, "dregasm.getAuthenticatorIndexByAAID(" + aaid + ") = " + authenticatorIndex);
		if(authenticatorIndex==-1){
			return;
		}
		
		DeregisterIn deregIn = new DeregisterIn();
		deregIn.setAppID(appID);
		deregIn.setKeyID(keyID);
		FIDOLog.p(ASMRequester.class, "appID : "+appID+" keyID : "+keyID);
		
    	ASMRequest dregasm = new ASMRequest(deregIn.getClass().getSimpleName());
    	dregasm.setRequestType(Request.Deregister);
    	Version version = new Version();
    	dregasm.setAsmVersion(version);
    	// The index comes from the ASM's own lookup by AAID rather than from the caller.
    	dregasm.setAuthenticatorIndex(authenticatorIndex);
    	dregasm.setArgs(deregIn);
    	
    	String sendDeg = dregasm.toJSON();
    	FIDOLog.p(ASMRequester.class, "sendDeg : "+sendDeg);
    	dreg.getAsmIntent().putExtra("message", sendDeg);

    	
    	Intent resultIntent = reqClass.getRequestIntent();
		resultIntent = UtilitiesForAndroid.addIntentDataToExistIntent(ASMRequester.class, resultIntent, dreg.getAsmIntent());

    	// ASMResponder.receiveDeregistrationOut forwards each reply on its own, so this count
    	// affects only the code.
    	new ASMProcessor(reqClass, 4096+deRegSendCount, resultIntent);
    	deRegSendCount++;
    	FIDOLog.p(ASMRequester.class, "deRegSendCount is "+deRegSendCount);
    }
    
    /**
     * Unlike deregistration, an unknown AAID raises error 255 here, and the authenticator index is
     * used exactly as the caller passed it.
     */
    public static void sendOpenSettingsToASM(IntentInterfaceClass reqClass, Short authenticatorIndex, String aaid) throws UAFException {
    	FIDOLog.p(ASMRequester.class, "sendOpenSettingsToASM===================================");
		//vector<ASM>에서 aaid에 해당하는 ASM을찾는다
    	ASM dreg = ASMManager.getASMByAAID(aaid);
    	if(dreg==null){
    		throw new UAFException(255);
    	}

    	ASMRequest dregasm = new ASMRequest(null);
    	dregasm.setRequestType(Request.OpenSettings);
    	Version version = new Version();
    	dregasm.setAsmVersion(version);
    	dregasm.setAuthenticatorIndex(authenticatorIndex);
    	
    	
    	String sendOpenSettings = dregasm.toJSON();
    	FIDOLog.p(ASMRequester.class, "sendOpenSettings : "+sendOpenSettings);
    	
    	dreg.getAsmIntent().putExtra("message", sendOpenSettings);

    	
    	Intent resultIntent = reqClass.getRequestIntent();
		resultIntent = UtilitiesForAndroid.addIntentDataToExistIntent(ASMRequester.class, resultIntent, dreg.getAsmIntent());

    	// A fixed code with no counter, so every OpenSettings request uses 4112.
    	new ASMProcessor(reqClass, 4112, resultIntent);
    }
    
    /**
     * Read by ASMResponder.receiveRegisterOut to decide whether the last expected register reply
     * has arrived.
     */
    public static int getRegSendCount() {
        return regSendCount;
    }

    public static void initRegSendCount() {
        regSendCount = 0;
    }

    public static int getAuthSendCount() {
        return authSendCount;
    }

    public static void initAuthSendCount() {
        authSendCount = 0;
    }

    public static int getDeRegSendCount() {
        return deRegSendCount;
    }

    public static void initDeRegSendCount() {
        deRegSendCount = 0;
    }

    /**
     * Resets all three send counters; ASMResponder calls it together with its own clear once every
     * register or authenticate reply is in, so the next operation's codes start again at each
     * base.
     */
    public static void clear() {
        deRegSendCount = 0;
        authSendCount = 0;
        regSendCount = 0;
    }
}
