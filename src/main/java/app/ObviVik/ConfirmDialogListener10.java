/*
 * Opens a confirmation AlertDialog on the adapter's activity for the item at the stored position.
 * The title, message and both button labels come from decoder calls. The positive button goes to
 * CertDeleteListener2 and the negative to EmptyDialogClickListener5, and both are built with this
 * listener.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.view.View;

/**
 * 확인 대화상자를 띄우는 클릭 리스너.
 */
public class ConfirmDialogListener10 implements View.OnClickListener {

    public final CertListAdapter owner;

    public final int position;

    public ConfirmDialogListener10(CertListAdapter outer, int pos) {
        owner = outer;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder popup = new AlertDialog.Builder(
                this.owner.activity);

        popup.setTitle(TextDecoder.decode(""));

        popup.setMessage(LabelDecoder.decode(""));

        popup.setPositiveButton(TextDecoder.decode(""),
                new CertDeleteListener2(this))
                .setNegativeButton(LabelDecoder.decode(""),
                new EmptyDialogClickListener5(this));

        popup.show();
    }

}
