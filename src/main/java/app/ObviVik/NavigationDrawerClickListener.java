/*
 * Dialog listener that, for any button, reaches the main activity through
 * NavigationDrawerFragment2 using the client's fragment, then runs the action handler of that
 * activity's controller.
 */
package app.ObviVik;

import android.content.DialogInterface;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class NavigationDrawerClickListener implements DialogInterface.OnClickListener {


    public final DrawerWebViewClient owner;


    public NavigationDrawerClickListener(DrawerWebViewClient ln) {
        owner = ln;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NavigationDrawerFragment2.getMainActivity(owner.fragment).getController().getActionHandler().performAction();
    }
}
