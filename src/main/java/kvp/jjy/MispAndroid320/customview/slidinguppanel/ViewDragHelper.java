package kvp.jjy.MispAndroid320.customview.slidinguppanel;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ObviVik.ViewDragRunnable;

/**
 * Drags one child of a view group vertically and lets it settle where the callback says (the panel's copy of the
 * support drag helper, under the member names its panel calls).
 */
public class ViewDragHelper {

	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;
	public static final int STATE_SETTLING = 2;

	/** What the panel decides while its view is dragged. */
	public abstract static class Callback {
		public abstract boolean tryCaptureView(View child, int pointerId);

		public void onViewDragStateChanged(int state) { }

		public void onViewCaptured(View capturedChild, int activePointerId) { }

		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) { }

		public void onViewReleased(View releasedChild, float xvel, float yvel) { }

		/** The vertical range the view can be dragged over. */
		public int iiiiiiIIiiI(View child) { return 0; }

		/** Keeps a dragged top inside its range. */
		public int iiiiiiIIiiI(View child, int top, int dy) { return top; }

		/** An edge drag started. */
		public void iiiIIiIiIII(int edgeFlags, int pointerId) { }

		/** An edge was touched. */
		public void iiiiiiIIiiI(int edgeFlags, int pointerId) { }
	}

	public final ViewGroup parent;
	public final Callback callback;
	public int dragState = STATE_IDLE;
	public View capturedView;
	public float lastY;
	public float downY;
	public long downTime;

	public ViewDragHelper(ViewGroup parent, Callback callback) {
		this.parent = parent;
		this.callback = callback;
	}

	public static ViewDragHelper create(ViewGroup parent, Callback callback) {
		return new ViewDragHelper(parent, callback);
	}

	/** The drag state (idle, dragging or settling). */
	public int iiiIIiIiIII() {
		return dragState;
	}

	public void settle(int state) {
		setDragState(state);
	}

	public void setDragState(int state) {
		if (dragState == state) return;
		dragState = state;
		callback.onViewDragStateChanged(state);
		if (state == STATE_IDLE) capturedView = null;
	}

	/** Moves the captured view to (left, top) and settles there. */
	public boolean iIiiIiiiIII(int left, int top) {
		if (capturedView == null) return false;
		moveTo(capturedView, top);
		setDragState(STATE_SETTLING);
		parent.post(new ViewDragRunnable(this));
		return true;
	}

	/** Moves child to top, telling the callback. */
	public boolean smoothSlideViewTo(View child, int left, int top) {
		capturedView = child;
		return iIiiIiiiIII(left, top);
	}

	public void moveTo(View child, int top) {
		int clamped = callback.iiiiiiIIiiI(child, top, top - child.getTop());
		int dy = clamped - child.getTop();
		if (dy != 0) {
			child.offsetTopAndBottom(dy);
			callback.onViewPositionChanged(child, child.getLeft(), clamped, 0, dy);
		}
	}

	public boolean shouldInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			lastY = downY;
			downTime = ev.getEventTime();
			View child = findTopChildUnder((int) ev.getX(), (int) ev.getY());
			if (child != null && callback.tryCaptureView(child, ev.getPointerId(0))) {
				capturedView = child;
				callback.onViewCaptured(child, ev.getPointerId(0));
			}
			return false;
		}
		return capturedView != null && Math.abs(ev.getY() - downY) > 8;
	}

	public void processTouchEvent(MotionEvent ev) {
		if (capturedView == null) return;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			setDragState(STATE_DRAGGING);
			moveTo(capturedView, capturedView.getTop() + (int) (ev.getY() - lastY));
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			long time = Math.max(1L, ev.getEventTime() - downTime);
			float velocity = (ev.getY() - downY) * 1000f / time;
			callback.onViewReleased(capturedView, 0f, -velocity);
			if (dragState == STATE_DRAGGING) setDragState(STATE_IDLE);
			break;
		default:
			break;
		}
	}

	public View findTopChildUnder(int x, int y) {
		for (int i = parent.getChildCount() - 1; i >= 0; i--) {
			View child = parent.getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) return child;
		}
		return null;
	}
}
