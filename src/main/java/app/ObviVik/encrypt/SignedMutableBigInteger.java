/*
 * Adds a sign to the superclass magnitude so that signed add and subtract work. Operands with
 * matching effective signs add their magnitudes; otherwise the magnitudes are subtracted and sign
 * is multiplied by subtract's return value.
 */
package app.ObviVik.encrypt;

public class SignedMutableBigInteger extends MutableBigInteger {

	
	public int sign = 1;

	
	public SignedMutableBigInteger() {
		super();
	}

	
	public SignedMutableBigInteger(int val) {
		super(val);
	}

	
	public SignedMutableBigInteger(MutableBigInteger val) {
		super(val);
	}

	
	public void addSigned(SignedMutableBigInteger addend) {
		if (sign == addend.sign)
			add(addend);
		else
			sign *= subtract(addend);
	}

	
	public void addMagnitude(MutableBigInteger addend) {
		if (sign == 1) {
			add(addend);
		} else {
			sign *= subtract(addend);
		}
	}

	
	public void subtractSigned(SignedMutableBigInteger addend) {
		if (sign == addend.sign) {
			sign *= subtract(addend);
		} else
			add(addend);
	}

	
	public void subtractMagnitude(MutableBigInteger addend) {
		if (sign == 1) {
			sign *= subtract(addend);
		} else
			add( addend);
		// A result with no magnitude words is forced to sign 1, so toString never prints a
		// negative zero.
		if (intLen == 0)
			sign = 1;
	}


	@Override
	public String toString() {
		return (new BigInteger(this, sign)).toString();
	}
}
