package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

// Dummy character of a typed key in the input line; when it is laid out, the line scrolls to its end.
public class KeyTextView extends TextView {
	private final Runnable scrollToEnd;

	public KeyTextView(TransKeyCtrl owner, Context context) {
		this(context, owner::scrollToEnd);
	}

	public KeyTextView(TransKeyPopOver owner, Context context) {
		this(context, owner::scrollToEnd);
	}

	public KeyTextView(TransKeyDialog owner, Context context) {
		this(context, owner::scrollToEnd);
	}

	public KeyTextView(TransKeyView owner, Context context) {
		this(context, owner::setScroll);
	}

	private KeyTextView(Context context, Runnable scrollToEnd) {
		super(context);
		this.scrollToEnd = scrollToEnd;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		post(scrollToEnd);
	}
}
