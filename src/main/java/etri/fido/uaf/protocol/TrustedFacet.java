package etri.fido.uaf.protocol;

public class TrustedFacet {
	private Version version;
	private String[] ids;

	public Version getVersion() {
		return version;
	}

	public String[] getIds() {
		return ids;
	}
}
