/*
 * Drawer toggle that lets the base class handle a drawer opening or closing first, then refreshes
 * the host activity's options menu. On the first opening it also sets the fragment's
 * drawer-learned flag and stores a true value in the default shared preferences.
 */
package app.ObviVik;

import android.app.Activity;
import android.preference.PreferenceManager;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class NavigationDrawerToggle2 extends ActionBarDrawerToggle {

    public final NavigationDrawerFragment2 fragment;

    public NavigationDrawerToggle2(NavigationDrawerFragment2 fragment, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // isAdded guards the getActivity call, which returns null while the fragment is not
        // attached.
        if (fragment.isAdded()) {
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (fragment.isAdded()) {
            // The in-memory flag is set before the preference is written with commit, which saves
            // synchronously, so later openings skip the write.
            if (!NavigationDrawerFragment2.isDrawerLearned(fragment)) {
                NavigationDrawerFragment2.setDrawerLearned(fragment, true);
                PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit().putBoolean(XorStringUtil.xorDecode(""), true).commit();
            }
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }
}
