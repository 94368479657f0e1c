package etri.fido.uaf.protocol;

public class TrustedFacets {
	private TrustedFacet[] trustedFacets;

	public TrustedFacet[] getTrustedFacets() {
		return trustedFacets;
	}
}
