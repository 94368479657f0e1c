package etri.fido.uaf.protocol;

import com.google.gson.Gson;

import etri.fido.auth.common.uaf.metadata.DisplayPNGCharacteristicsDescriptor;

/**
 * ASM GetInfo로 받은 인증장치 정보. keyID는 GetRegistrations로 확인된 이 AppID의 등록 키 아이디이다.
 */
public class AuthenticatorInfo {
	private Short authenticatorIndex;
	private Version[] asmVersions;
	private boolean isUserEnrolled;
	private boolean hasSettings;
	private String aaid;
	private String assertionScheme;
	private Short authenticationAlgorithm;
	private Short[] attestationTypes;
	private Integer userVerification;
	private Short keyProtection;
	private Short matcherProtection;
	private Integer attachmentHint;
	private boolean isSecondFactorOnly;
	private boolean isRoamingAuthenticator;
	private String[] supportedExtensionIDs;
	private Short tcDisplay;
	private String tcDisplayContentType;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	private String title;
	private String description;
	private String icon;
	private String[] keyID;

	/** keyID를 바꾼 사본 */
	public AuthenticatorInfo copyWithKeyID(String[] keyID) {
		Gson gson = new Gson();
		AuthenticatorInfo copy = gson.fromJson(gson.toJson(this), AuthenticatorInfo.class);
		copy.keyID = keyID;
		return copy;
	}

	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}

	public Version[] getAsmVersions() {
		return asmVersions;
	}

	public String getAAID() {
		return aaid;
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public Short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}

	public Short[] getAttestationTypes() {
		return attestationTypes;
	}

	public Integer getUserVerification() {
		return userVerification;
	}

	public Short getKeyProtection() {
		return keyProtection;
	}

	public Short getMatcherProtection() {
		return matcherProtection;
	}

	public Integer getAttachmentHint() {
		return attachmentHint;
	}

	public boolean isSecondFactorOnly() {
		return isSecondFactorOnly;
	}

	public String[] getSupportedExtensionIDs() {
		return supportedExtensionIDs;
	}

	public Short getTcDisplay() {
		return tcDisplay;
	}

	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}

	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public String[] getKeyID() {
		return keyID;
	}
}
