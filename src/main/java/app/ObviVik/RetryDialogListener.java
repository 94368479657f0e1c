package app.ObviVik;

import android.content.DialogInterface;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final DialogHost owner;
    public RetryDialogListener(DialogHost owner) { this.owner = owner; }

    @Override public void onClick(DialogInterface dialog, int which) { owner.activity.showHome(); }
}
