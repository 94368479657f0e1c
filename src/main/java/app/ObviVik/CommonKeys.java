package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class CommonKeys {
    public static String xorKey(String s) {
        return s;
    }
}
