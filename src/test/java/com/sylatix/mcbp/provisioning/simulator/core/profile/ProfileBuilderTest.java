package com.sylatix.mcbp.provisioning.simulator.core.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CertificateStore;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CertificateWrapper;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoServiceFactory;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.DigitizedCardProfile;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.Record;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKey;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKeyContent;
import com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile.McbpV1CardProfileTranscoder;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.credentials.MdesV1CmsDCredentialsTranscoder;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1.MdesV1CardProfileTranscoder;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.validator.routines.checkdigit.LuhnCheckDigit;
import org.junit.Test;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;

public class ProfileBuilderTest {
	private static final String DEK = "00112233445566778899AABBCCDDEEFF";
	private static final String KEK = "0F0E0D0C0B0A09080706050403020100";

	@Test
	public void mcbpV1ProfileOfATokenizedPan() {
		ProfileBuilder builder = new ProfileBuilder().withRandomTestPan().withPanSequenceNumber("01")
				.withMChip().withMagstripe().withRemotePaymentSupport();
		DigitizedCardProfile profile = builder.build();
		String devicePan = profile.getMppLiteModule().getRemotePaymentData().getPan();
		assertTrue(new LuhnCheckDigit().isValid(devicePan));
		assertTrue(devicePan.startsWith("54"));
		assertTrue(profile.getDigitizedCardId().startsWith(devicePan + "FFFF01"));

		JsonObject json = JsonParser.parseString(builder.buildAsJson()).getAsJsonObject();
		JsonObject mpp = json.getAsJsonObject("DC_CP_MPP");
		JsonObject cl = mpp.getAsJsonObject("contactlessPaymentData");
		JsonArray records = cl.getAsJsonArray("records");
		assertEquals(4, records.size());
		assertEquals("0C", records.get(0).getAsJsonObject().get("SFI").getAsString());
		String track2 = mpp.getAsJsonObject("remotePaymentData").get("track2EquivalentData").getAsString();
		assertTrue(track2.startsWith(devicePan + "D2012226"));
		assertEquals(0, track2.length() % 2);
		assertTrue(records.get(0).getAsJsonObject().get("recordValue").getAsString().contains("9F6B13" + track2));
		assertTrue(cl.get("pinIV_CVC3_Track2").getAsString().matches("[0-9A-F]{4}"));
	}

	@Test
	public void mdesV2CmsCoreWrapsTheDataKey() throws Exception {
		String out = new ProfileBuilder().withRandomTestPan().withMChip()
				.usingMdesCmsCoreV2JsonFormatWithKeys(DEK, KEK, "kek-1").buildAsJson();
		JsonObject json = JsonParser.parseString(out).getAsJsonObject();
		assertEquals("kek-1", json.get("kekId").getAsString());
		String unwrapped = CryptoServiceFactory.getDefaultCryptoService().aes(json.get("iccKek").getAsString(), KEK, false);
		assertEquals(DEK + "80000000000000000000000000000000", unwrapped);
		JsonObject common = json.getAsJsonObject("cardProfile").getAsJsonObject("mchipCardProfile").getAsJsonObject("commonData");
		assertTrue(common.get("digitizedCardId").getAsString().startsWith(common.get("pan").getAsString() + "FFFF"));
	}

	@Test
	public void mChipCvmOptionsAreTheProfilesOwn() {
		DigitizedCardProfile profile = new ProfileBuilder().withRandomTestPan().withMChip().withMagstripe().build();
		profile.getBusinessLogicModule().getMChipCvmIssuerOptions().setPinPreEntryAllowed(true);
		profile.getBusinessLogicModule().getMagstripeCvmIssuerOptions().setPinPreEntryAllowed(false);
		JsonObject v1 = JsonParser.parseString(new McbpV1CardProfileTranscoder().toJson(profile)).getAsJsonObject().getAsJsonObject("DC_CP_BL");
		JsonObject mdes = JsonParser.parseString(MdesV1CardProfileTranscoder.usingCmsDedicatedOutputWithKek(DEK).toJson(profile))
				.getAsJsonObject().getAsJsonObject("businessLogicModule");
		assertTrue(v1.getAsJsonObject("mChipCVM_IssuerOptions").get("pinPreEntryAllowed").getAsBoolean());
		assertTrue(mdes.getAsJsonObject("mChipCvmIssuerOptions").get("pinPreEntryAllowed").getAsBoolean());
	}

