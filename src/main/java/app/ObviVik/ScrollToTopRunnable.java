/*
 * Smoothly scrolls IssueCertPhoneFragment's scroll view to the OK button's left and top
 * coordinates. These are read at run time and are relative to the button's parent.
 */
package app.ObviVik;

public class ScrollToTopRunnable implements Runnable {
    public final IssueCertPhoneFragment owner;

    public ScrollToTopRunnable(IssueCertPhoneFragment arg0) {
        this.owner = arg0;
    }

    @Override
    public void run() {
        IssueCertPhoneFragment.getScrollView(this.owner).smoothScrollTo(IssueCertPhoneFragment.getOkButton(this.owner).getLeft(), IssueCertPhoneFragment.getOkButton(this.owner).getTop());
    }
}
