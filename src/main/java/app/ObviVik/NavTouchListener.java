package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment;

/**
 * 드로어 레이아웃 터치: 드로어가 직접 처리하도록 넘긴다
 */
public class NavTouchListener implements View.OnTouchListener {

    public final NavigationDrawerFragment fragment;

    public NavTouchListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
