/*
 * Runnable that calls settle(0) on the held ViewDragHelper when run, so the call can be posted to
 * run later instead of at once.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.customview.slidinguppanel.ViewDragHelper;

/**
 * Calls settle(0) on the drag helper.
 */
public class ViewDragRunnable implements Runnable {
    public final ViewDragHelper dragHelper;

    public ViewDragRunnable(ViewDragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    @Override
    public void run() {
        dragHelper.settle(0);
    }
}
