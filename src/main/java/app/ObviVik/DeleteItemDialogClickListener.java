package app.ObviVik;

import android.content.DialogInterface;

/**
 * No-op dialog click listener owned by a DeleteItemClickListener.
 */
public class DeleteItemDialogClickListener implements DialogInterface.OnClickListener {
    public final DeleteItemClickListener owner;

    public DeleteItemDialogClickListener(DeleteItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // No-op
    }
}
