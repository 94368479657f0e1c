package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class Logger3 {
    public static String xorDecode(String s) {
        return s;
    }
}
