/*
 * Closes the dialog held by the RecognitionManager on any click, reaching it through the static
 * getDialog accessor.
 */
package app.ObviVik;

import android.view.View;

public class DismissDialogClickListener5 implements View.OnClickListener {
    public final RecognitionManager dialog;

    public DismissDialogClickListener5(RecognitionManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
       RecognitionManager.getDialog(dialog).dismiss();
    }
}
