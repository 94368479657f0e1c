package etri.fido.auth.common.auth.utility;

import etri.fido.auth.common.auth.constant.AuthException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * UAF TLV: 태그와 길이는 2바이트 little-endian
 */
public class TLVHelper {
	public static short getTag(byte[] data, int pos) {
		return getShortValue(data, pos);
	}

	public static short getLength(byte[] data, int pos) {
		return getShortValue(data, pos);
	}

	public static short getShortValue(byte[] data, int pos) {
		if (pos < 0 || pos + 2 > data.length) {
			throw new IndexOutOfBoundsException("pos " + pos);
		}
		return (short) ((data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8));
	}

	public static int getIntValue(byte[] data, int pos) {
		return (getShortValue(data, pos) & 0xFFFF) | ((getShortValue(data, pos + 2) & 0xFFFF) << 16);
	}

	public static byte[] getValue(byte[] data, int pos, int length) {
		return ByteHelper.copyByteArray(data, pos, length);
	}

	public static void setTag(short tag, byte[] data, int pos) {
		setShortValue(tag, data, pos);
	}

	public static void setLength(short length, byte[] data, int pos) {
		setShortValue(length, data, pos);
	}

	public static void setShortValue(short value, byte[] data, int pos) {
		if (pos < 0 || pos + 2 > data.length) {
			throw new IndexOutOfBoundsException("pos " + pos);
		}
		data[pos] = (byte) value;
		data[pos + 1] = (byte) (value >> 8);
	}

	public static void setIntValue(int value, byte[] data, int pos) {
		setShortValue((short) value, data, pos);
		setShortValue((short) (value >> 16), data, pos + 2);
	}

	public static void setValue(byte[] value, byte[] data, int pos) {
		if (pos < 0 || pos + value.length > data.length) {
			throw new IndexOutOfBoundsException("pos " + pos);
		}
		System.arraycopy(value, 0, data, pos, value.length);
	}

	/** 태그 하나와 그 값 */
	public static class Element {
		public final short tag;
		public final byte[] value;

		Element(short tag, byte[] value) {
			this.tag = tag;
			this.value = value;
		}
	}

	/**
	 * tag + length + (values를 이어 붙인 값)
	 */
	public static byte[] encode(short tag, byte[]... values) throws AuthException {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (byte[] value : values) {
			if (value != null) {
				content.write(value, 0, value.length);
			}
		}
		if (content.size() > 0xFFFF) {
			throw new AuthException("TLV 값이 너무 큼");
		}
		byte[] out = new byte[4 + content.size()];
		setTag(tag, out, 0);
		setLength((short) content.size(), out, 2);
		setValue(content.toByteArray(), out, 4);
		return out;
	}

	/**
	 * 연속된 TLV 요소를 읽는다. 길이가 버퍼와 맞지 않으면 AuthException.
	 */
	public static List<Element> parse(byte[] data) throws AuthException {
		List<Element> elements = new ArrayList<Element>();
		int pos = 0;
		try {
			while (pos < data.length) {
				short tag = getTag(data, pos);
				int length = getLength(data, pos + 2) & 0xFFFF;
				elements.add(new Element(tag, getValue(data, pos + 4, length)));
				pos += 4 + length;
			}
		} catch (IndexOutOfBoundsException e) {
			throw new AuthException("디코딩 TLV 영역 밖의 데이타에 접근함");
		}
		return elements;
	}

	/**
	 * 버퍼 전체가 expectedTag 요소 하나여야 한다. 그 값 안의 요소들을 돌려준다.
	 */
	public static List<Element> parseOuter(byte[] data, short expectedTag) throws AuthException {
		if (data == null) {
			throw new AuthException("디코딩할 TLV가 null임");
		}
		List<Element> outer = parse(data);
		if (outer.size() != 1 || outer.get(0).tag != expectedTag) {
			throw new AuthException("첫번째 태그가 " + Integer.toHexString(expectedTag & 0xFFFF) + "가 아님");
		}
		return parse(outer.get(0).value);
	}
}
