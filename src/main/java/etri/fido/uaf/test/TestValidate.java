/*
 * JUnit tests that build FIDO UAF protocol objects in memory and check them. Most tests call
 * validate(), serialise with toJSON(), parse that JSON into a fresh object with fromJSON(), and
 * validate the copy. The tests share no fields and need no order. Two helpers supply input data:
 * one reads an encoded certificate from a Java keystore for channel binding, and the other renders
 * a text message into PNG bytes from a display descriptor. Checked exceptions are mostly caught
 * and printed, so they appear in the output rather than failing a test.
 */
package etri.fido.uaf.test;

import etri.fido.uaf.application.GetUAFRequest;
import etri.fido.uaf.application.TextPng;
import etri.fido.uaf.application.UAFContext;
import etri.fido.uaf.exception.InvalidException;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import etri.fido.uaf.metadata.rgbPalletteEntry;
import etri.fido.uaf.protocol.AuthenticationRequest;
import etri.fido.uaf.protocol.AuthenticationResponse;
import etri.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import etri.fido.uaf.protocol.AuthenticatorSignAssertion;
import etri.fido.uaf.protocol.ChannelBinding;
import etri.fido.uaf.protocol.DeregisterAuthenticator;
import etri.fido.uaf.protocol.DeregistrationRequest;
import etri.fido.uaf.protocol.FinalChallengeParams;
import etri.fido.uaf.protocol.MatchCriteria;
import etri.fido.uaf.protocol.OperationHeader;
import etri.fido.uaf.protocol.Policy;
import etri.fido.uaf.protocol.RegistrationRequest;
import etri.fido.uaf.protocol.RegistrationResponse;
import etri.fido.uaf.protocol.ServerData;
import etri.fido.uaf.protocol.Transaction;
import etri.fido.uaf.protocol.TrustedFacet;
import etri.fido.uaf.protocol.TrustedFacets;
import etri.fido.uaf.protocol.Version;
import etri.fido.uaf.util.FileHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import org.junit.Test;

public class TestValidate { 

	public TestValidate() {
	}
	
