package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLArrayAdapter;
import kvp.jjy.MispAndroid320.customview.horizontallistview.HLShowAllCardsCallback;

/** The plus card at the end of the card list: all cards are shown. */
public class HorizontalListClickListener2 implements View.OnClickListener {
	public final HLArrayAdapter adapter;

	public HorizontalListClickListener2(HLArrayAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.getContext() instanceof HLShowAllCardsCallback) {
			((HLShowAllCardsCallback) adapter.getContext()).onShowAllClicked();
		}
	}
}
