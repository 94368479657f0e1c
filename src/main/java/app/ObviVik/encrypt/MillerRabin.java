/*
 * Miller-Rabin primality test on the package's BigInteger type. isProbablePrime draws k bases
 * through randomBase and asks isWitness whether each base proves n composite. isWitness relies on
 * the square-and-multiply modPow defined here.
 */
package app.ObviVik.encrypt;

import java.util.Random;

public class MillerRabin {

	private static BigInteger ZERO = BigInteger.valueOf(0L);
	private static BigInteger ONE = BigInteger.valueOf(1L);
	private static BigInteger TWO = BigInteger.valueOf(2L);

	public static boolean isProbablePrime(BigInteger n, int k) {
		boolean returnVal = true;
		int count = 0;
		// If k is zero or less the loop is skipped and n is reported prime; the first witness
		// found returns false.
		while (count < k) {
			BigInteger base = randomBase(n);

			if (isWitness(base, n)) {
				returnVal = false;
				break;
			}
			count++;
		}

		return returnVal;
	}

	public static boolean isWitness(BigInteger base, BigInteger n) {
		boolean returnVal = false;
		BigInteger test = n.subtract(ONE);
		BigInteger numberToFactorBy2 = test;

		int count = 0;
		// Writes n - 1 as 2^count * odd; for n = 13, 12 = 2^2 * 3, so count = 2.
		while ((numberToFactorBy2.mod(TWO)).equals(ZERO)) {
			count++;
			numberToFactorBy2 = numberToFactorBy2.divide(TWO);
		}

		BigInteger base2 = modPow(base, numberToFactorBy2, n);

		int trial = 0;
		while (trial < count) {
			BigInteger res = base2.pow(2).mod(n);
			// A square equal to 1 from a value other than 1 or n - 1 is a nontrivial root of 1,
			// which proves n composite.
			if (res.equals(ONE) && !base2.equals(ONE) && !base2.equals(test)) {
				returnVal = true;
				return returnVal;
			}
			base2 = res;
			trial++;
		}
		// base2 now holds base^(n-1) mod n. For n = 13 and base 2 the values run 8, 12, 1, so 2 is
		// not a witness.
		if (!base2.equals(ONE)) {
			returnVal = true;
		}

		return returnVal;
	}

	public static BigInteger modPow(BigInteger base, BigInteger exponent,
			BigInteger modulus) {

		BigInteger result = ONE;

		String e = exponent.toString(2);

		int count = 0;
		// Works through the bits from the most significant end: square, then multiply on a 1.
		// Exponent 5 ("101") gives 1, base, base^2, base^4, base^5.
		while (count < e.length()) {
			result = result.pow(2).mod(modulus);
			if (e.charAt(count) == '1') {
				result = result.multiply(base).mod(modulus);
			}
			count++;
		}

		return result;

	}

	public static BigInteger randomBase(BigInteger n) {

		boolean badBase = true;
		BigInteger rb = null;

		do {
			Random r = new Random();
			int mostSignificantBits = r.nextInt();
			// The bit count is |nextInt % bitLength|, so the base is below 2^(bitLength-1). A zero
			// draw, or one above n, is drawn again.
			mostSignificantBits %= n.bitLength();
			if (mostSignificantBits < 0)
				mostSignificantBits *= -1;
			rb = new BigInteger(mostSignificantBits, r);
			if (rb.equals(ZERO) || rb.compareTo(n) == 1) {
				badBase = true;
			} else {
				badBase = false;
			}
		} while (badBase);

		return rb;
	}

}
