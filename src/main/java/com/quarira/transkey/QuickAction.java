package com.quarira.transkey;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

// The popover window of TransKeyPopOver: a column holding the keypad view, shown under an anchor view.
public class QuickAction extends PopupWindows {
	private final LinearLayout rootView;
	private int animStyle;

	public QuickAction(Context context) {
		super(context);
		rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		setContentView(rootView);
	}

	public View getRootView() {
		return rootView;
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	public void addActionItem(View item) {
		rootView.addView(item);
	}

	public void removeAllActionItem() {
		rootView.removeAllViews();
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	// width: the popover's width in pixels
	public void show(View anchor, int offsetX, int width) {
		show(width);
		if (animStyle > 0) {
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		}
		popupWindow.showAsDropDown(anchor, offsetX, 0);
	}
}
