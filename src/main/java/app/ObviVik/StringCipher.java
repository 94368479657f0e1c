package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class StringCipher {
    public static String decipher(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}
