package app.ObviVik;

import android.content.Context;

// The push message store its callers open (new PushMessageStore(context)) is PushDatabase;
// it is also a decoder the code calls on its blanked strings: those return what they are given.
public class PushMessageStore extends PushDatabase {
    public PushMessageStore(Context context) {
        super(context);
    }

    public PushMessageStore(Context context, String directory) {
        super(context, directory);
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String xorDecode(String s) {
        return s;
    }
}
