// Stand-in for the obfuscator runtime's key seed (feeds its string decoder; no keys here).
package guard;

public final class KeySeed {

    public static int seed() {
        return 0;
    }
}
