/*
 * Dialog button handler that starts an activity by intent action with request code 200, so the
 * result returns through the activity's onActivityResult.
 */
package app.ObviVik;

import android.content.DialogInterface;
import android.content.Intent;

public class StartActivityClickListener implements DialogInterface.OnClickListener
{
    public final MispAndroid320 activity;

    public StartActivityClickListener(MispAndroid320 arg0) { this.activity = arg0; }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        Intent startActivity = new Intent(Logger2.xorDecode(""));
        this.activity.startActivityForResult(startActivity, 200);
    }
}
