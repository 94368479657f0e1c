package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.slidinguppanel.SlidingUpPanelLayout;

/**
 * 슬라이딩 패널 이벤트 리스너
 */
public class PanelSlideEnabler implements SlidingUpPanelLayout.PanelSlideListener {
    public final MispAndroid320 activity;

    public PanelSlideEnabler(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelCollapsed(View panel) {
    }

    @Override
    public void onPanelExpanded(View panel) {
    }

    @Override
    public void onPanelAnchored(View panel) {
        activity.slidingLayout.setSlidingEnabled(true);
    }

    @Override
    public void onPanelHidden(View panel) {
    }
}
