package etri.fido.auth.common.auth.assertion;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

/**
 * 인증 assertion (TAG_UAFV1_AUTH_ASSERTION 0x3E02): 서명 대상 데이터(0x3E04)와 그 서명
 */
public class AuthAssertion {
	private byte[] aaid;
	private short authenticatorVersion;
	private byte authenticationMode;
	private short signatureAlgAndEncoding;
	private byte[] authenticatorNonce;
	private byte[] finalChallenge;
	private byte[] transactionContentHash = new byte[0];
	private byte[] keyId;
	private int signCounter;

	public byte[] encodeSignedData() throws AuthException {
		if (aaid == null || authenticatorNonce == null || finalChallenge == null || keyId == null) {
			throw new AuthException("서명 대상 필드가 없음");
		}
		byte[] info = new byte[5];
		TLVHelper.setShortValue(authenticatorVersion, info, 0);
		info[2] = authenticationMode;
		TLVHelper.setShortValue(signatureAlgAndEncoding, info, 3);
		byte[] counters = new byte[4];
		TLVHelper.setIntValue(signCounter, counters, 0);
		return TLVHelper.encode(Tags.Tag_UAFV1_Signed_Data,
				TLVHelper.encode(Tags.Tag_AAID, aaid),
				TLVHelper.encode(Tags.Tag_Assertion_Info, info),
				TLVHelper.encode(Tags.Tag_Authenticator_Nonce, authenticatorNonce),
				TLVHelper.encode(Tags.Tag_Final_Challenge, finalChallenge),
				TLVHelper.encode(Tags.Tag_Transaction_Content_Hash, transactionContentHash),
				TLVHelper.encode(Tags.Tag_KeyID, keyId),
				TLVHelper.encode(Tags.Tag_Counters, counters));
	}

	public static byte[] encode(byte[] signedData, byte[] signature) throws AuthException {
		return TLVHelper.encode(Tags.Tag_UAFV1_Auth_Assertion, signedData, TLVHelper.encode(Tags.Tag_Signature, signature));
	}

	public void setAAID(byte[] aaid) { this.aaid = aaid; }
	public void setAuthenticatorVersion(short authenticatorVersion) { this.authenticatorVersion = authenticatorVersion; }
	public void setAuthenticationMode(byte authenticationMode) { this.authenticationMode = authenticationMode; }
	public void setSignatureAlgAndEncoding(short signatureAlgAndEncoding) { this.signatureAlgAndEncoding = signatureAlgAndEncoding; }
	public void setAuthenticatorNonce(byte[] authenticatorNonce) { this.authenticatorNonce = authenticatorNonce; }
	public void setFinalChallenge(byte[] finalChallenge) { this.finalChallenge = finalChallenge; }
	public void setTransactionContentHash(byte[] transactionContentHash) { this.transactionContentHash = transactionContentHash; }
	public void setKeyId(byte[] keyId) { this.keyId = keyId; }
	public void setSignCounter(int signCounter) { this.signCounter = signCounter; }
}
