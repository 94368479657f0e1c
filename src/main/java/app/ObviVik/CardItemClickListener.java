/*
 * Handles a tap on a card in the activity's card list: it records the tapped card's type, hides
 * the list, and has the activity refresh the adapter, apply that type and redraw the card display.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;

public class CardItemClickListener implements AdapterView.OnItemClickListener {
    public final MispAndroid320 activity;

    public CardItemClickListener(final MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // The clicked position is used as an index into the activity's card info list, so that
        // list is assumed to be in the same order as the adapter's rows.
        this.activity.selectedType = ((HLCardInfo)MispAndroid320.getCardInfoList(this.activity).get(n)).getType();
        this.activity.cardListVisible = false;
        this.activity.cardAdapter.refreshItems();
        this.activity.applyCardSelection(this.activity.selectedType);
        this.activity.refreshCardDisplay();
    }
}
