/*
 * A Runnable that sets the given RelativeLayout to INVISIBLE when run, so the layout is hidden but
 * keeps its space.
 */
package app.ObviVik;

import android.view.View;
import android.widget.RelativeLayout;

public class HideViewRunnable implements Runnable {
    public final CardDetailFragment parent;
    public final RelativeLayout layout;

    public HideViewRunnable(CardDetailFragment parent, RelativeLayout layout) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setVisibility(View.INVISIBLE);
    }
}
