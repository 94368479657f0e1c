/*
 * Builds a translate animation that starts on the given layout as soon as it is constructed, for
 * 400 ms with accelerate-decelerate easing. Fill-after is off, so the translation does not
 * persist. The layout's real position is only changed when the animation ends, by setting the
 * stored margin as the layout's left margin. The layout must sit inside a RelativeLayout.
 */
package kvp.jjy.MispAndroid320.customview.gesture;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ExpandAnimation extends TranslateAnimation implements Animation.AnimationListener {

	private LinearLayout layout;
	public int margin;


	public ExpandAnimation(LinearLayout layout,
			int marginLeft, int fromXType, float fromXValue, int toXType,
			float toXValue, int fronYType, float fromYValue, int toYType,
			float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fronYType, fromYValue,
				toYType, toYValue);
		this.layout = layout;
		this.margin = marginLeft;
		this.setDuration(400);
		this.setFillAfter(false);
		this.setInterpolator(new AccelerateDecelerateInterpolator());
		this.setAnimationListener(this);
		this.layout.startAnimation(this);
	}

	/**
	 * The animation is cleared before the new margin is set, so the finished translation offset is
	 * not applied on top of the moved layout; the margin passed at construction becomes the
	 * layout's resting left margin.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		params.leftMargin = margin;
		layout.clearAnimation();
		layout.setLayoutParams(params);
		layout.requestLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
