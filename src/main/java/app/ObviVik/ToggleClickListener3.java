/*
 * Click listener that toggles the activity's menu, closing it when MispAndroid320.isMenuOpen
 * reports it open and opening it otherwise.
 */
package app.ObviVik;

import android.view.View;

public class ToggleClickListener3 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ToggleClickListener3(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MispAndroid320.isMenuOpen(this.activity)) {
            this.activity.closeMenu();
        } else {
            MispAndroid320.openMenu(this.activity);
        }
    }
}
