package app.ObviVik;

import android.content.DialogInterface;
import android.content.Intent;

public class LaunchIntentClickListener implements DialogInterface.OnClickListener {

    public final MispAndroid320 activity;

    public LaunchIntentClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        this.activity.startActivityForResult(new Intent(com.google.android.gms.play_services.R.iiiiiiIIiiI("")), 200);
    }
}
