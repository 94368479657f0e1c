package kvp.jjy.MispAndroid320.SlideMenu.app;

// Decoder the code calls on its blanked strings: returns what it is given.
public class SlidingActivityHelper {
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeXor(String s) {
        return s;
    }

    public static String iiiiiiIIiiI(String s) {
        return s;
    }

    public static String xorString(String s) {
        return s;
    }
}
