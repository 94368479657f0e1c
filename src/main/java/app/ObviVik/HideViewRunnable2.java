/*
 * Makes the parent listener's hint layout invisible; unlike GONE, the layout still keeps its space
 * on screen.
 */
package app.ObviVik;

import android.view.View;

public class HideViewRunnable2 implements Runnable {

    public final AutoHideClickListener parent;

    public HideViewRunnable2(AutoHideClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void run() {
        parent.hintLayout.setVisibility(View.INVISIBLE);
    }
}
