package com.quarira.transkey;

import android.content.Context;

// A key of the KeypadView family; keyId is its index or function key code, keyChar the character it types.
public class KeyButton extends KeypadKey {
	public int keyId;
	public int keyChar;

	public KeyButton(Context context, int keyId) {
		super(context, keyId);
		this.keyId = keyId;
	}

	// x and y: the key's place in the keypad
	public void setInfo(int ch, int x, int y, int width, int height, int row, int column) {
		keyChar = ch;
		setPosition(ch, x, y, width, height, row, column, null);
	}

	// where the key's balloon is drawn, in window coordinates
	public void setBallonPos(int x, int y) {
		posX = x;
		posY = y;
	}
}
