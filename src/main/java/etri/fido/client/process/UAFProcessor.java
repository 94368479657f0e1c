/*
 * Bridges the UAF client's incoming intents to the authenticator-specific module (ASM) layer and
 * sends results back to the requesting caller. ProcessRequest dispatches on the intent type to
 * discovery, policy checking, operation start or completion handling. ProcessResponse dispatches
 * on the bits of ASM reply request codes to ASMResponder. Registration and authentication parse
 * the protocol message, select authenticators, store the request, final challenge and selection in
 * static fields, then open AsmList. Policy checks and failed asynchronous operations reset that
 * state and ASMManager's state through clear().
 */
package etri.fido.client.process;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vp.fido.VPCManager;
import com.vp.fido.interfaces.IntentInterfaceClass;

import etri.fido.client.asm.process.ASMManager;
import etri.fido.client.asm.process.ASMRequester;
import etri.fido.client.asm.process.ASMResponder;
import etri.fido.client.asm.ui.AsmList;
import etri.fido.client.com.FIDOLog;
import etri.fido.client.https.HTTPRequest;
import etri.fido.client.https.IHTTPCallback;
import etri.fido.rpclient.exception.RPLog;
import etri.fido.uaf.application.Authenticator;
import etri.fido.uaf.application.DiscoveryData;
import etri.fido.uaf.application.UAFMessage;
import etri.fido.uaf.exception.InvalidException;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.processor.AuthReq;
import etri.fido.uaf.processor.DeregReq;
import etri.fido.uaf.processor.RegReq;
import etri.fido.uaf.protocol.AuthenticationRequest;
import etri.fido.uaf.protocol.AuthenticatorInfo;
import etri.fido.uaf.protocol.DeregisterAuthenticator;
import etri.fido.uaf.protocol.RegistrationRequest;
import etri.fido.uaf.protocol.Version;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Static-only holder; all operation state lives in static fields, so one UAF operation at a time
 * shares them.
 */
public class UAFProcessor
{
    /**
     * Registration request of the operation in progress, set by processRegReq and reset by
     * clear().
     */
    private static RegistrationRequest regReq;
    /**
     * Authentication request of the operation in progress, set by processAuthReq and reset by
     * clear().
     */
    private static AuthenticationRequest authReq;
    /**
     * Final challenge parameters produced while processing the last registration or authentication
     * request.
     */
    private static String finalChallenge;
    /**
     * Authenticator choices returned by RegReq or AuthReq process(), one inner array per candidate
     * set, or null.
     */
    private static AuthenticatorInfo[][] selected;

    /**
     * Private so the class is used only through its static methods.
     */
    private UAFProcessor()
    {}

    /**
     * Routes a client intent by its "UAFIntentType" extra; an unknown type ends in
     * UAFException(6), and exceptions from the handlers propagate to the caller.
     */
    public static void ProcessRequest(IntentInterfaceClass iic,Intent reqIntent)
            throws UAFException, Exception 
    {
        // Quotes are stripped before matching, so an extra of "\"DISCOVER\"" is treated the same
        // as "DISCOVER".
        String uafType = reqIntent.getExtras().getString("UAFIntentType").replace("\"", "");
        
        FIDOLog.p(UAFProcessor.class,"ProcessRequestcall uafType : "+uafType);

        if ("DISCOVER".equals(uafType)) {
            doDiscovery(iic);
        } else if ("CHECK_POLICY".equals(uafType)) {
            String message  = reqIntent.getExtras().getString("message");
            String facetId = reqIntent.getExtras().getString("origin");

            checkPolicy(iic, message, facetId);
        } else if ("UAF_OPERATION".equals(uafType)) {

            FIDOLog.p(UAFProcessor.class, uafType +" in..");

            // The operation's message, channel bindings and origin are read from the intent held
            // by iic, not from reqIntent.
            String uafmsg = iic.getRequestIntent().getExtras().getString("message");
            FIDOLog.p(UAFProcessor.class, "uafmsg = "+ uafmsg);
            String channel = iic.getRequestIntent().getExtras().getString("channelBindings");
            FIDOLog.p(UAFProcessor.class, "channel = "+ channel);
            String origin = iic.getRequestIntent().getExtras().getString("origin");
            FIDOLog.p(UAFProcessor.class, "origin = "+ origin);

            doOperation(iic,uafmsg,channel,origin);

        } else if ("UAF_OPERATION_COMPLETION_STATUS".equals(uafType)) {
            
            String message = reqIntent.getExtras().getString("message");
            // Read as a short because the extra is fetched with getShort; it is only logged
            // further on.
            short responseCode = reqIntent.getExtras().getShort("responseCode");
            
            doOperationCompletion(iic,message,responseCode);
        } else {
            FIDOLog.p(UAFProcessor.class,"UAFIntentType is not match..");
            throw new UAFException(6);
        }
       
    }


