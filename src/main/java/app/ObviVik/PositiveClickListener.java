package app.ObviVik;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {
    public final SessionTimer owner;

    public PositiveClickListener(SessionTimer sessionTimer) {
        owner = sessionTimer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            CardInputFragment.getHostActivity26(owner.owner).showAlert(
                    android.support.v7.mediarouter.R.iiiiiiIIiiI(""),
                    AppConstants2.xorDecode(""));
        }
    }
}
