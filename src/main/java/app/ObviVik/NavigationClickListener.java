/*
 * Click listener bound to a NavigationDrawerFragment; its onClick performs no action.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment;

public class NavigationClickListener implements View.OnClickListener {

    public final NavigationDrawerFragment fragment;

    public NavigationClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
