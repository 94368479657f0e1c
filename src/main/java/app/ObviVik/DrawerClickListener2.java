/*
 * Keeps the NavigationDrawerFragment2 it was built with and does nothing when the view is clicked.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class DrawerClickListener2 implements View.OnClickListener {
    public final NavigationDrawerFragment2 fragment;
    
    public DrawerClickListener2(NavigationDrawerFragment2 fragment) {
        this.fragment = fragment;
    
    }
    
    @Override
    public void onClick(View v) {
    
    }
    
}
