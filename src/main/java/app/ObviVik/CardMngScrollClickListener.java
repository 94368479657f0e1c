/*
 * Click listener that smoothly scrolls the card-management horizontal scroll view it was built
 * with to its end, whichever view was clicked.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;

public class CardMngScrollClickListener implements View.OnClickListener {

    public final IspManagementFragment owner;
    public final CardMngHorizontallScrollView scrollView;


    public CardMngScrollClickListener(IspManagementFragment owner, CardMngHorizontallScrollView scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;


    }

    @Override
    public void onClick(View v) {
        scrollView.smoothScrollToEnd();
    }
}
