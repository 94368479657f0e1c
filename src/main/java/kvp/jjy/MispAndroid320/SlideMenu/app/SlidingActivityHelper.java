package kvp.jjy.MispAndroid320.SlideMenu.app;

import android.app.Activity;
import android.view.View;

import app.ObviVik.SlidingToggleRunnable;
import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

// Decoder the code calls on its blanked strings: returns what it is given.
public class SlidingActivityHelper {

    // The sliding menu of a SlidingFragmentActivity; it is also a decoder holder (the members below the menu's).
    public Activity activity;
    public SlidingMenu slidingMenu;

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
        this.slidingMenu = new SlidingMenu(activity);
    }

    public static SlidingMenu getSlidingMenu(SlidingActivityHelper helper) {
        return helper.slidingMenu;
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
        slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
    }

    public void toggle() {
        slidingMenu.post(new SlidingToggleRunnable(this, !slidingMenu.isMenuShowing(), false));
    }

    public void showMenu() {
        slidingMenu.post(new SlidingToggleRunnable(this, true, false));
    }

    public void showContent() {
        slidingMenu.post(new SlidingToggleRunnable(this, false, false));
    }
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeXor(String s) {
        return s;
    }

    public static String iiiiiiIIiiI(String s) {
        return s;
    }

    public static String xorString(String s) {
        return s;
    }
}
