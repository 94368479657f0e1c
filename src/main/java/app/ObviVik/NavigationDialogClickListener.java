/*
 * Click listener for the buttons of a navigation drawer fragment's mobile dialog.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment;

public class NavigationDialogClickListener implements View.OnClickListener {
    public final NavigationDrawerFragment fragment;

    public NavigationDialogClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The check button dismisses the dialog and then switches the main activity to fragment 35
        // with no argument; the cancel button only dismisses it; any other view id does nothing.
        if (view.getId() == R.id.btn_check) {
            NavigationDrawerFragment.getMobileDialog(this.fragment).dismiss();
            NavigationDrawerFragment.getMainActivity(this.fragment).switchFragment(35, null);
        } else if (view.getId() == R.id.btn_cancel) {
            NavigationDrawerFragment.getMobileDialog(this.fragment).dismiss();
        }
    }
}
