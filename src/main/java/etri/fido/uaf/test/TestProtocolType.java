/*
 * Serialization tests for protocol and application types: most build an object with setters, turn
 * it into JSON with toJSON and read it back with fromJSON, some then comparing toString output
 * case-insensitively. Helper methods build AuthenticatorInfo arrays and Policy objects made of
 * MatchCriteria groups, and testPolicy runs Policy.findMatches over them. testMetadata reads a
 * metadata statement from a file and reads its key protection value.
 */
package etri.fido.uaf.test;

import etri.fido.uaf.application.FidoContext;
import etri.fido.uaf.application.GetUAFRequest;
import etri.fido.uaf.application.ReturnUAFRequest;
import etri.fido.uaf.application.RpContext;
import etri.fido.uaf.application.SendUAFResponse;
import etri.fido.uaf.application.UAFContext;
import etri.fido.uaf.metadata.MetadataStatement;
import etri.fido.uaf.protocol.AuthenticatorInfo;
import etri.fido.uaf.protocol.ChannelBinding;
import etri.fido.uaf.protocol.Extension;
import etri.fido.uaf.protocol.FinalChallengeParams;
import etri.fido.uaf.protocol.MatchCriteria;
import etri.fido.uaf.protocol.OperationHeader;
import etri.fido.uaf.protocol.Policy;
import etri.fido.uaf.protocol.Version;
import etri.fido.uaf.util.FileHelper;

import java.util.ArrayList;

import org.junit.Test;

public class TestProtocolType {
	
	@Test
	public void testMetadata() {
		// Unlike the other tests, a parse failure here is swallowed without printing, leaving
		// metadata null.
		byte[] binaryData = FileHelper.inputFile("rsassa_der_metadata.txt");
		String textData = new String(binaryData);
		MetadataStatement metadata = null;
		try {
			metadata = MetadataStatement.fromJSON(textData);
		}
		catch (Exception xcp) {
			
		}
		int keyProtect = metadata.getKeyProtection();
	}
	
	@Test
	public void testVersion() {
		Version ver = new Version();
		String jv = ver.toJSON();
		Version from = new Version();
		try {
			// fromJSON is called on an instance here, whereas GetUAFRequest and ReturnUAFRequest
			// expose a static fromJSON.
			from.fromJSON(jv);
		}
		catch (Exception xcp) {
			xcp.printStackTrace();
		}
		
		String s = from.toString();
	}
	
	@Test
	public void testOperationHeader() {
		OperationHeader oh = new OperationHeader();
		oh.setAppID("https://rp.example/");
		oh.setOp("Reg");
		Version ver = new Version();
		oh.setVersion(ver);
		
		Extension ext = new Extension();
		ext.setId("etri.fido.extension");
		ext.setData("Extension data)");
		ext.setFail_if_unknown(false);
		
		// Carries the same id, data and flag as ext, so the header is serialized with two
		// extensions that share one id.
		Extension ext2 = new Extension();
		ext2.setId("etri.fido.extension");
		ext2.setData("Extension data)");
		ext2.setFail_if_unknown(false);
		
		oh.addExtension(ext);
		oh.addExtension(ext2);
		String ohs = oh.toJSON();
		
		OperationHeader fromOh = new OperationHeader();
		try {
			fromOh.fromJSON(ohs);
		}
		catch (Exception xcp) {
			xcp.printStackTrace();
		}
		String s2 = fromOh.toString();
		
	}
	
	@Test
	public void testFinalChallengeParams() {

		FinalChallengeParams fcp = new FinalChallengeParams();
		fcp.setAppID("https://www.rp.example/");
		// The challenge is null when toJSON runs below.
		fcp.setChallenge(null);
		fcp.setFacetID("android-app");
		ChannelBinding cb = new ChannelBinding();
		cb.setServerEndPoint("https://123.456.789.000");
		cb.setTlsServerCertificate("TLS Server Certificate is here");
		
		fcp.setChannelBinding(cb);
		
		String fcps = fcp.toJSON();
		
		try {
			// The JSON is parsed back into the same fcp object rather than into a fresh one.
			fcp.fromJSON(fcps);
		}
		catch (Exception xcp) {
			xcp.printStackTrace();
		}
		System.out.println(fcps);
		
	}
	
	@Test
	public void testMatchCriteria() {
		MatchCriteria mc = new MatchCriteria();
		mc.addAAID(new String("1234#0001"));
		mc.addAAID(new String("1234#0002"));
		// User verification is a long here, while AuthenticatorInfo takes an Integer.
		mc.setUserVerification(2L);
		String s = mc.getAAIDs().toString();
		String mcss = mc.toJSON();
		
		MatchCriteria mcjson = new MatchCriteria();
		try {
			mcjson.fromJSON(mcss);
		}
		catch (Exception xcp) {
			xcp.printStackTrace();
		}
		
	}
	
