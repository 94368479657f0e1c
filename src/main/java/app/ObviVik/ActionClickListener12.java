/*
 * Click handler that asks the owning MispAndroid320 to show screen 0x9, passing false as the
 * second argument of showScreen.
 */
package app.ObviVik;

import android.view.View;

public class ActionClickListener12 implements View.OnClickListener {

    public ActionClickListener12(final MispAndroid320 obviVik) {
        this.owner = obviVik;
    }

    @Override
    public void onClick(final View v) {
        this.owner.showScreen(0x9, false);
    }

    public final MispAndroid320 owner;
}
