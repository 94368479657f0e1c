/*
 * Implements a collapsible region whose content view animates between a collapsed target size and
 * its naturally laid-out size, along either height or width. The constructor reads the three
 * required child view ids, the target size and the orientation from styled attributes.
 * onFinishInflate looks up those views, wires the indicator click and registers a one-time layout
 * listener that records the natural size and shrinks the content. Clicks and setReduce start an
 * ExpandAnimation. The panel acts as the animation listener and only flips its expanded flag and
 * swaps the icons when an animation ends.
 */
package kvp.jjy.MispAndroid320.poc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kvp.jjy.MispAndroid320.R;
import android.view.animation.Transformation;
import android.view.ViewTreeObserver;

public class ExpandablePanel extends RelativeLayout implements Animation.AnimationListener {
    private final int indicatorId;
    private final int collapseIconId;

    private final int contentId;

    int targetSize;

    boolean vertical;

    View content;

    private ImageView indicatorIcon;

    private ImageView collapseIcon;
    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,

                R.styleable.ExpandablePanel, 0, 0);

        indicatorId = a.getResourceId(0, 0);

        collapseIconId = a.getResourceId(1, 0);

        contentId = a.getResourceId(3, 0);

        // Construction fails if any of the indicator, collapse icon or content ids is missing,
        // because onFinishInflate looks up all three.
        if (indicatorId == 0 || collapseIconId == 0 || contentId == 0) {

            throw new IllegalArgumentException("None View ID...");

        }

        vertical = a.getBoolean(4, true);

        // If no target size is given it defaults to 0, so the collapsed content takes no space.
        targetSize = (int) a.getDimensionPixelSize(2, 0);

        a.recycle();

    }

    /**
     * Starts false to match the shrink done by the layout listener. It changes only in
     * onAnimationEnd.
     */
    boolean expanded = false;

    /**
     * Stays zero until the first layout pass runs the listener, so an animation started before
     * then would expand the content to zero.
     */
    int measuredSize;

    /**
     * Collapses only when the panel is currently expanded, animating from the measured size to the
     * target size over 200 ms.
     */
    public void setReduce() {

        if (expanded) {
            Animation animation = new ExpandAnimation(this, measuredSize, targetSize);

            animation.setDuration(200);

            animation.setAnimationListener(this);

            content.startAnimation(animation);

        }

    }

    @Override

    public void onAnimationEnd(Animation animation) {

        // Flips once per finished animation, so the new state is recorded when an expand or
        // collapse ends, not when it starts.
        expanded = !expanded;



        updateIndicator();

    }



    @Override

    public void onAnimationRepeat(Animation animation) {

    }



    @Override

    public void onAnimationStart(Animation animation) {

    }
    @Override

    public void onFinishInflate() {

        super.onFinishInflate();



        indicatorIcon = (ImageView) findViewById(indicatorId);

        collapseIcon = (ImageView) findViewById(collapseIconId);

        content = findViewById(contentId);



        indicatorIcon.setOnClickListener(new toggleListener(this));



        // Record the content's laid-out size, then shrink it to the target size

        content.getViewTreeObserver().addOnGlobalLayoutListener(

                new OnViewGlobalLayoutListener(this, content));

    }



    private void updateIndicator() {
        if (expanded) {
            collapseIcon.setVisibility(View.GONE);
            indicatorIcon.setImageResource(R.drawable.ic_accordion_up);
        } else {
            collapseIcon.setVisibility(View.VISIBLE);
            indicatorIcon.setImageResource(R.drawable.ic_accordion_down);
        }
    }

    public static class ExpandAnimation extends Animation {

        public final ExpandablePanel panel;
        private final int fromSize;
        private final int sizeDelta;

        public ExpandAnimation(ExpandablePanel expandablePanel, int fromSize, int toSize) {
            this.panel = expandablePanel;
            this.fromSize = fromSize;
            this.sizeDelta = toSize - fromSize;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Interpolates linearly. For example, expanding from 120 to 600 at interpolatedTime
            // 0.5 gives 120 + 480 × 0.5 = 360.
            int newSize = (int) (this.fromSize + this.sizeDelta * interpolatedTime);
            // The cast requires the content's layout params to be RelativeLayout params; any other
            // type throws here.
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

    public static class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final ExpandablePanel panel;
        private View content;

        public OnViewGlobalLayoutListener(ExpandablePanel expandablePanel, View view) {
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

    public static class toggleListener implements View.OnClickListener {
        public final ExpandablePanel panel;

        toggleListener(ExpandablePanel expandablePanel) {
            this.panel = expandablePanel;
        }

        @Override
        public void onClick(View view) {
            // The direction follows the flag at click time. When expanded, the content collapses
            // from the measured size to the target; otherwise it grows from the target to the
            // measured size.
            Animation expandAnimation = this.panel.expanded ? new ExpandAnimation(this.panel, this.panel.measuredSize, this.panel.targetSize) : new ExpandAnimation(this.panel, this.panel.targetSize, this.panel.measuredSize);
            expandAnimation.setDuration(200);
            expandAnimation.setAnimationListener(this.panel);
            this.panel.content.startAnimation(expandAnimation);
        }
    }
}
