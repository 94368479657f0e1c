/*
 * Runnable that scrolls the CardMenuFragment scroll view, reached through its HeightSyncRunnable
 * owner, to the bottom.
 */
package app.ObviVik;

import android.widget.ScrollView;

public class ScrollToBottomRunnable3 implements Runnable{
    public final HeightSyncRunnable owner;
    public ScrollToBottomRunnable3(HeightSyncRunnable owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // fullScroll also hands focus to the bottom-most focusable view in the newly visible area.
        CardMenuFragment.getScrollView(owner.owner).fullScroll(ScrollView.FOCUS_DOWN);
    }
}
