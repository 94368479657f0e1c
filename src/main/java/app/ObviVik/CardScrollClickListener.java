/*
 * Click listener that smoothly scrolls a card scroll view to its end when the view it is attached
 * to is clicked.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;

public class CardScrollClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CardMngHorizontallScrollView scrollView;

    public CardScrollClickListener(MispAndroid320 activity, CardMngHorizontallScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; the target is always the scroll view given at construction.
        this.scrollView.smoothScrollToEnd();
    }
}