	/**
	 * The first two entries carry key IDs ("2222", then "4444" and "5555"); the third gets none.
	 * AAIDs and verification values mirror TestProcessor.getAuthenticatorInfo.
	 */
	AuthenticatorInfo[] getAuthenticatorInfo(){
		String[] keyIDs1 = {"2222"
		               };
		String[] keyIDs2 = {
						"4444",
						"5555"
		};
		String[] keyIDs3 = {"7777",
						"8888",
						"9999"
		};
		AuthenticatorInfo[] authenticatorInfos = new AuthenticatorInfo[3];
		AuthenticatorInfo authenticatorInfo = new AuthenticatorInfo();
		AuthenticatorInfo authenticatorInfo2 = new AuthenticatorInfo();
		AuthenticatorInfo authenticatorInfo3 = new AuthenticatorInfo();
		authenticatorInfo.setAAID("0013#0001");
		authenticatorInfo.setKeyID(keyIDs1);
		authenticatorInfo.setUserVerification(new Integer(0x00000002));
		authenticatorInfo.setAttachmentHint(0x01);
		authenticatorInfos[0] = authenticatorInfo;
		authenticatorInfo2.setAAID("0013#0002");
		authenticatorInfo2.setKeyID(keyIDs2);
		authenticatorInfo2.setUserVerification(new Integer(0x00000048));
		authenticatorInfos[1] = authenticatorInfo2;
		authenticatorInfo3.setAAID("0013#0003");
		authenticatorInfo3.setUserVerification(new Integer(0x00000004));
		authenticatorInfos[2] = authenticatorInfo3;
		return authenticatorInfos;
	}

	/**
	 * Each addAcceptedPolicy call adds one list of MatchCriteria, giving two alternatives:
	 * [0013#0001] and [0013#0002, 0013#0003]. The JSON built at the end is not returned.
	 */
	Policy getPolicyWithAAID() {
		Policy policy = new Policy();
		ArrayList<MatchCriteria> data = new ArrayList();
		ArrayList<MatchCriteria> data2 = new ArrayList();
		MatchCriteria mc = new MatchCriteria();
		mc.addAAID(new String("0013#0001"));
		MatchCriteria mc2 = new MatchCriteria();
		mc2.addAAID(new String("0013#0002"));
		MatchCriteria mc3 = new MatchCriteria();	
		mc3.addAAID(new String("0013#0003"));
		data.add(mc);
		data2.add(mc2);
		data2.add(mc3);
		policy.addAcceptedPolicy(data);
		policy.addAcceptedPolicy(data2);
		String pj = policy.toJSON();
		return policy;
	}

	/**
	 * Same two-alternative shape as getPolicyWithAAID, with key ID arrays attached through
	 * setKeyIDs.
	 */
	Policy getPolicyWithKeyID() {
		String keyIDs1[] = {"1111",
				            "2222",
				            "3333"
		               };
		String keyIDs2[] = {
						"4444",
						"5555",
						"6666"
		};
		String keyIDs3[] = {"7777",
						"8888",
						"9999"
		};

		Policy policy = new Policy();
		ArrayList<MatchCriteria> data = new ArrayList();
		ArrayList<MatchCriteria> data2 = new ArrayList();
		MatchCriteria mc = new MatchCriteria();
		mc.addAAID(new String("0013#0001"));
		mc.setKeyIDs(keyIDs1);
		MatchCriteria mc2 = new MatchCriteria();
		mc2.addAAID(new String("0013#0002"));
		mc.setKeyIDs(keyIDs2);
		MatchCriteria mc3 = new MatchCriteria();
		mc3.addAAID(new String("0013#0003"));
		mc.setKeyIDs(keyIDs3);
		data.add(mc);
		data2.add(mc2);
		data2.add(mc3);
		policy.addAcceptedPolicy(data);
		policy.addAcceptedPolicy(data2);
		String pj = policy.toJSON();
		return policy;
	}
	
