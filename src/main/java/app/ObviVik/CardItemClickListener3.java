/*
 * Click listener for card pager views: it briefly blocks repeat taps on the clicked view, then
 * passes that view's id to the adapter's callback as a code.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.CardPagerAdapter;

public class CardItemClickListener3 implements View.OnClickListener {
    public final CardPagerAdapter adapter;

    public CardItemClickListener3(CardPagerAdapter cardPagerAdapter) {
        this.adapter = cardPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        CardPagerAdapter.getCallback(adapter).notifyCode(v.getId());
    }
}
