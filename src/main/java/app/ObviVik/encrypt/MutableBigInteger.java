package app.ObviVik.encrypt;

/**
 * 크기만 갖는 가변 정수. iiIIiiIIiIi[iiiiIiiiiII .. iiiiIiiiiII+intLen) 에 상위 워드부터 담는다.
 */
public class MutableBigInteger {

	/** 워드 배열 */
	public int[] iiIIiiIIiIi;

	/** 배열에서 값이 시작하는 위치 */
	public int iiiiIiiiiII;

	/** 사용 중인 워드 수 */
	public int intLen;

	public MutableBigInteger() {
		iiIIiiIIiIi = new int[1];
		intLen = 0;
	}

	public MutableBigInteger(int val) {
		iiIIiiIIiIi = new int[] { val };
		intLen = val == 0 ? 0 : 1;
	}

	public MutableBigInteger(MutableBigInteger val) {
		iiiiiiIIiiI(val.toMagnitude());
	}

	private int[] toMagnitude() {
		int[] mag = new int[intLen];
		System.arraycopy(iiIIiiIIiIi, iiiiIiiiiII, mag, 0, intLen);
		return mag;
	}

	java.math.BigInteger toJava() {
		java.math.BigInteger r = java.math.BigInteger.ZERO;
		for (int i = 0; i < intLen; i++) {
			r = r.shiftLeft(32).or(java.math.BigInteger.valueOf(iiIIiiIIiIi[iiiiIiiiiII + i] & 0xffffffffL));
		}
		return r;
	}

	private void set(java.math.BigInteger abs) {
		iiiiiiIIiiI(BigInteger.toMag(abs));
	}

	/** 주어진 워드 배열 값을 복사해 담는다. */
	public void iiiiiiIIiiI(int[] val) {
		int len = val.length;
		int start = 0;
		while (start < len && val[start] == 0) {
			start++;
		}
		iiIIiiIIiIi = new int[java.lang.Math.max(len - start, 1)];
		System.arraycopy(val, start, iiIIiiIIiIi, 0, len - start);
		iiiiIiiiiII = 0;
		intLen = len - start;
	}

	/**
	 * 한 워드(부호 없는 divisor)로 나눈다. 몫은 quotient 에, 나머지는 이 객체에 담고 나머지를 돌려준다.
	 */
	public int iiiIIiIiIII(int divisor, MutableBigInteger quotient) {
		java.math.BigInteger[] qr = toJava().divideAndRemainder(java.math.BigInteger.valueOf(divisor & 0xffffffffL));
		quotient.set(qr[0]);
		int rem = qr[1].intValue();
		iiIIiiIIiIi = new int[] { rem };
		iiiiIiiiiII = 0;
		intLen = 1;
		return rem;
	}

	public void add(MutableBigInteger addend) {
		set(toJava().add(addend.toJava()));
	}

	/**
	 * 큰 값에서 작은 값을 빼 이 객체에 담는다. this 가 크면 1, 작으면 -1, 같으면 0.
	 */
	public int subtract(MutableBigInteger b) {
		java.math.BigInteger a = toJava();
		java.math.BigInteger c = b.toJava();
		int cmp = a.compareTo(c);
		set(cmp >= 0 ? a.subtract(c) : c.subtract(a));
		return cmp;
	}

	@Override
	public String toString() {
		return toJava().toString();
	}
}
