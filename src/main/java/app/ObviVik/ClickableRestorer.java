/*
 * Runnable that makes the captured view clickable again when it runs, so it can be posted to
 * re-enable the view later.
 */
package app.ObviVik;

import android.view.View;

public final class ClickableRestorer implements Runnable {
    public final View v;

    public ClickableRestorer(View v) {
        this.v = v;
    }

    @Override
    public void run() {
        this.v.setClickable(true);
    }
}
