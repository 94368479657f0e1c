package etri.fido.auth.common.uaf.metadata;

public class rgbPalletteEntry {
	private short r;
	private short g;
	private short b;

	public short getR() {
		return r;
	}

	public short getG() {
		return g;
	}

	public short getB() {
		return b;
	}
}
