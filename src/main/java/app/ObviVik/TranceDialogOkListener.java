/*
 * Dialog OK handler that sets the dialog's statusText and puts it in its intent under a decoded
 * key. It then returns that intent with result code -1, which is Activity.RESULT_OK, and finishes.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class TranceDialogOkListener implements DialogInterface.OnClickListener {

    public final TranceDialog instance;

    public TranceDialogOkListener(TranceDialog dialog) {
        super();
        this.instance = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.instance.statusText = CardViewBuilder.decodeXor("");
        this.instance.intent.putExtra(AppConstants2.xorDecode(""), this.instance.statusText);
        // setResult must come before finish so the calling activity receives this intent and code.
        this.instance.setResult(-1, this.instance.intent);
        this.instance.finish();
    }
}
