/*
 * Click listener that closes the extra screen when screenMode is 20, opens it for any other mode,
 * and in both cases resets the status text.
 */
package app.ObviVik;

import android.view.View;

public class ModeToggleClickListener implements View.OnClickListener {


    public final MispAndroid320 owner;


    public ModeToggleClickListener(MispAndroid320 mispAndroid) {
        owner = mispAndroid;


    }

    @Override
    public void onClick(View v) {
        if (owner.screenMode == 20) {
            owner.closeExtraScreen();
        } else {
            owner.openExtraScreen();
        }
        MispAndroid320.setStatusText(owner, "");
    }
}
