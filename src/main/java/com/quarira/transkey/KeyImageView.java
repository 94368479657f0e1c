package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

// Image of a typed key in the input line; when it is laid out, the line scrolls to its end.
public class KeyImageView extends ImageView {
	private final Runnable scrollToEnd;

	public KeyImageView(TransKeyCtrl owner, Context context) {
		this(context, owner::scrollToEnd);
	}

	public KeyImageView(TransKeyPopOver owner, Context context) {
		this(context, owner::scrollToEnd);
	}

	public KeyImageView(TransKeyDialog owner, Context context) {
		this(context, owner::scrollToEnd);
	}

	public KeyImageView(TransKeyView owner, Context context) {
		this(context, owner::setScroll);
	}

	private KeyImageView(Context context, Runnable scrollToEnd) {
		super(context);
		this.scrollToEnd = scrollToEnd;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		post(scrollToEnd);
	}
}
