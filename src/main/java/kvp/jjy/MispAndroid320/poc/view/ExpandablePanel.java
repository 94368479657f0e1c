package kvp.jjy.MispAndroid320.poc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kvp.jjy.MispAndroid320.R;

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

        if (indicatorId == 0 || collapseIconId == 0 || contentId == 0) {

            throw new IllegalArgumentException("None View ID...");

        }

        vertical = a.getBoolean(4, true);

        targetSize = (int) a.getDimensionPixelSize(2, 0);

        a.recycle();

    }

    boolean expanded = false;

    int measuredSize;

    public void setReduce() {

        if (expanded) {
            Animation animation = new ExpandablePanel$ExpandAnimation(this, measuredSize, targetSize);

            animation.setDuration(200);

            animation.setAnimationListener(this);

            content.startAnimation(animation);

        }

    }

    @Override

    public void onAnimationEnd(Animation animation) {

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



        indicatorIcon.setOnClickListener(new ExpandablePanel$toggleListener(this));



        // Record the content's laid-out size, then shrink it to the target size

        content.getViewTreeObserver().addOnGlobalLayoutListener(

                new ExpandablePanel$OnViewGlobalLayoutListener(this, content));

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
}
