/*
 * Dialog button listener that keeps a reference to the MispAndroid320 activity but takes no action
 * for any button.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public DialogClickListener3(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int btn) {
    }
}
