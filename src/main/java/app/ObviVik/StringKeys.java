package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class StringKeys {
    public static String applyXorMask(String s) {
        return s;
    }
}
