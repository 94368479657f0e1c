/*
 * Click listener that opens MispSetup_Push, passing the int 1 and the activity's sessionToken as
 * two intent extras whose keys come from decode helpers.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

/**
 * Opens the push setup screen.
 */
public class StartPushSetupListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public StartPushSetupListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MispSetup_Push.class);
        intent.putExtra(ErrorCodes.applyXorMask(""), 1);
        // The token is read at click time, so the value current when the button is pressed is the
        // one sent.
        intent.putExtra(MyWebViewDialog.xorDecodeAlt(""), activity.sessionToken);
        activity.startActivity(intent);
    }
}
