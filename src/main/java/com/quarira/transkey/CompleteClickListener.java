package com.quarira.transkey;

import android.view.View;

// Complete button of a TransKeyDialog's navigation bar: acts as the complete key.
public class CompleteClickListener implements View.OnClickListener {
	private final TransKeyDialog dialog;

	public CompleteClickListener(TransKeyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onKey(new KeyButton(v.getContext(), -5));
	}
}
