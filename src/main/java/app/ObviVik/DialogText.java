package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class DialogText {
    public static String decode(String s) {
        return s;
    }
}
