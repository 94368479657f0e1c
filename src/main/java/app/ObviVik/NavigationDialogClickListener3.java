/*
 * Accepts dialog button clicks on behalf of a NavigationDrawerFragment2, but its onClick body is
 * empty, so the click adds nothing to the dialog's own handling.
 */
package app.ObviVik;

import android.content.DialogInterface;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class NavigationDialogClickListener3 implements DialogInterface.OnClickListener {
    public final NavigationDrawerFragment2 fragment;

    public NavigationDialogClickListener3(NavigationDrawerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
