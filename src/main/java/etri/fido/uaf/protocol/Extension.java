package etri.fido.uaf.protocol;

public class Extension {
	private String id;
	private String data;
	private Boolean fail_if_unknown;

	public String getId() {
		return id;
	}

	public boolean isFail_if_unknown() {
		return fail_if_unknown != null && fail_if_unknown;
	}
}
