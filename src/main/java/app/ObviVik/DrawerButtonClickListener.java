package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class DrawerButtonClickListener implements View.OnClickListener {
    public final NavigationDrawerFragment2 fragment;

    public DrawerButtonClickListener(NavigationDrawerFragment2 _ctx) {
        fragment = _ctx;
    }

    @Override
    public void onClick(View v) {
        fragment.handleMenuClick();
    }
}
