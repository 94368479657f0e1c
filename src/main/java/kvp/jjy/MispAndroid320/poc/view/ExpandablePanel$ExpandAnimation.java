package kvp.jjy.MispAndroid320.poc.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ExpandablePanel$ExpandAnimation extends Animation {

    public final ExpandablePanel panel;
    private final int fromSize;
    private final int sizeDelta;

    public ExpandablePanel$ExpandAnimation(ExpandablePanel expandablePanel, int fromSize, int toSize) {
        this.panel = expandablePanel;
        this.fromSize = fromSize;
        this.sizeDelta = toSize - fromSize;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        int newSize = (int) (this.fromSize + this.sizeDelta * interpolatedTime);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.panel.content.getLayoutParams();
        if (this.panel.vertical) {
            layoutParams.height = newSize;
        } else {
            layoutParams.width = newSize;
        }
        this.panel.content.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
