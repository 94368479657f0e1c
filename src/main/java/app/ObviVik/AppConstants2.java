package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class AppConstants2 {
    public static String xorDecode(String s) {
        return s;
    }
}
