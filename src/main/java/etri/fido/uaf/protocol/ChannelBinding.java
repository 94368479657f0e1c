package etri.fido.uaf.protocol;

public class ChannelBinding {
	private String serverEndPoint;
	private String tlsServerCertificate;
	private String tlsUnique;
	private String cid_pubkey;
}
