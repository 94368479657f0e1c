package etri.fido.auth.common.auth.assertion;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * 등록 assertion (TAG_UAFV1_REG_ASSERTION 0x3E01): KRD(0x3E03)와 attestation(full 0x3E07 또는 surrogate 0x3E08).
 * 서명은 태그와 길이를 포함한 KRD 전체에 대한 것이다.
 */
public class RegAssertion {
	private byte[] aaid;
	private short authenticatorVersion;
	private byte authenticationMode;
	private short signatureAlgAndEncoding;
	private short publicKeyAlgAndEncoding;
	private byte[] finalChallenge;
	private byte[] keyId;
	private int signCounter;
	private int regCounter;
	private byte[] publicKey;
	private boolean attestationBasicFull;
	private byte[] signature;
	private byte[][] certificates;

	public byte[] encode_KRD() throws AuthException {
		if (aaid == null || finalChallenge == null || keyId == null || publicKey == null) {
			throw new AuthException("KRD 필드가 없음");
		}
		byte[] info = new byte[7];
		TLVHelper.setShortValue(authenticatorVersion, info, 0);
		info[2] = authenticationMode;
		TLVHelper.setShortValue(signatureAlgAndEncoding, info, 3);
		TLVHelper.setShortValue(publicKeyAlgAndEncoding, info, 5);
		byte[] counters = new byte[8];
		TLVHelper.setIntValue(signCounter, counters, 0);
		TLVHelper.setIntValue(regCounter, counters, 4);
		return TLVHelper.encode(Tags.Tag_UAFV1_KRD,
				TLVHelper.encode(Tags.Tag_AAID, aaid),
				TLVHelper.encode(Tags.Tag_Assertion_Info, info),
				TLVHelper.encode(Tags.Tag_Final_Challenge, finalChallenge),
				TLVHelper.encode(Tags.Tag_KeyID, keyId),
				TLVHelper.encode(Tags.Tag_Counters, counters),
				TLVHelper.encode(Tags.Tag_Pub_Key, publicKey));
	}

	public byte[] encode() throws AuthException {
		if (signature == null) {
			throw new AuthException("서명이 없음");
		}
		ByteArrayOutputStream attestation = new ByteArrayOutputStream();
		byte[] sig = TLVHelper.encode(Tags.Tag_Signature, signature);
		attestation.write(sig, 0, sig.length);
		if (attestationBasicFull) {
			if (certificates == null || certificates.length == 0) {
				throw new AuthException("Full attestation 인증서가 없음");
			}
			for (byte[] cert : certificates) {
				byte[] tlv = TLVHelper.encode(Tags.Tag_Attestation_Cert, cert);
				attestation.write(tlv, 0, tlv.length);
			}
		}
		return TLVHelper.encode(Tags.Tag_UAFV1_Reg_Assertion, encode_KRD(),
				TLVHelper.encode(attestationBasicFull ? Tags.Tag_Attestation_Basic_Full : Tags.Tag_Attestation_Basic_Surrogate,
						attestation.toByteArray()));
	}

	public short calcTLVSize() throws AuthException {
		return (short) encode().length;
	}

	public boolean equal(RegAssertion other) {
		if (other == null) {
			return false;
		}
		try {
			return Arrays.equals(encode(), other.encode());
		} catch (AuthException e) {
			return false;
		}
	}

	public void setAAID(byte[] aaid) { this.aaid = aaid; }
	public void setAuthenticatorVersion(short authenticatorVersion) { this.authenticatorVersion = authenticatorVersion; }
	public void setAuthenticationMode(byte authenticationMode) { this.authenticationMode = authenticationMode; }
	public void setSignatureAlgAndEncoding(short signatureAlgAndEncoding) { this.signatureAlgAndEncoding = signatureAlgAndEncoding; }
	public void setPublicKeyAlgAndEncoding(short publicKeyAlgAndEncoding) { this.publicKeyAlgAndEncoding = publicKeyAlgAndEncoding; }
	public void setFinalChallenge(byte[] finalChallenge) { this.finalChallenge = finalChallenge; }
	public byte[] getKeyId() { return keyId; }
	public void setKeyId(byte[] keyId) { this.keyId = keyId; }
	public void setSignCounter(int signCounter) { this.signCounter = signCounter; }
	public void setRegCounter(int regCounter) { this.regCounter = regCounter; }
	public void setPublicKey(byte[] publicKey) { this.publicKey = publicKey; }
	public void setAttestationBasicFull(boolean attestationBasicFull) { this.attestationBasicFull = attestationBasicFull; }
	public void setSignature(byte[] signature) { this.signature = signature; }
	public void setCertificates(byte[][] certificates) { this.certificates = certificates; }
}
