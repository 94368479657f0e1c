package app.ObviVik;

import android.app.Activity;
import android.preference.PreferenceManager;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment;

public class NavigationDrawerToggle extends ActionBarDrawerToggle {

    public final NavigationDrawerFragment fragment;

    public NavigationDrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
        this.fragment = fragment;
    }

    /** Called when a drawer has settled in a completely closed state. */
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        if (!fragment.isAdded()) return;
        fragment.getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
    }

    /** Called when a drawer has settled in a completely open state. */
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!fragment.isAdded()) return;

        if (!NavigationDrawerFragment.isDrawerOpenPending(fragment)) {
            NavigationDrawerFragment.setDrawerOpenPending(fragment, true);

            // Remember in the preferences that the drawer has been opened.
            PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit()
                    .putBoolean(ErrorCodes.applyXorMask(""), true).commit();
        }

        fragment.getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
    }
}
