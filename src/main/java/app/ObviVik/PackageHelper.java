package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class PackageHelper {
    public static String decode(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
