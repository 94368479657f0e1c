package kvp.jjy.MispAndroid320.SlideMenu;

import android.graphics.Canvas;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.ObviVik.CanvasScaleTransformer;
import app.ObviVik.CanvasTransformerWrapper;
import app.ObviVik.RotatingCanvasTransformer;

/** Builds a menu canvas transformer step by step; each step draws after the ones before it. */
public class CanvasTransformerBuilder {

	public SlidingMenu.CanvasTransformer transformer = new NoTransform();

	/** The transformer built so far. */
	public static SlidingMenu.CanvasTransformer getTransformer(CanvasTransformerBuilder builder) {
		return builder.transformer;
	}

	public static SlidingMenu.CanvasTransformer iiiiiiIIiiI(CanvasTransformerBuilder builder) {
		return builder.transformer;
	}

	public SlidingMenu.CanvasTransformer zoom(int openedX, int closedX, int openedY, int closedY, int px, int py) {
		return zoom(openedX, closedX, openedY, closedY, px, py, new LinearInterpolator());
	}

	public SlidingMenu.CanvasTransformer zoom(int openedX, int closedX, int openedY, int closedY, int px, int py, Interpolator interp) {
		transformer = new CanvasScaleTransformer(this, interp, openedX, closedX, openedY, closedY, px, py);
		return transformer;
	}

	public SlidingMenu.CanvasTransformer rotate(int openedDeg, int closedDeg, int px, int py) {
		return rotate(openedDeg, closedDeg, px, py, new LinearInterpolator());
	}

	public SlidingMenu.CanvasTransformer rotate(int openedDeg, int closedDeg, int px, int py, Interpolator interp) {
		transformer = new RotatingCanvasTransformer(this, interp, openedDeg, closedDeg, px, py);
		return transformer;
	}

	public SlidingMenu.CanvasTransformer concatTransformer(SlidingMenu.CanvasTransformer next) {
		transformer = new CanvasTransformerWrapper(this, next);
		return transformer;
	}

	/** The start of a chain: draws the canvas as it is. */
	public static class NoTransform implements SlidingMenu.CanvasTransformer {
		@Override
		public void transformCanvas(Canvas canvas, float percentOpen) {
			canvas.translate(0f, 0f);
		}
	}
}
