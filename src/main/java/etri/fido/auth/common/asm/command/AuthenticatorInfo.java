package etri.fido.auth.common.asm.command;

import etri.fido.auth.common.uaf.metadata.DisplayPNGCharacteristicsDescriptor;

/**
 * GetInfo 응답의 인증장치 정보
 */
public class AuthenticatorInfo {
	private short authenticatorIndex;
	private Version[] asmVersions;
	private boolean isUserEnrolled;
	private boolean hasSettings;
	private String aaid;
	private String assertionScheme;
	private short authenticationAlgorithm;
	private Short[] attestationTypes;
	private int userVerification;
	private short keyProtection;
	private short matcherProtection;
	private int attachmentHint;
	private boolean isSecondFactorOnly;
	private boolean isRoamingAuthenticator;
	private String[] supportedExtensionIDs;
	private short tcDisplay;
	private String tcDisplayContentType;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	private String title;
	private String description;
	private String icon;

	public void setAuthenticatorIndex(short authenticatorIndex) { this.authenticatorIndex = authenticatorIndex; }
	public void setASMVersions(Version[] asmVersions) { this.asmVersions = asmVersions; }
	public void setUserEnrolled(boolean isUserEnrolled) { this.isUserEnrolled = isUserEnrolled; }
	public void setHasSettings(boolean hasSettings) { this.hasSettings = hasSettings; }
	public void setAAID(String aaid) { this.aaid = aaid; }
	public void setAssertionScheme(String assertionScheme) { this.assertionScheme = assertionScheme; }
	public void setAuthenticationAlgorithm(short authenticationAlgorithm) { this.authenticationAlgorithm = authenticationAlgorithm; }
	public void setAttestationTypes(Short[] attestationTypes) { this.attestationTypes = attestationTypes; }
	public void setUserVerification(int userVerification) { this.userVerification = userVerification; }
	public void setKeyProtection(short keyProtection) { this.keyProtection = keyProtection; }
	public void setMatcherProtection(short matcherProtection) { this.matcherProtection = matcherProtection; }
	public void setAttachmentHint(int attachmentHint) { this.attachmentHint = attachmentHint; }
	public void setSecondFactorOnly(boolean isSecondFactorOnly) { this.isSecondFactorOnly = isSecondFactorOnly; }
	public void setRoamingAuthenticator(boolean isRoamingAuthenticator) { this.isRoamingAuthenticator = isRoamingAuthenticator; }
	public void setSupportedExtensionIDs(String[] supportedExtensionIDs) { this.supportedExtensionIDs = supportedExtensionIDs; }
	public void setTcDisplay(short tcDisplay) { this.tcDisplay = tcDisplay; }
	public void setTcDisplayContentType(String tcDisplayContentType) { this.tcDisplayContentType = tcDisplayContentType; }
	public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) { this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics; }
	public void setTitle(String title) { this.title = title; }
	public void setDescription(String description) { this.description = description; }
	public void setIcon(String icon) { this.icon = icon; }
}
