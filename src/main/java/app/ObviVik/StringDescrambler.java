package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class StringDescrambler {
    public static String descramble(String s) {
        return s;
    }
}
