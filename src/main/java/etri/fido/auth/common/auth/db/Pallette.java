package etri.fido.auth.common.auth.db;

/**
 * PNG 팔레트 항목 (pallettetbl)
 */
public class Pallette {
	private byte[] aaid;
	private int seq;
	private short r;
	private short g;
	private short b;

	public void setAAID(byte[] aaid) { this.aaid = aaid; }
	public void setSeq(int seq) { this.seq = seq; }
	public void setR(short r) { this.r = r; }
	public void setG(short g) { this.g = g; }
	public void setB(short b) { this.b = b; }
}
