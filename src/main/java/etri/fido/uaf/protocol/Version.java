package etri.fido.uaf.protocol;

/**
 * UAF 프로토콜/ASM 버전 (기본값 1.0)
 */
public class Version {
	private short major = 1;
	private short minor = 0;

	public short getMajor() {
		return major;
	}

	public void setMajor(short major) {
		this.major = major;
	}

	public short getMinor() {
		return minor;
	}

	public void setMinor(short minor) {
		this.minor = minor;
	}
}
