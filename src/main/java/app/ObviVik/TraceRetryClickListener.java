/*
 * Dialog button listener that stores a decoded result value in a Trance instance and then sends an
 * empty message to that instance's UI handler.
 */
package app.ObviVik;

import android.content.DialogInterface;
import android.os.Message;

import kvp.jjy.MispAndroid320.tapsign.comms.Trance;

public class TraceRetryClickListener implements DialogInterface.OnClickListener {
    public final Trance trance;

    public TraceRetryClickListener(Trance trance) {
        this.trance = trance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result is stored before the message is queued, so it is already in place when the
        // handler takes the message.
        Trance.setResultValue(this.trance, SecurityHelper.decode(""));
        Trance.getUiHandler(this.trance).sendMessage(Message.obtain(Trance.getUiHandler(this.trance)));
    }
}
