/*
 * Shows a hint layout when its view is tapped, then posts a HideViewRunnable2 three seconds later.
 * That runnable is built with this listener, so it can reach both the owner and the layout.
 */
package app.ObviVik;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

public class AutoHideClickListener implements View.OnClickListener {
    public final CardDetailFragment owner;
    public final RelativeLayout hintLayout;

    public AutoHideClickListener(CardDetailFragment arg0, RelativeLayout relativeLayout) {
        this.owner = arg0;
        this.hintLayout = relativeLayout;
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        // Only acts while the hint is not shown, so taps during the 3000 ms window don't queue
        // extra hide callbacks; 0 is View.VISIBLE.
        if (!this.hintLayout.isShown()) {
            this.hintLayout.setVisibility(0);
            new Handler().postDelayed(new HideViewRunnable2(this), 3000);
        }
    }
}
