package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class Common {
    public static String base64Decode(String s) {
        return s;
    }
}
