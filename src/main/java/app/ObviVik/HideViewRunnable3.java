/*
 * Runnable that hides the layout of the given DelayedHideClickListener when it runs, using
 * INVISIBLE so the layout keeps its space.
 */
package app.ObviVik;

import android.view.View;

public class HideViewRunnable3 implements Runnable {
    public final DelayedHideClickListener screen;

    public HideViewRunnable3(DelayedHideClickListener screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        this.screen.layout.setVisibility(View.INVISIBLE);
    }
}
