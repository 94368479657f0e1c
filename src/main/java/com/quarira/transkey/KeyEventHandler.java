package com.quarira.transkey;

import android.view.KeyEvent;
import android.view.View;

// Back key on the embedded keypad: cancels the input.
public class KeyEventHandler implements View.OnKeyListener {
	private final TransKeyCtrl ctrl;

	public KeyEventHandler(TransKeyCtrl ctrl) {
		this.ctrl = ctrl;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && ctrl.isShown()) {
			ctrl.cancel();
			return true;
		}
		return false;
	}
}
