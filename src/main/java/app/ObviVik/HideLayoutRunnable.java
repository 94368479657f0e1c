/*
 * Runnable that makes a container invisible when it runs; INVISIBLE, unlike GONE, keeps the
 * container's layout space, so the views around it do not shift.
 */
package app.ObviVik;

import android.view.View;
import android.widget.RelativeLayout;

import kvp.jjy.MispAndroid320.newly.view.CardPagerAdapter;

public class HideLayoutRunnable implements Runnable {
    public final RelativeLayout container;
    public final CardPagerAdapter cardAdapter;

    public HideLayoutRunnable(CardPagerAdapter cardPagerAdapter, RelativeLayout containerView) {
        this.cardAdapter = cardPagerAdapter;
        this.container = containerView;
    }

    @Override
    public void run() {
        this.container.setVisibility(View.INVISIBLE);
    }
}
