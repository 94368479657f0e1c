package app.ObviVik;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Scroller;

import app.ObviVik.encrypt.SHA1;
import kvp.jjy.MispAndroid320.newly.view.CardListView;

/**
 * Small compatibility wrapper for the Scroller APIs that are exposed on newer platform releases.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class ScrollerCompat {

	static {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Logger2.logInfo(SHA1.unscramble(""), CardListView.xorDecode(""));
		}
	}

	private ScrollerCompat() {
	}

	public static float currentVelocity(final Scroller scroller) {
		return scroller.getCurrVelocity();
	}

}
