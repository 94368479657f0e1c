/*
 * Requests a fresh layout pass of the horizontal list view when run, so callers can post the
 * request to run later.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HorizontalListView;

public class LayoutRequestRunnable implements Runnable {
    public final HorizontalListView listView;

    public LayoutRequestRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
