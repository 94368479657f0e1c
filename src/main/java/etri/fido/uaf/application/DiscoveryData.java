package etri.fido.uaf.application;

import com.google.gson.Gson;

import etri.fido.uaf.protocol.Version;

/**
 * FIDO 클라이언트 Discovery 결과
 */
public class DiscoveryData {
	private Version[] supportedUAFVersions;
	private String clientVendor;
	private Version clientVersion;
	private Authenticator[] availableAuthenticators;

	public String toJSON() {
		return new Gson().toJson(this);
	}

	/** JSON의 값으로 이 객체를 채운다. */
	public void fromJSON(String json) {
		DiscoveryData data = new Gson().fromJson(json, DiscoveryData.class);
		this.supportedUAFVersions = data.supportedUAFVersions;
		this.clientVendor = data.clientVendor;
		this.clientVersion = data.clientVersion;
		this.availableAuthenticators = data.availableAuthenticators;
	}

	public Authenticator[] getAvailableAuthenticators() {
		return availableAuthenticators;
	}

	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}

	public void setClientVendor(String clientVendor) {
		this.clientVendor = clientVendor;
	}

	public void setClientVersion(Version clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setAvailableAuthenticators(Authenticator[] availableAuthenticators) {
		this.availableAuthenticators = availableAuthenticators;
	}
}
