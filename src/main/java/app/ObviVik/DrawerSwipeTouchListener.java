/*
 * Touch listener for the drawer's WebView that closes the right-side drawer on a long horizontal
 * swipe, storing the press position on the fragment and comparing it on release.
 */
package app.ObviVik;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class DrawerSwipeTouchListener implements View.OnTouchListener {
    public final NavigationDrawerFragment2 drawerFragment;

    public DrawerSwipeTouchListener(NavigationDrawerFragment2 drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        WebView webView = (WebView) v;
        // Stops parents such as the drawer layout from intercepting, so this WebView receives the
        // whole gesture.
        webView.requestDisallowInterceptTouchEvent(true);

        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                drawerFragment.drawerIndex = (int) event.getX();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: a 600px WebView gives 600/3*2 = 400, so a press at x=50 closes the
                // drawer only when released beyond x=450.
                if (event.getX() - drawerFragment.drawerIndex > NavigationDrawerFragment2.getWebView(drawerFragment).getWidth() / 3 * 2) {
                    NavigationDrawerFragment2.getDrawerLayoutOf(drawerFragment).closeDrawer(Gravity.RIGHT);
                }
            }
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }

        // Returning false leaves the event unconsumed so the WebView still scrolls and clicks
        // normally.
        return false;
    }
}
