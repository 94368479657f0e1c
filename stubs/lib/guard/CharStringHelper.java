// Stand-in for the obfuscator runtime's string decoder: returns what it is given.
package guard;

public final class CharStringHelper {

    public static String decodeWithTwoKeys(String s, char a, char b) {
        return s;
    }

    public static String decodeWithThreeKeys(String s, char a, char b, char c) {
        return s;
    }
}
