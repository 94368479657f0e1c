/*
 * Smoothly scrolls MobileCertFragment's scroll view to the OK button's left and top coordinates.
 * The coordinates are read when the runnable runs, so it needs the layout to have been done to get
 * real positions.
 */
package app.ObviVik;

public class ScrollToSelectedRunnable implements Runnable {
    public final MobileCertFragment owner;

    public ScrollToSelectedRunnable(MobileCertFragment arg0) {
        this.owner = arg0;
    }

    @Override
    public void run() {
        MobileCertFragment.getScrollView(this.owner).smoothScrollTo(MobileCertFragment.getOkButton(this.owner).getLeft(), MobileCertFragment.getOkButton(this.owner).getTop());
    }
}
