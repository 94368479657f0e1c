/*
 * Supplies static numeric helpers over int, long, float and double: degree and radian conversion,
 * half-up rounding, absolute value, minimum and maximum, a lazily created shared random source,
 * and native declarations for trigonometric, exponential, power and rounding functions. round and
 * roundToLong are built on the native floor, and the angle conversions use the PI constant. The
 * float and double min and max compare against positive-zero bit patterns captured in the static
 * initializer. The private constructor keeps the class from being instantiated, and nextRandom is
 * the only path that creates the Random.
 */
package app.ObviVik.encrypt;

import java.util.Random;

public final class StrictMath
{
    public static double toRadians(double value)
    {
        double dval = value;

        // Divides before multiplying by PI, so an input of 90 becomes 0.5 times PI.
        return dval /  180.0 * PI;
    }

    public static double toDegrees(double value)
    {
        double dval = value;

        // Multiplies before dividing, so an input of PI becomes 180 times PI over PI.
        return dval * 180.0 / PI;
    }

    /**
     * Adds one half and floors before casting, so 2.5f becomes floor(3.0) and -2.5f becomes
     * floor(-2.0).
     */
    public static int round(float value)
    {
        return (int) floor(value + 0.5f);
    }

    public static long roundToLong(double value)
    {
        return (long) floor(value + 0.5d);
    }

    /**
     * Synchronized and rechecks null, so threads that race on the first nextRandom call end up
     * sharing one Random.
     */
    private static synchronized void initRandom()
    {
        if (random == null)
            random = new Random();
    }

    /**
     * The null check runs before the synchronized initializer, so calls after the first skip the
     * lock.
     */
    public static double nextRandom()
    {
        if (random == null)
            initRandom();

        return random.nextDouble();
    }

    public static int abs(int value)
    {
        return (value < 0) ? -value : value;
    }

    public static long abs(long value)
    {
        return (value < 0) ? -value : value;
    }

    public static float abs(float value)
    {
        // Uses 0.0f minus the value on the non-positive branch, so -0.0f yields 0.0f and NaN stays
        // NaN.
        return (value > 0.0f) ? value : 0.0f - value;
    }

    public static double abs(double value)
    {
        return (value > 0.0d) ? value : 0.0d - value;
    }

    public static int max(int value1, int value2)
    {
        if(value1 < value2)
        {
            return value2;
        }
        return value1;
    }

    public static long max(long value1, long value2)
    {
        if(value1 < value2)
        {
            return value2;
        }
        return value1;
    }

    public static float max(float value1, float value2)
    {
        // value1 != value1 holds only for NaN, so a NaN first argument is returned before any
        // comparison is made.
        if (value1 != value1)
            return value1; // NaN

        if (value1 == 0.0f
            && value2 == 0.0f
            && Float.floatToIntBits(value1) == floatZeroBits)
            return value2;

        if (value1 < value2)
            return value2;

        return value1;
    }

    public static double max(double value1, double value2)
    {
        if (value1 != value1)
            return value1; // NaN

        if (value1 == 0.0d && value2 == 0.0d && Double.doubleToLongBits(value1) == doubleZeroBits)
        {
            return value2;
        }

        if(value1 < value2)
        {
            value1 = value2;
        }
        return value1;
    }

    public static int min(int value1, int value2)
    {
        if(value1 > value2)
        {
            return value2;
        }
        return value1;
    }

    public static long min(long value1, long value2)
    {
        if(value1 > value2)
        {
            return value2;
        }
        return value1;
    }

    public static float min(float value1, float value2)
    {
        if (value1 != value1)
            return value1; // NaN

        if (value1 == 0.0f
            && value2 == 0.0f
            && Float.floatToIntBits(value2) == floatZeroBits)
            return value2;

        if (value1 > value2)
            return value2;

        return value1;
    }

    public static double min(double value1, double value2)
    {
        if (value1 != value1)
            return value1; // NaN

        if (value1 == 0.0d && value2 == 0.0d && Double.doubleToLongBits(value2) == doubleZeroBits)
        {
            return value2;
        }

        if (value1 > value2)
        {
            return value2;
        }
        return value1;
    }

    /**
     * Shared generator, null until nextRandom first runs.
     */
    private static Random random;

    private StrictMath()
    {
    }
    /**
     * The native methods have no Java body; round and roundToLong depend on floor from this group.
     */
    public static native double IEEEremainder(double value1, double value2);

    public static native double acos(double value);

    public static native double asin(double value);

    public static native double atan(double value);

    public static native double atan2(double value1, double value2);

    public static native double ceil(double value);

    public static native double cos(double value);

    public static native double exp(double value);

    public static native double floor(double value);

    public static native double log(double value);

    public static native double pow(double value1, double value2);

    public static native double rint(double value);

    public static native double sin(double value);

    public static native double sqrt(double value);

    public static native double tan(double value);

    public static final double E = 2.718281828459045D;

    public static final double PI = 3.141592653589793D;

    /**
     * floatToIntBits gives an int that widens to long here, and the int bits widen the same way
     * when min and max compare against this field.
     */
    private static long floatZeroBits;

    private static long doubleZeroBits;
    /**
     * Runs once at class initialization, so both zero bit patterns are set before any min or max
     * call.
     */
    static
    {
        floatZeroBits = Float.floatToIntBits(0.0f);
        doubleZeroBits = Double.doubleToLongBits(0.0);
    }

}
