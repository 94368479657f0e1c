/*
 * Runnable that smoothly scrolls the fragment's scroll view to the target view's left and top
 * offsets. The offsets are read when run executes, not at construction, so they reflect the layout
 * at that moment.
 */
package app.ObviVik;

import android.view.View;

public class ScrollToViewRunnable
  implements Runnable
{
  public final View target;
  public final IssueCardInfoFragment scrollView;
  
  public ScrollToViewRunnable(IssueCardInfoFragment paramIssueCardInfoFragment, View paramView)
  {
    this.scrollView = paramIssueCardInfoFragment;
    this.target = paramView;
  }
  
  public void run()
  {
    IssueCardInfoFragment.getScrollView(this.scrollView).smoothScrollTo(this.target.getLeft(), this.target.getTop());
  }
}
