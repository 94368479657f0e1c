/*
 * Sets the content view's layout height to the header's measured height, makes the pager redraw
 * and request layout, then queues ScrollDownRunnable3 on the pager's message queue.
 */
package app.ObviVik;

public class ViewHeightSyncer implements Runnable {

    public final CertPager owner;

    public ViewHeightSyncer(CertPager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CertPager.getContentView(owner)
                .getLayoutParams()
                .height = CertPager.getHeaderView(owner)
                .getMeasuredHeight();
        CertPager.getPagerView(owner).invalidate();
        CertPager.getPagerView(owner).requestLayout();

        CertPager.getPagerView(owner)
                .post(new ScrollDownRunnable3(this));
    }
}
