/*
 * Scrolls the card scroll view it was built with smoothly to its end whenever the bound view is
 * clicked, whichever view fired the click.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;

public class CardScrollClickListener2 implements View.OnClickListener {
  public final CardMngHorizontallScrollView scrollView;
  
  public final IspManagementFragment fragment;
  
  /**
   * Both references are held for as long as a view keeps this listener attached.
   */
  public CardScrollClickListener2(IspManagementFragment paramIspManagementFragment, CardMngHorizontallScrollView paramCardMngHorizontallScrollView) {
    this.fragment = paramIspManagementFragment;
    this.scrollView = paramCardMngHorizontallScrollView;
  }
  
  @Override
  public void onClick(View paramView) {
    this.scrollView.smoothScrollToEnd();
  }
}
