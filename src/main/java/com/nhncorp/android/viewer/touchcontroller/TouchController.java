package com.nhncorp.android.viewer.touchcontroller;

import android.content.res.Resources;
import android.view.MotionEvent;

/**
 * Turns touch events into moves and pinch zooms of one object. A drag shifts its centre, two
 * fingers scale it about their midpoint. The canvas is told of touch down and up (selectObject)
 * and asked to accept each new position (setPositionAndScale); an accepted position becomes the
 * controller's, a refused one leaves it where it was.
 */
public class TouchController {
	private static final long DOUBLE_TAP_TIMEOUT = 300;
	private static final float DOUBLE_TAP_SLOP_DP = 100;

	private final TouchObjectCanvas canvas;
	private final float doubleTapSlop;
	private final PositionAndScale posAndScale = new PositionAndScale();
	private final PointInfo point = new PointInfo();
	private float lastX, lastY, lastSpan;
	private long lastTapTime = Long.MIN_VALUE / 2;
	private float lastTapX, lastTapY;

	public interface TouchObjectCanvas {
		void selectObject(PositionAndScale objPosAndScale, PointInfo touchPoint);

		boolean setPositionAndScale(PositionAndScale newObjPosAndScale, PointInfo touchPoint);
	}

	/** Centre (xOff, yOff) and scale of the object. */
	public static class PositionAndScale {
		private float xOff, yOff, scale = 1;

		void set(float xOff, float yOff, float scale) {
			this.xOff = xOff;
			this.yOff = yOff;
			this.scale = scale;
		}

		public float getXOff() {
			return xOff;
		}

		public float getYOff() {
			return yOff;
		}

		public float getScale() {
			return scale;
		}
	}

	/** The touch: one finger's point or two fingers' midpoint. */
	public static class PointInfo {
		private float x, y;
		private int action;
		private boolean down, multiTouch, doubleTap;

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public int getAction() {
			return action;
		}

		public boolean isDown() {
			return down;
		}

		public boolean isMultiTouch() {
			return multiTouch;
		}

		/** True from the second touch down of a double tap until its release. */
		public boolean isDoubleTap() {
			return doubleTap;
		}
	}

	public TouchController(TouchObjectCanvas canvas, Resources res) {
		this.canvas = canvas;
		doubleTapSlop = DOUBLE_TAP_SLOP_DP * res.getDisplayMetrics().density;
	}

	public void resetPosAndScale(float xOff, float yOff, float scale) {
		posAndScale.set(xOff, yOff, scale);
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// the fingers that stay down after this event
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float[] px = new float[2], py = new float[2];
		int n = 0;
		for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
			if (i == lifted)
				continue;
			px[n] = event.getX(i);
			py[n] = event.getY(i);
			n++;
		}
		boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		point.multiTouch = n == 2 && !up;
		point.x = point.multiTouch ? (px[0] + px[1]) / 2 : px[0];
		point.y = point.multiTouch ? (py[0] + py[1]) / 2 : py[0];
		point.down = !up;
		point.action = action == MotionEvent.ACTION_CANCEL ? MotionEvent.ACTION_UP : action;
		float span = point.multiTouch ? (float) Math.hypot(px[0] - px[1], py[0] - py[1]) : 0;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			long t = event.getEventTime();
			point.doubleTap = t - lastTapTime <= DOUBLE_TAP_TIMEOUT && Math.abs(point.x - lastTapX) < doubleTapSlop
					&& Math.abs(point.y - lastTapY) < doubleTapSlop;
			lastTapTime = t;
			lastTapX = point.x;
			lastTapY = point.y;
			anchor(span);
			canvas.selectObject(posAndScale, point);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// a drag becomes a pinch or back: measure from here
			anchor(span);
			break;
		case MotionEvent.ACTION_MOVE:
			float ratio = point.multiTouch && lastSpan > 0 ? span / lastSpan : 1;
			PositionAndScale next = new PositionAndScale();
			next.set(point.x + (posAndScale.xOff - lastX) * ratio, point.y + (posAndScale.yOff - lastY) * ratio,
					posAndScale.scale * ratio);
			if (canvas.setPositionAndScale(next, point))
				posAndScale.set(next.xOff, next.yOff, next.scale);
			anchor(span);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			canvas.selectObject(posAndScale, point);
			break;
		}
		return true;
	}

	private void anchor(float span) {
		lastX = point.x;
		lastY = point.y;
		lastSpan = span;
	}
}
