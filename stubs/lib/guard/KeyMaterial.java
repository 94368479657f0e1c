// Stand-in for the obfuscator runtime's key material: the key schedule's current value.
package guard;

public final class KeyMaterial {

    public static int current() {
        return KeySchedule.current;
    }
}
