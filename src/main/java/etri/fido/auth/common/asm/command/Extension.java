package etri.fido.auth.common.asm.command;

public class Extension {
	private String id;
	private String data;
	private Boolean fail_if_unknown;

	public String getId() {
		return id;
	}

	public String getData() {
		return data;
	}

	/** fail_if_unknown 필드가 없음 */
	public boolean isFail_if_unknown_Null() {
		return fail_if_unknown == null;
	}

	public boolean isFail_if_unknown() {
		return fail_if_unknown != null && fail_if_unknown;
	}
}
