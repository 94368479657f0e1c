/*
 * Builds a popover keypad view: it inflates a layout, fills its rows with image keys taken from a
 * per-mode character table, scatters blank keys among them, and reports presses to an
 * IKeypadActionListener. Construction funnels into initKeypad, which fills keyChars, inserts the
 * blanks (at random or copied from another buffer), inflates the root layout, runs
 * calculateLayout, then runs buildKeys. That order matters because buildKeys, snapToColumn and
 * placeKey read keyScale, the spacings and columnOffsets computed by calculateLayout. placeKey
 * records each character key in keyViews. onInterceptTouchEvent hit-tests keyViews to move a
 * highlight and dispatch releases, while onClick forwards ordinary clicks. Both paths reset the
 * highlight state and call keypadListener.onKey.
 */
package com.quarira.transkey;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.util.Logger2;
import com.quarira.transkey.option.ITransKeyOption;
import com.quarira.transkey.util.ResourceNames;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeypadViewPopover extends RelativeLayout implements View.OnClickListener, View.OnTouchListener,
		ITransKeyOption {

	/**
	 * Negative key codes mark function keys. loadKeyImage gives negative codes a state-list
	 * background, and setKeyPressed ignores them. PP_9 also marks disabled keys, and a touch on
	 * one clears the highlight.
	 */
	public static final int PP_14 = -10;
	public static final int PP_4 = -6;
	public static final int PP_8 = -7;
	private static final String EMPTY_LABEL = "";
	public static final int PP_7 = -4;
	public static final int PP_5 = -3;
	public static final int PP_6 = -5;
	private static final String EMPTY_HINT = "";
	public static final int PP_2 = -2;
	public static final int PP_3 = -1;
	public static final int PP_1 = -8;
	public static final int PP_9 = -9;

	/**
	 * Resource id names of the five row containers in the inflated layout. Entries 0 to 3 hold
	 * character keys, and entry 4 is the bottom function row read by buildKeys and findConfirmKey.
	 */
	static final String[] rowLayoutNames = {
			ResourceNames.decode(""),
			StringDecoder.decode(""),
			ResourceNames.decode(""),
			StringDecoder.decode(""),
			ResourceNames.decode("") };

	/**
	 * Per-mode character codes. initKeypad casts each code to a char and appends it to keyChars,
	 * and buildKeys uses the array length as the number of real character keys to place.
	 */
	private static int[] charsMode4 = {};
	private static int[] charsMode5 = {};
	private static int[] charsMode6 = {};
	private static int[] charsMode7 = {};
	private static int[] charsMode8 = {};
	private static int[] charsMode9 = {};

	/**
	 * Drawable names for blank keys: numericSpaceName in mode 4, defaultSpaceName otherwise.
	 * defaultSpaceName is also given to disabled special keys and makes loadKeyImage use one image
	 * for both pressed and unpressed states.
	 */
	static String numericSpaceName = "";
	static String defaultSpaceName = "";
	/**
	 * Indexes into valuePrefixes; each picks the prefix for one family of key image names.
	 */
	static int LOWER_PREFIX_INDEX = 0;
	static int UPPER_PREFIX_INDEX = 1;
	static int DIGIT_PREFIX_INDEX = 2;
	static int SYMBOL_PREFIX_INDEX = 3;
	static int MODE4_DIGIT_PREFIX_INDEX = 4;
	static int SPACE_PREFIX_INDEX = 5;
	static int MODE4_PREFIX_INDEX = 6;
	/**
	 * A key image name is a prefix plus a number. For example, a lowercase key gets the LOWER
	 * prefix plus (ch - 'a'), so 'c' becomes that prefix followed by 2.
	 */
	static String[] valuePrefixes = {
			StringDecoder.decode(""),
			ResourceNames.decode(""),
			StringDecoder.decode(""),
			ResourceNames.decode(""),
			StringDecoder.decode(""),
			ResourceNames.decode(""),
			StringDecoder.decode("") };

	/**
	 * Key counts in mode order 5 to 9, captured once when the class initializes; mode 4 is not
	 * included.
	 */
	static int[] charsetSizes = { charsMode5.length, charsMode6.length,
		charsMode7.length, charsMode8.length, charsMode9.length };

	/**
	 * Each row is a pair read by buildKeys: [0] is appended to a prefix to form the image name,
	 * and [1] becomes the key code. Row 3 also takes the codes of its two function keys from
	 * layoutDefault[0][1] and layoutDefault[1][1].
	 */
	static final int[][] layoutDefault = {};
	static final int[][] layoutMode9 = {};
	static final int[][] layoutMode4 = {};

	// key views by key code, used for hit testing
	Map<Integer, Object> keyViews = new HashMap<Integer, Object>();
	/**
	 * Scaled size of one character key, computed once by placeKey from the first key it places.
	 * spaceKeyWidth is the scaled width of the first function key in row 3.
	 */
	int keyWidth = 0;
	int keyHeight = 0;
	int spaceKeyWidth = 0;

	/**
	 * Last intercepted touch position. activeKeyId holds the keyIndex of the highlighted key and
	 * is 0 when nothing is highlighted.
	 */
	int touchX = 0;
	int touchY = 0;
	int activeKeyId = 0;

	int currentKeyId = 0;
	/**
	 * Set to false when buildKeys aborts; callers check it through isReady.
	 */
	private boolean keypadReady = true;
	/**
	 * Copied from TransKeyPopOver.dummyString in buildKeys. In mode 9, characters found in it
	 * become disabled keys.
	 */
	private String specialChars = "";

	/**
	 * Count of disabled special keys per row, grouped by their original key code into the bands up
	 * to 8, 18, 27 and 31.
	 */
	private int[] rowCounts = new int[4];

	/**
	 * jniPadWithRandomSpaces also uses this as the number of blank keys to add in modes other than
	 * 5 and 6.
	 */
	int maxLength = 4; // max buffer size (max input length)

	public int mode;
	/**
	 * Key characters in row-major order, with ' ' marking a blank key; initKeypad creates it with
	 * capacity 50.
	 */
	StringBuffer keyChars;

	String appPackage;
	int screenWidth = 0;
	int screenHeight = 0;

	Context context;
	Resources resources;
	LayoutInflater inflater;
	View rootView;
	IKeypadActionListener keypadListener;

	/**
	 * dpScale and density come from DeviceProfile in calculateLayout. heightRatio is exposed
	 * through getHeightRatio.
	 */
	float dpScale = 0.0F;
	float density = 1.0F;
	float keyScale = 0.0F; // Scale bitmap using DPs
	private float heightRatio = 0.0F;
	int topOffset = 0;
	/**
	 * calculateLayout sets verticalGap and all the keySpacing variants to round(4 * keyScale);
	 * startMargin is fixed at 4 pixels.
	 */
	int verticalGap = 0, startMargin = 0, keySpacing = 0, keySpacingMode4 = 0;
	int keySpacingAlt = 0;
	int requestedWidth = 0;

	boolean randomized = false;

	/**
	 * Background drawable ids resolved by loadBackgroundIds before any key is built. setKeyPressed
	 * and applyKeyBackground choose among them.
	 */
	private int normalBgRes, specialBgRes, pressedBgRes;
	private int normalBgResMode4, pressedBgResMode4;

	/**
	 * Maps a column count n (1 to columns) to the pixel width of n keys plus the n - 1 gaps
	 * between them; snapToColumn rounds widths to these values.
	 */
	Map<Integer, Integer> columnOffsets;

	boolean silent = false;
	/**
	 * With pressStyle 1, keys get state-list backgrounds and touch interception is left to
	 * RelativeLayout. Any other value makes onInterceptTouchEvent track the highlight by hand.
	 */
	int pressStyle = 0;

	/**
	 * applyMargins clamps this to 50 when it sets row 3's bottom margin, and placeKey adds it to
	 * the top of rows below row 3.
	 */
	int bottomPadding = 0;
	boolean isCompact = false;

	private int keyMargin;

	private int topMarginExtra = 0;

	boolean accessibilityOn = false;

	boolean alternateLayout = false;

	boolean shuffleLabels = false;

	int labelVariant = 0;

	private final int leftRowSize = 11;

	/**
	 * Number of character rows buildKeys walks; mode 4 stops after three of them.
	 */
	private final int rowCount = 4;

	private final int maxRows = 4;

	private final int bottomRowCount = 4;

	private final int digitRowSize = 10;

	/**
	 * When true, the bottom row order comes from a LinkedHashMap pattern built in buildKeys
	 * instead of the static layout tables.
	 */
	boolean useLinkedLayout = false;

	/**
	 * Divisors for heightRatio: the screen width is divided by referenceWidth in portrait and by
	 * referenceHeight in landscape.
	 */
	private final float referenceWidth = 480.0f;

	private final float referenceHeight = 800.0f;

	/**
	 * Key currently highlighted by onInterceptTouchEvent. pressedKey is the key under ACTION_DOWN,
	 * and touchMoved becomes true once a move event lands on a different key.
	 */
	private KeypadKey hoveredKey = null;

	protected boolean touchMoved;

	protected KeypadKey pressedKey;

	DeviceProfile screenInfo;

	int maxWidth;

	/**
	 * Full-option constructor. Every option is stored before initKeypad runs, because initKeypad
	 * immediately lays out and builds the keys using those fields. A null origStr makes the blank
	 * positions random.
	 */
	public KeypadViewPopover(Context context, int mode, int maxlen, int requestedWidth, boolean randomized,
			int bottomPadding, int keyMargin, int topMarginExtra, boolean isCompact2, int maxWidth, boolean silent,
			int pressStyle2, boolean accessibilityOn2, boolean alternateLayout2, boolean shuffleLabels2,
			int labelVariant2, boolean useLinkedLayout2) {
		super(context);

		this.bottomPadding = bottomPadding;
		this.isCompact = isCompact2;
		this.keyMargin = keyMargin;
		this.topMarginExtra = topMarginExtra;
		this.accessibilityOn = accessibilityOn2;
		this.alternateLayout = alternateLayout2;

		this.shuffleLabels = shuffleLabels2;
		this.labelVariant = labelVariant2;

		this.maxWidth = maxWidth;
		this.useLinkedLayout = useLinkedLayout2;

		initKeypad(mode, maxlen, null, requestedWidth, randomized, silent, pressStyle2);
	}

	/**
	 * Variant without bottom padding or compact mode. gap becomes keyMargin, and topOffsetPx
	 * becomes topMarginExtra.
	 */
	public KeypadViewPopover(Context context, int mode, int maxlen, int requestedWidth,
			boolean randomized, int maxWidth, boolean silent, int pressStyle2,
			int gap, int topOffsetPx, boolean accessibilityFlag,
			boolean alternateLayoutFlag, int labelVariant) {
		super(context);
		this.maxWidth = maxWidth;
		this.keyMargin = gap;
		this.topMarginExtra = topOffsetPx;
		this.accessibilityOn = accessibilityFlag;
		this.alternateLayout = alternateLayoutFlag;

		this.labelVariant = labelVariant;

		initKeypad(mode, maxlen, null, requestedWidth, randomized, silent, pressStyle2);
	}

	/**
	 * Variant that copies blank-key positions from origStr instead of randomizing them.
	 */
	public KeypadViewPopover(Context context, int mode, int maxlen, StringBuffer origStr,
			int requestedWidth, boolean randomized, int bottomPadding, int keyMargin, boolean isCompact2,
			int maxWidth, boolean silent, int pressStyle2) {
		super(context);
		this.bottomPadding = bottomPadding;
		this.isCompact = isCompact2;
		this.keyMargin = keyMargin;
		this.maxWidth = maxWidth;
		this.useLinkedLayout = useLinkedLayout;
		initKeypad(mode, maxlen, origStr, requestedWidth, randomized, silent, pressStyle2);
	}

	/**
	 * Variant with origStr and a linked bottom-row layout; the other margin options keep their
	 * defaults.
	 */
	public KeypadViewPopover(Context context, int mode, int maxlen, StringBuffer origStr,
			int requestedWidth, boolean randomized, int maxWidth, boolean silent, int pressStyle2,
			boolean useLinkedLayout2) {
		super(context);
		this.maxWidth = maxWidth;
		this.useLinkedLayout = useLinkedLayout2;
		initKeypad(mode, maxlen, origStr, requestedWidth, randomized, silent, pressStyle2);
	}

	/**
	 * Shared initialization for every constructor. It fills the key characters, adds the blanks,
	 * inflates the root view, computes the sizes and builds the keys, in that order.
	 */
	private void initKeypad(int mode2, int maxlen, StringBuffer origStr,
			int requestedWidth2, boolean randomized2, boolean silent2, int pressStyle2) {
		mode = mode2;
		maxLength = maxlen;
		keyChars = new StringBuffer(50);
		requestedWidth = requestedWidth2;
		randomized = randomized2;
		silent = silent2;
		pressStyle = pressStyle2;
		// Modes outside 4 to 9 leave keyChars empty, so only the blank keys and function keys are
		// built.
		switch (mode2) {
		case 4:
			for (int i = 0; i < charsMode4.length; i++) {
				keyChars.append((char) charsMode4[i]);
			}
			break;
		case 5:
			for (int i = 0; i < charsMode5.length; i++) {
				keyChars.append((char) charsMode5[i]);
			}
			break;
		case 6:
			for (int i = 0; i < charsMode6.length; i++) {
				keyChars.append((char) charsMode6[i]);
			}
			break;
		case 7:
			for (int i = 0; i < charsMode7.length; i++) {
				keyChars.append((char) charsMode7[i]);
			}
			break;
		case 8:
			for (int i = 0; i < charsMode8.length; i++) {
				keyChars.append((char) charsMode8[i]);
			}
			break;
		case 9:
			for (int i = 0; i < charsMode9.length; i++) {
				keyChars.append((char) charsMode9[i]);
			}
			break;
		default:
			break;
		}
		context = getContext();
		resources = getResources();
		appPackage = context.getPackageName();
		// With a source buffer, blanks are inserted at that buffer's blank positions, so the
		// keypad reproduces the other buffer's arrangement instead of drawing new random ones.
		if (origStr == null) {
			jniPadWithRandomSpaces();
		} else {
			copySpaces(origStr, keyChars);
		}
		int layoutRes = resources.getIdentifier(StringDecoder.decode(""),
				ResourceNames.decode(""), appPackage);
		rootView = (inflater = (LayoutInflater) context
				.getSystemService(StringDecoder.decode(""))).inflate(layoutRes, null);
		addView(rootView);

		// calculateLayout must come before buildKeys, since key widths, margins and column
		// snapping all depend on keyScale and columnOffsets.
		calculateLayout();
		buildKeys(); // add keys to the layout
		setOnTouchListener(this);
	}

	// Inserts blank keys at random positions among the key characters.
	private void jniPadWithRandomSpaces() {
		// total is the target length: the current characters plus maxLength blanks, used by the
		// loops below.
		int length = keyChars.length(), total = length + maxLength;
		try {
			// If the named SecureRandom algorithm is unavailable, the exception is logged and
			// keyChars stays without blanks.
			SecureRandom random = SecureRandom.getInstance(ResourceNames.decode(""));
			switch (mode) {
			case 5:
			case 6:
				// Exactly five blanks, each drawn from its own range: [0,11), [11,22), [22,32),
				// [22,33) and [33,41). They are inserted in this order, so each later index refers
				// to the buffer already shifted by the earlier inserts.
				int[] posOfSpaces = { random.nextInt(11),
						random.nextInt(11) + 11,
						random.nextInt(10) + 22,
						random.nextInt(11) + 22,
						random.nextInt(8) + 33 };
				for (int i : posOfSpaces) {
					keyChars.insert(i, ' ');
				}
				break;
			case 7:
			case 8:
				// One blank goes into the first 11 positions, then the rest go into [11, length),
				// where length is the original length. Because length jumps to the grown buffer
				// length after the first loop insert, maxLength 4 yields four blanks in total. For
				// example, 30 characters become 34.
				keyChars.insert(random.nextInt(11), ' ');
				int remaining = length - 11;
				while (length < total) {
					keyChars.insert(random.nextInt(remaining) + 11, ' ');
					int inserted = keyChars.length();
					if (length < inserted) {
						length = inserted;
					}
				}
				break;
			default:
				// Each blank lands at an index below the current length, so a blank is never
				// appended at the very end. For example, 10 characters with maxLength 4 grow to
				// 14.
				while (length < total) {
					keyChars.insert(random.nextInt(length), ' ');
					int inserted = keyChars.length();
					if (length < inserted) {
						length = inserted;
					}
				}
				break;
			}
		} catch (NoSuchAlgorithmException e) {
			Logger2.debug(StringDecoder.decode(""), e.getStackTrace().toString());
		}
		// Mode 9 appends an extra suffix after the blanks; this also happens when the random
		// source failed.
		if (mode == 9) {
			keyChars.append(ResourceNames.decode(""));
		}
	}

	/**
	 * Inserts a blank into the destination at every index where the source holds one. Scanning
	 * left to right keeps positions aligned: source "a b c " with destination "abc" inserts at 1,
	 * 3 and 5 and ends as "a b c ". Each index must stay within the destination's current length.
	 */
	private void copySpaces(StringBuffer sourceBuffer, StringBuffer destinationBuffer) {
		int length = sourceBuffer.length();
		for (int i = 0; i < length; i++) {
			if (sourceBuffer.charAt(i) == ' ') {
				destinationBuffer.insert(i, ' ');
			}
		}
	}

	protected void buildKeys() {
		// Unless KeypadView.initState is 2, a long toast is shown, keypadReady is cleared, and no
		// keys are built.
		if (KeypadView.initState != 2) {
			Toast.makeText(context, ResourceNames.decode(""), Toast.LENGTH_LONG)
					.show();
			keypadReady = false;
			return;
		}
		specialChars = TransKeyPopOver.dummyString;

		int[][] keyOrdering;
		// The linked pattern maps an image suffix index to a key code. The LinkedHashMap insertion
		// order fixes the left-to-right order of the bottom row, and the result is read below as
		// {suffix, code} pairs.
		if (useLinkedLayout) {
			LinkedHashMap<Integer, Integer> rowOrderMapPattern = new LinkedHashMap<Integer, Integer>();
			rowOrderMapPattern.put(1, PP_4);
			rowOrderMapPattern.put(0, PP_1);
			rowOrderMapPattern.put(2, PP_2);
			rowOrderMapPattern.put(3, PP_3);
			rowOrderMapPattern.put(4, PP_7);
			rowOrderMapPattern.put(9, PP_14);
			rowOrderMapPattern.put(5, PP_6);

			keyOrdering = Utils.convertMapToArray(rowOrderMapPattern);
		} else {
			keyOrdering = layoutDefault;
		}
		int columnSize;
		// Mode 4 always uses layoutMode4 and four columns, overriding the linked pattern chosen
		// above.
		if (mode == 4) {
			keyOrdering = layoutMode4;
			resources.getIdentifier(numericSpaceName, StringDecoder.decode(""), appPackage);
			columnSize = 4;
		} else {
			if (mode == 9) {
				// Mode 9's linked pattern is the default pattern with PP_5 in place of PP_2.
				if (useLinkedLayout) {
					LinkedHashMap<Integer, Integer> rowOrderMapPattern2 = new LinkedHashMap<Integer, Integer>();
					rowOrderMapPattern2.put(1, PP_4);
					rowOrderMapPattern2.put(0, PP_1);
					rowOrderMapPattern2.put(2, PP_5);
					rowOrderMapPattern2.put(3, PP_3);
					rowOrderMapPattern2.put(4, PP_7);
					rowOrderMapPattern2.put(9, PP_14);
					rowOrderMapPattern2.put(5, PP_6);

					keyOrdering = Utils.convertMapToArray(rowOrderMapPattern2);
				} else {
					keyOrdering = layoutMode9;
				}
			}
			resources.getIdentifier(defaultSpaceName, ResourceNames.decode(""), appPackage);
			columnSize = 11;
		}
		// Number of real character keys for the mode. The row loop stops placing character keys
		// once keyIndex reaches it.
		int keyCount2;
		switch (mode) {
		case 4:
			keyCount2 = charsMode4.length;
			break;
		case 5:
			keyCount2 = charsMode5.length;
			break;
		case 6:
			keyCount2 = charsMode6.length;
			break;
		case 7:
			keyCount2 = charsMode7.length;
			break;
		case 8:
			keyCount2 = charsMode8.length;
			break;
		case 9:
			keyCount2 = charsMode9.length;
			break;
		default:
			keyCount2 = 0;
			break;
		}
		// The background ids must be resolved before loadKeyImage runs, because it calls
		// setKeyPressed or applyKeyBackground on each character key.
		loadBackgroundIds();
		String tempString = null;
		// totalKeys counts row 3's function keys, so the bottom-row loop starts after them.
		// keyIndex counts real character keys, and charIndex walks keyChars including the blanks.
		int totalKeys = 0;
		int keyIndex = 0;
		int charIndex = 0;
		for (int row = 0; row < rowCount; row++) {
			if (mode == 4 && row == 3) {
				break;
			}
			int result = resources.getIdentifier(rowLayoutNames[row], StringDecoder.decode(""),
					appPackage);
			LinearLayout rowLayout = (LinearLayout) findViewById(result);

			// paramsToUse sizes the function keys in row 3, and params sizes the character and
			// blank keys; applyMargins gives them different spacings.
			for (int col = 0; col < columnSize; col++) {
				LinearLayout.LayoutParams paramsToUse = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				applyMargins(paramsToUse, params, col, row);

				// In row 3, column 0 first adds a function key and then falls through to place a
				// character in the same column. Column 8 adds a second function key and ends the
				// row without consuming a character.
				if (row == 3) {
					if (col == 0) {
						if (mode != 6 && mode != 8) {
							tempString = valuePrefixes[SPACE_PREFIX_INDEX]
									+ StringDecoder.decode("");
						} else {
							tempString = shuffleLabels
									? valuePrefixes[SPACE_PREFIX_INDEX] + ResourceNames.decode("")
									: valuePrefixes[SPACE_PREFIX_INDEX] + "";
						}

						KeypadKey resultLabel = new KeypadKey(context, layoutDefault[0][1]);
						Rect res = loadKeyImage(resultLabel, tempString,
								tempString + ResourceNames.decode(""));
						resultLabel.setOnClickListener(this);
						// The width is snapped to a whole number of columns. spaceKeyWidth keeps
						// the unsnapped image width, which placeKey compares with keyWidth to
						// shift row 3 by one or two columns.
						paramsToUse.width = snapToColumn(Math.round(res.right * keyScale));
						paramsToUse.height = Math.round(res.bottom * keyScale);
						resultLabel.setLayoutParams(paramsToUse);
						resultLabel.setFocusable(false);
						if (mode != 6 && mode != 8) {
							resultLabel.setContentDescription(ResourceNames.decode(""));
						} else {
							resultLabel.setContentDescription(StringDecoder.decode(""));
						}
						rowLayout.addView(resultLabel);
						if (silent) {
							resultLabel.setSoundEffectsEnabled(false);
						}
						totalKeys++;
						spaceKeyWidth = Math.round((res.right - res.left) * keyScale);
					}
					if (col == 8) {
						tempString = valuePrefixes[SPACE_PREFIX_INDEX] + layoutDefault[1][0];
						KeypadKey resultLabel = new KeypadKey(context, layoutDefault[1][1]);
						Rect res = loadKeyImage(resultLabel, tempString,
								tempString + StringDecoder.decode(""));
						resultLabel.setOnClickListener(this);
						paramsToUse.width = snapToColumn(Math.round(res.right * keyScale));
						paramsToUse.height = Math.round(res.bottom * keyScale);
						resultLabel.setLayoutParams(paramsToUse);
						resultLabel.setFocusable(false);
						if (accessibilityOn) {
							resultLabel.setContentDescription(ResourceNames.decode(""));
						} else {
							resultLabel.setContentDescription(StringDecoder.decode(""));
						}
						rowLayout.addView(resultLabel);
						if (silent) {
							resultLabel.setSoundEffectsEnabled(false);
						}
						totalKeys++;
						break;
					}
				}
				// Rows end early when every character, blank included, has been used.
				if (charIndex >= keyChars.length()) {
					break;
				}
				char keyChar = keyChars.charAt(charIndex);
				charIndex++;
				// Blank keys get code PP_9 and only a touch listener, with no click listener. They
				// are not passed to placeKey, so findKeyAt never returns them.
				if (keyChar == ' ') {
					KeypadKey resultLabel = new KeypadKey(context, PP_9);
					if (mode == 4) {
						tempString = numericSpaceName;
					} else {
						tempString = defaultSpaceName;
					}
					Rect res3 = loadKeyImage(resultLabel, tempString, tempString);
					resultLabel.setOnTouchListener(this);
					params.width = snapToColumn(Math.round(res3.right * keyScale));
					params.height = Math.round(res3.bottom * keyScale);
					resultLabel.setLayoutParams(params);
					if (accessibilityOn) {
						resultLabel.setContentDescription("");
					} else {
						resultLabel.setContentDescription("");
					}
					rowLayout.addView(resultLabel);
				} else {
					if (keyCount2 <= keyIndex) {
						break;
					}
					// The stored character is passed through TransKeyCipher.DEC_WORD only to
					// choose its image name and content description.
					char ch = (char) TransKeyCipher.DEC_WORD(keyChar);
					if (Character.isLowerCase(ch)) {
						tempString = valuePrefixes[LOWER_PREFIX_INDEX] + (ch - 'a');
					} else if (Character.isUpperCase(ch)) {
						tempString = valuePrefixes[UPPER_PREFIX_INDEX] + (ch - 'A');
					} else if (Character.isDigit(ch)) {
						// Digit images are named by the running keyIndex, not by the digit value.
						if (mode == 4) {
							tempString = valuePrefixes[MODE4_DIGIT_PREFIX_INDEX] + keyIndex;
						} else {
							tempString = valuePrefixes[DIGIT_PREFIX_INDEX] + keyIndex;
						}
					} else if (!Character.isSpace(ch)) {
						// Other characters at keyIndex 10 to 20 use the digit prefix with
						// keyIndex. Elsewhere the symbol prefix is used, with 11 subtracted from
						// index 21 on: keyIndex 5 gives symbol 5, and keyIndex 25 gives symbol 14.
						if (keyIndex >= 10 && keyIndex < 21) {
							tempString = valuePrefixes[DIGIT_PREFIX_INDEX] + keyIndex;
						} else {
							int idx = keyIndex >= 21 ? keyIndex - 11 : keyIndex;
							tempString = valuePrefixes[SYMBOL_PREFIX_INDEX] + idx;
						}
					}
					KeypadKey resultLabel = new KeypadKey(context, keyIndex);
					if (accessibilityOn) {
						resultLabel.setContentDescription(toAccessibleLabel(String.valueOf(ch)));
					} else {
						resultLabel.setContentDescription(ResourceNames.decode(""));
					}
					// In mode 9, characters in specialChars get the blank image and no listeners.
					// They are counted in rowCounts by their original code, then recoded to PP_9
					// so touches on them clear the highlight.
					if (!isSpecialChar(ch)) {
						resultLabel.setClickable(true);
						resultLabel.setOnTouchListener(this);
						resultLabel.setOnClickListener(this);
					} else {
						tempString = defaultSpaceName;
						if (resultLabel.keyCode <= 8) {
							rowCounts[0]++;
						} else if (resultLabel.keyCode <= 18) {
							rowCounts[1]++;
						} else if (resultLabel.keyCode <= 27) {
							rowCounts[2]++;
						} else if (resultLabel.keyCode <= 31) {
							rowCounts[3]++;
						}
						resultLabel.keyCode = PP_9;
					}
					Rect res4 = loadKeyImage(resultLabel, tempString,
							tempString + StringDecoder.decode(""));
					// Character key widths are not snapped to columns, unlike the blank and
					// function keys.
					params.width = Math.round(res4.right * keyScale);
					params.height = Math.round(res4.bottom * keyScale);
					resultLabel.setLayoutParams(params);
					resultLabel.setFocusable(false);

					rowLayout.addView(resultLabel);
					keyIndex++;
					// Registers the key for hit testing under its character, with a position
					// computed from row and column.
					placeKey(resultLabel, ch, tempString, row, col);
					if (silent) {
						resultLabel.setSoundEffectsEnabled(false);
					}
				}
			}
		}
		LinearLayout rowLayout = (LinearLayout) findViewById(resources
				.getIdentifier(rowLayoutNames[4], ResourceNames.decode(""), appPackage));
		int bottomRowIndex = 0;
		// the bottom row continues after the function keys already placed in row 3
		for (int row = totalKeys; row < keyOrdering.length; row++) {
			// An entry coded PP_14 is not built; row moves to the following entry, which is built
			// in its place.
			if (keyOrdering[row][1] == PP_14) {
				row++;
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The first bottom-row key gets startMargin on the left and later keys get the
			// spacing. The last key also gets startMargin on the right.
			params.topMargin = verticalGap;
			params.bottomMargin = verticalGap;
			if (bottomRowIndex == 0) {
				bottomRowIndex++;
				params.leftMargin = startMargin;
				params.rightMargin = 0;
			} else {
				if (mode == 4) {
					params.leftMargin = keySpacingMode4;
					params.rightMargin = 0;
				} else {
					params.leftMargin = keySpacingAlt;
					params.rightMargin = 0;
				}
				bottomRowIndex++;
			}

			tempString = (mode == 4) ? valuePrefixes[MODE4_PREFIX_INDEX] + keyOrdering[row][0]
					: valuePrefixes[SPACE_PREFIX_INDEX] + keyOrdering[row][0];

			KeypadKey resultLabel = new KeypadKey(context, keyOrdering[row][1]);

			// Only image names matching this fixed set get a labelVariant suffix; variants outside
			// 1 to 7 leave the name unchanged.
			if (tempString.equals(StringDecoder.decode(""))
					|| tempString.equals(ResourceNames.decode(""))
					|| tempString.equals(StringDecoder.decode(""))
					|| tempString.equals(ResourceNames.decode(""))
					|| tempString.equals(StringDecoder.decode(""))
					|| tempString.equals(ResourceNames.decode(""))
					|| tempString.equals(StringDecoder.decode(""))
					|| tempString.equals(ResourceNames.decode(""))
					|| tempString.equals(StringDecoder.decode(""))
					|| tempString.equals(ResourceNames.decode(""))) {
				switch (labelVariant) {
				case 1:
					tempString = tempString + StringDecoder.decode("");
					break;
				case 2:
					tempString = tempString + ResourceNames.decode("");
					break;
				case 3:
					tempString = tempString + StringDecoder.decode("");
					break;
				case 4:
					tempString = tempString + StringDecoder.decode("");
					break;
				case 5:
					tempString = tempString + StringDecoder.decode("");
					break;
				case 6:
					tempString = tempString + ResourceNames.decode("");
					break;
				case 7:
					tempString = tempString + ResourceNames.decode("");
					break;
				default:
					break;
				}
			}

			Rect res2 = loadKeyImage(resultLabel, tempString,
					tempString + ResourceNames.decode(""));
			resultLabel.setOnClickListener(this);
			if (row == keyOrdering.length - 1) {
				params.rightMargin = startMargin;
			}
			params.width = snapToColumn(Math.round(res2.right * keyScale));
			params.height = Math.round(res2.bottom * keyScale);
			resultLabel.setLayoutParams(params);
			resultLabel.setFocusable(false);
			// Function codes with a specific description get it here. When accessibility is off,
			// every other code gets one generic description; when it is on, only PP_7 is changed
			// again.
			if (resultLabel.keyCode == PP_3) {
				resultLabel.setContentDescription(StringDecoder.decode(""));
			} else if (resultLabel.keyCode == PP_2) {
				resultLabel.setContentDescription(ResourceNames.decode(""));
			} else if (resultLabel.keyCode == PP_5) {
				resultLabel.setContentDescription(StringDecoder.decode(""));
			} else if (resultLabel.keyCode == PP_6) {
				resultLabel.setContentDescription(ResourceNames.decode(""));
			} else if (resultLabel.keyCode == PP_14) {
				resultLabel.setContentDescription(StringDecoder.decode(""));
			} else if (resultLabel.keyCode == PP_1) {
				resultLabel.setContentDescription(ResourceNames.decode(""));
			}
			if (accessibilityOn) {
				if (resultLabel.keyCode == PP_7) {
					resultLabel.setContentDescription(StringDecoder.decode(""));
				}
			} else if ((resultLabel.keyCode != PP_3)
					&& (resultLabel.keyCode != PP_2)
					&& (resultLabel.keyCode != PP_5)
					&& (resultLabel.keyCode != PP_6)
					&& (resultLabel.keyCode != PP_14)
					&& (resultLabel.keyCode != PP_1)) {
				resultLabel.setContentDescription(StringDecoder.decode(""));
			}
			rowLayout.addView(resultLabel);
			// PP_1 is the only bottom-row key that accepts long clicks.
			if (keyOrdering[row][1] == PP_1) {
				resultLabel.setLongClickable(true);
			}
			if (silent) {
				resultLabel.setSoundEffectsEnabled(false);
			}
		}
	}

	private void applyMargins(LinearLayout.LayoutParams paramsToUse,
			LinearLayout.LayoutParams params, int col, int row) {
		// Both keys get verticalGap + keyMargin above them, but the row 0 extra top margin goes
		// only to character keys.
		params.topMargin = verticalGap + keyMargin;
		params.bottomMargin = 0;
		paramsToUse.topMargin = verticalGap + keyMargin;
		paramsToUse.bottomMargin = 0;

		if (row == 0) {
			params.topMargin += topMarginExtra;
		}

		// In row 3 outside mode 4, column 0's character key follows a function key, so it gets
		// keySpacing instead of startMargin.
		if (col == 0) {
			paramsToUse.leftMargin = startMargin;
			paramsToUse.rightMargin = 0;
			if (row == 3 && mode != 4) {
				params.leftMargin = keySpacing;
				params.rightMargin = 0;
			} else {
				params.leftMargin = startMargin;
				params.rightMargin = 0;
			}
		} else {
			if (mode == 4) {
				params.leftMargin = keySpacingMode4;
				params.rightMargin = 0;
				paramsToUse.leftMargin = keySpacingAlt;
				paramsToUse.rightMargin = 0;
			} else {
				params.leftMargin = keySpacing;
				params.rightMargin = 0;
				paramsToUse.leftMargin = keySpacingAlt;
				paramsToUse.rightMargin = 0;
			}
		}

		// Row 3's bottom margin comes from bottomPadding. It is skipped while the screen size is
		// unknown or the padding is below 1, and capped at 50. The field itself is overwritten, so
		// an input of 80 becomes 50 here and in placeKey.
		if (row == 3) {
			Logger2.debug("", ResourceNames.decode("") + screenWidth + StringDecoder.decode("")
					+ screenHeight + ResourceNames.decode("") + bottomPadding);

			if (screenHeight == 0 || screenWidth == 0) {
				return;
			}
			if (bottomPadding < 1) {
				return;
			} else if (50 <= bottomPadding) {
				bottomPadding = 50;
				Logger2.debug("", StringDecoder.decode("") + bottomPadding);
				params.bottomMargin = bottomPadding;
				paramsToUse.bottomMargin = bottomPadding;
			} else {
				Logger2.debug("", ResourceNames.decode("") + bottomPadding);
				params.bottomMargin = bottomPadding;
				paramsToUse.bottomMargin = bottomPadding;
			}
		}
	}

	/**
	 * Sets a key's image and background and returns the image's unscaled intrinsic size, which
	 * callers multiply by keyScale. Any exception is logged and yields an empty rect, so that key
	 * gets zero size.
	 */
	private Rect loadKeyImage(KeypadKey key, String imageName,
			String imageNameForOutset) {
		int resID = 0;
		int resIDForOutset = 0;
		Drawable keyDrawable = null;
		Drawable keyDrawableForOutset = null;
		if (imageName.equals(defaultSpaceName)) {
			imageNameForOutset = imageName;
		}
		try {
			resID = resources.getIdentifier(imageName, StringDecoder.decode(""), appPackage);
			keyDrawable = resources.getDrawable(resID);
			if (keyDrawable == null) {
				return null;
			}
			// Function keys and blank-image keys get a state list: the main image when unpressed
			// and the outset image when pressed. In compact mode, PP_2 gets no pressed image.
			if (key.keyCode < 0 || imageName.equals(defaultSpaceName)) {
				StateListDrawable stateListDrawable = new StateListDrawable();

				resIDForOutset = resources.getIdentifier(imageNameForOutset,
						ResourceNames.decode(""), appPackage);
				keyDrawableForOutset = resources.getDrawable(resIDForOutset);

				if (keyDrawable != null) {
					stateListDrawable.addState(new int[] { -android.R.attr.state_pressed },
							keyDrawable);
				}

				if (isCompact && key.keyCode == PP_2) {
					// Don't add outset background
				} else if (keyDrawableForOutset != null) {
					stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
							keyDrawableForOutset);
				}

				key.setBackgroundDrawable(stateListDrawable);
			} else {
				// Character keys show the image as foreground content. Their background is either
				// a state list (pressStyle 1) or the unpressed background that setKeyPressed later
				// swaps by hand.
				if (pressStyle == 1) {
					applyKeyBackground(key);
				} else {
					setKeyPressed(key, false);
				}
				key.setImageDrawable(keyDrawable);
			}
			return new Rect(0, 0, keyDrawable.getIntrinsicWidth(),
					keyDrawable.getIntrinsicHeight());
		} catch (Exception e) {
			Logger2.info("", StringDecoder.decode("") + e.toString());
			return new Rect(0, 0, 0, 0);
		}
	}

	/**
	 * Draws an opaque rounded rectangle, then uses SRC_IN so the bitmap's pixels are kept only
	 * inside it, leaving transparent corners. The color acts only as a mask.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float pixels) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	@Override
	public void onClick(View v) {
		// Resets the highlight before forwarding, so a click never leaves a key drawn as pressed.
		if (keypadListener != null && v instanceof KeypadKey) {
			KeypadKey resultLabel = (KeypadKey) v;

			setKeyPressed(resultLabel, false);
			hoveredKey = null;
			activeKeyId = 0;
			currentKeyId = 0;

			keypadListener.onKey(resultLabel);
		}
	}

	/**
	 * Null keys and negative codes are ignored, leaving function keys on their state lists. When
	 * released, mode 4 uses its own background, and mode 9 or any code from 10 up uses the special
	 * background. For example, in mode 5 code 3 gets normalBgRes and code 12 gets specialBgRes.
	 */
	private void setKeyPressed(KeypadKey paramLabel, boolean pressed) {
		if (paramLabel == null) {
			return;
		}
		if (paramLabel.keyCode < 0) {
			return;
		}
		if (pressed) {
			if (mode == 4) {
				paramLabel.setBackgroundResource(pressedBgResMode4);
			} else {
				paramLabel.setBackgroundResource(pressedBgRes);
			}
		} else {
			if (mode == 4) {
				paramLabel.setBackgroundResource(normalBgResMode4);
			} else if ((mode == 9) || (paramLabel.keyCode >= 10)) {
				paramLabel.setBackgroundResource(specialBgRes);
			} else {
				paramLabel.setBackgroundResource(normalBgRes);
			}
		}
	}

	/**
	 * Calculate the layout of the keys given the screen width & DP.
	 * 
	 * @return the width of the screen
	 */
	protected int calculateLayout() {
		(screenInfo = new DeviceProfile()).init(context);
		// measure must run before the size getters are read.
		screenInfo.measure();

		screenHeight = screenInfo.getScreenHeight();
		screenWidth = screenInfo.getScreenWidth();
		dpScale = screenInfo.getDpScale();
		density = screenInfo.getDensity();

		float layoutVal = screenWidth;

		// In portrait, width 1080 gives heightRatio 1080 / 480 = 2.25. Screens over 6 inches
		// always get 1.
		if (screenInfo.isPortrait()) {
			heightRatio = layoutVal / referenceWidth;
		} else {
			heightRatio = layoutVal / referenceHeight;
		}

		if (6 < screenInfo.screenInches) {
			heightRatio = 1.0f;
		}

		final int columns = (mode == 4) ? 4 : 11;

		final float spacingBase = 4;
		keySpacing = (int) (density * spacingBase / 1.5f);
		startMargin = 4;

		// A maxWidth of 0 or one wider than the screen falls back to the screen width.
		if (maxWidth == 0 || maxWidth > screenWidth) {
			maxWidth = screenWidth;
		}
		keySpacing = 4;
		// The digit key image is the reference whose intrinsic width sizes every column.
		int keyImageId = resources.getIdentifier(
				valuePrefixes[(mode == 4) ? MODE4_DIGIT_PREFIX_INDEX : DIGIT_PREFIX_INDEX]
						+ ResourceNames.decode(""),
				StringDecoder.decode(""), appPackage);
		int keyWidthDp = resources.getDrawable(keyImageId).getIntrinsicWidth();
		float sidePadding = density * 10.0f;

		// fit all keys of a row plus spacings and margins into maxWidth
		keyScale = (maxWidth - sidePadding * 2.0f - startMargin * 2)
				/ (keyWidthDp * columns + keySpacing * (columns - 1));

		// Example: maxWidth 1080, density 3 (side padding 30), key width 80 and 11 columns give
		// (1080 - 60 - 8) / (880 + 40) = 1.1, so every spacing becomes round(4.4) = 4.
		int spacing = Math.round(spacingBase * keyScale);
		keySpacing = spacing;
		verticalGap = spacing;
		keySpacingAlt = spacing;
		keySpacingMode4 = spacing;
		int scaledKeyWidth = Math.round(keyWidthDp * keyScale);
		// With a scaled width of 88 and spacing 4, the offsets are 1 to 88, 2 to 180, 3 to 272,
		// and so on.
		columnOffsets = new HashMap<Integer, Integer>();
		for (int i = 0; i < columns; i++) {
			columnOffsets.put(i + 1, Math.round(scaledKeyWidth * (i + 1) + keySpacing * i));
		}
		return screenWidth;
	}

	/**
	 * Finds the first column offset at or above the width and returns whichever of it and the
	 * previous offset is nearer; ties go to the smaller one. With offsets 88, 180 and 272: 170
	 * gives 180, 130 gives 88, and 60 gives 88. Because i stops at size - 1, the widest offset is
	 * never chosen, and wider widths return unchanged.
	 */
	private int snapToColumn(int keyWidth) {
		if (columnOffsets == null) {
			return keyWidth;
		}

		for (int i = 1; i < columnOffsets.size(); i++) {
			if (columnOffsets.get(i) == null) {
				continue;
			}
			if (columnOffsets.get(i) < keyWidth) {
				continue;
			}

			if (i == 1) {
				return columnOffsets.get(i);
			}
			int absDiffNext = columnOffsets.get(i) - keyWidth;
			int absDiffPrev = keyWidth - columnOffsets.get(i - 1);
			if (absDiffNext < absDiffPrev) {
				return columnOffsets.get(i);
			}
			return columnOffsets.get(i - 1);
		}
		return keyWidth;
	}

	/**
	 * Rounds the resource bitmap's corners by 12 pixels. The source can be recycled because
	 * roundCorners drew into a separate bitmap.
	 */
	static public Drawable roundedDrawable(Resources res, int resId) {
		Bitmap src = BitmapFactory.decodeResource(res, resId);
		Bitmap dest = roundCorners(src, 12.0f);
		BitmapDrawable drawable = new BitmapDrawable(res, dest);
		src.recycle();
		return drawable;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Uses the same background choice as setKeyPressed, but builds it as a state list so the
	 * platform switches it on press.
	 */
	private void applyKeyBackground(KeypadKey resultLabel) {
		if (resultLabel == null) {
			return;
		}
		if (resultLabel.keyCode < 0) {
			return;
		}

		if (mode == 4) {
			Drawable regularDrawable = resources.getDrawable(normalBgResMode4);
			Drawable outsetDrawable = resources.getDrawable(pressedBgResMode4);

			StateListDrawable stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(new int[] { -android.R.attr.state_pressed }, regularDrawable);
			stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, outsetDrawable);

			resultLabel.setBackgroundDrawable(stateListDrawable);
			return;
		}

		int id = 0;

		if (mode != 9 && resultLabel.keyCode < 10) {
			id = normalBgRes;
		} else {
			id = specialBgRes;
		}

		Drawable regularDrawable = resources.getDrawable(id);
		Drawable outsetDrawable = resources.getDrawable(pressedBgRes);

		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { -android.R.attr.state_pressed }, regularDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, outsetDrawable);

		resultLabel.setBackgroundDrawable(stateListDrawable);
	}

	public void setKeypadListener(IKeypadActionListener keypadListener) {
		this.keypadListener = keypadListener;
	}

	/**
	 * Ids are looked up by name; getIdentifier returns 0 for a missing name.
	 */
	private void loadBackgroundIds() {
		normalBgRes = resources.getIdentifier(StringDecoder.decode(""),
				ResourceNames.decode(""), appPackage);

		specialBgRes = resources.getIdentifier(StringDecoder.decode(""),
				ResourceNames.decode(""), appPackage);

		pressedBgRes = resources.getIdentifier(StringDecoder.decode(""),
				ResourceNames.decode(""), appPackage);

		normalBgResMode4 = resources.getIdentifier(StringDecoder.decode(""),
				ResourceNames.decode(""), appPackage);

		pressedBgResMode4 = resources.getIdentifier(StringDecoder.decode(""),
				ResourceNames.decode(""), appPackage);
	}

	/**
	 * Get a Rect (left, top, right, bottom) for the image defined in {@code drawableName}
	 * 
	 * @param drawableName
	 *            the name of the drawable
	 * @return the rect or {@code null}
	 */
	public Rect getDrawableRect(String drawableName) {
		// A missing name gives id 0, which makes getDrawable throw; the catch below turns that
		// into an empty rect.
		int resID = resources.getIdentifier(drawableName, ResourceNames.decode(""),
				this.getContext().getPackageName());
		try {
			Drawable keyDrawable = resources.getDrawable(resID);
			if (keyDrawable == null) {
				return null;
			}
			Rect rect = new Rect();
			rect.left = 0;
			rect.right = keyDrawable.getIntrinsicWidth();
			rect.top = 0;
			rect.bottom = keyDrawable.getIntrinsicHeight();
			return rect;
		} catch (Exception e) {
			// return empty Rect for any exceptions -- e.g., drawable not found
			return new Rect(0, 0, 0, 0);
		}
	}

	/**
	 * Linear scan over the registered keys with inclusive bounds. A point on a shared edge matches
	 * whichever key the HashMap yields first. Blank keys are not registered, so touches on them
	 * return null.
	 */
	public KeypadKey findKeyAt(int xC, int yC) {
		for (Map.Entry<Integer, Object> entry : keyViews.entrySet()) {
			KeypadKey kit = (KeypadKey) entry.getValue();
			if (xC >= kit.keyLeft && xC <= kit.keyRight && yC >= kit.keyTop
					&& yC <= kit.keyBottom) {
				return kit;
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With pressStyle 1, the state-list backgrounds handle feedback, so interception is left
		// to RelativeLayout.
		if (pressStyle == 1) {
			return super.onInterceptTouchEvent(ev);
		}

		touchX = (int) ev.getX();
		touchY = (int) ev.getY();

		KeypadKey compareLabel = findKeyAt(touchX, touchY);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			pressedKey = compareLabel;
			touchMoved = false;
		} else if (action == MotionEvent.ACTION_UP) {
			// A release on the same key with no move returns false so the child gets the event and
			// its click fires through onClick. Otherwise this method dispatches onKey itself for
			// the key under the finger.
			if (compareLabel == pressedKey && !touchMoved) {
				return false;
			}
			touchX = (int) ev.getX();
			touchY = (int) ev.getY();

			KeypadKey releasedKey = findKeyAt(touchX, touchY);
			if (releasedKey != null) {
				keypadListener.onKey(releasedKey);

				setKeyPressed(releasedKey, false);
				hoveredKey = null;
			}
			// Up on padding or an old key
			else {
				setKeyPressed(hoveredKey, false);
				hoveredKey = null;
			}

			activeKeyId = 0;
			currentKeyId = 0;
			return super.onInterceptTouchEvent(ev);
		} else if (action != MotionEvent.ACTION_MOVE) {
			return super.onInterceptTouchEvent(ev);
		}
		if (pressedKey != compareLabel) {
			touchMoved = true;
		}
		// Touching a disabled key drops the current highlight and stops processing this event.
		if (compareLabel != null && compareLabel.keyCode == PP_9) {
			setKeyPressed(hoveredKey, false);
			return false;
		}
		if (compareLabel != null) {
			currentKeyId = compareLabel.keyIndex;

			// The highlight changes only when the finger reaches a different keyIndex, so repeated
			// move events on one key do not reset backgrounds.
			if (activeKeyId != compareLabel.keyIndex) {
				activeKeyId = compareLabel.keyIndex;
				setKeyPressed(hoveredKey, false);
				setKeyPressed(compareLabel, true);
				hoveredKey = compareLabel;
			}
		} else {
			activeKeyId = 0;
			currentKeyId = 0;

			setKeyPressed(hoveredKey, false);
			hoveredKey = null;
		}

		return super.onInterceptTouchEvent(ev);
	}

	public void placeKey(KeypadKey key, int k, String imageName, int row, int column) {
		int left = 0;
		int top = 0;

		// Every key is assumed to be the size of the first placed key's image, scaled by keyScale.
		if (keyWidth == 0 || keyHeight == 0) {
			Rect rect = getDrawableRect(imageName);
			keyWidth = rect.right - rect.left;
			keyHeight = rect.bottom - rect.top;
			keyWidth = Math.round(keyWidth * keyScale);
			keyHeight = Math.round(keyHeight * keyScale);
		}
		int col = column;

		// Row 3 is shifted right by two columns when the first function key is wider than one and
		// a half keys, otherwise by one. For example, 2 * 200 > 3 * 88 shifts by two.
		if (row == 3) {
			col += (2 * spaceKeyWidth) > (3 * keyWidth) ? 2 : 1; // make space
																	// key
																	// occupy 1
																	// or 2
																	// columns
		}
		// left = startMargin + col * (keyWidth + spacing); with width 88 and spacing 4, col 2
		// gives 4 + 176 + 8 = 188.
		if (mode == 4) {
			left = startMargin + (col * keyWidth) + keySpacingMode4 * col;
		} else {
			left = startMargin + (col * keyWidth) + keySpacing * col;
		}

		// top adds the top offset, one gap, row times (key height plus gap) and keyMargin once per
		// row up to and including this one. topMarginExtra is added for every row.
		top = (topOffset + verticalGap + (row * keyHeight)
				+ (verticalGap * row) + keyMargin * (row + 1));

		if (row > 3) {
			top += bottomPadding;
		}
		top += topMarginExtra;
		key.setPosition(k, left, top, keyWidth, keyHeight, row, col, imageName);
		// Keys are keyed by character, so a second key with the same character replaces the first
		// in hit testing.
		keyViews.put(new Integer(k), key);
	}

	/**
	 * Returns the first bottom-row key coded PP_7, or null. Every child of that row is expected to
	 * be a KeypadKey.
	 */
	protected KeypadKey findConfirmKey() {
		LinearLayout rowLayout;
		rowLayout = (LinearLayout) findViewById(resources.getIdentifier(
				rowLayoutNames[4], StringDecoder.decode(""), appPackage));
		int childCount = rowLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			KeypadKey key = (KeypadKey) rowLayout.getChildAt(i);
			if (key.keyCode == PP_7) {
				return key;
			}
		}
		return null;
	}

	public boolean isReady() {
		return keypadReady;
	}

	public float getHeightRatio() {
		return heightRatio;
	}

	public float getKeyScale() {
		return keyScale;
	}

	/**
	 * Only mode 9 reports special characters, and only those contained in specialChars.
	 */
	private Boolean isSpecialChar(char ch) {
		if (specialChars == null) {
			return false;
		}

		if (mode == 9) {
			if (specialChars.contains(Character.toString(ch))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Maps a key character to its spoken label through a fixed chain of comparisons; an unmatched
	 * character is returned unchanged.
	 */
	private String toAccessibleLabel(String text) {
		if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		} else if (text.equals(ResourceNames.decode(""))) {
			return StringDecoder.decode("");
		}
		return text;
	}

	/**
	 * Keys register this view as their touch listener. Returning false lets each event continue to
	 * the key's normal press and click handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
