/*
 * Scrolls CardPwFragment's scroll view to the bottom, reaching the fragment through the owner of
 * its DelayedScrollRunnable.
 */
package app.ObviVik;

public class ScrollDownRunnable2 implements Runnable {
    public final DelayedScrollRunnable owner;

    public ScrollDownRunnable2(DelayedScrollRunnable arg0) {
        this.owner = arg0;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN.
        CardPwFragment.getScrollView(this.owner.owner).fullScroll(130);
    }
}