    /**
     * Handles a reply from an ASM activity; every reply must carry a "message" extra, and the
     * handler is picked from the request code bits.
     */
    public static void ProcessResponse(IntentInterfaceClass iic,int requestCode, int resultCode, Intent resultIntent)
            throws UAFException 
    {

        String reqClass = iic.getClass().getSimpleName();
        FIDOLog.p(UAFProcessor.class,"ProcessResponse reqClass : "+reqClass);

        String rc = Integer.toHexString(requestCode);
        FIDOLog.p(UAFProcessor.class,"ProcessResponse call..RequestCode = "+rc);
        FIDOLog.p(UAFProcessor.class,"ProcessResponse requestCode : "+ requestCode);

        // A missing extra gives null here, which the next check turns into UAFException(255).
        String asmMsg = resultIntent.getExtras().getString("message");
        FIDOLog.p(UAFProcessor.class,"ProcessResponse asmMsg : "+asmMsg);
        
        if (asmMsg == null) {
            FIDOLog.p(UAFProcessor.class,"message from asm is null..");
            throw new UAFException(255);
        }

        // Dispatch on the ASM request code bits
        if ((requestCode & 0x8000000) 
                == 0x8000000)
        {
            FIDOLog.p(UAFProcessor.class,"ProcessResponse ..... ASMGetInfoReqCode .....");
            // The GetInfo reply always triggers a second ASM round trip that fetches
            // registrations, so discovery data is built in two steps.
            ASMResponder.receiveGetInfoOut(requestCode, asmMsg);
        
            // After GetInfo, ask the ASM for its registrations
            ASMRequester.sendGetRegistrationsToASM(iic);
        }
        else if ((requestCode & 0x8000) 
                == 0x8000)
        {
            FIDOLog.p(UAFProcessor.class,"ProcessResponse ..... ASMGetRegistrationReqCode .....");
            // Bits are tested from highest to lowest, so a code that has both 0x8000 and 0x4000
            // set is handled here as GetRegistrations, never as Register.
            ASMResponder.receiveGetRegistrationsOut(iic, requestCode, 
                    asmMsg, resultIntent);
        }
        else if ((requestCode & 0x4000) 
                == 0x4000)
        {
            FIDOLog.p(UAFProcessor.class,"ProcessResponse ..... ASMRegisterReqCode .....");
            // Only reached when 0x8000000 and 0x8000 are both clear and 0x4000 is set.
            ASMResponder.receiveRegisterOut(iic, asmMsg);
        }
        else if ((requestCode & 0x2000) 
                == 0x2000)
        {
            FIDOLog.p(UAFProcessor.class,"ProcessResponse ..... ASMAuthenticateReqCode .....");
            ASMResponder.receiveAuthenticateOut(iic, asmMsg);
        }
        else if ((requestCode & 0x1000) 
                == 0x1000)
        {
            FIDOLog.p(UAFProcessor.class,"ProcessResponse ..... ASMDeRegisterReqCode .....");
            // Lowest bit tested; a code such as 0x1000 alone lands here.
            ASMResponder.receiveDeregistrationOut(iic, asmMsg);
            
        }
        else
        {
             // None of the five bits set, for example a request code of 0x10, is rejected.
             FIDOLog.p(UAFProcessor.class,"[ProcessResponse] requestcode mismatch..");
             throw new UAFException(255);
        }

    }

