/*
 * Click listener that runs one of three menu operations on the activity, chosen by the action code
 * fixed at construction.
 */
package app.ObviVik;

import android.view.View;

public class MenuActionClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final int action;

    public MenuActionClickListener(MispAndroid320 activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Action 28 resets the menu and also rewinds currentPage and currentIndex to 0; action 29
        // closes the menu; any other code refreshes it.
        int i = this.action;
        if (i == 28) {
            this.activity.resetMenu();
            this.activity.currentPage = 0;
            this.activity.currentIndex = 0;
        } else if (i == 29) {
            this.activity.closeMenu();
        } else {
            this.activity.refreshMenu();
        }
    }
}
