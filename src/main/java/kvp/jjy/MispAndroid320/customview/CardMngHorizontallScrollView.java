/*
 * Horizontal scroller for the card panel that starts out and stays scrolled to its right end, with
 * animated jumps to either end. Every layout pass scrolls to getRight(), and HorizontalScrollView
 * clamps scrollTo to the content range, so the view lands at its right edge. The jump methods use
 * smoothScrollTo on API 10 and below and a 500 ms ObjectAnimator on newer platforms.
 */
package kvp.jjy.MispAndroid320.customview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;

/**
 * 카드관리의 카드패널을 스크롤하는 스크롤클래스.
 *
 */
public class CardMngHorizontallScrollView extends HorizontalScrollView
{
	public CardMngHorizontallScrollView selfView = this;

	public final int scrollLimit = 1000;

	@SuppressLint("NewApi")
	public void smoothScrollToStart(int position) {
		// ObjectAnimator exists only from API 11, so older devices fall back to smoothScrollTo.
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
			smoothScrollTo(0, 0);
		else
		{
			// Animates an int property of this view from its current value to 0.
			ObjectAnimator x = ObjectAnimator.ofInt(this, HttpURLCon.xorDecode(""), 0);
			x.setDuration(500);
			x.start();
		}
	}

	@SuppressLint("NewApi")
	public void smoothScrollToEnd() {
		if(android.os.Build.VERSION.SDK_INT<=android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
			smoothScrollTo(getRight(), 0);
		else
		{
			// Same animation as smoothScrollToStart but with getRight() as the target value.
			ObjectAnimator x =
					ObjectAnimator.ofInt(this, SlidingActivityHelper.decode(""),
							getRight());
			x.setDuration(500);
			x.start();
		}
	}

	public CardMngHorizontallScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CardMngHorizontallScrollView(Context context)
	{
		super(context);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		// Runs after each layout, so any relayout snaps the scroll position back to the right end.
		this.scrollTo(this.getRight(), 0);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int n = getChildCount();
		if (n>0)
		{
			View child = getChildAt(n);
			if (child != null)
			{
				this.scrollTo(child.getRight(), child.getTop());
			}
		}
	}
}
