package com.quarira.transkey;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

// Screen metrics the keypad views size their keys by; its static decoders return what they are given.
public class DeviceProfile {
	public int apiLevel = Build.VERSION.SDK_INT;
	public int level = Build.VERSION.SDK_INT;
	// a device the keypad treats apart (none is told apart here)
	public int deviceType = 0;
	public boolean isPhone = true;
	public float screenInches;
	public int screenWidth;
	public int screenHeight;

	private Context context;
	private DisplayMetrics metrics;

	public static String decode(String value) {
		return value;
	}

	public static String decodeText(String value) {
		return value;
	}

	public void init(Context context) {
		this.context = context;
	}

	public void detect(Context context) {
		init(context);
		detectScreen();
	}

	public void detect() {
		detectScreen();
	}

	public void measure() {
		detectScreen();
	}

	public void detectScreen() {
		metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		float xInches = screenWidth / Math.max(metrics.xdpi, 1f);
		float yInches = screenHeight / Math.max(metrics.ydpi, 1f);
		screenInches = (float) Math.sqrt(xInches * xInches + yInches * yInches);
		isPhone = !isTablet();
	}

	public int screenWidth() {
		return screenWidth;
	}

	public int screenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public float density() {
		return metrics.density;
	}

	public float getDensity() {
		return metrics.density;
	}

	public float scaleFactor() {
		return metrics.density;
	}

	public float getDpScale() {
		return metrics.density;
	}

	public float getResolutionRate() {
		return metrics.density;
	}

	public int getDensityCode() {
		return metrics.densityDpi;
	}

	public boolean isPortrait() {
		return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public boolean isSmall() {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	public boolean isTablet() {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}
}
