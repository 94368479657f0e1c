package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class AbstractStringFactory {
    public static String xorString(String s) {
        return s;
    }
}
