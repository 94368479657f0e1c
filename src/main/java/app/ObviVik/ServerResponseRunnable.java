/*
 * Sends the activity's trimmed input value to the server through fetchResponse, parses the trimmed
 * reply into key/value pairs, and checks two of the returned fields. When both match their
 * expected values, it shows a message and calls finishAuth with true as its last argument.
 */
package app.ObviVik;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class ServerResponseRunnable implements Runnable {
    public final MispAndroid320 activity;

    public ServerResponseRunnable(final MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Default request segment, replaced below when the activity's selectedId equals a fixed
        // value.
        String s = TransKeyFullView.xorString("");
        if (FontHelper.xorDecode("").equals(this.activity.selectedId)) {
            s = TransKeyFullView.xorString("");
        }
        // AppUtils.parseKeyValues splits the reply with the two separator strings. A key that is
        // missing from the reply yields null, and the constant-first equals checks below then
        // simply evaluate to false.
        final HashMap<String, String> keyValues = AppUtils.parseKeyValues(this.activity.fetchResponse(FontHelper.xorDecode(""), new StringBuilder().insert(0, TransKeyFullView.xorString("")).append(s).append(FontHelper.xorDecode("")).append(this.activity.inputValue.trim()).toString()).trim(), TransKeyFullView.xorString(""), FontHelper.xorDecode(""));
        final String s2 = keyValues.get(TransKeyFullView.xorString(""));
        final String s3 = keyValues.get(FontHelper.xorDecode(""));
        final String s4 = keyValues.get(TransKeyFullView.xorString(""));
        final String s5 = keyValues.get(FontHelper.xorDecode(""));
        final String s6 = keyValues.get(TransKeyFullView.xorString(""));
        // Both fields have to match; otherwise the runnable ends without any message or state
        // change.
        if (FontHelper.xorDecode("").equals(s5) && TransKeyFullView.xorString("").equals(s6)) {
            // The message text repeats the request body built above from s and the input value.
            this.activity.showMessage(FontHelper.xorDecode(""), new StringBuilder().insert(0, TransKeyFullView.xorString("")).append(s).append(FontHelper.xorDecode("")).append(this.activity.inputValue.trim()).toString(), 20);
            this.activity.finishAuth(TransKeyFullView.xorString(""), FontHelper.xorDecode(""), true);
        }
    }
}
