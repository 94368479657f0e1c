/*
 * Button handler that closes the given MispSetup_Push screen by calling its finish() when clicked.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

public class SetupFinishListener implements View.OnClickListener {
    public final MispSetup_Push instance;

    public SetupFinishListener(MispSetup_Push setup) {
        super();
        this.instance = setup;
    }

    @Override
    public void onClick(View view) {
        this.instance.finish();
    }

}
