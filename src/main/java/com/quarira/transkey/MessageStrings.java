package com.quarira.transkey;

import java.io.Serializable;

// Settings and input state of a TransKeyView (kept across its re-creation); its static decoder returns what it is given.
public class MessageStrings implements Serializable {
	private static final long serialVersionUID = 1L;

	public static String decode(String value) {
		return value;
	}

	int keypadMode;
	int startKeypad;
	int previousKeypad;
	int inputType;
	String titleText;
	String popupTitle;
	int maxLength;
	int minLength;
	int uniqueIdMode;
	boolean useDialogMessage;
	boolean blockSpace;
	boolean toggleKeypad;
	boolean upperFixMode;
	boolean hasUpperToggle;
	String hintText;
	String toastMessage;
	String minMessage;
	String alertMessage;
	int line3Padding;
	int topPadding;
	int highestTopPadding;
	int imageScalePercent;
	boolean showCursor;
	int textSize;
	boolean playSounds;
	int keyMarginBottom;
	int keyLayoutMode;
	boolean keyboardLocked;
	boolean useRowGap;
	int buttonStyle;
	boolean showClearButton;
	boolean useNumpadCancel;
	boolean sameKeyEncrypt = true;
	boolean maskImmediately;

	int inputLength;
	byte[] encryptedData;
	String displayedText = "";
	StringBuffer[] keyCodeBuffers = new StringBuffer[5];
}
