/*
 * Page-change listener for a SlidingMenu: selecting page 0, 1 or 2 calls onPageShown on the menu's
 * primary, secondary or tertiary listener respectively, skipping any that is null, while scroll
 * events are ignored.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.SlideMenu.CustomViewAbove;
import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

public class SlidingMenuPageListener implements CustomViewAbove.OnPageChangeListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public final SlidingMenu menu;

    public SlidingMenuPageListener(SlidingMenu owner) {
        menu = owner;
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Each listener getter is called twice, once for the null check and once for the call; any
        // position other than 0, 1 or 2 does nothing.
        if (position == 0) {
            if (SlidingMenu.getPrimaryListener(menu) != null)
                SlidingMenu.getPrimaryListener(menu).onPageShown();
        } else if (position == 1) {
            if (SlidingMenu.getSecondaryListener(menu) != null)
                SlidingMenu.getSecondaryListener(menu).onPageShown();
        } else if (position == 2) {
            if (SlidingMenu.getTertiaryListener(menu) != null)
                SlidingMenu.getTertiaryListener(menu).onPageShown();
        }
    }
}
