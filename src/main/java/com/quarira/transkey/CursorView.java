package com.quarira.transkey;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

// The cursor after the typed keys: a thin line, or the separator image the keypad sets as background (hasImage).
public class CursorView extends View {
	public boolean hasImage;

	public CursorView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}
}