	@Test
	public void credentialsAreEncryptedUnderTheDek() throws Exception {
		SingleUseKeyContent content = new SingleUseKeyContent();
		content.setAtc("00FF");
		content.setIdn("000102030405060708090A0B0C0D0E0F");
		content.setSessionKeyContactlessMd("101112131415161718191A1B1C1D1E1F");
		content.setSessionKeyRemotePaymentMd("202122232425262728292A2B2C2D2E2F");
		content.setSukRemotePaymentUmd("303132333435363738393A3B3C3D3E3F");
		content.setSukContactlessUmd("404142434445464748494A4B4C4D4E4F");
		SingleUseKey suk = new SingleUseKey();
		suk.setContent(content);
		JsonObject credential = JsonParser.parseString(MdesV1CmsDCredentialsTranscoder.usingDek(DEK).toJson(new SingleUseKey[] { suk }))
				.getAsJsonArray().get(0).getAsJsonObject();
		assertEquals(255, credential.get("atc").getAsInt());
		String idn = credential.get("idn").getAsString();
		assertNotEquals(content.getIdn(), idn);
		assertEquals(content.getIdn(), CryptoServiceFactory.getDefaultCryptoService().aes(idn, DEK, false));
	}

	@Test
	public void invalidInputIsRefused() {
		ProfileBuilder builder = new ProfileBuilder();
		for (Runnable bad : new Runnable[] { () -> builder.withPanLengthOf(8), () -> builder.withRandomPan("4111"),
				() -> builder.withRandomPan("5"), () -> builder.withRandomIccKey(32) }) {
			try {
				bad.run();
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		// a PAN failing the Luhn check has no token
		assertNull(PanDigitizer.INSTANCE.tokenize("5413330000000002"));
	}

	@Test
	public void tokenIsReversible() throws Exception {
		String pan = "541333008901234" + new LuhnCheckDigit().calculate("541333008901234");
		String token = PanDigitizer.INSTANCE.tokenize(pan);
		assertNotEquals(pan, token);
		assertEquals(pan, PanDigitizer.INSTANCE.detokenize(token));
	}

	@Test
	public void cardIdWithoutSequenceNumberHasTheDefaultOne() {
		String id = new ProfileBuilder().withRandomTestPan().withMChip().build().getDigitizedCardId();
		// PAN padded with F to 20 characters, sequence number 01, yyMMddHHmmss
		assertTrue(id, id.matches("[0-9]+F*01[0-9]{12}"));
		assertEquals(34, id.length());
	}

	@Test
	public void issuerKeyShorterThanTheCaRoomIsPaddedAndHashed() throws Exception {
		ProfileBuilder builder = new ProfileBuilder().withRandomTestPan().withMChip();
		// a 248-byte CA key leaves 212 bytes for the 144-byte issuer key
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign"); // not Conscrypt, which rounds the size to 128 bits
		generator.initialize(248 * 8);
		CertificateWrapper ca = new CertificateWrapper((RSAPrivateCrtKey) generator.generateKeyPair().getPrivate());
		CertificateWrapper issuer = CertificateStore.getIssuerCertificate("F3");
		String value = null;
		for (Record r : builder.withCaCertificate(ca).build().getMppLiteModule().getContactlessPaymentData().getRecords()) {
			if (r.getSfi() == 2 && r.getRecordNumber() == 2) {
				value = r.getRecordValue();
			}
		}
		// no remainder: an empty tag 92, then the certificate
		assertTrue(value, value.contains("92009081F8"));
		BigInteger signed = new BigInteger(value.substring(value.length() - 2 * 248), 16);
		String recovered = String.format("%0496X", signed.modPow(new BigInteger(ca.getPublicKeyExponent(), 16),
				new BigInteger(ca.getPublicKeyModulus(), 16)));
		assertTrue(recovered.startsWith("6A02") && recovered.endsWith("BC"));
		// the hash covers format to the padded key, then the exponent
		String body = recovered.substring(2, recovered.length() - 42);
		assertTrue(body.endsWith(issuer.getPublicKeyModulus() + "BB".repeat(212 - 144)));
		String hash = DigestUtils.sha1Hex(Hex.decodeHex((body + issuer.getPublicKeyExponent()).toCharArray()));
		assertEquals(hash.toUpperCase(), recovered.substring(recovered.length() - 42, recovered.length() - 2));
	}
}
