package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmActionClickListener implements DialogInterface.OnClickListener {


    public final DrawerDialogOwner owner;


    public ConfirmActionClickListener(DrawerDialogOwner ln) {
        owner = ln;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.onConfirmAction();
    }
}
