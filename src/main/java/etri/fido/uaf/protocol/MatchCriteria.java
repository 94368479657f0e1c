package etri.fido.uaf.protocol;

import java.util.Arrays;

/**
 * 정책의 인증장치 조건. 값이 있는 항목만 비교한다.
 */
public class MatchCriteria {
	private String[] aaid;
	private String[] vendorID;
	private String[] keyIDs;
	private Long userVerification;
	private String[] assertionSchemes;
	private Short[] authenticationAlgorithms;
	private Short[] attestationTypes;

	public String[] getAaid() {
		return aaid;
	}

	public String[] getKeyIDs() {
		return keyIDs;
	}

	/**
	 * keyIDs 조건은 인증장치에 등록된 키 아이디 중 하나라도 일치하면 만족한다.
	 */
	public boolean isMatch(AuthenticatorInfo info) {
		String infoAaid = info.getAAID();
		if (aaid != null && !Arrays.asList(aaid).contains(infoAaid)) {
			return false;
		}
		if (vendorID != null && (infoAaid == null || !Arrays.asList(vendorID).contains(infoAaid.split("#")[0]))) {
			return false;
		}
		if (keyIDs != null) {
			if (info.getKeyID() == null) {
				return false;
			}
			boolean found = false;
			for (String keyID : info.getKeyID()) {
				if (Arrays.asList(keyIDs).contains(keyID)) {
					found = true;
				}
			}
			if (!found) {
				return false;
			}
		}
		if (userVerification != null && (info.getUserVerification() == null
				|| (info.getUserVerification() & userVerification) == 0)) {
			return false;
		}
		if (assertionSchemes != null && !Arrays.asList(assertionSchemes).contains(info.getAssertionScheme())) {
			return false;
		}
		if (authenticationAlgorithms != null && !Arrays.asList(authenticationAlgorithms).contains(info.getAuthenticationAlgorithm())) {
			return false;
		}
		if (attestationTypes != null) {
			if (info.getAttestationTypes() == null) {
				return false;
			}
			boolean found = false;
			for (Short type : info.getAttestationTypes()) {
				if (Arrays.asList(attestationTypes).contains(type)) {
					found = true;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}
}
