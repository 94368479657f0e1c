package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
public class ItemTypes {
    public static String xorTransform(String s) {
        return s;
    }
}
