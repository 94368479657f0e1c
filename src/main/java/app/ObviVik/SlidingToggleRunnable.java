/*
 * A deferred toggle for the sliding menu of a SlidingActivityHelper. When run, it shows the
 * secondary menu if both flags are true and the main menu if only showMenu is true. If showMenu is
 * false, it shows the content, and showSecondary is ignored. Each of these calls passes false.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

public class SlidingToggleRunnable implements Runnable {

    public final SlidingActivityHelper helper;
    public final boolean showMenu;
    public final boolean showSecondary;

    public SlidingToggleRunnable(SlidingActivityHelper helper,
                                 boolean showMenu,
                                 boolean showSecondary) {
        this.helper = helper;
        this.showMenu = showMenu;
        this.showSecondary = showSecondary;
    }

    @Override
    public void run() {
        if (showMenu) {
            if (showSecondary) {
                SlidingActivityHelper.getSlidingMenu(helper)
                        .showSecondaryMenu(false);
            } else {
                SlidingActivityHelper.getSlidingMenu(helper)
                        .showMenu(false);
            }
        } else {
            SlidingActivityHelper.getSlidingMenu(helper)
                    .showContent(false);
        }
    }
}