	Policy getPolicyWithUserVerification() {
		Policy policy = new Policy();
		ArrayList<MatchCriteria> data = new ArrayList();
		ArrayList<MatchCriteria> data2 = new ArrayList();
		
		MatchCriteria mc = new MatchCriteria();
		// The three values are distinct single bits, so their sum equals their bitwise OR: 0x2 +
		// 0x10 + 0x400 = 0x412, which is 1042.
		mc.setUserVerification(0x00000002L
				+0x00000010L
				+0x00000400L
				);
		MatchCriteria mc2 = new MatchCriteria();
		mc2.setUserVerification(0x00000040L
				);
		MatchCriteria mc3 = new MatchCriteria();
		mc3.setUserVerification(0x00000004L
				);
		// The policy gets one alternative holding only mc3.
		data.add(mc3);
		policy.addAcceptedPolicy(data);
		String pj = policy.toJSON();
		boolean empty = pj.isEmpty();
		return policy;
	}

	@Test
    public void testPolicy() {
		// Matches the key-ID policy against the three infos from getAuthenticatorInfo; n is the
		// number of entries findMatches returns.
		Policy policy = getPolicyWithKeyID();
		AuthenticatorInfo[] ais = this.getAuthenticatorInfo();
		AuthenticatorInfo[] ai = policy.findMatches(ais);
		int n = ai.length;
	}
	
	@Test
    public void testUAFReqnResp() {
		// Round-trips GetUAFRequest, ReturnUAFRequest and SendUAFResponse in turn. Each step
		// returns early on a parse error or a toString mismatch, and returning ends the method
		// without failing the test.
		RpContext rpContext = new RpContext();
		rpContext.setDeviceId("1234");
		rpContext.setRegistrationData("user address");
		rpContext.setUserName("abcd");
		
		FidoContext fidoContext = new FidoContext();
		fidoContext.setChannelBinding("setChannelBinding");
		fidoContext.setPolicyID("login");
		fidoContext.setTransactionText("setTransaction");
		fidoContext.setUserID("userID");
		
		UAFContext context = new UAFContext();
		context.setRpContext(rpContext);
		context.setFidoContext(fidoContext);
		
		GetUAFRequest getUAFRequest = new GetUAFRequest();
		getUAFRequest.setOp("Reg");
		getUAFRequest.setPreviousRequest("previousRequest");
		// The context is stored as a JSON string field, so after the outer request is parsed it is
		// parsed again on its own into context2.
		getUAFRequest.setContext(context.toJSON());
		String getUAFRequestString = getUAFRequest.toJSON();
		
		GetUAFRequest getUAFRequestFromJson = null;
		try {
			 getUAFRequestFromJson = GetUAFRequest.fromJSON(getUAFRequestString);
		} catch (Exception e) {
			return;
		}
		try {
			 UAFContext context2 = new UAFContext();
			 context2.fromJSON(getUAFRequestFromJson.getContext());
			 RpContext rpContext2 = context2.getRpContext();
			 // Throws if the parsed context has no rp context or user name; the catch below prints
			 // that and the test continues.
			 boolean invalid = rpContext2.getUserName().isEmpty();
			 FidoContext fc = context2.getFidoContext();
			 String userID = fc.getUserID();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String ss = getUAFRequest.toString();
		String s = getUAFRequestFromJson.toString();
		// The comparison ignores case, so values that differ only in letter case still count as
		// equal.
		if (!ss.equalsIgnoreCase(s)) {
			return;
		}
		
		ReturnUAFRequest returnUAFRequest = new ReturnUAFRequest();
		// A null uafRequest is serialized alongside the status code, op and a 1000 ms lifetime.
		returnUAFRequest.setStatusCode(1L);
		returnUAFRequest.setUafRequest(null);
		returnUAFRequest.setOp("Auth");
		returnUAFRequest.setLifetimeMillis(1000L);
		String s2 = returnUAFRequest.toJSON();
		
		ReturnUAFRequest returnUAFRequestFromJson = null;
		try {
			returnUAFRequestFromJson = ReturnUAFRequest.fromJSON(s2);
		} catch (Exception e) {
			return;
		}
		String ss2 = returnUAFRequest.toString();
		String ss3 = returnUAFRequestFromJson.toString();
		if (!ss2.equalsIgnoreCase(ss3)) {
			return;
		}
		
		SendUAFResponse sendUAFResponse = new SendUAFResponse();
		sendUAFResponse.setUafResponse("uafResponse");
		sendUAFResponse.setContext("context");
		String resp = sendUAFResponse.toJSON();
		
		SendUAFResponse sendResponseFromJson = null;
		try {
			sendResponseFromJson = SendUAFResponse.fromJSON(resp);
		} catch (Exception e) {
			return;
		}

		String ss4 = sendUAFResponse.toString();
		String ss5 = sendResponseFromJson.toString();
		if (!ss4.equalsIgnoreCase(ss5)) {
			return;
		}
	}
	
}
