/*
 * Click handler that opens a page named by two decoded strings and passes along the activity's
 * page extra as it stands at the time of the tap.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class ToolbarCardClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ToolbarCardClickListener(MispAndroid320 obviVik) {
        activity = obviVik;
    }

    @Override
    public void onClick(View v) {
        activity.openPage(CardListView.xorDecode(""), SessionState.xorString(""), activity.pageExtra);
    }
}