	/**
	 * Loads a keystore of the JVM's default type from the file at path, unlocked with password,
	 * and returns the encoded bytes of the certificate stored under alias. Each checked failure is
	 * printed and execution goes on, so a failed encoding leaves result null.
	 * KeyStore.getCertificate returns null for an unknown alias, and the chained getEncoded then
	 * throws a NullPointerException, which is not caught here.
	 */
	public byte[] getTLSCertificate(String path, String alias, String password) {
		byte[] result = null;
		
		KeyStore keyStore = null;
		try {
			keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
		// toCharArray makes a null password throw before any file is opened.
		char[] pwdArray = password.toCharArray();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			// The stream stays open until the certificate has been read out, and is closed further
			// down.
			keyStore.load(fis, pwdArray);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
				
		try {
			// getEncoded yields the certificate's standard encoded form, which is the byte array
			// handed to ChannelBinding.
			result = keyStore.getCertificate(alias).getEncoded();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		}
		
		// fis is still null when the file was not found, so the close is guarded.
		if (fis != null) {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	@Test 
	public void testTLSCertificate() {
		// Reads keystore.jks from the working directory and stores the certificate bytes for the
		// given alias in a ChannelBinding.
		byte[] cert = getTLSCertificate("keystore.jks", "etri.re.kr", "KEYSTORE_PASSWORD");
		
		FileHelper.outputFile("asdfalsd".getBytes(), "testCert.txt");
		
		ChannelBinding cb = new ChannelBinding();
		cb.setTLSServerCertificate(cert);
	}
	
	
	
	/**
	 * Copies the descriptor's size and PNG header fields into a TextPng, draws message into it and
	 * returns the encoded PNG. The palette is split into three parallel byte arrays, one per
	 * colour channel, and the same index refers to the same palette entry in all three.
	 */
	public byte[] generatePNGImage(String message, DisplayPNGCharacteristicsDescriptor ddesc) {
		int width = ddesc.getWidth();
		int height = ddesc.getHeight();
		byte bitDepth = ddesc.getBitDepth();
		byte compression = ddesc.getCompression();
		byte filter = ddesc.getFilter();
		byte interlace = ddesc.getInterlace();
		byte colorType = ddesc.getColorType();
		rgbPalletteEntry[] pde = ddesc.getPallettes();
		byte[] pal_r = null;
		byte[] pal_g = null;
		byte[] pal_b = null;
		// When the descriptor has no palette, as in testPNG, the three channel arrays stay null
		// and are passed to TextPng as null.
		if (pde != null) {
			pal_r = new byte[pde.length];
			pal_g = new byte[pde.length];
			pal_b = new byte[pde.length];
			for (int ix = 0; ix < pde.length; ix++) {
				// The mask keeps the low 8 bits, so a channel value of 200 becomes the byte -56,
				// which still reads as 200 when treated as unsigned.
				pal_r[ix] = (byte)(pde[ix].getR() & 0xff);
				pal_g[ix] = (byte)(pde[ix].getG() & 0xff);
				pal_b[ix] = (byte)(pde[ix].getB() & 0xff);
			}
		}
		TextPng obj = new TextPng(width, height, bitDepth, compression, filter, interlace, colorType,
											pal_r, pal_g, pal_b);
		obj.drawString(message);
		return obj.encodePNG();
	}
	
	@Test 
	public void testPNG() {
		// Uses a 320x240 image with PNG colour type 2 (truecolour RGB, which needs no palette) at
		// 16 bits per channel. Compression, filter and interlace keep the descriptor's defaults,
		// and the result is written to testPNG.png.
		DisplayPNGCharacteristicsDescriptor ddesc = new DisplayPNGCharacteristicsDescriptor();
		ddesc.setBitDepth((byte)16);
		ddesc.setColorType((byte)2);
		ddesc.setWidth(320);
		ddesc.setHeight(240);
		FileHelper.outputFile(generatePNGImage("Test Transaction Message <Sample FIDO>", ddesc), "testPNG.png");

	}
	
	/**
	 * Builds one TrustedFacet with a default Version and two facet IDs, round-trips it through
	 * JSON, then checks the parsed copy's second ID with verifyFacetID.
	 */
	@Test 
	public void testTrustedFacets() {
		TrustedFacet trustedFacet = new TrustedFacet();
		trustedFacet.setVersion(new Version());
		trustedFacet.setIds(new String[] { "android:apk-key-hash:YHNHKiwobCkMLtCQw8XmVcR/A+s",
				"android:apk-key-hash:3VECdyRWQM2wMDZQsAueZd6UckE" });
		TrustedFacet[] trustedFacets = new TrustedFacet[1];
		trustedFacets[0] = trustedFacet;

		TrustedFacets facetIDs = new TrustedFacets();
		facetIDs.setTrustedFacets(trustedFacets);
		
		String jsonString = facetIDs.toJSON();
		
		if (jsonString.isEmpty()) {
			
		}
		
		try {
			// If parsing throws, facetIDs is set to null and the lookup below then throws a
			// NullPointerException, so a parse failure fails this test.
			facetIDs = TrustedFacets.fromJSON(jsonString);
		} catch (UAFException e) {
			e.printStackTrace();
			facetIDs = null;
		}
		
		// Index [0][1] picks the second ID of the first facet, which relies on the JSON round trip
		// keeping array order.
		String testFacet = facetIDs.getTrustedFacets()[0].getIds()[1];
		facetIDs.verifyFacetID(testFacet);
		
	}
	
	
	/**
	 * The policy has one accepted group of two MatchCriteria and a separate disallowed criterion.
	 * If validate throws, jsonStr stays null and the decode step's failure is caught by the broad
	 * Exception handler.
	 */
	@Test 
	public void testRegistrationRequest() {
		
		System.out.println("\n======= Registration Request =======");
		RegistrationRequest regReq = new RegistrationRequest();
		String jsonStr = null;
		regReq.setChallenge(null);
		regReq.setAppID("https://www.fido-rp.example/");
		regReq.setUserName("testUser");
		Policy policy = new Policy();
		ArrayList<MatchCriteria> mcGroup = new ArrayList<MatchCriteria>();
		MatchCriteria mc = new MatchCriteria();
		mc.addAAID("1234#0001");
		mcGroup.add(mc);

		MatchCriteria mc2 = new MatchCriteria();
		mc2.addAAID("4567");
		mcGroup.add(mc2);

		MatchCriteria badmc = new MatchCriteria();
		badmc.addAAID("12345678");

		// The whole list goes in as a single accepted group, while badmc is added only through
		// addDisallowedCriteria.
		policy.addAcceptedPolicy(mcGroup);
		policy.addDisallowedCriteria(badmc);
		regReq.setPolicy(policy);
		
		try {
			regReq.validate();
			System.out.println("*** validate-encode\n");

			jsonStr = regReq.toJSON();
			jsonStr.toString();
			System.out.println("toJSON : " + jsonStr.toString());
		} catch (InvalidException e) {
			e.printStackTrace();
		}
		
		
		RegistrationRequest regReqRcv = new RegistrationRequest();
		try {
			regReqRcv.fromJSON(jsonStr);
			regReqRcv.validate();
			System.out.println("\n*** validate-decode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	@Test 
	public void testOperationHeader() {
		System.out.println("\n======= Operation Header =======");
		// A Version is built here, but only op, appID and serverData are set on the header.
		OperationHeader oh = new OperationHeader();
		Version version = new Version();
		version.setMajor((short)1);
		version.setMinor((short)0);
		oh.setOp("Reg"); 
		oh.setAppID("https://www.fido-rp.example/");  
		
		// The header carries the HMAC string returned by generateHMAC, not the raw user name and
		// value.
		ServerData serverData = new ServerData("UserName","1234567890");
		String pinCode = "password";
		String hmacValue = serverData.generateHMAC(pinCode);
		oh.setServerData(hmacValue);
				
		try {
			oh.validate();
			System.out.println("*** validate-encode\n");
			
			String jsonStr = oh.toJSON();
			System.out.println("toJSON : " + jsonStr.toString());
			
			OperationHeader ohRcv = new OperationHeader();
			ohRcv.fromJSON(jsonStr);
			ohRcv.validate();
			System.out.println("\n*** validate-decode");
			
			// A second ServerData built from the same two constructor values checks hmacValue
			// against the same key string.
			ServerData server = new ServerData("UserName","1234567890");
			server.verifyHMAC(hmacValue, "password");
			
		} catch (InvalidException e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * The final challenge parameters are serialised first, and their JSON text becomes fcParams. A
	 * single registration assertion tagged UAFV1TLV is then added before the round trip.
	 */
	@Test 
	public void testRegistrationResponse() {
		System.out.println("\n======= Registration Response =======");
		RegistrationResponse regRes = new RegistrationResponse();
		regRes.setAppID("https://www.fido-rp.example/");  
		String jsonStr = null;
		FinalChallengeParams fc = new FinalChallengeParams();
		fc.setAppID("https://www.fido-rp.example/");
		fc.setChallenge(null);
		fc.setFacetID("android-app");
		ChannelBinding cb = new ChannelBinding();
		cb.setServerEndPoint("https://123.456.789.000");
		cb.setTlsServerCertificate("TLS Server Certificate is here");
		fc.setChannelBinding(cb);
		// fcParams receives a String snapshot of fc's JSON, so changing fc after this line does
		// not alter regRes.
		regRes.setFCParams(fc.toJSON());
		
		AuthenticatorRegistrationAssertion assertion = new AuthenticatorRegistrationAssertion();
		assertion.setAssertion("Key Registration Data is here");
		assertion.setAssertionScheme("UAFV1TLV");
		regRes.addAssertion(assertion);

		try {
			regRes.validate();
			System.out.println("*** validate-encode\n");
			jsonStr = regRes.toJSON();
			// toJSON is called a second time only for printing; jsonStr already holds the value
			// that is decoded below.
			System.out.println("toJSON : " + regRes.toJSON().toString());
			
		} catch (InvalidException e) {
			e.printStackTrace();
		}
		
		try {
			RegistrationResponse regResRcv = new RegistrationResponse();
			regResRcv.fromJSON(jsonStr);
			regResRcv.validate();
			System.out.println("\n*** validate-decode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Unlike the request and response tests, this test sets a non-null challenge. One catch of
	 * Exception covers both the encode and the decode steps.
	 */
	@Test 
	public void testFinalChallengeParams() {
		System.out.println("\n======= Final Challenge Params =======");
		FinalChallengeParams fcp = new FinalChallengeParams();
		fcp.setAppID("https://www.fido-rp.example/");
		fcp.setChallenge("1234567890");  
		fcp.setFacetID("android-app");
		
		ChannelBinding cb = new ChannelBinding();
		cb.setServerEndPoint("https://123.456.789.000");
		cb.setTlsServerCertificate("TLS Server Certificate is here");
		fcp.setChannelBinding(cb);
		
		try {
			fcp.validate();
			System.out.println("*** validate-encode\n");
			String jsonStr = fcp.toJSON();
			System.out.println("toJSON : " + jsonStr.toString());
			FinalChallengeParams fcpRcv = new FinalChallengeParams();
			fcpRcv.fromJSON(jsonStr);
			fcpRcv.validate();
			System.out.println("\n*** validate-decode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Sends a single Transaction with text content and a policy with one group holding one AAID
	 * criterion through the same encode and decode round trip.
	 */
	@Test 
	public void testAuthenticationRequest() {
		System.out.println("\n======= Authentication Request =======");
		AuthenticationRequest authReq = new AuthenticationRequest();
		String jsonStr = null;
		authReq.setChallenge(null);
		authReq.setAppID("https://www.fido-rp.example/");   
		Transaction transaction = new Transaction();
		transaction.setTextContent("This is the test message"); 
		Transaction[] transactions = new Transaction[1];
		transactions[0] = transaction;
		authReq.setTransaction(transactions);
		Policy policy = new Policy();
		ArrayList<MatchCriteria> mcGroup = new ArrayList<MatchCriteria>();
		MatchCriteria mc = new MatchCriteria();
		mc.addAAID("1234");
		mcGroup.add(mc);
		policy.addAcceptedPolicy(mcGroup);
		authReq.setPolicy(policy);
		
		try {
			authReq.validate();
			System.out.println("*** validate-encode\n");
			jsonStr = authReq.toJSON();
			System.out.println("toJSON : " + jsonStr.toString());
		} catch (InvalidException e) {
			e.printStackTrace();
		}

		
		AuthenticationRequest authReqRcv = new AuthenticationRequest();
		try {
			authReqRcv.fromJSON(jsonStr);
			authReqRcv.validate();
			System.out.println("\n*** validate-decode");
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}
	/**
	 * Mirrors testRegistrationResponse, but uses AuthenticatorSignAssertion. The decode step
	 * catches only InvalidException, so any other exception from fromJSON(null) would fail the
	 * test.
	 */
	@Test 
	public void testAuthenticationResponse() {
		
		System.out.println("\n======= Authentication Response =======");
		AuthenticationResponse authRes = new AuthenticationResponse();
		authRes.setAppID("https://www.fido-rp.example/");  
		String jsonStr = null;
		FinalChallengeParams fc = new FinalChallengeParams();
		fc.setAppID("https://www.fido-rp.example/");
		fc.setChallenge(null);
		fc.setFacetID("android-app");
		ChannelBinding cb = new ChannelBinding();
		cb.setServerEndPoint("https://123.456.789.000");
		cb.setTlsServerCertificate("TLS Server Certificate is here");
		fc.setChannelBinding(cb);
		authRes.setFcParams(fc.toJSON());

		AuthenticatorSignAssertion assertion = new AuthenticatorSignAssertion();
		assertion.setAssertionScheme("UAFV1TLV");
		assertion.setAssertion("Signed Data is here");
		authRes.addAssertion(assertion);
		
		try {
			authRes.validate();
			System.out.println("*** validate-encode\n");
			jsonStr = authRes.toJSON();
			System.out.println("toJSON : " + jsonStr.toString());
		} catch (InvalidException e) {
			e.printStackTrace();
		}

		AuthenticationResponse authResRcv = new AuthenticationResponse();		
		try {
			authResRcv.fromJSON(jsonStr);
			authResRcv.validate();
			System.out.println("\n*** validate-decode");
		} catch (InvalidException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The request is constructed with 1 and its authenticator is placed at index 0. The receiving
	 * object is built with the same 1 before decoding.
	 */
	@Test 
	public void testDeregistrationRequest() {
		
		System.out.println("\n======= Deregistration Request =======");
		DeregistrationRequest deReq = new DeregistrationRequest(1);
		deReq.setAppID("https://www.fido-rp.example/");
		DeregisterAuthenticator deAuth = new DeregisterAuthenticator();
		deAuth.setAAID("1234#4567");
		deAuth.setKeyID("0987654321");
		deReq.setAuthenticator(deAuth, 0);
		String jsonStr = null;
		try {
			deReq.validate();
			System.out.println("*** validate-encode\n");
			jsonStr = deReq.toJSON();
			System.out.println("toJSON : " + jsonStr.toString());
		} catch (InvalidException e) {
			e.printStackTrace();
		}
		
		DeregistrationRequest deReqRcv = new DeregistrationRequest(1);
		
		try {
			deReqRcv.fromJSON(jsonStr);
			deReqRcv.validate();
			System.out.println("\n*** validate-decode");
		} catch (InvalidException e) {
			e.printStackTrace();
		}
		

	}

	/**
	 * Reads a stored GetUAFRequest JSON file from the working directory and parses its context
	 * string into a UAFContext. It then reads three RP context fields and re-encodes the context.
	 */
	@Test
	public void testUAFContext() {
		String inputFileName = "requestAuthentication - req.txt";
    	byte[] bytes = FileHelper.inputFile(inputFileName);
    	// new String(bytes) decodes with the platform default charset, so a file with non-ASCII
    	// text may read differently on another machine.
    	String str = new String(bytes);
    	GetUAFRequest r = null;
		try {
			r = GetUAFRequest.fromJSON(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
		UAFContext uafContext = new UAFContext();
		try {
			// If the request failed to parse, r is null and this call throws a
			// NullPointerException, which the catch below prints.
			uafContext.fromJSON(r.getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}		
		String uname = uafContext.getRpContext().getUserName();
		String deviceId = uafContext.getRpContext().getDeviceId();
		String rdata = uafContext.getRpContext().getRegistrationData();
		
		if (uname.isEmpty()) {
			
		}
		
		String js = uafContext.toJSON();
		if (js.isEmpty()) {
			
		}
	}
	
}
