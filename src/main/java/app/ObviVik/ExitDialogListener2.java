package app.ObviVik;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Launches an intent with a decoded action, then finishes the activity.
 */
public class ExitDialogListener2 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public ExitDialogListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent(CardCertificate.xorDecode(""));
            activity.startActivity(intent);
        } catch (Exception e) {
            // Ignore failures to start the activity
        }
        activity.finish();
    }
}
