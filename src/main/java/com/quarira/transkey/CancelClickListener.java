package com.quarira.transkey;

import android.view.View;

// Cancel button of a TransKeyDialog's navigation bar: acts as the cancel key.
public class CancelClickListener implements View.OnClickListener {
	private final TransKeyDialog dialog;

	public CancelClickListener(TransKeyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onKey(new KeyButton(v.getContext(), -10));
	}
}
