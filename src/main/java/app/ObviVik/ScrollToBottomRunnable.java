package app.ObviVik;

public class ScrollToBottomRunnable implements Runnable {
    public final IssueTermsFragment3 fragment;

    public ScrollToBottomRunnable(IssueTermsFragment3 issueTermsFragment3) {
        this.fragment = issueTermsFragment3;
    }

    @Override
    public void run() {
        this.fragment.scrollView.fullScroll(130);
    }
}
