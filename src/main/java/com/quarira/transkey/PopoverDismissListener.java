package com.quarira.transkey;

import android.widget.PopupWindow;

// The popover keypad closed by a touch outside it: the input is cancelled.
public class PopoverDismissListener implements PopupWindow.OnDismissListener {
	private final TransKeyPopOver popOver;

	public PopoverDismissListener(TransKeyPopOver popOver) {
		this.popOver = popOver;
	}

	@Override
	public void onDismiss() {
		if (!popOver.dismissed) {
			popOver.finishTransKey(false);
		}
	}
}
