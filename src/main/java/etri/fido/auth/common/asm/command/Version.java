package etri.fido.auth.common.asm.command;

public class Version {
	private short major;
	private short minor;

	public short getMajor() {
		return major;
	}

	public short getMinor() {
		return minor;
	}
}
