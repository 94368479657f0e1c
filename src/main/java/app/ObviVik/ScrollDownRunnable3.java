/*
 * Runnable that scrolls the CertPager scroll view, reached through its ViewHeightSyncer owner, to
 * the bottom.
 */
package app.ObviVik;

import android.widget.ScrollView;

public class ScrollDownRunnable3 implements Runnable{
    public final ViewHeightSyncer owner;
    public ScrollDownRunnable3(ViewHeightSyncer owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        CertPager.getScrollView(owner.owner).fullScroll(ScrollView.FOCUS_DOWN);
    }
}
