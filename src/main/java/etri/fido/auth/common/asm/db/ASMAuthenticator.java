package etri.fido.auth.common.asm.db;

/**
 * ASM에 설치된 인증장치 정보 (asm.db authenticatorinfotbl). 배열 값은 JSON 문자열로 둔다.
 */
public class ASMAuthenticator {
	private String aaid;
	private short authenticatorIndex;
	private String asmVersions;
	private boolean userEnrolled;
	private boolean hasSettings;
	private String assertionscheme;
	private short authenticationAlg;
	private String attestationTypes;
	private int userVerification;
	private short keyProtection;
	private short matcherProtection;
	private int attachmentHint;
	private boolean secondFactorOnly;
	private boolean roamingAuthenticator;
	private String supportedExtensionIds;
	private short tcDisplay;
	private String tcContentType;
	private String tcPNGs;
	private String title;
	private String description;
	private String icon;

	public String getAAID() { return aaid; }
	public void setAAID(String aaid) { this.aaid = aaid; }
	public short getAuthenticatorIndex() { return authenticatorIndex; }
	public void setAuthenticatorIndex(short authenticatorIndex) { this.authenticatorIndex = authenticatorIndex; }
	public String getAsmVersions() { return asmVersions; }
	public void setAsmVersions(String asmVersions) { this.asmVersions = asmVersions; }
	public boolean isUserEnrolled() { return userEnrolled; }
	public void setUserEnrolled(boolean userEnrolled) { this.userEnrolled = userEnrolled; }
	public boolean isHasSettings() { return hasSettings; }
	public void setHasSettings(boolean hasSettings) { this.hasSettings = hasSettings; }
	public String getAssertionscheme() { return assertionscheme; }
	public void setAssertionscheme(String assertionscheme) { this.assertionscheme = assertionscheme; }
	public short getAuthenticationAlg() { return authenticationAlg; }
	public void setAuthenticationAlg(short authenticationAlg) { this.authenticationAlg = authenticationAlg; }
	public String getAttestationTypes() { return attestationTypes; }
	public void setAttestationTypes(String attestationTypes) { this.attestationTypes = attestationTypes; }
	public int getUserVerification() { return userVerification; }
	public void setUserVerification(int userVerification) { this.userVerification = userVerification; }
	public short getKeyProtection() { return keyProtection; }
	public void setKeyProtection(short keyProtection) { this.keyProtection = keyProtection; }
	public short getMatcherProtection() { return matcherProtection; }
	public void setMatcherProtection(short matcherProtection) { this.matcherProtection = matcherProtection; }
	public int getAttachmentHint() { return attachmentHint; }
	public void setAttachmentHint(int attachmentHint) { this.attachmentHint = attachmentHint; }
	public boolean isSecondFactorOnly() { return secondFactorOnly; }
	public void setSecondFactorOnly(boolean secondFactorOnly) { this.secondFactorOnly = secondFactorOnly; }
	public boolean isRoamingAuthenticator() { return roamingAuthenticator; }
	public void setRoamingAuthenticator(boolean roamingAuthenticator) { this.roamingAuthenticator = roamingAuthenticator; }
	public String getSupportedExtensionIds() { return supportedExtensionIds; }
	public void setSupportedExtensionIds(String supportedExtensionIds) { this.supportedExtensionIds = supportedExtensionIds; }
	public short getTCDisplay() { return tcDisplay; }
	public void setTCDisplay(short tcDisplay) { this.tcDisplay = tcDisplay; }
	public String getTCContentType() { return tcContentType; }
	public void setTCContentType(String tcContentType) { this.tcContentType = tcContentType; }
	public String getTCPNGs() { return tcPNGs; }
	public void setTCPNGs(String tcPNGs) { this.tcPNGs = tcPNGs; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getIcon() { return icon; }
	public void setIcon(String icon) { this.icon = icon; }
}
