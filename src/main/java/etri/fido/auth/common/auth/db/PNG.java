package etri.fido.auth.common.auth.db;

/**
 * 거래 확인 PNG 특성 (pngtbl)
 */
public class PNG {
	private byte[] aaid;
	private int seq;
	private int width;
	private int height;
	private byte bitDepth;
	private byte colorType;
	private byte compression;
	private byte filter;
	private byte interlace;

	public void setAAID(byte[] aaid) { this.aaid = aaid; }
	public void setSeq(int seq) { this.seq = seq; }
	public void setWidth(int width) { this.width = width; }
	public void setHeight(int height) { this.height = height; }
	public void setBitDepth(byte bitDepth) { this.bitDepth = bitDepth; }
	public void setColorType(byte colorType) { this.colorType = colorType; }
	public void setCompression(byte compression) { this.compression = compression; }
	public void setFilter(byte filter) { this.filter = filter; }
	public void setInterlace(byte interlace) { this.interlace = interlace; }
}
