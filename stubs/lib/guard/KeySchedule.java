// Stand-in for the obfuscator runtime's key schedule: counts up from the seed.
package guard;

public final class KeySchedule {
    static int current = KeySeed.seed();

    public static synchronized int next() {
        return ++current;
    }
}
