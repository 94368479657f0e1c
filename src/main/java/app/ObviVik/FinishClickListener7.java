/*
 * Closes the MispSetup_Push screen it was built with when the bound view is clicked.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

public class FinishClickListener7 implements View.OnClickListener {
    public final MispSetup_Push screen;

    public FinishClickListener7(MispSetup_Push screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.finish();
    }
}
