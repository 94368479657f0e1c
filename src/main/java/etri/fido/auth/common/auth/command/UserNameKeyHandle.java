package etri.fido.auth.common.auth.command;

/**
 * 서명 응답의 사용자 이름과 키 핸들 (키가 여럿일 때 사용자가 고른다)
 */
public class UserNameKeyHandle {
	private final byte[] userName;
	private final byte[] keyHandle;

	public UserNameKeyHandle(byte[] userName, byte[] keyHandle) {
		this.userName = userName;
		this.keyHandle = keyHandle;
	}

	public byte[] getUserName() { return userName; }
	public byte[] getKeyHandle() { return keyHandle; }
}
