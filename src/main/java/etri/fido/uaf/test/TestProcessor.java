/*
 * Drives the UAF processors with canned files: request.txt is parsed by RegReq or AuthReq with a
 * fixed list of three AuthenticatorInfo, and response.txt by RegResp or AuthResp. Before verify,
 * each response processor gets a metadata statement map keyed by AAID, final challenge params
 * carrying a one-facet trusted list, and channel binding turned off; registration also gets the
 * policy taken from the parsed request. Each response test first calls its request test, which
 * stores the request object in a static field. Exceptions are printed and execution continues.
 */
package etri.fido.uaf.test;

import etri.fido.uaf.application.ReturnUAFRequest;
import etri.fido.uaf.application.SendUAFResponse;
import etri.fido.uaf.application.UAFMessage;
import etri.fido.uaf.exception.InvalidException;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.metadata.MetadataStatement;
import etri.fido.uaf.processor.AuthPubKey;
import etri.fido.uaf.processor.AuthReq;
import etri.fido.uaf.processor.AuthResp;
import etri.fido.uaf.processor.RegReq;
import etri.fido.uaf.processor.RegResp;
import etri.fido.uaf.protocol.AuthenticatorInfo;
import etri.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import etri.fido.uaf.protocol.AuthenticatorSignAssertion;
import etri.fido.uaf.protocol.FinalChallengeParams;
import etri.fido.uaf.protocol.Policy;
import etri.fido.uaf.protocol.TrustedFacet;
import etri.fido.uaf.protocol.TrustedFacets;
import etri.fido.uaf.protocol.Version;
import etri.fido.uaf.util.FileHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TestProcessor {
	
	/**
	 * The only facet ID placed in the trusted facet list that getTrustedFacets builds.
	 */
	private final String facetID = "android:apk-key-hash:q/e9IaNQq0aVXc8lllq7i/AsAX0";
	
	private String val = null;
	/**
	 * Static, and assigned through this in the request tests, so the stored request is one shared
	 * value rather than a per-instance one.
	 */
	private static AuthReq authReq;
	private static RegReq regReq;
	
	private static Map<String, AuthPubKey> keyMap = new HashMap<String, AuthPubKey>();

    /**
     * Returns null when parsing throws, after printing the stack trace.
     */
    public MetadataStatement readMetadataStatement(String fileName) {
    	byte[] binaryData = FileHelper.inputFile(fileName);
    	String textData = new String(binaryData);
    	MetadataStatement metadataStatement = null;
		try {
			metadataStatement = MetadataStatement.fromJSON(textData);
		}
		catch (Exception xcp) {
			xcp.printStackTrace();
		}
    	return metadataStatement;
    }

	/**
	 * Three entries with AAIDs 0013#0001 to 0013#0003, each with its own user verification value;
	 * only the first also gets an attachment hint.
	 */
	AuthenticatorInfo[] getAuthenticatorInfo() {
		AuthenticatorInfo[] authenticatorInfos = new AuthenticatorInfo[3];
		AuthenticatorInfo authenticatorInfo = new AuthenticatorInfo();
		AuthenticatorInfo authenticatorInfo2 = new AuthenticatorInfo();
		AuthenticatorInfo authenticatorInfo3 = new AuthenticatorInfo();
		authenticatorInfo.setAAID("0013#0001");
		authenticatorInfo.setUserVerification(new Integer(0x00000002));
		authenticatorInfo.setAttachmentHint(0x01);
		authenticatorInfos[0] = authenticatorInfo;
		authenticatorInfo2.setAAID("0013#0002");
		authenticatorInfo2.setUserVerification(new Integer(0x00000048));
		authenticatorInfos[1] = authenticatorInfo2;
		authenticatorInfo3.setAAID("0013#0003");
		authenticatorInfo3.setUserVerification(new Integer(0x00000004));
		authenticatorInfos[2] = authenticatorInfo3;
		return authenticatorInfos;
	}

	/**
	 * Unwraps two layers of JSON: the file holds a ReturnUAFRequest whose uafRequest field is
	 * itself a UAFMessage JSON, and that message's protocol message string is returned.
	 */
	String getUAFRequest(String fileName) {
		String requestMessage = null;
		byte[] channelBindingsData = FileHelper.inputFile(fileName);
		String channelBindingsMsg = new String(channelBindingsData);
		ReturnUAFRequest returnUafReq = null;
		try {
			returnUafReq = ReturnUAFRequest.fromJSON(channelBindingsMsg);
		}
		catch (Exception xcp) {
			xcp.printStackTrace();
		}
		String uafRequest = returnUafReq.getUafRequest();
		UAFMessage toClient = null;
		try {
			toClient = UAFMessage.fromJSON(uafRequest);
		}
		catch (Exception xcp) {
			xcp.printStackTrace();
		}
		requestMessage = toClient.getUafProtocolMessage();
		return requestMessage;
	}
	
	/**
	 * Parses a SendUAFResponse file and returns its uafResponse string; getOperation must not
	 * return null here, because isEmpty is called on it.
	 */
	String getUAFResponse(String fileName) {
		String responseMessage = null;
		byte[] responseData = FileHelper.inputFile(fileName);
		String responseMsg = new String(responseData);
		SendUAFResponse sendUafResp = null;
		try {
			sendUafResp = SendUAFResponse.fromJSON(responseMsg);
		}
		catch (Exception xcp) {
			xcp.printStackTrace();
		}
		responseMessage = sendUafResp.getUafResponse();
		String op = sendUafResp.getOperation();
		boolean itis = op.isEmpty();
		return responseMessage;
	}

	/**
	 * One TrustedFacet with a default Version; its ids array has two slots, of which only the
	 * first is set.
	 */
	private TrustedFacets getTrustedFacets() {
		TrustedFacets tfs = null;
		TrustedFacet[] trustedFacet = new TrustedFacet[1];
		TrustedFacet tf = new TrustedFacet();
		Version ver = new Version();
		tf.setVersion(ver);
		String[] ids = new String[2];
		ids[0] = this.facetID;
		tf.setIds(ids);
		trustedFacet[0] = tf;
		tfs = new TrustedFacets();
		tfs.setTrustedFacets(trustedFacet);
		return tfs;
	}

    /**
     * Authenticator infos are set before parseMessage and process run, and the result is kept in
     * the static regReq for processRegResponseforServer.
     */
    @Test
    public void processRegisterRequest() {
		byte[] loginRequest1Data = FileHelper.inputFile("request.txt");
		String requestMessage = new String(loginRequest1Data);
		RegReq regReq = new RegReq();
		AuthenticatorInfo[] ais = this.getAuthenticatorInfo();
		regReq.setAuthenticatorInfos(ais);
		try {
			regReq.parseMessage(requestMessage);
			regReq.process(null, null);
		} catch (InvalidException e) {
			e.printStackTrace();
		} catch (UAFException e) {
			e.printStackTrace();
		}
		this.regReq = regReq;
	}
	
	@Test
	public void processAuthRequest() {
		byte[] loginRequest1Data = FileHelper.inputFile("request.txt");
		String requestMessage = new String(loginRequest1Data);
		AuthReq authReq = new AuthReq();
		try {
			AuthenticatorInfo[] ais = this.getAuthenticatorInfo();
			authReq.setAuthenticatorInfos(ais);
			authReq.parseMessage(requestMessage);
			authReq.process(null, null);
		} catch (InvalidException e) {
			e.printStackTrace();
		} catch (UAFException e) {
			e.printStackTrace();
		}
		this.authReq = authReq;
	}
	@Test
	public void processRegResponseforServer() {
		// Runs the request test first so regReq holds the parsed request whose policy is handed to
		// the response below.
		processRegisterRequest();
		RegReq regReq = this.regReq;
		MetadataStatement metadataStatement = readMetadataStatement("metadata.txt");
		Map<String, MetadataStatement> metadataStatementsMap = new HashMap<String, MetadataStatement>();
		// The map holds a single entry, keyed by the AAID read from the statement itself.
		String aaid = metadataStatement.getAaid();
		metadataStatementsMap.put(aaid, metadataStatement);

		byte[] loginResponse2Data = FileHelper.inputFile("response.txt");
		String loginResponse2Message = new String(loginResponse2Data);
		RegResp regResp = new RegResp();
		try {
			regResp.parseMessage(loginResponse2Message);
		} catch (UAFException e) {
			e.printStackTrace();
		}
		String aaidsFromResp = regResp.getAAIDs();
		// The params parsed from the response are given the local trusted facets and then set back
		// on regResp before verify.
		FinalChallengeParams fcps = regResp.getFCParams();
		TrustedFacets tfs = this.getTrustedFacets();
		fcps.setTrustedFacets(tfs);
		regResp.setFCParams(fcps);
		regResp.setMetadataStatements(metadataStatementsMap);
		Policy policyFromReq = regReq.getPolicy();
		regResp.setServerPolicy(policyFromReq);
		regResp.turnChannelBindingOff();
		AuthenticatorRegistrationAssertion[] uafResponses = null;
		try {
			uafResponses = regResp.verify();
		} catch (UAFException e) {
			e.printStackTrace();
		}
		// uafResponses is still null here when verify threw.
		int n = uafResponses.length;
	}
	
	@Test
	public void processAuthResponseforServer() {
		processAuthRequest();
		MetadataStatement metadataStatement = readMetadataStatement("metadata.txt");
		Map<String, MetadataStatement> metadataStatementsMap = new HashMap<String, MetadataStatement>();
		String aaid = metadataStatement.getAaid();
		metadataStatementsMap.put(aaid, metadataStatement);

		byte[] loginResponse2Data = FileHelper.inputFile("response.txt");
		String loginResponse2Message = new String(loginResponse2Data);
		AuthResp authResp = new AuthResp();
		try {
			authResp.parseMessage(loginResponse2Message);
		} catch (UAFException e) {
			e.printStackTrace();
		}
		String aaidsFromResp = authResp.getAAIDs();
		FinalChallengeParams fcps = authResp.getFCParams();
		TrustedFacets tfs = this.getTrustedFacets();
		fcps.setTrustedFacets(tfs);
		authResp.setFCParams(fcps);
		// Unlike the registration test, no server policy is set on the auth response.
		authResp.setMetadataStatements(metadataStatementsMap);
		authResp.turnChannelBindingOff();
		AuthenticatorSignAssertion[] uafResponses = null;
		try {
			uafResponses = authResp.verify();
		} catch (UAFException e) {
			e.printStackTrace();
		}
		int n = uafResponses.length;
	}
}
