/*
 * Dialog button listener that forwards any click to MispAndroid320.confirmResult. It reads
 * owner.activity at click time, not at construction.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DialogConfirmListener2 implements DialogInterface.OnClickListener {
    public final ResultHandler2 owner;
    public DialogConfirmListener2(ResultHandler2 owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MispAndroid320.confirmResult(owner.activity);
    }
}
