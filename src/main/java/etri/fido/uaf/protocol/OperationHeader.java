package etri.fido.uaf.protocol;

public class OperationHeader {
	private Version upv;
	private String op;
	private String appID;
	private String serverData;
	private Extension[] exts;

	public Version getUpv() {
		return upv;
	}

	public String getOp() {
		return op;
	}

	public String getAppID() {
		return appID;
	}

	public Extension[] getExts() {
		return exts;
	}
}
