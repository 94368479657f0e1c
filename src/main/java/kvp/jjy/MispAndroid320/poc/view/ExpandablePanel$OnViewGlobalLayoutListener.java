package kvp.jjy.MispAndroid320.poc.view;

import android.view.View;
import android.view.ViewTreeObserver;

public class ExpandablePanel$OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExpandablePanel panel;
    private View content;

    public ExpandablePanel$OnViewGlobalLayoutListener(ExpandablePanel expandablePanel, View view) {
        this.panel = expandablePanel;
        this.content = view;
    }

    @Override
    public void onGlobalLayout() {
        if (this.panel.vertical) {
            this.panel.measuredSize = this.content.getHeight();
            this.content.getLayoutParams().height = this.panel.targetSize;
        } else {
            this.panel.measuredSize = this.content.getWidth();
            this.content.getLayoutParams().width = this.panel.targetSize;
        }
        this.content.requestLayout();
        this.content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
