package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

// One key of a keypad view. code/keyCode: the key's index in its keypad's key table, or a function key code (< 0).
// Its place in the keypad is kept under both names its users read (left... and keyLeft...).
public class KeypadKey extends ImageView {
	public int code;
	public int keyCode;
	public int keyIndex;
	public int row;
	public int column;
	// column of the key: the balloon of the first (0) and last (10) columns is drawn to one side
	public int align;
	// key width, the part of the balloon the key covers
	public int inset;
	public int posX;
	public int posY;
	public int centerX;
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int keyLeft;
	public int keyTop;
	public int keyRight;
	public int keyBottom;

	public KeypadKey(Context context, int code) {
		super(context);
		this.code = code;
		this.keyCode = code;
	}

	public void setPosition(int index, int left, int top, int width, int height, int row, int column, String imageName) {
		keyIndex = index;
		this.left = keyLeft = left;
		this.top = keyTop = top;
		right = keyRight = left + width;
		bottom = keyBottom = top + height;
		centerX = left + width / 2;
		this.row = row;
		this.column = column;
		align = column;
		inset = width;
	}
}
