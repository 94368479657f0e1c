/*
 * When run, gets the drawer toggle of the given NavigationDrawerFragment2 through a static
 * accessor and calls syncState on it, bringing the toggle in line with the drawer's current state.
 */
package app.ObviVik;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class DrawerSyncRunnable implements Runnable {

    public final NavigationDrawerFragment2 fragment;
    public DrawerSyncRunnable(NavigationDrawerFragment2 navigationDrawerFragment) {
        fragment = navigationDrawerFragment;
    }

    @Override
    public void run() {
        NavigationDrawerFragment2.getDrawerToggle(fragment).syncState();
    }
}
