/*
 * Horizontal scroller for a strip of cards that hides its host view after a quick tap and hides
 * the shown card through a delayed runnable. A hide task is queued four seconds after construction
 * and pushed back to three seconds after each non-tap release. dispatchTouchEvent times each press
 * from down to up and measures how far the finger moved to tell a tap from a drag.
 */
package app.ObviVik.customview.cardflipper;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.Calendar;

import app.ObviVik.HideCardRunnable;
import app.ObviVik.Logger3;
import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class ISPCardsHorizontalScrollView extends HorizontalScrollView {

	private ISPCardsHorizontalScrollView self;

	private final int slotCount = 5;
	/**
	 * Tap threshold in milliseconds between down and up.
	 */
	private final int tapTimeout = 100;

	/**
	 * Static accessor that returns the instance's stored self-reference.
	 */
	public static ISPCardsHorizontalScrollView selfOf(ISPCardsHorizontalScrollView scrollView){
		return scrollView.self;
	}

	private Runnable hideRunnable;
	private Handler handler;

	public ISPCardsHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		self = this;

		this.hideRunnable = new HideCardRunnable(self);
		handler = new Handler();
		// The first hide fires four seconds after the view is built unless a later release
		// reschedules it.
		handler.postDelayed(hideRunnable, 1000 * 4);
	}

	public ISPCardsHorizontalScrollView(Context context) {
		this(context, null);
	}

	private float downX;
	private float downY;
	private float upX;
	private float upY;
	private long downTime;
	private float deltaX;
	private float deltaY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downTime = Calendar.getInstance().getTimeInMillis();
			downX = ev.getX();
			downY = ev.getY();
		}

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			long upTime = Calendar.getInstance().getTimeInMillis();
			long pressTime = upTime - downTime;

			upX = ev.getX();
			upY = ev.getY();
			deltaX = Math.abs(upX - downX);
			deltaY = Math.abs(upY - downY);

			// A tap needs under 100 ms and under 5 px of travel on both axes; for example, 80 ms
			// with 3 px and 2 px hides the grandparent, while 80 ms with 6 px goes to
			// rescheduling.
			if (pressTime < tapTimeout && deltaX < 5 && deltaY < 5) {
				Logger3.logDebug("", CardListView.xorDecode(""));
				ViewGroup parent = (ViewGroup)self.getParent().getParent();
				parent.setVisibility(View.GONE);
				// Returning false here keeps this up event from reaching the scroller's own
				// handling.
				return false;
			}
			else{
				Logger3.logDebug("", MispTextStyles.decode(""));
				// 손가락을 떼는 순간으로부터 일정 시간 이후에 현재 보여지던 카드를 가린다.
				handler.removeCallbacks(hideRunnable);
				handler.postDelayed(hideRunnable, 1000 * 3);
			}
		}

		// Asking the great-grandparent not to intercept keeps horizontal drags with this scroller
		// instead of an enclosing scrolling container.
		if(this.getParent().getParent().getParent() != null)
			this.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);

		return super.dispatchTouchEvent(ev);

    }
}
