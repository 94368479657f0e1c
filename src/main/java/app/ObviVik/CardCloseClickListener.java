/*
 * Closes a card panel. It briefly disables the clicked view, hides the layout and turns off the
 * adapter's preference flag.
 */
package app.ObviVik;

import android.view.View;
import android.widget.RelativeLayout;

import kvp.jjy.MispAndroid320.newly.view.CardPagerAdapter;

public class CardCloseClickListener implements View.OnClickListener {

    public final RelativeLayout layout;
    public final CardPagerAdapter adapter;

    public CardCloseClickListener(CardPagerAdapter adapter, RelativeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        // INVISIBLE hides the layout but keeps its space in the parent, unlike GONE.
        layout.setVisibility(View.INVISIBLE);
        adapter.setPrefEnabled(false);
    }
}
