package com.quarira.transkey;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

// Lets go of the key images of a view tree that is no longer shown.
public class RecycleUtils {
	public static void recursiveRecycle(View view) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
		}
	}
}
