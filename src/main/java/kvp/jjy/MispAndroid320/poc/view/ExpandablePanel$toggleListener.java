package kvp.jjy.MispAndroid320.poc.view;

import android.view.View;
import android.view.animation.Animation;

public class ExpandablePanel$toggleListener implements View.OnClickListener {
    public final ExpandablePanel panel;

    ExpandablePanel$toggleListener(ExpandablePanel expandablePanel) {
        this.panel = expandablePanel;
    }

    @Override
    public void onClick(View view) {
        Animation expandAnimation = this.panel.expanded ? new ExpandablePanel$ExpandAnimation(this.panel, this.panel.measuredSize, this.panel.targetSize) : new ExpandablePanel$ExpandAnimation(this.panel, this.panel.targetSize, this.panel.measuredSize);
        expandAnimation.setDuration(200);
        expandAnimation.setAnimationListener(this.panel);
        this.panel.content.startAnimation(expandAnimation);
    }
}
