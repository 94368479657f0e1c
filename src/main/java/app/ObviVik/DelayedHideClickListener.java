package app.ObviVik;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import kvp.jjy.MispAndroid320.newly.view.CardPagerAdapter;

public class DelayedHideClickListener implements View.OnClickListener {

    public final CardPagerAdapter adapter;
    public final RelativeLayout layout;

    public DelayedHideClickListener(CardPagerAdapter adapter, RelativeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        if (!this.layout.isShown()) {
            this.layout.setVisibility(0);
            new Handler().postDelayed(new HideViewRunnable3(this), 5000L);
        }
    }
}
