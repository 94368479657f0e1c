/*
 * Turns a tap on a card view into an issue request on the adapter's callback, passing the Integer
 * kept in the view's tag.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.CardPagerAdapter;

public class CardClickListener3 implements View.OnClickListener {
	public final CardPagerAdapter adapter;

	public CardClickListener3(CardPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		CommonUtil2.disableClickTemporarily(view);
		CardPagerAdapter.getCallback(adapter).onIssueRequested((Integer) view.getTag());
	}

}
