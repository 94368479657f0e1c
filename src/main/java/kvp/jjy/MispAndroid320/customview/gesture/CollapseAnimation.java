/*
 * Builds a translate animation that starts itself on the given layout as soon as it is
 * constructed. It runs for 400 ms with accelerate-decelerate easing and no fill-after. Before it
 * starts, the layout's left and right margins are reset to zero, so the slide is measured from the
 * layout's unmargined position. The end, repeat and start callbacks do nothing here.
 */
package kvp.jjy.MispAndroid320.customview.gesture;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class CollapseAnimation extends TranslateAnimation implements Animation.AnimationListener {

	private LinearLayout layout;
	public int margin;


	public CollapseAnimation(LinearLayout layout, int marginLeft, int fromXType, float fromXValue, int toXType,
                             float toXValue, int fromYType, float fromYvalue, int toYtype, float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYvalue, toYtype, toYValue);
		this.layout = layout;
		this.margin = marginLeft;
		this.setDuration(400);
		this.setFillAfter(false);
		this.setInterpolator(new AccelerateDecelerateInterpolator());
		this.setAnimationListener(this);
		// The cast requires the layout to sit inside a RelativeLayout; any other parent type gives
		// a ClassCastException here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.layout
				.getLayoutParams();
		params.rightMargin = 0;
		params.leftMargin = 0;
		this.layout.setLayoutParams(params);
		this.layout.requestLayout();
		this.layout.startAnimation(this);
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

}
