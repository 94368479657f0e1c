/*
 * Runnable that scrolls the owning terms fragment's scroll view all the way down each time it
 * runs.
 */
package app.ObviVik;

import android.widget.ScrollView;

public class ScrollDownRunnable implements Runnable {

    public final IssueTermsFragment owner;

    public ScrollDownRunnable(IssueTermsFragment fragm) {
        owner = fragm;


    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
