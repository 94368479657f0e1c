package app.ObviVik;

import android.content.DialogInterface;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class NavigationDialogClickListener2 implements DialogInterface.OnClickListener {
    public final NavigationDrawerFragment2 drawerFragment;

    public NavigationDialogClickListener2(NavigationDrawerFragment2 drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        drawerFragment.loadStartPage();
    }
}
