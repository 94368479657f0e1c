/*
 * Handles a click by asking the given card scroll view to scroll smoothly to its end; the stored
 * activity reference is never read by onClick.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;

public class CardScrollClickListener3
    implements View.OnClickListener
{
  public CardScrollClickListener3(MispAndroid320 activity, CardMngHorizontallScrollView cardManageScrollView)
  {
    this.activity = activity;
    this.scrollView = cardManageScrollView;
  }

  @Override
  public void onClick(View v) {
    scrollView.smoothScrollToEnd();
  }

  public final MispAndroid320 activity;
  public final CardMngHorizontallScrollView scrollView;
}
