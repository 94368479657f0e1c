package etri.fido.auth.common.auth.assertion;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RegAssertion TLV(0x3E01)를 읽는다.
 */
public class RegAssertionDecoder {
	public RegAssertion decode(byte[] data) throws AuthException {
		RegAssertion assertion = new RegAssertion();
		List<TLVHelper.Element> parts = TLVHelper.parseOuter(data, Tags.Tag_UAFV1_Reg_Assertion);
		if (parts.size() != 2 || parts.get(0).tag != Tags.Tag_UAFV1_KRD) {
			throw new AuthException("KRD가 없음");
		}
		for (TLVHelper.Element e : TLVHelper.parse(parts.get(0).value)) {
			switch (e.tag) {
				case Tags.Tag_AAID:
					assertion.setAAID(e.value);
					break;
				case Tags.Tag_Assertion_Info:
					if (e.value.length != 7) {
						throw new AuthException("Assertion Info 길이가 7이 아님");
					}
					assertion.setAuthenticatorVersion(TLVHelper.getShortValue(e.value, 0));
					assertion.setAuthenticationMode(e.value[2]);
					assertion.setSignatureAlgAndEncoding(TLVHelper.getShortValue(e.value, 3));
					assertion.setPublicKeyAlgAndEncoding(TLVHelper.getShortValue(e.value, 5));
					break;
				case Tags.Tag_Final_Challenge:
					assertion.setFinalChallenge(e.value);
					break;
				case Tags.Tag_KeyID:
					assertion.setKeyId(e.value);
					break;
				case Tags.Tag_Counters:
					if (e.value.length != 8) {
						throw new AuthException("Counters 길이가 8이 아님");
					}
					assertion.setSignCounter(TLVHelper.getIntValue(e.value, 0));
					assertion.setRegCounter(TLVHelper.getIntValue(e.value, 4));
					break;
				case Tags.Tag_Pub_Key:
					assertion.setPublicKey(e.value);
					break;
				default:
					throw new AuthException("KRD에 알 수 없는 태그 : " + Integer.toHexString(e.tag & 0xFFFF));
			}
		}
		TLVHelper.Element attestation = parts.get(1);
		if (attestation.tag != Tags.Tag_Attestation_Basic_Full && attestation.tag != Tags.Tag_Attestation_Basic_Surrogate) {
			throw new AuthException("attestation 태그가 아님");
		}
		assertion.setAttestationBasicFull(attestation.tag == Tags.Tag_Attestation_Basic_Full);
		List<byte[]> certs = new ArrayList<byte[]>();
		for (TLVHelper.Element e : TLVHelper.parse(attestation.value)) {
			if (e.tag == Tags.Tag_Signature) {
				assertion.setSignature(e.value);
			} else if (e.tag == Tags.Tag_Attestation_Cert) {
				certs.add(e.value);
			} else {
				throw new AuthException("attestation에 알 수 없는 태그 : " + Integer.toHexString(e.tag & 0xFFFF));
			}
		}
		if (!certs.isEmpty()) {
			assertion.setCertificates(certs.toArray(new byte[0][]));
		}
		return assertion;
	}
}
