/*
 * Scrolls the terms fragment's scroll view all the way to its bottom each time it runs.
 */
package app.ObviVik;

public class MarketingScrollTask implements Runnable {

    public final IssueTermsFragment owner;

    public MarketingScrollTask(IssueTermsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // 130 = View.FOCUS_DOWN
        owner.scrollView.fullScroll(130);
    }
}
