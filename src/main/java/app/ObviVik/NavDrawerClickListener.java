package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

/*
 * Click listener for the navigation drawer; clicks are ignored.
 *
 * @see NavigationDrawerFragment2
 */
public class NavDrawerClickListener implements View.OnClickListener {

    public final NavigationDrawerFragment2 fragment;

    public NavDrawerClickListener(NavigationDrawerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
    }
}
