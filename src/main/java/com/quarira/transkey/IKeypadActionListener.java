package com.quarira.transkey;

// Key presses of a keypad view. The KeypadKey views call onKey(KeypadKey); the KeyButton views call
// onKey(KeyButton), which goes to onKey(KeypadKey) unless the listener takes KeyButtons itself.
public interface IKeypadActionListener {
	default void onKey(KeypadKey key) {
	}

	default void onDrawPopup(KeypadKey key) {
	}

	default void onKey(KeyButton key) {
		onKey((KeypadKey) key);
	}

	default void onDrawPopup(KeyButton key) {
		onDrawPopup((KeypadKey) key);
	}
}
