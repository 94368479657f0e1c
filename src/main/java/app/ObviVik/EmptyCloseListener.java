/*
 * Gives the sliding menu's close callback an empty body, so closing the menu triggers no action on
 * the activity it holds.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

public class EmptyCloseListener implements SlidingMenu.OnCloseListener {

    public final MispAndroid320 activity;

    public EmptyCloseListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
    }
}
