package etri.fido.auth.common.uaf.metadata;

/**
 * 거래 확인 PNG 이미지 특성
 */
public class DisplayPNGCharacteristicsDescriptor {
	private int width;
	private int height;
	private byte bitDepth;
	private byte colorType;
	private byte compression;
	private byte filter;
	private byte interlace;
	private rgbPalletteEntry[] plte;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte getBitDepth() {
		return bitDepth;
	}

	public byte getColorType() {
		return colorType;
	}

	public byte getCompression() {
		return compression;
	}

	public byte getFilter() {
		return filter;
	}

	public byte getInterlace() {
		return interlace;
	}

	public rgbPalletteEntry[] getPallettes() {
		return plte;
	}
}
