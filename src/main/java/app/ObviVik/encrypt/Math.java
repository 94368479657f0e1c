/*
 * Static numeric helpers for int, long, float and double. Absolute value, max, min and rounding
 * are worked out inline. The trigonometric, exponential, root and floor-style functions hand off
 * to StrictMath, and round builds on floor. randomDouble draws from one shared Random that is
 * created on its first use. The private constructor keeps the class from being instantiated.
 */
package app.ObviVik.encrypt;

import java.util.Random;

public final class Math {
	
	public static final double E = 2.718281828459045;
	public static final double PI = 3.141592653589793;
	/**
	 * These hold the bit patterns of positive zero; max and min compare against them to tell the
	 * two signed zeros apart. The float one is kept as a long, and the int bits it is compared
	 * with widen to match.
	 */
	private static long zeroDoubleBits = Double.doubleToLongBits(0.0);
	private static long zeroFloatBits = Float.floatToIntBits(0.0f);
	private static Random random;
	
	/**
	 * Integer.MIN_VALUE has no positive counterpart, so negating it overflows and it comes back
	 * unchanged.
	 */
	public static int abs(int paramInt) {
		return (paramInt < 0) ? -paramInt : paramInt;
	}

	
	public static long abs(long paramLong) {
		return (paramLong < 0L) ? -paramLong : paramLong;
	}

	
	public static float abs(float paramFloat) {
		// Zero and negative zero both take the subtraction branch, giving positive zero, and NaN
		// comes back as NaN.
		return (paramFloat > 0.0f) ? paramFloat : (0.0f - paramFloat);
	}

	
	public static double abs(double paramDouble) {
		return (paramDouble > 0.0D) ? paramDouble : (0.0D - paramDouble);
	}

	
	public static int max(int a, int b) {
		return (a >= b) ? a : b;
	}

	
	public static long max(long a, long b) {
		return (a >= b) ? a : b;
	}

	
	public static float max(float a, float b) {
		// a == a is false only for NaN, so a NaN first argument is returned unchanged. A NaN b
		// fails a < b, so a is returned.
		if (a == a) {
			// The else branch runs only when both values are zero and a has the positive-zero bit
			// pattern; b is then returned.
			if (a != 0.0f || b != 0.0f
					|| Float.floatToIntBits(a) != zeroFloatBits) {
				if (a < b)
					a = b;
			} else
				a = b;
		}
		return a;
	}

	
	public static double max(double a, double b) {
		if (a == a) {
			if (a != 0.0D || b != 0.0D
					|| Double.doubleToLongBits(a) != zeroDoubleBits) {
				if (a < b)
					a = b;
			} else
				a = b;
		}
		return a;
	}

	
	public static int min(int a, int b) {
		return (a <= b) ? a : b;
	}

	
	public static long min(long a, long b) {
		return (a <= b) ? a : b;
	}

	
	public static float min(float a, float b) {
		if (a == a) {
			// The else branch runs only when both values are zero and b has the positive-zero bit
			// pattern; b is then returned.
			if (a != 0.0f || b != 0.0f
					|| Float.floatToIntBits(b) != zeroFloatBits) {
				if (a > b)
					a = b;
			} else
				a = b;
		}
		return a;
	}

	
	public static double min(double a, double b) {
		if (a == a) {
			if (a != 0.0D || b != 0.0D
					|| Double.doubleToLongBits(b) != zeroDoubleBits) {
				if (a > b)
					a = b;
			} else
				a = b;
		}
		return a;
	}

	
	/**
	 * Adds one half and floors, so 2.5 gives 3 and -2.5 gives floor(-2.0) = -2; halves round
	 * toward positive infinity.
	 */
	public static long round(double paramDouble) {
		return (long) floor(0.5D + paramDouble);
	}

	
	/**
	 * The lock and the repeated null check mean that concurrent first callers create only one
	 * Random.
	 */
	private static synchronized void initRandom() {
		if (random == null)
			random = new Random();
	}

	
	public static double randomDouble() {
		// Skips the lock once random is set, so every later call reuses the same generator.
		if (random == null)
			initRandom();
		return random.nextDouble();
	}

	
	public static double sin(double angrad) {
		return StrictMath.sin(angrad);
	}

	
	public static double cos(double angrad) {
		return StrictMath.cos(angrad);
	}

	
	public static double tan(double angrad) {
		return StrictMath.tan(angrad);
	}

	
	public static double asin(double y) {
		return StrictMath.asin(y);
	}

	
	public static double acos(double y) {
		return StrictMath.acos(y);
	}

	
	public static double atan(double y) {
		return StrictMath.atan(y);
	}

	
	public static double toRadians(double angdeg) {
		// Divides before multiplying, so 90 degrees becomes 0.5 * PI.
		return angdeg / 180.0 * PI;
	}

	
	public static double toDegrees(double angrad) {
		return angrad * 180.0 / PI;
	}

	
	public static double exp(double y) {
		return StrictMath.exp(y);
	}

	
	public static double log(double y) {
		return StrictMath.log(y);
	}

	
	public static double sqrt(double y) {
		return StrictMath.sqrt(y);
	}

	
	public static double remainder(double x, double y) {
		return StrictMath.IEEEremainder(x, y);
	}

	
	public static double ceil(double y) {
		return StrictMath.ceil(y);
	}

	
	public static double floor(double y) {
		return StrictMath.floor(y);
	}

	
	public static double rint(double y) {
		return StrictMath.rint(y);
	}

	
	public static double atan2(double y, double x) {
		return StrictMath.atan2(y, x);
	}

	
	public static double pow(double a, double b) {
		return StrictMath.pow(a, b);
	}

	
	/**
	 * The 0.5f is added in float arithmetic before widening for floor, so 1.5f gives 2 and -1.5f
	 * gives -1.
	 */
	public static int round(float a) {
		return (int) floor(0.5f + a);
	}

	
	private Math() {
	}

}
