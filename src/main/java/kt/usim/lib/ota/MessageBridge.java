/*
 * Forwards status text and numeric codes to the single Handler set through setHandler on the
 * shared instance, and holds a static Context that callers can swap. setHandler must run before
 * sendCode or sendMessage, because both read the handler without a null check.
 */
package kt.usim.lib.ota;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 등록된 Handler 로 메시지를 전달하는 브릿지.
 */
final class MessageBridge {

    private static MessageBridge instance = null;
    private static Context context = null;
    private Handler handler;

    /**
     * Returns the previous context so the caller can put it back later.
     */
    public static Context swapContext(Context c) {
        Context prev = context;
        context = c;
        return prev;
    }

    public static void sendCode(int code) {
        Message msg = getInstance().handler.obtainMessage();
        // Codes always travel as what 12 with an Integer in obj; sendMessage instead puts the code
        // in what and the text in obj.
        msg.what = 12;
        msg.obj = Integer.valueOf(code);
        getInstance().handler.sendMessage(msg);
    }

    public static void sendMessage(int code, String text) {
        Message msg = getInstance().handler.obtainMessage();
        msg.what = code;
        msg.obj = text;
        getInstance().handler.sendMessage(msg);
    }

    public static Context getContext() {
        return context;
    }

    public static MessageBridge getInstance() {
        if (instance == null) {
            instance = new MessageBridge();
        }
        return instance;
    }

    public final void setHandler(Handler h) {
        this.handler = h;
    }
}
