/*
 * Returns to the first page by setting pageIndex to zero, then redraws the list from the
 * activity's stored list data.
 */
package app.ObviVik;

import android.view.View;

public class ResetClickListener13 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ResetClickListener13(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageIndex = 0;
        activity.refreshList(activity.listData);
    }
}
