package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class LocalizedTextResolver {
    public static String decodeXor(String s) {
        return s;
    }
}
