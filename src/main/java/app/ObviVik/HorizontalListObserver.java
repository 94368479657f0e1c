/*
 * Keeps a HorizontalListView in step with its adapter's data. On a change it marks the data as
 * changed and resets its layout state. On invalidation it also clears the selection. Both paths
 * end with a redraw and a new layout pass.
 */
package app.ObviVik;

import android.database.DataSetObserver;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HorizontalListView;

public class HorizontalListObserver extends DataSetObserver {
    public final HorizontalListView listView;

    public HorizontalListObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        HorizontalListView.setDataChangedFlag(listView, true);
        HorizontalListView.setLayoutPending(listView, false);
        // The state is reset before invalidate and requestLayout, so the next layout pass starts
        // from the new data.
        HorizontalListView.resetLayoutState(listView);
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        // Unlike onChanged, this path leaves the data-changed flag untouched.
        HorizontalListView.setLayoutPending(listView, false);
        HorizontalListView.resetLayoutState(listView);
        HorizontalListView.clearSelection(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}
