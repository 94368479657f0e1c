/*
 * Click listener that calls openMenu(4, true) on the stored activity for every click, whatever
 * view was clicked.
 */
package app.ObviVik;

import android.view.View;

public class MenuClickListener implements View.OnClickListener{
    public final MispAndroid320 activity;
    public MenuClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMenu(4, true);
    }
}
