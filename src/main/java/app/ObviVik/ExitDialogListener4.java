/*
 * On a dialog button press, sets a result text on the given Trance, then sends a message with no
 * what, args or object to that Trance's handler.
 */
package app.ObviVik;

import android.content.DialogInterface;
import android.os.Message;

import app.ObviVik.encrypt.ObjectStreamException;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class ExitDialogListener4 implements DialogInterface.OnClickListener
{
    public final Trance trance;

    public ExitDialogListener4(Trance trance)
    {
        this.trance = trance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        Trance.setResultText(this.trance, ObjectStreamException.unscramble(""));
        // The text is set before sending, so the handler can read it when the message is
        // processed.
        Trance.getHandler(this.trance).sendMessage(Message.obtain(Trance.getHandler(this.trance)));
    }
}
