/*
 * Identity interpolator: output equals input, so the animation runs at constant speed.
 */
package app.ObviVik;

import android.view.animation.Interpolator;

public final class LinearInterpolator2 implements Interpolator {
	@Override
	public float getInterpolation(float input) {
		return input;
	}
}