    /**
     * Builds DiscoveryData from the app's version name and the authenticators known to ASMManager,
     * and returns it to the requester with RESULT_OK and error code 0.
     */
    public static void doDiscovery(IntentInterfaceClass iic)
    {
    	FIDOLog.p(UAFProcessor.class,"doDiscovery in");
        // The one supported UAF version is a default-constructed Version.
        Version[] uafVersion = new Version[1];
        uafVersion[0] = new Version();

        // Stays default-constructed if the package lookup fails, because that exception is only
        // printed.
        Version clientVersion = new Version();

        PackageInfo packageInfo;
        try {
            packageInfo = VPCManager.getContext().getPackageManager().getPackageInfo(
                            VPCManager.getContext().getPackageName(), 0);
            String verInfo = packageInfo.versionName;
            int pos;
            int c = 0;

            // Cuts the version name at its second dot, keeping major and minor: "1.2.3" becomes
            // "1.2" when pos reaches 3.
            for (pos = 0; pos < verInfo.length(); pos++) {
                if (verInfo.charAt(pos) == '.') {
                    c++;
                    if (c == 2) {
                        verInfo = verInfo.substring(0, pos);
                        RPLog.i(UAFProcessor.class,"verinfo : " + verInfo);
                        break;
                    }
                }
            }

            // "1.2" gives major 1 and minor 2. A non-numeric part makes parseShort throw
            // NumberFormatException, which this catch does not handle.
            if (verInfo.indexOf('.') > 0) {
                clientVersion.setMajor(Short.parseShort(verInfo.substring(0,
                        verInfo.indexOf('.'))));
                clientVersion.setMinor(Short.parseShort(verInfo
                        .substring(verInfo.indexOf('.') + 1)));
            } else {
                // A name with no dot, such as "5", gives major 5 and minor 0.
                clientVersion.setMajor(Short.parseShort(verInfo));
                clientVersion.setMinor(Short.parseShort("0"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DiscoveryData discData = new DiscoveryData();
        discData.setClientVendor("ETRI");
        discData.setClientVersion(clientVersion);
        discData.setSupportedUAFVersions(uafVersion);

        // Whatever ASMManager holds at this moment, typically filled by earlier GetInfo replies.
        AuthenticatorInfo[] aInfos = ASMManager.getAuthenticatorInfos();

        // A null list stays null here and is passed to the discovery data as it is.
        Authenticator[] tmpAuth = copyAuthInfoToAuth(aInfos);
        discData.setAvailableAuthenticators(tmpAuth);

        Intent resultIntent = new Intent();
        String intent2 = resultIntent.toString();
        FIDOLog.p(UAFProcessor.class,"intent = "+intent2);

        resultIntent.putExtra("UAFIntentType", "DISCOVER_RESULT");
        // Names UAFClient in this app's package as the component of the result, and the flattened
        // name is also put into an extra.
        ComponentName com = new ComponentName(VPCManager.getContext()
                .getPackageName().toString(), UAFClient.class.getName().toString());
        resultIntent.setComponent(com);
        resultIntent.putExtra("componentName", com.flattenToString());
        String Comp = com.flattenToString();
        FIDOLog.p(UAFProcessor.class,"commoponentName = "+Comp);

        resultIntent.putExtra("discoveryData", discData.toJSON());
        String discData2 = discData.toJSON();
        FIDOLog.p(UAFProcessor.class,"UAFDiscoveryData = "+discData2);

        // Discovery itself always reports error code 0; a missing package name only affects the
        // client version.
        resultIntent.putExtra("errorCode", (short) 0);
        
        FIDOLog.p(UAFProcessor.class,"setResult");
        FIDOLog.p(UAFProcessor.class,"finish");

        int reqCode = iic.getRequestCode();
        FIDOLog.p(UAFProcessor.class,"doDiscovery() reqClass.getRequestCode() : "+reqCode);
        
        String requestClass = iic.getRequestClass().getClass().getSimpleName();
                
        FIDOLog.p(UAFProcessor.class,"doDiscovery() reqClass.getRequestClass() : "+requestClass);
        // Delivered through the request class held by iic, using the request code it recorded.
        iic.getRequestClass().resResultIntent(iic.getRequestCode(), Activity.RESULT_OK, resultIntent);
    }

    /**
     * Copies each AuthenticatorInfo field by field into a new Authenticator, keeping the order of
     * the input; null input gives null, and an empty array gives an empty array.
     */
    private static Authenticator[] copyAuthInfoToAuth(
            AuthenticatorInfo[] aInfos)
    {
        Authenticator[] tmpAuth = null;

        if (aInfos != null) {
            tmpAuth = new Authenticator[aInfos.length];
            int i = 0;
            for (AuthenticatorInfo ai : aInfos) {
                tmpAuth[i] = new Authenticator();
                tmpAuth[i].setTitle(ai.getTitle());
                tmpAuth[i].setAaid(ai.getAAID());
                tmpAuth[i].setDescription(ai.getDescription());
                tmpAuth[i].setSupportedUAFVersions(ai.getAsmVersions());
                tmpAuth[i].setAssertionScheme(ai.getAssertionScheme());
                tmpAuth[i].setAuthenticationAlgorithm(ai
                        .getAuthenticationAlgorithm());
                tmpAuth[i].setAttestationTypes(ai.getAttestationTypes());
                tmpAuth[i].setUserVerification(ai.getUserVerification());
                tmpAuth[i].setKeyProtection(ai.getKeyProtection());
                tmpAuth[i].setMatcherProtection(ai.getMatcherProtection());
                tmpAuth[i].setAttachmentHint(ai.getAttachmentHint());
                tmpAuth[i].setIsSecondFactorOnly(ai.isSecondFactorOnly());
                tmpAuth[i].setTcDisplay(ai.getTcDisplay());
                tmpAuth[i].setTcDisplayContentType(ai.getTcDisplayContentType());
                tmpAuth[i].setTcDisplayPNGCharacteristics(ai
                        .getTcDisplayPNGCharacteristics());
                tmpAuth[i].setIcon(ai.getIcon());
                tmpAuth[i].setSupportedExtensionIDs(ai.getSupportedExtensionIDs());

                // The index is kept by hand because the for-each loop gives no position.
                i++;
            }
        }

        return tmpAuth;
    }

    /**
     * Checks whether a registration or authentication request could be served by the available
     * authenticators, without starting it; the result or exception comes from inCheckPolicy.
     */
    public static void checkPolicy(IntentInterfaceClass iic, String message, String facetID)
            throws UAFException, Exception 
    {
        FIDOLog.p(UAFProcessor.class,"checkPolicy in");
        // The header is read from the protocol message inside the UAFMessage wrapper, not from the
        // raw JSON.
        UAFMessage uafMsg = UAFMessage.fromJSON(message);
        HashMap<String, String> retMap = getHeaderInfo(uafMsg
                .getUafProtocolMessage());

        // The operation name from the header; without it the request is rejected with
        // UAFException(6).
        String type = retMap.get("op");

        if (type == null)
            throw new UAFException(6);
        
        String appId = retMap.get("appID");
        
        FIDOLog.p(UAFProcessor.class,"checkPolicy() appID = "+ appId);
        
        // The app ID is resolved through UAFFacetID from the header value and the caller's origin.
        String appid = UAFFacetID.getAppid(VPCManager.getContext(),
                retMap.get("appID"), facetID);
        // The facet ID passed on is this app's own, not the caller's origin.
        String facetId = UAFFacetID.getFacetID(VPCManager.getContext());
        inCheckPolicy(iic, type, uafMsg.getUafProtocolMessage(), appid,
                facetId);
    }

    /**
     * Only checks that a non-null completion message has an operation header; responseCode is
     * logged and not acted on, and a null message is accepted silently.
     */
    public static void doOperationCompletion(IntentInterfaceClass iic, String message, Short responseCode)
            throws Exception 
    {
    	FIDOLog.p(UAFProcessor.class,"doOperationCompletion in");

        String strResponseCode = String.valueOf(responseCode);
        FIDOLog.p(UAFProcessor.class,"response code is " + strResponseCode);

        if (message != null) {
            HashMap<String, String> retMap = getHeaderInfo(message);
            String type = retMap.get("op");
            if (type == null)
                throw new UAFException(6);
        }

    }

    /**
     * Starts a registration, authentication or deregistration. When the resolved app ID contains
     * "https", the call returns before the work is done, and the work continues in the HTTP
     * callback.
     */
    public static void doOperation(final IntentInterfaceClass reqClass, String uafMsg, final String channel,
    		final String origin)
            throws UAFException,Exception 
    {
        FIDOLog.p(UAFProcessor.class,"operateRequest in");
        // Final locals, because the anonymous callback below reads them after this method returns.
        final UAFMessage uaftemp = UAFMessage.fromJSON(uafMsg);
        HashMap<String, String> retMap = getHeaderInfo(uaftemp
                .getUafProtocolMessage());

        final String type = retMap.get("op");

        if (type == null)
            throw new UAFException(6);

        FIDOLog.p(UAFProcessor.class,"retrive type : " + type);
        FIDOLog.p(UAFProcessor.class,"uafMsg = "+uafMsg);

        String appId = retMap.get("appID");

        FIDOLog.p(UAFProcessor.class,"doOperation() appID = "+ appId);

        // The resolved app ID decides below whether trusted facets must be fetched over HTTP.
        String appid = UAFFacetID.getAppid(VPCManager.getContext(),
                retMap.get("appID"), origin);

        FIDOLog.p(UAFProcessor.class, "appid = "+ appid);

        // Without "https" the operation runs at once, with the app ID in the facet position and no
        // trusted facets; its exceptions reach the caller directly.
        if(!appid.contains("https")){

            FIDOLog.p(UAFProcessor.class, "before inOperation...");

            inOperation(reqClass, type, uaftemp.getUafProtocolMessage(),
                    channel, appid ,null);

        }else {
            FIDOLog.p(UAFProcessor.class, "before inOperation...");

            // The appID URL is fetched and its body is used as the trusted facets
            HTTPRequest.response(appid, new IHTTPCallback() {
                @Override
                public void onSuccess(final String ResponseBody){

                    // Errors raised in the callback cannot reach doOperation's caller, so they are
                    // turned into a cancelled UAF_OPERATION_RESULT here.
                    try {
                        FIDOLog.p(UAFProcessor.class, "ResponseBody is " + ResponseBody);


                        // In this branch the facet is this app's own ID and the fetched body
                        // becomes the trusted facets.
                        inOperation(reqClass, type, uaftemp.getUafProtocolMessage(),
                                channel, UAFFacetID.getFacetID(VPCManager.getContext()), ResponseBody);

                    } catch (UAFException e) {
                        // Both static stores are reset before replying, so no half-started
                        // operation state is left behind.
                        ASMManager.clear();
                        UAFProcessor.clear();

                        Intent resultIntent = new Intent();

                        resultIntent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");

                        ComponentName com = new ComponentName(VPCManager.getContext()
                                .getPackageName().toString(), UAFClient.class.getName().toString());

                        resultIntent.setComponent(com);
                        resultIntent.putExtra("componentName", com.flattenToString());

                        // The UAFException's own status code is passed on, narrowed to a short.
                        resultIntent.putExtra("errorCode", (short) e.getStatusCode());

                        reqClass.resResultIntent(reqClass.getRequestCode(), Activity.RESULT_CANCELED,resultIntent);

                        e.printStackTrace();
                    } catch (Exception e) {
                        ASMManager.clear();
                        UAFProcessor.clear();

                        Intent resultIntent = new Intent();

                        resultIntent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");

                        ComponentName com = new ComponentName(VPCManager.getContext()
                                .getPackageName().toString(), UAFClient.class.getName().toString());

                        resultIntent.setComponent(com);
                        resultIntent.putExtra("componentName", com.flattenToString());

                        // Any other exception is reported with the fixed code 255.
                        resultIntent.putExtra("errorCode", (short) 255);

                        reqClass.resResultIntent(reqClass.getRequestCode(), Activity.RESULT_CANCELED,resultIntent);

                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Runs the check for the given operation and, only if it passes, resets the state and sends
     * CHECK_POLICY_RESULT with error code 0; a failure throws before anything is sent.
     */
    private static void inCheckPolicy(IntentInterfaceClass iic, String type, String uafProtocolMessage,
            String appid, String facetID) throws UAFException, InvalidException {

        // Matching is case-sensitive and "Reg" is tested first, so a type containing both "Reg"
        // and "Auth" is checked as a registration.
        if (type.indexOf("Reg") != -1) {
            inCheckRegistration(iic, type, uafProtocolMessage, appid, facetID);
        } else if (type.indexOf("Auth") != -1) {
            inCheckAuthentication(iic, type, uafProtocolMessage, appid, facetID);
        } else {
            FIDOLog.p(UAFProcessor.class,"type is mismatch.. type : [" + type + "]");
            throw new UAFException(6);
        }

        // Reset here because a policy check must not leave state behind for a later operation.
        ASMManager.clear();
        UAFProcessor.clear();

        Intent resultIntent = new Intent();

        resultIntent.putExtra("UAFIntentType", "CHECK_POLICY_RESULT");

        ComponentName com = new ComponentName(VPCManager.getContext()
                .getPackageName().toString(), UAFClient.class.getName().toString());

        resultIntent.setComponent(com);
        resultIntent.putExtra("componentName", com.flattenToString());

        resultIntent.putExtra("errorCode", (short) 0);

        iic.resResultIntent(iic.getRequestCode(), Activity.RESULT_OK, resultIntent);

    }

    /**
     * Chooses the handler by substring of the operation name. "Dereg" contains a lowercase "reg"
     * and no "Reg", so it skips the first branch and reaches its own.
     */
    private static void inOperation(IntentInterfaceClass iic,String type, String uafMsg, String channel,
            String appid,String facetId) throws UAFException,UnsupportedEncodingException,InvalidException 
    {
        FIDOLog.p(UAFProcessor.class,"inOperation in... type is "+type );
        FIDOLog.p(UAFProcessor.class,"inOperation in... uafMsg is "+uafMsg );
        if (type.indexOf("Reg") != -1) {
        	FIDOLog.p(UAFProcessor.class,"Reg");
            processRegReq(iic, uafMsg, channel, appid ,facetId);
        } else if (type.indexOf("Auth") != -1) {
        	FIDOLog.p(UAFProcessor.class,"Auth");
            processAuthReq(iic, uafMsg, channel, appid,facetId);
        } else if (type.indexOf("Dereg") != -1) {
            // Deregistration needs no channel, facet or trusted facets, and opens no authenticator
            // list.
            processDeregReq(iic,uafMsg);
        } else {
            FIDOLog.p(UAFProcessor.class,"type is mismatch.. type : [" + type + "]");
            throw new UAFException(6);
        }
    }
    
    /**
     * Parses a registration request, matches its policy against every known authenticator, stores
     * the result in the static fields, and then opens AsmList for the user to choose.
     */
    private static void processRegReq(IntentInterfaceClass iic, String uafMsg, String channel,
    		String facetId,String trustedfacets) 
            throws UAFException, UnsupportedEncodingException,InvalidException 
    {
    	
    	FIDOLog.p(UAFProcessor.class,"inRegistration in");
    	FIDOLog.p(UAFProcessor.class,"facetId : "+facetId);
    	FIDOLog.p(UAFProcessor.class,"uafMsg : "+uafMsg);
    	FIDOLog.p(UAFProcessor.class, "trustedfacets : "+trustedfacets);
        FIDOLog.p(UAFProcessor.class, "channel : "+channel);
    	// With no authenticators gathered yet, registration fails with UAFException(5) before
    	// parsing.
    	if (ASMManager.getAuthenticatorInfos() == null){
    		FIDOLog.p(UAFProcessor.class,"ASMManager.getAuthenticatorInfos(appid) is null");
            throw new UAFException(5);    	
    	}
    	RegReq regreq = new RegReq();
    	regreq.parseMessage(uafMsg);
    	// Registration is matched against every authenticator, not only those registered for the
    	// app ID.
    	regreq.setAuthenticatorInfos(ASMManager.getAuthenticatorInfos());
    	int length =  ASMManager.getAuthenticatorInfos().length;
    	FIDOLog.p(UAFProcessor.class,"ASMManager.getAuthenticatorInfos() length : "+length);
        String AAIDs = String.valueOf(regreq.getPolicy().getAAIDs());
        FIDOLog.p(UAFProcessor.class,"regreq.getPolicy().getAAIDs() : "+AAIDs);
        String jsonPolicy = regreq.getPolicy().toJSON();
        FIDOLog.p(UAFProcessor.class,"regreq.getPolicy().toJSON() : "+jsonPolicy);
        // Only set when trusted facets were fetched over HTTP; otherwise RegReq keeps its own
        // default.
        if (trustedfacets != null) regreq.setTrustedFacets(trustedfacets);
    	// The selection is stored even when it is null; null is only logged here.
    	selected = regreq.process(facetId,channel);
        if (selected!= null){
            int len = selected.length;
            FIDOLog.p(UAFProcessor.class,"selected.length = "+len);


		} else {
			FIDOLog.p(UAFProcessor.class,"selected is null");
		}
    	finalChallenge = regreq.getFinalChallengeParams();
    	finalChallenge = UAFProcessor.getFinalChallenge();
    	FIDOLog.p(UAFProcessor.class,"finalChallenge : " + finalChallenge);
    	// Stored for use after the user picks an authenticator in AsmList.
    	regReq = regreq.getRegisterRequest();

      Intent intent = new Intent();
         
		    intent.putExtra("uiUAFType", regreq.getOperation());
		    intent.putExtra("uiUAFAppID", regreq.getAppID());

      // Starts the authenticator selection UI with the operation type and app ID as extras.
      new AsmList(iic, intent);
      FIDOLog.p(UAFProcessor.class,"inRegistration send intent...");
    }
    
    /**
     * Like processRegReq, but candidates are limited to what ASMManager selects for the request's
     * app ID, and a missing selection fails with UAFException(5).
     */
    private static void processAuthReq( IntentInterfaceClass iic, String uafMsg, String channel,
    		String facetId,String trustedfacets) throws UAFException, InvalidException, UnsupportedEncodingException {
        AuthReq areq = new AuthReq();
    	areq.parseMessage(uafMsg);
        // Keyed on the app ID parsed from the message, not on the resolved appid argument.
        AuthenticatorInfo[] arAuth = ASMManager.selectAuthenticatorInfos(areq.getAppID());
        if (arAuth == null){
            FIDOLog.p(UAFProcessor.class,"ASMManager.getAuthenticatorInfos(appid) is null");
            throw new UAFException(5);
        }
        areq.setAuthenticatorInfos(arAuth);
        if (trustedfacets != null) areq.setTrustedFacets(trustedfacets);

    	FIDOLog.p(UAFProcessor.class,"before areq.process");
    	FIDOLog.p(UAFProcessor.class,"uafMsg : "+uafMsg);

    	// The selection is stored without the null check that the policy check applies.
    	selected = areq.process(facetId,channel);
    	finalChallenge = areq.getFinalChallengeParams();
    	authReq = areq.getAuthReq();
        Intent intent = new Intent();

        intent.putExtra("uiUAFType", areq.getOperation());
        intent.putExtra("uiUAFAppID", areq.getAppID());

        // Opens the same selection UI as registration, with the authentication operation and app
        // ID.
        new AsmList(iic, intent);

    }
    
    /**
     * Sends one ASM deregister request per entry that DeregReq returns, using the message's app ID
     * and each AAID and key ID.
     */
    private static void processDeregReq(IntentInterfaceClass iic, String uafMsg) throws UAFException, InvalidException {
    	DeregReq dreq = new DeregReq();
    	dreq.parseMessage(uafMsg);
        DeregisterAuthenticator[] dresponse= dreq.process();
        
        // A null result is rejected with UAFException(6); an empty array passes and sends nothing.
        if(dresponse == null) {
        	throw new UAFException(6);
        }
    	
    	for(DeregisterAuthenticator da : dresponse) {
    		ASMRequester.sendDeregisterInToASM(iic, dreq.getAppID(), da.getAAID(), da.getKeyID());
    	}
    }
    
    /**
     * Dry run of registration: the same parsing and matching as processRegReq, but with no channel
     * bindings and no UI, keeping the result in a local variable.
     */
    private static void inCheckRegistration(IntentInterfaceClass iic, String type, String uafProtocolMessage,
            String appid, String facetID) throws UAFException, InvalidException {
        if (ASMManager.getAuthenticatorInfos() == null){
            FIDOLog.p(UAFProcessor.class,"ASMManager.getAuthenticatorInfos(appid) is null");
            throw new UAFException(5);        
        }
        RegReq regreq = new RegReq();
        regreq.parseMessage(uafProtocolMessage);
        regreq.setAuthenticatorInfos(ASMManager.getAuthenticatorInfos());

        // The local variable shadows the static field, so a policy check never changes the stored
        // selection.
        AuthenticatorInfo[][] selected = regreq.process(facetID,null);

        // Null or empty means no authenticator satisfies the policy, reported as UAFException(5).
        if (selected==null || selected.length == 0)
            throw new UAFException(5);

    }

    
    /**
     * Dry run of authentication against the authenticators that ASMManager returns for the
     * resolved appid, with no channel bindings.
     */
    private static void inCheckAuthentication(IntentInterfaceClass iic, String type, String uafProtocolMessage,
            String appid, String facetID) throws UAFException, InvalidException {
        AuthReq authreq = new AuthReq();
        authreq.parseMessage(uafProtocolMessage);
        // Looked up with getAuthenticatorInfos(appid), where processAuthReq uses
        // selectAuthenticatorInfos.
        authreq.setAuthenticatorInfos(ASMManager.getAuthenticatorInfos(appid));

        AuthenticatorInfo[][] selected = authreq.process(facetID,null);

        if (selected==null || selected.length == 0)
            throw new UAFException(5);

    }

    
    /**
     * Returns the last stored selection, or null after clear() or before any operation.
     */
    public static AuthenticatorInfo[][] getSelected() {
        return selected;
    }

    public static void setSelected(AuthenticatorInfo[][] selected) {
        UAFProcessor.selected = selected;
    }
    
    /**
     * Reads the operation name and app ID from a protocol message by parsing it as a RegReq,
     * whatever its operation.
     */
    public static HashMap<String, String> getHeaderInfo(String uafProtocolMessage) {
        RegReq regReq = new RegReq();
        try {
            regReq.parseMessage(uafProtocolMessage);
        } catch (UAFException e) {
            // A message that fails to parse gives null instead of a map.
            return null;
        }

        HashMap<String, String>  retMap = new HashMap<String, String>();

        // Keys "op" and "appID" are the ones every caller reads back.
        retMap.put("op", regReq.getOperation());
        retMap.put("appID", regReq.getAppID());

        return retMap;
    }

    public static RegistrationRequest getRegReq() {
        return regReq;
    }

    public static void setRegReq(RegistrationRequest regReq) {
        UAFProcessor.regReq = regReq;
    }

    public static AuthenticationRequest getAuthReq() {
        return authReq;
    }

    public static void setAuthReq(AuthenticationRequest authReq) {
        UAFProcessor.authReq = authReq;
    }

    public static String getFinalChallenge() {
        return finalChallenge;
    }

    public static void setFinalChallenge(String finalChallenge) {
        UAFProcessor.finalChallenge = finalChallenge;
    }

    /**
     * Resets all four static fields together; called after policy checks and after failed
     * asynchronous operations, alongside ASMManager.clear().
     */
    public static void clear() {
        FIDOLog.p(UAFProcessor.class,"clear called...");
        regReq = null;
        authReq = null;
        finalChallenge = null;
        selected = null;
    }

    
}
