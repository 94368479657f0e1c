package etri.fido.auth.common.uaf.metadata;

/**
 * 인증장치 설치에 쓰는 메타데이터
 */
public class MetadataStatement {
	private String aaid;
	private short authenticatorVersion;
	private short authenticationAlgorithm;
	private short publicKeyAlgAndEncoding;
	private short[] attestationTypes;
	private short keyProtection;
	private short tcDisplay;
	private String tcDisplayContentType;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;

	public MetadataStatement(String aaid, short authenticatorVersion, short authenticationAlgorithm, short publicKeyAlgAndEncoding,
			short[] attestationTypes, short keyProtection, short tcDisplay, String tcDisplayContentType) {
		this.aaid = aaid;
		this.authenticatorVersion = authenticatorVersion;
		this.authenticationAlgorithm = authenticationAlgorithm;
		this.publicKeyAlgAndEncoding = publicKeyAlgAndEncoding;
		this.attestationTypes = attestationTypes;
		this.keyProtection = keyProtection;
		this.tcDisplay = tcDisplay;
		this.tcDisplayContentType = tcDisplayContentType;
	}

	public String getAaid() {
		return aaid;
	}

	public short getAuthenticatorVersion() {
		return authenticatorVersion;
	}

	public short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}

	public short getPublicKeyAlgAndEncoding() {
		return publicKeyAlgAndEncoding;
	}

	public short[] getAttestationTypes() {
		return attestationTypes;
	}

	public short getKeyProtection() {
		return keyProtection;
	}

	public short getTcDisplay() {
		return tcDisplay;
	}

	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}

	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}
}
