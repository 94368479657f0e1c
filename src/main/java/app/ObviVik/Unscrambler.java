package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class Unscrambler {
    public static String unscramble(String s) {
        return s;
    }
}
