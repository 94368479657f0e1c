package app.ObviVik;

import android.view.View;
import android.widget.RelativeLayout;

public class HideLayoutOnClickListener implements View.OnClickListener {
    public final CardDetailFragment owner;
    public final RelativeLayout layout;

    public HideLayoutOnClickListener(CardDetailFragment owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
    }
}
