package app.ObviVik;

import android.os.Message;
import android.view.View;

import kvp.jjy.MispAndroid320.customview.slidinguppanel.SlidingUpPanelLayout;

public class PanelCollapseClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final SlidingUpPanelLayout panel;

    public PanelCollapseClickListener(MispAndroid320 activity, SlidingUpPanelLayout panel) {
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.collapsePanel();
        activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 5));
    }
}
