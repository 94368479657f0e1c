package com.quarira.transkey;

import android.content.Context;

// Builds the keypad view of a TransKeyCtrl and keeps the "shuffle the keys again" preference the views read.
public class KeypadLayoutHelper {
	public static void reset(Context context, boolean reArrange) {
		Utils.setReArrangeKeypad(context, reArrange);
	}

	public static void setReArrange(Context context, boolean reArrange) {
		reset(context, reArrange);
	}

	// layoutMode selects the key images (2: the alternative key background, read by TransKeyCtrl)
	public static KeypadView create(int layoutMode, Context context, KeypadSettings settings, boolean reArrange, StringBuffer keyCodes) {
		return new KeypadView(context, settings, reArrange, keyCodes);
	}
}
