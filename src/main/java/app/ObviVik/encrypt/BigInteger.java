package app.ObviVik.encrypt;

import java.util.Random;

/**
 * 부호와 크기(magnitude)로 나타낸 정수. 연산은 java.math.BigInteger 로 한다.
 * IiIIIiiIiii 는 크기의 int 배열(상위 워드부터).
 */
public class BigInteger extends Number implements Comparable {

	private static final long serialVersionUID = 1L;

	private final java.math.BigInteger value;

	/** 크기 (big-endian int 배열, 앞자리 0 없음) */
	public final int[] IiIIIiiIiii;

	private BigInteger(java.math.BigInteger value) {
		this.value = value;
		this.IiIIIiiIiii = toMag(value.abs());
	}

	public BigInteger(byte[] val) {
		this(new java.math.BigInteger(val));
	}

	public BigInteger(String val) {
		this(new java.math.BigInteger(val));
	}

	public BigInteger(String val, int radix) {
		this(new java.math.BigInteger(val, radix));
	}

	public BigInteger(int numBits, Random rnd) {
		this(new java.math.BigInteger(numBits, rnd));
	}

	BigInteger(MutableBigInteger val, int sign) {
		this(sign < 0 ? val.toJava().negate() : val.toJava());
	}

	static int[] toMag(java.math.BigInteger abs) {
		byte[] bytes = abs.toByteArray();
		int start = 0;
		while (start < bytes.length - 1 && bytes[start] == 0) {
			start++;
		}
		if (abs.signum() == 0) {
			return new int[0];
		}
		int len = bytes.length - start;
		int words = (len + 3) / 4;
		int[] mag = new int[words];
		int b = bytes.length - 1;
		for (int w = words - 1; w >= 0; w--) {
			int word = 0;
			for (int shift = 0; shift < 32 && b >= start; shift += 8) {
				word |= (bytes[b--] & 0xff) << shift;
			}
			mag[w] = word;
		}
		return mag;
	}

	java.math.BigInteger toJava() {
		return value;
	}

	public static BigInteger valueOf(long val) {
		return new BigInteger(java.math.BigInteger.valueOf(val));
	}

	public static BigInteger iiiiiiIIiiI(long val) {
		return valueOf(val);
	}

	public BigInteger add(BigInteger val) {
		return new BigInteger(value.add(val.value));
	}

	public BigInteger iiIiIiIIiii(BigInteger val) {
		return add(val);
	}

	public BigInteger subtract(BigInteger val) {
		return new BigInteger(value.subtract(val.value));
	}

	public BigInteger multiply(BigInteger val) {
		return new BigInteger(value.multiply(val.value));
	}

	public BigInteger divide(BigInteger val) {
		return new BigInteger(value.divide(val.value));
	}

	public BigInteger mod(BigInteger m) {
		return new BigInteger(value.mod(m.value));
	}

	public BigInteger pow(int exponent) {
		return new BigInteger(value.pow(exponent));
	}

	public BigInteger modPow(BigInteger exponent, BigInteger m) {
		return new BigInteger(value.modPow(exponent.value, m.value));
	}

	/** certainty 만큼의 확률로 소수이면 true */
	public boolean iiiIIiIiIII_3(int certainty) {
		return value.isProbablePrime(certainty);
	}

	public int bitLength() {
		return value.bitLength();
	}

	public int signum() {
		return value.signum();
	}

	public byte[] toByteArray() {
		return value.toByteArray();
	}

	public String toString(int radix) {
		return value.toString(radix);
	}

	@Override
	public String toString() {
		return value.toString();
	}

	@Override
	public int compareTo(Object obj) {
		return value.compareTo(((BigInteger) obj).value);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof BigInteger && value.equals(((BigInteger) obj).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public int intValue() {
		return value.intValue();
	}

	@Override
	public long longValue() {
		return value.longValue();
	}

	@Override
	public float floatValue() {
		return value.floatValue();
	}

	@Override
	public double doubleValue() {
		return value.doubleValue();
	}
}
