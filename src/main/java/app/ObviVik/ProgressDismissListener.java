package app.ObviVik;

import android.app.Activity;
import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class ProgressDismissListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Trance trance;

    public ProgressDismissListener(Trance trance, Activity activity) {
        this.trance = trance;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MispProgress.show(this.activity, true);
    }
}
