/*
 * Runnable that scrolls the owner fragment's scrollView to its bottom edge when run.
 */
package app.ObviVik;

import android.widget.ScrollView;

public class ScrollToBottomTask implements Runnable {
	public final IssueTermsFragment3 owner;

	public ScrollToBottomTask(IssueTermsFragment3 owner) {
		this.owner = owner;
	}

    @Override
	public void run() {
		this.owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
