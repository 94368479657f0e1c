/*
 * Launches TapSignMainActivity from the dialog's owner with the owner's TapSign request data and
 * logs the request type. It starts the activity for a result code chosen by that type: 404 for
 * type 4, 403 for type 14 and 500 for any other. It then applies the fade animations and dismisses
 * the dialog.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class TapSignLaunchListener2 implements View.OnClickListener {
    public final AddTapSignCertDialog dialog;
    public final MispAndroid320 activity;
    
    public TapSignLaunchListener2(AddTapSignCertDialog dialog, MispAndroid320 activity) {
        this.dialog = dialog;
        this.activity = activity;
    
    }
    
    @Override
    public void onClick(View v) {
        Intent i = new android.content.Intent(this.dialog.owner, TapSignMainActivity.class);
        // 67108864 is 0x04000000, Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing
        // TapSignMainActivity in the task is brought forward and the activities above it are
        // closed.
        i.setFlags(67108864);
        i.putExtra(MessageDialog.decode(""), PrefsHelper.decode(""));
        i.putExtra(MessageDialog.decode(""), this.dialog.owner.tapSignRequestData);
        Logger3.logError(PrefsHelper.decode(""), new StringBuilder(MessageDialog.decode("")).append(this.dialog.owner.requestType).toString());
        if (this.dialog.owner.requestType == 4) {
            this.dialog.owner.startActivityForResult(i, 404);
        } else if (this.dialog.owner.requestType == 14) {
            this.dialog.owner.startActivityForResult(i, 403);
        } else {
            this.dialog.owner.startActivityForResult(i, 500);
        
        }
        // overridePendingTransition must follow the start call to apply to that launch.
        this.dialog.owner.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
        this.dialog.dismiss();
    
    }
    
}
