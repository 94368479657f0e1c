/*
 * Builds a randomised on-screen keypad inside a RelativeLayout and reports key presses to an
 * IKeypadActionListener. setupKeys fills keyCodeBuffer with one encoded char per character key for
 * the chosen keypadType, then initReArrange inserts blank entries (' ') at fresh random or
 * previously saved positions. setupKeys then inflates the keypad layout, and createKeyboardLayOut
 * walks the buffer row by row to add a KeyButton per entry, sized by the scale rate that
 * DetectResolution derives from the screen. Character keys are stored in keyInfoMap with computed
 * bounds, which onInterceptTouchEvent hit-tests in touch mode 0; other keys and touch mode 1 go
 * through onClick. reArrangeKey clears everything and repeats the build with a new shuffle.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function keys always get this view as their click listener. Character keys get it as a touch
 * listener in touchMode 0 and as a click listener otherwise. In touchMode 0, presses are found by
 * onInterceptTouchEvent hit-testing keyInfoMap, not by the buttons themselves.
 */
public class KeypadView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Negative codes are the ids of function and blank KeyButtons. Character keys use their
	 * non-negative position instead, and setKeyImage picks its drawing path from that sign.
	 */
	public static final int KEYCODE_NONE = 0;
	public static final int KEYCODE_SHIFT = -1;
	public static final int KEYCODE_WIDE = -2;
	public static final int KEYCODE_SYMBOL = -3;
	public static final int KEYCODE_SPACE = -4;
	public static final int KEYCODE_ENTER = -5;
	public static final int KEYCODE_DELETE = -6;
	public static final int KEYCODE_PAGE = -7;
	public static final int KEYCODE_COMPLETE = -8;
	public static final int KEYCODE_DUMMY = -9;
	public static final int KEYCODE_CLEAR = -10;

	/**
	 * These values are the keypadType numbers tested in setupKeys, createKeyboardLayOut,
	 * DetectResolution and the shuffle methods. Any other type leaves keyCodeBuffer empty.
	 */
	public static final int TYPE_NUMBER = 4;
	public static final int TYPE_TEXT = 5;
	public static final int TYPE_TEXT_SHIFTED = 6;
	public static final int TYPE_TEXT_ALT = 7;
	public static final int TYPE_TEXT_ALT_SHIFTED = 8;
	public static final int TYPE_SYMBOL = 9;

	public static final String LABEL_MORE = "";
	public static final String LABEL_BACK = "";
	public static final String LABEL_CLEAR = "";
	public static final String LABEL_HINT = "";
	public static final String LABEL_NEXT = "";
	public static final String LABEL_DONE = "";
	public static final String LABEL_HELP = "";
	public static final String LABEL_OK = "";
	public static final String LABEL_ENTER = "";
	public static final String LABEL_SPACE = "";
	public static final String LABEL_SHIFT = "";
	public static final String LABEL_CAPS = "";
	public static final String LABEL_ALT = "";

	/**
	 * Several of these share the same value, so code comparing against them cannot tell them
	 * apart.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_FIRST = 0;
	public static final int MODE_ZERO = 0;
	public static final int MODE_TEXT = 1;
	public static final int MODE_LETTER = 2;
	public static final int MODE_NUMBER = 1;
	public static final int MODE_SYMBOL = 1;
	public static final int MODE_TWO = 2;

	public static final int TYPE_FUNCTION = 1;
	public static final int TYPE_ACTION = 3;
	public static final int TYPE_SHIFT = 3;
	public static final int TYPE_DEFAULT = 0;
	public static final int TOUCH_MODE_CLICK = 1;
	public static final int ROW_COUNT = 4;
	public static final int BOTTOM_ROW_INDEX = 4;

	/**
	 * When 0, createKeyboardLayOut and SetCompleteButton stop with a toast on the listed screen
	 * sizes. When 0 or 1, they also stop on deviceType 3. When 1 on apiLevel 8, alternate images
	 * and widths are used, and clear keys are skipped in the bottom row.
	 */
	protected static int galaxyTabSupport = 2;
	// 2 once the keypad licence has been verified
	public static int initState = 0;

	/**
	 * Resource names of the five row LinearLayouts in the inflated keypad. Indexes 0 to 3 take
	 * character keys, and index 4 takes the function-key row.
	 */
	static final String[] rowLayoutIds = {
		DeviceProfile.decodeText(""),
		Utils.xorChars(""),
		DeviceProfile.decodeText(""),
		Utils.xorChars(""),
		DeviceProfile.decodeText("")
	};

	public static final String EMPTY_TEXT = "";
	private static final String LABEL_PREFIX = "";
	private static final String LOG_TAG = "";

	public static final String LABEL_ICON = "";
	public static final String LABEL_KEY = "";
	public static final String LABEL_TAG = "";
	public static final String LABEL_MARK = "";

	/**
	 * Key code tables, one per keypadType. setupKeys copies the matching table into keyCodeBuffer
	 * as chars. createKeyboardLayOut stops placing character keys once their count reaches the
	 * table's length.
	 */
	public static int[] numberKeyCodes = {};

	public static int[] textKeyCodes = {};

	public static int[] textKeyCodesAlt = {};

	public static int[] symbolKeyCodes = {};

	public static int[] extraKeyCodes = {};

	public static int[] specialKeyCodes = {};

	/**
	 * Drawable names for blank keys: the first is used by the number keypad (type 4), the second
	 * by every other type.
	 */
	static String spaceKeyName = "";
	static String spaceKeyNameAlt = "";

	/**
	 * Indexes into keyNamePrefixes, used to build drawable names for each kind of key image.
	 */
	static int PREFIX_LOWER = 0;
	static int PREFIX_UPPER = 1;
	static int PREFIX_SYMBOL = 2;
	static int PREFIX_DIGIT = 3;
	static int PREFIX_NUMBER = 4;
	static int PREFIX_SPECIAL = 5;
	static int PREFIX_FUNCTION = 6;

	static String[] keyNamePrefixes = {
		Utils.xorChars(""),
		DeviceProfile.decodeText(""),
		Utils.xorChars(""),
		DeviceProfile.decodeText(""),
		Utils.xorChars(""),
		DeviceProfile.decodeText(""),
		Utils.xorChars("")
	};

	/**
	 * Evaluated once at class initialisation, so it holds the table lengths as they were first
	 * assigned.
	 */
	static int[] rowKeyCounts = {
		textKeyCodes.length,
		textKeyCodesAlt.length,
		symbolKeyCodes.length,
		extraKeyCodes.length,
		specialKeyCodes.length
	};

	// function key layouts: {image index, key id}
	static final int[][] functionKeyLayout = {};

	/**
	 * Chosen instead of functionKeyLayout when keypadType is 9. The row-3 function keys still read
	 * functionKeyLayout directly.
	 */
	static final int[][] symbolFunctionKeyLayout = {};

	/**
	 * Used for the number keypad (type 4). Since that keypad builds no row 3, its bottom row
	 * starts at entry 0.
	 */
	static final int[][] numberFunctionKeyLayout = {};

	/**
	 * Landscape counterparts of the three portrait layouts, picked by isLandscape in
	 * createKeyboardLayOut.
	 */
	static final int[][] landscapeFunctionKeyLayout = {};

	static final int[][] landscapeSymbolFunctionKeyLayout = {};

	static final int[][] landscapeNumberFunctionKeyLayout = new int[0][];

	Resources resources;
	String packageName;
	/**
	 * Maps a decoded character code to its KeyButton. Only character keys are added, so blank and
	 * function keys never match a hit test. A repeated character replaces the earlier entry.
	 */
	Map<Integer, Object> keyInfoMap = new HashMap<Integer, Object>();
	LayoutInflater inflater;
	Context context, appContext;
	View keyboardRoot;
	IKeypadActionListener actionListener;
	DeviceProfile deviceProfile;
	/**
	 * Maps n (1 to keyCount) to the pixel width of n keys plus the n-1 gaps between them.
	 * DetectResolution builds it and snapToKeyWidth reads it.
	 */
	Map<Integer, Integer> keyXPositions;
	// the layout of the keypad is decided by this value
	public int keypadType;

	private final int ROW_SIZE_A = 11;
	private final int ROW_SIZE_B = 4;
	private final int ROW_SIZE_C = 3;
	private final int ROW_SIZE_D = 4;
	private final int ROW_SIZE_E = 7;
	private final int ROW_SIZE_F = 4;
	private final int ROW_SIZE_G = 4;
	private final int ROW_SIZE_H = 12;
	private final int ROW_SIZE_I = 4;
	private final int ROW_SIZE_J = 3;
	private final int ROW_SIZE_K = 4;

	// drawable resource ID of normal character keys
	private int keyBackground;
	// drawable resource ID of symbol and extra character keys
	private int keyBackgroundAlt;
	// drawable resource ID of pressed character keys
	private int pressedBackgroundAlt;
	// drawable resource ID of number keys
	private int spaceBackground;
	// drawable resource ID of pressed number keys
	private int pressedBackground;

	// the width and height of a key (already scaled)
	int keyWidth = 0, keyHeight = 0, spaceWidth = 0;
	// x coordinate of last touch
	int touchX = 0;
	// y coordinate of last touch
	int touchY = 0;
	// the key for which popup drawn
	int lastPopupCode = 0;
	// the key which is pressed
	int currentKeyCode = 0;

	/**
	 * When true, initReArrange ignores saved blank positions and draws new ones. It is cleared
	 * after each use and set again by reArrangeKey.
	 */
	boolean needsReArrange = false;
	/**
	 * On the number keypad it decides whether clear keys (-10) stay in the bottom row and which
	 * complete-key image is used.
	 */
	boolean showExtraKeys = false;

	// bottom margin of the last row, pixel value
	private int keyMarginBottom = 0;
	// extra top margin of every row in portrait, pixel value
	private int keyMarginTopExtra = 0;
	// top margin of the first row, pixel value
	private int keyMarginTop = 0;
	// whether using content descriptions for talkback feature
	private boolean useContentDescriptions = false;
	private boolean useAltLabels = false;
	// whether it is for tablet
	boolean isTablet = false;
	// whether the key sound effects are turned off
	boolean playSounds = false;
	// behavior style of keypad
	int touchMode = 0;
	// the number of blank keys inserted into the keypad
	int randomLength = 4;
	/**
	 * Filled by DetectResolution from DeviceProfile. The row-3 bottom-margin logic does nothing
	 * while either value is 0.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	float density = 0f;
	float scaleFactor = 1f;
	// top offset of the key area
	int keyAreaTop = 0;
	// gap between the rows, pixel value
	int rowGap = 0;
	// left margin of the keys, pixel value
	int leftMargin = 0;
	// gap between keys, pixel value
	int keyGap = 0;
	// gap between number keys, pixel value
	int keyGapNumber = 0;
	// gap between function keys, pixel value
	int keyGapText = 0;
	// base value of the left margin
	int leftMarginBase = 0;
	/**
	 * When positive, function image index 11 is replaced by 12 in the bottom row.
	 */
	int fixedKeyCount = 0;
	boolean isAlphaMode = false;
	// whether to show caption labels
	boolean showCapsLabels = false;
	boolean isLandscape = false;
	// image style of the function keys
	int labelStyle = 0;
	/**
	 * Ratio of usable screen width to the natural width of one row of key images. Every intrinsic
	 * drawable size is multiplied by it. It stays 0 until DetectResolution runs.
	 */
	private float scaleRate = 0.0F;

	/**
	 * One char per character key in display order, with ' ' marking a blank key. setupKeys
	 * replaces it with a new buffer on every build.
	 */
	StringBuffer keyCodeBuffer = new StringBuffer(50);

	/**
	 * topMargin1 is reduced by 2 and base raised by 2 before storing. For example, topMargin1 10
	 * and base 4 give keyMarginTopExtra 8 and leftMarginBase 6. bottomMargin is kept unchanged
	 * here.
	 */
	public KeypadView(Context context, int type, int randomCount, int keypadKeyCount, boolean alphaMode, int bottomMargin, int topMargin1, int topMargin, boolean isTablet0, boolean sounds, int mode, int base, boolean useDescriptions, boolean useAltLabels0, boolean showCaps, int keyLabelStyle, boolean reArrange, boolean isLand, boolean extraKeys) {
		super(context);
		this.context = context;
		appContext = context;
		isLandscape = isLand;
		keyMarginBottom = bottomMargin;
		isTablet = isTablet0;
		keyMarginTopExtra = topMargin1 - 2;
		keyMarginTop = topMargin;
		leftMarginBase = base + 2;
		useContentDescriptions = useDescriptions;
		useAltLabels = useAltLabels0;
		labelStyle = keyLabelStyle;
		showCapsLabels = showCaps;
		needsReArrange = reArrange;
		showExtraKeys = extraKeys;
		setupKeys(type, randomCount, null, keypadKeyCount, alphaMode, sounds, mode);
	}

	/**
	 * No bottom margin or base is passed, so the field defaults of 0 become keyMarginBottom -5 and
	 * leftMarginBase 2. isTablet keeps its default false.
	 */
	public KeypadView(Context context, int type, int randomCount, int keypadKeyCount, boolean alphaMode, boolean sounds, int mode, int topMargin1, int topMargin, boolean useDescriptions, boolean useAltLabels0, int keyLabelStyle, boolean showCaps, boolean reArrange, boolean isLand, boolean extraKeys) {
		super(context);
		keyMarginBottom = keyMarginBottom - 5;
		leftMarginBase = leftMarginBase + 2;
		keyMarginTopExtra = topMargin1 - 2;
		keyMarginTop = topMargin;
		useContentDescriptions = useDescriptions;
		useAltLabels = useAltLabels0;
		labelStyle = keyLabelStyle;
		showCapsLabels = showCaps;
		needsReArrange = reArrange;
		this.context = context;
		isLandscape = isLand;
		showExtraKeys = extraKeys;
		appContext = context;
		setupKeys(type, randomCount, null, keypadKeyCount, alphaMode, sounds, mode);
	}

	/**
	 * initialText carries blank positions that setupKeys adds after its own shuffle. Unlike the
	 * first constructor, this one takes topMargin before topMargin1 and reduces bottomMargin by 5.
	 */
	public KeypadView(Context context, int type, int randomCount, StringBuffer initialText, int keypadKeyCount, boolean alphaMode, int bottomMargin, int topMargin, int topMargin1, boolean isTablet0, boolean sounds, int mode, int base, boolean useDescriptions, boolean useAltLabels0, int keyLabelStyle, boolean showCaps, boolean reArrange, boolean isLand, boolean extraKeys) {
		super(context);
		this.context = context;
		appContext = context;
		isLandscape = isLand;
		keyMarginBottom = bottomMargin - 5;
		isTablet = isTablet0;
		keyMarginTopExtra = topMargin1 - 2;
		keyMarginTop = topMargin;
		leftMarginBase = base + 2;
		useContentDescriptions = useDescriptions;
		useAltLabels = useAltLabels0;
		labelStyle = keyLabelStyle;
		showCapsLabels = showCaps;
		needsReArrange = reArrange;
		showExtraKeys = extraKeys;
		setupKeys(type, randomCount, initialText, keypadKeyCount, alphaMode, sounds, mode);
	}

	/**
	 * No margins are passed, so the defaults of 0 become keyMarginBottom -5, leftMarginBase 2,
	 * keyMarginTopExtra -2 and keyMarginTop 0.
	 */
	public KeypadView(Context context, int type, int randomCount, StringBuffer initialText, int keypadKeyCount, boolean alphaMode, boolean sounds, int mode, boolean useDescriptions, boolean useAltLabels0, int keyLabelStyle, boolean showCaps, boolean reArrange, boolean isLand, boolean extraKeys) {
		super(context);
		this.context = context;
		appContext = context;
		isLandscape = isLand;
		useContentDescriptions = useDescriptions;
		keyMarginBottom = keyMarginBottom - 5;
		leftMarginBase = leftMarginBase + 2;
		keyMarginTopExtra = keyMarginTopExtra - 2;
		useAltLabels = useAltLabels0;
		labelStyle = keyLabelStyle;
		showCapsLabels = showCaps;
		needsReArrange = reArrange;
		showExtraKeys = extraKeys;
		setupKeys(type, randomCount, initialText, keypadKeyCount, alphaMode, sounds, mode);
	}

	/**
	 * Uses 2 blanks for the number keypad (type 4) and 5 otherwise. The device counts as a tablet
	 * when smallestScreenWidthDp is 600 or more. settings.toggled feeds both alphaMode and
	 * showCaps, settings.language becomes keyLabelStyle, and keypadMargin becomes topMargin1.
	 */
	public KeypadView(Context context, KeypadSettings settings, boolean reArrange, StringBuffer initialText) {
		this(context, settings.keypadType, settings.keypadType == 4 ? 2 : 5, initialText, settings.inputLength,
				settings.toggled, settings.marginBottom, settings.marginTop, settings.keypadMargin,
				context.getResources().getConfiguration().smallestScreenWidthDp >= 600, settings.soundEnabled,
				settings.buttonEventListenerType, settings.marginHorizontal, settings.useTalkBack,
				settings.supportSpeakPassword, settings.language, settings.toggled, reArrange,
				context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE,
				settings.numpadUseCancelButton);
	}

	/**
	 * Reads the keypadType field, which setupKeys sets just before calling this. A fresh random
	 * shuffle runs when needsReArrange is set or the stored rearrange setting is on. Otherwise the
	 * saved offsets for this keypad family are replayed, and an empty saved list falls back to a
	 * fresh shuffle, which then saves its offsets.
	 */
	public void initReArrange(int type) {
		ArrayList<Integer> shuffleList;

		if ( !needsReArrange )
		{
			if ( !Utils.getReArrangeKeypad(appContext) )
			{
				shuffleList = new ArrayList<Integer>();

				// Types 5 to 8 share one saved list, types 2, 3 and 9 another, and everything else
				// a third. shuffleKeys saves using the same grouping, so each list is replayed for
				// the same family that recorded it.
				if ( keypadType == 6 || keypadType == 5 || keypadType == 8 || keypadType == 7 )
					shuffleList = Utils.loadDummyTextIndexList(appContext);
				else if ( keypadType == 2 || keypadType == 3 || keypadType == 9 )
					shuffleList = Utils.loadDummySymbolIndexList(appContext);
				else
					shuffleList = Utils.loadDummyNumberIndexList(appContext);

				if ( shuffleList.size() == 0 )
					shuffleKeys(appContext);
				else
				{
					applyShuffle(appContext, shuffleList);
				}
			}
			else
			{
				shuffleKeys(appContext);
			}
		}
		else
		{
			shuffleKeys(appContext);
		}
		// Clearing the flag lets later rebuilds reuse the saved layout until reArrangeKey asks for
		// a new one.
		needsReArrange = false;
	}

	/**
	 * Works in two phases. Rows 0 to 3 consume keyCodeBuffer left to right, adding blank and
	 * character keys; on text keypads row 3 also gets function keys at columns 0 and 8. Then the
	 * bottom row adds the remaining entries of the chosen function map. touch counts map entries
	 * already used in row 3, so the bottom row starts after them.
	 */
	@SuppressLint("InlinedApi")
	protected void createKeyboardLayOut() {
		int keyIndex = 0;
		int idx = 0;

		// Must run first: it sets scaleRate, leftMargin, keyGap, rowGap and keyXPositions, which
		// every size and position below depends on.
		DetectResolution();

		// Returning here leaves the inflated layout with no keys at all.
		if (deviceProfile.deviceType == 3
				&& (galaxyTabSupport == 0 || galaxyTabSupport == 1)) {
			Toast.makeText(context, DeviceProfile.decodeText(""),
					Toast.LENGTH_LONG).show();
			return;
		}

		if ((screenWidth == 1024 && screenHeight == 600)
				|| (screenWidth == 600 && screenHeight == 1024)
				|| (screenWidth == 800 && screenHeight == 600)
				|| (screenWidth == 600 && screenHeight == 800)) {
			if (galaxyTabSupport == 0) {
				Toast.makeText(
						context,
						Utils.xorChars(""),
						Toast.LENGTH_LONG)
						.show();
				return;
			}
		}

		int[][] defaultMap = isLandscape ? landscapeFunctionKeyLayout : functionKeyLayout;
		int[][] map;
		int columnCount;
		if (keypadType == 4) {
			map = isLandscape ? landscapeNumberFunctionKeyLayout : numberFunctionKeyLayout;
			resources.getIdentifier(spaceKeyName, DeviceProfile.decodeText(""), packageName);
			columnCount = 4;
		} else {
			if (keypadType == 9)
				map = isLandscape ? landscapeSymbolFunctionKeyLayout : symbolFunctionKeyLayout;
			else
				map = defaultMap;
			resources.getIdentifier(spaceKeyNameAlt, Utils.xorChars(""), packageName);
			// Column limit per row: 4 for the number keypad and 11 for the others. The loop can
			// end earlier when the buffer or the key count runs out.
			columnCount = 11;
		}

		// Number of real character keys for this type. Blank entries do not count toward it, so it
		// bounds keyIndex rather than idx.
		int keyCodesLength;
		switch (keypadType) {
		case 4:
			keyCodesLength = numberKeyCodes.length;
			break;
		case 5:
			keyCodesLength = textKeyCodes.length;
			break;
		case 6:
			keyCodesLength = textKeyCodesAlt.length;
			break;
		case 7:
			keyCodesLength = symbolKeyCodes.length;
			break;
		case 8:
			keyCodesLength = extraKeyCodes.length;
			break;
		case 9:
			keyCodesLength = specialKeyCodes.length;
			break;
		default:
			keyCodesLength = 0;
			break;
		}

		String keyName = null;
		int touch = 0;

		// Background ids must be resolved before setKeyImage reads them.
		loadKeyResourceIds();

		// the number keypad has no fourth character row
		for (int row = 0; row < 4 && (keypadType != 4 || row != 3); row++) {
			int id = resources.getIdentifier(rowLayoutIds[row], DeviceProfile.decodeText(""), packageName);
			LinearLayout layout = (LinearLayout) findViewById(id);
			for (int column = 0; column < columnCount; column++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				// Portrait rows add keyMarginTopExtra to the row gap. Row 0 adds keyMarginTop only
				// to imageParams, so character and blank keys are pushed down while a row-0
				// function key would not be.
				if (deviceProfile.isPortrait()) {
					imageParams.topMargin = rowGap + keyMarginTopExtra;
				} else {
					imageParams.topMargin = rowGap;
				}
				imageParams.bottomMargin = 0;
				if (deviceProfile.isPortrait()) {
					params.topMargin = rowGap + keyMarginTopExtra;
				} else {
					params.topMargin = rowGap;
				}
				if (row == 0) {
					imageParams.topMargin = imageParams.topMargin + keyMarginTop;
				}
				params.bottomMargin = 0;

				// The first key of a row carries the left margin. In row 3 of a text keypad, the
				// character keys come after the column-0 function key, which already has that
				// margin, so they take only keyGap.
				if (column == 0) {
					params.leftMargin = leftMargin;
					params.rightMargin = 0;
					if (row == 3 && keypadType != 4) {
						imageParams.leftMargin = keyGap;
						imageParams.rightMargin = 0;
					} else {
						imageParams.leftMargin = leftMargin;
						imageParams.rightMargin = 0;
					}
				} else if (keypadType == 4) {
					imageParams.leftMargin = keyGapNumber;
					imageParams.rightMargin = 0;
					params.leftMargin = keyGapText;
					params.rightMargin = 0;

					// Landscape number keypads get a fixed 15-pixel gap under their last character
					// row.
					if (isLandscape && row == 2) {
						imageParams.bottomMargin = 15;
					}
				} else {
					imageParams.leftMargin = keyGap;
					imageParams.rightMargin = 0;
					params.leftMargin = keyGapText;
					params.rightMargin = 0;
				}

				if (row == 3) {
					if ( Global.debug ) Log.d( "", new StringBuilder()
							.insert(0, Utils.xorChars(""))
							.append(screenWidth)
							.append(DeviceProfile.decodeText(""))
							.append(screenHeight).append(Utils.xorChars(""))
							.append(keyMarginBottom).toString());

					// Portrait only, and only once the screen size is known. A positive margin is
					// capped at 50 and a negative one floored at -5; for example, 70 becomes 50
					// and -8 becomes -5, while 0 adds nothing. The field itself is overwritten, so
					// KeyInfoAddList later sees the capped value.
					if ( deviceProfile.isPortrait() && (screenHeight != 0 && screenWidth != 0) && (keyMarginBottom >= 1) ) {
						if ( keyMarginBottom >= 50 ) {
							keyMarginBottom = 50;
							if ( Global.debug ) Log.d( "", new StringBuilder()
									.insert(0, DeviceProfile.decodeText("")).append(keyMarginBottom).toString());
							imageParams.bottomMargin = keyMarginBottom ;
							params.bottomMargin = keyMarginBottom ;
						} else {
							if ( Global.debug ) Log.d( "", new StringBuilder().insert(0, Utils.xorChars("")).append(keyMarginBottom).toString());
							imageParams.bottomMargin = keyMarginBottom ;
							params.bottomMargin = keyMarginBottom ;
						}
					} else if ( deviceProfile.isPortrait() && (screenHeight != 0 && screenWidth != 0) && (keyMarginBottom < 0) ) {
						if ( keyMarginBottom < -5 ) {
							keyMarginBottom = -5;
						}

						imageParams.bottomMargin = keyMarginBottom ;
						params.bottomMargin = keyMarginBottom ;
					}

					// Column 0 of row 3 first gets a function key with id functionKeyLayout[0][1],
					// whose image depends on the keypad type and showCapsLabels. A character key
					// is still placed after it in the same pass. Its scaled width is kept in
					// spaceWidth so KeyInfoAddList can tell whether it spans two columns.
					if (column == 0) {
						if ( keypadType != 6 && keypadType != 8 )
						{
							keyName = new StringBuilder()
								.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
								.append(Utils.xorChars(""))
								.toString();
						}
						else if ( showCapsLabels )
						{
							keyName = new StringBuilder()
								.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
								.append(DeviceProfile.decodeText(""))
								.toString();
						}
						else
						{
							keyName = new StringBuilder()
								.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
								.append("")
								.toString();
						}

						KeyButton button = new KeyButton(
								context,
								functionKeyLayout[0][1]);
						Rect rect = setKeyImage(
								button,
								keyName,
								new StringBuilder()
										.insert(0,keyName)
										.append(DeviceProfile.decodeText(""))
										.toString());
						button.setOnClickListener(this);
						// Widths are snapped to whole multiples of key-plus-gap so function keys
						// line up with the character grid.
						params.width = snapToKeyWidth(Math.round(rect.right * scaleRate));
						params.height = Math.round(rect.bottom * scaleRate);
						button.setLayoutParams(params);
						button.setFocusable(false);

						if ( keypadType != 6 && keypadType != 8 )
							button.setContentDescription(DeviceProfile.decodeText(""));
						else
							button.setContentDescription(Utils.xorChars(""));

						layout.addView(button);
						if (playSounds) {
							if ( Global.debug ) Log.d(Utils.xorChars(""),
									DeviceProfile.decodeText(""));
							button.setSoundEffectsEnabled(false);
						}
						touch++;
						getImageSize(keyName);
						spaceWidth = Math.round((rect.right - rect.left)
								* scaleRate);
					}
					// The second row-3 function key comes from functionKeyLayout[1]. The break
					// ends the row before a buffer entry is read for this column, and touch now
					// counts two used map entries.
					if (column == 8) {
						keyName = new StringBuilder()
						.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
						.append(functionKeyLayout[1][0])
						.toString();
						KeyButton button = new KeyButton(context,
								functionKeyLayout[1][1]);
						Rect rect = setKeyImage(
								button,
								keyName,
								new StringBuilder()
										.insert(0,keyName)
										.append(Utils.xorChars(""))
										.toString());
						button.setOnClickListener(this);
						params.width = snapToKeyWidth(Math.round(rect.right * scaleRate));
						params.height = Math.round(rect.bottom * scaleRate);
						button.setLayoutParams(params);
						button.setFocusable(false);
						if (useContentDescriptions)
							button.setContentDescription(DeviceProfile.decodeText(""));
						else
							button.setContentDescription(Utils.xorChars(""));
						layout.addView(button);
						if (playSounds) {
							if ( Global.debug ) Log.d(DeviceProfile.decodeText(""),
									Utils.xorChars(""));
							button.setSoundEffectsEnabled(false);
						}
						touch++;
						break;
					}
				}

				// Once the buffer is used up, each later row ends at its first column without
				// placing any more buffer keys.
				if (idx >= keyCodeBuffer.length())
					break;

				char keyCode = keyCodeBuffer.charAt(idx);
				idx++;
				// A blank key gets id -9 and a touch listener that returns false. It is never
				// added to keyInfoMap, so touches on it are never reported. Its negative id sends
				// setKeyImage down the state-list path.
				if ( keyCode == ' ' ) {
					// blank key inserted at a random position
					KeyButton button = new KeyButton(context, -9);
					keyName = (keypadType == 4) ? spaceKeyName : spaceKeyNameAlt;
					Rect rect = setKeyImage(button, keyName, keyName);
					button.setOnTouchListener(this);
					imageParams.width = snapToKeyWidth(Math.round(rect.right * scaleRate));
					imageParams.height = Math.round(rect.bottom * scaleRate);
					button.setLayoutParams(imageParams);

					if (useContentDescriptions)
						button.setContentDescription("");
					else
						button.setContentDescription("");

					layout.addView(button);

				} else {
					if (keyCodesLength <= keyIndex)
						break;

					// The buffer holds encoded words, and DEC_WORD turns each into the character
					// shown and reported. keyIndex counts only real keys, so a blank does not
					// shift the image numbering of the keys after it.
					char ch = (char) TransKeyCipher.DEC_WORD(keyCode);
					// A letter's image index is its offset from 'a' or 'A'; for example, 'c' gives
					// 2. A digit uses keyIndex with the number prefix on type 4 and the symbol
					// prefix elsewhere. Other characters use the symbol prefix for keyIndex 10 to
					// 20, and the digit prefix for the rest, minus 11 from 21 upward; for example,
					// keyIndex 25 gives image 14.
					if (Character.isLowerCase(ch)) {
						keyName = new StringBuilder()
						.insert(0,keyNamePrefixes[PREFIX_LOWER])
						.append(ch - 'a')
						.toString();
					} else if (Character.isUpperCase(ch)) {
						keyName = new StringBuilder()
						.insert(0,keyNamePrefixes[PREFIX_UPPER])
						.append(ch - 'A')
						.toString();
					} else if (Character.isDigit(ch)) {
						if (keypadType == 4) {
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_NUMBER])
							.append(keyIndex)
							.toString();
						} else {
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_SYMBOL])
							.append(keyIndex)
							.toString();
						}
					} else if (!Character.isSpace(ch)) {
						if (keyIndex >= 10 && keyIndex < 21) {
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_SYMBOL])
							.append(keyIndex)
							.toString();
						} else {
							int imageIndex = keyIndex >= 21 ? keyIndex - 11 : keyIndex;
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_DIGIT])
							.append(imageIndex)
							.toString();
						}
					}

					// Using keyIndex as the id keeps it non-negative, which puts the key on
					// setKeyImage's character-background path and lets getKeyAt find it by
					// position.
					KeyButton button = new KeyButton(context, keyIndex);
					button.setClickable(true);

					if (useContentDescriptions)
						button.setContentDescription(mapKeyLabel(
								String.valueOf(ch)));
					else
						button.setContentDescription(DeviceProfile.decodeText(""));

					Rect rect = setKeyImage(
							button,
							keyName,
							new StringBuilder()
									.insert(0,keyName)
									.append(Utils.xorChars(""))
									.toString());

					// In touch mode 0 the button's own listener returns false, and the press is
					// picked up by onInterceptTouchEvent from keyInfoMap. In the other modes the
					// click goes straight to onClick.
					if (touchMode == 0) {
						button.setOnTouchListener(this);
					} else {
						button.setOnClickListener(this);
					}

					imageParams.width = snapToKeyWidth(Math.round(rect.right * scaleRate));
					imageParams.height = Math.round(rect.bottom * scaleRate);
					button.setLayoutParams(imageParams);
					button.setFocusable(false);

					layout.addView(button);
					keyIndex++;
					// Registers the key's computed bounds under its character code for hit
					// testing.
					KeyInfoAddList(button, ch, keyName, row, column);
				}
			}
		}

		{
			int id = resources.getIdentifier(rowLayoutIds[4],
					DeviceProfile.decodeText(""), packageName);
			LinearLayout layout = (LinearLayout) findViewById(id);
			int column = 0;
			// Each pass builds one bottom-row key from map[touch], where [0] is the image index
			// and [1] the key id. column here only decides whether the left margin or a gap is
			// applied.
			for (; touch < map.length; touch++) {
				// the clear key is skipped in some configurations
				if (deviceProfile.apiLevel == 8 && galaxyTabSupport == 1) {
					if (map[touch][1] == -10) {
						touch++;
					}
				} else if (keypadType == 4 && !showExtraKeys && map[touch][1] == -10) {
					touch++;
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				if (isLandscape) {
					if (keypadType != 4) {
						params.topMargin = rowGap;
						params.bottomMargin = rowGap;
					}
				} else {
					params.topMargin = rowGap;
					params.bottomMargin = rowGap;
				}

				if (column == 0) {
					column++;
					params.leftMargin = leftMargin;
					params.rightMargin = 0;
				} else {
					if (keypadType == 4) {
						params.leftMargin = keyGapNumber;
						params.rightMargin = 0;
					} else {
						params.leftMargin = keyGapText;
						params.rightMargin = 0;
					}
					column++;
				}

				// This writes into the shared static layout array, so the change stays in place
				// for later instances and rebuilds.
				if (map[touch][0] == 11 && fixedKeyCount > 0)
					map[touch][0] = 12;

				// On portrait number keypads the name is the function prefix plus the image index.
				// The listed apiLevel tests together hold for any apiLevel of 1 or more, so a
				// complete key (-8) gets the extra suffix whenever showExtraKeys is set and the
				// alternate support case does not apply.
				if (keypadType == 4) {
					if (!isLandscape) {
						if ((map[touch][1] == -8 && deviceProfile.apiLevel >= 8)
								|| (map[touch][1] == -8 && deviceProfile.apiLevel >= 1)
								|| (map[touch][1] == -8 && deviceProfile.apiLevel >= 2)
								|| (map[touch][1] == -8 && deviceProfile.apiLevel >= 3)
								|| (map[touch][1] == -8 && deviceProfile.apiLevel >= 4)
								|| (map[touch][1] == -8 && deviceProfile.apiLevel >= 5)
								|| (map[touch][1] == -8 && deviceProfile.apiLevel >= 11)
								|| (map[touch][1] == -8 && deviceProfile.apiLevel >= 6)) {
							if (showExtraKeys) {
								if (deviceProfile.apiLevel == 8 && galaxyTabSupport == 1) {
									keyName = new StringBuilder()
									.insert(0,keyNamePrefixes[PREFIX_FUNCTION])
									.append(map[touch][0])
									.toString();
								} else {
									keyName = new StringBuilder()
									.insert(0,keyNamePrefixes[PREFIX_FUNCTION])
									.append(map[touch][0])
									.append(Utils.xorChars("")).toString();
								}
							} else {
								keyName = new StringBuilder()
								.insert(0,keyNamePrefixes[PREFIX_FUNCTION])
								.append(map[touch][0])
								.toString();
							}
						} else {
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_FUNCTION])
							.append(map[touch][0])
							.toString();
						}
					}
				} else if (map[touch][1] == -4 && deviceProfile.apiLevel >= 8) {
					if (deviceProfile.apiLevel == 8 && galaxyTabSupport == 1) {
						if (isLandscape) {
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
							.append(map[touch][0])
							.append(DeviceProfile.decodeText(""))
							.toString();
						} else {
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
							.append(map[touch][0])
							.toString();
						}
					} else if (isLandscape) {
						keyName = new StringBuilder()
						.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
						.append(map[touch][0])
						.append(Utils.xorChars(""))
						.toString();
					} else {
						keyName = new StringBuilder()
						.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
						.append(map[touch][0])
						.append(DeviceProfile.decodeText(""))
						.toString();
					}
				} else if (deviceProfile.apiLevel < 8) {
					keyName = new StringBuilder()
					.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
					.append(map[touch][0])
					.toString();
					if (keyName.equals(Utils.xorChars(""))) {
						if (isLandscape) {
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
							.append(map[touch][0])
							.append(DeviceProfile.decodeText(""))
							.toString();
						} else {
							keyName = new StringBuilder()
							.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
							.append(map[touch][0])
							.append(Utils.xorChars(""))
							.toString();
						}
					}
				} else {
					keyName = new StringBuilder()
					.insert(0,keyNamePrefixes[PREFIX_SPECIAL])
					.append(map[touch][0])
					.toString();
					if (keyName.equals(DeviceProfile.decodeText("")) && isLandscape) {
						keyName = new StringBuilder()
						.insert(0, keyName)
						.append(Utils.xorChars(""))
						.toString();
					}
				}

				KeyButton button = new KeyButton(context, map[touch][1]);

				// For the listed key names, labelStyle 1 to 7 appends a style suffix. Any other
				// style, or any other name, keeps the plain image.
				if (keyName.equals(DeviceProfile.decodeText("")) || keyName.equals(Utils.xorChars(""))
						|| keyName.equals(DeviceProfile.decodeText("")) || keyName.equals(Utils.xorChars("")) || keyName.equals(DeviceProfile.decodeText(""))
						|| keyName.equals(Utils.xorChars("")) || keyName.equals(DeviceProfile.decodeText("")) || keyName.equals(Utils.xorChars(""))
						|| keyName.equals(DeviceProfile.decodeText("")) || keyName.equals(Utils.xorChars(""))
						)
				{
					switch ( labelStyle )
					{
					case 1:
						keyName = new StringBuilder()
						.insert(0, keyName)
						.append(DeviceProfile.decodeText(""))
						.toString();
						 break;
					case 2:
						keyName = new StringBuilder()
						.insert(0, keyName)
						.append(Utils.xorChars(""))
						.toString();
						 break;
					case 3:
						keyName = new StringBuilder()
						.insert(0, keyName)
						.append(DeviceProfile.decodeText(""))
						.toString();
						 break;
					case 4:
						keyName = new StringBuilder()
						.insert(0, keyName)
						.append(DeviceProfile.decodeText(""))
						.toString();
						 break;
					case 5:
						keyName = new StringBuilder()
						.insert(0, keyName)
						.append(DeviceProfile.decodeText(""))
						.toString();
						 break;
					case 6:
						keyName = new StringBuilder()
						.insert(0, keyName)
						.append(Utils.xorChars(""))
						.toString();
						 break;
					case 7:
						keyName = new StringBuilder()
						.insert(0, keyName)
						.append(Utils.xorChars(""))
						.toString();
						 break;
					default:
						break;
					}
				}

				Rect rect = setKeyImage(
						button,
						keyName,
						new StringBuilder().insert(0,keyName)
								.append(Utils.xorChars(""))
								.toString());
				// Every bottom-row key reports through onClick, whatever touchMode is.
				button.setOnClickListener(this);
				params.width = snapToKeyWidth(Math.round(rect.right * scaleRate));
				params.height = Math.round(rect.bottom * scaleRate);
				button.setLayoutParams(params);
				button.setFocusable(false);

				// Orientation picks the spoken description by key id. useContentDescriptions then
				// overrides it for the space key, or when off, gives every key outside the listed
				// ids a common description.
				if (isLandscape) {
					if (button.keyId == -1)
						button.setContentDescription(DeviceProfile.decodeText(""));
					else if (button.keyId == -2)
						button.setContentDescription(Utils.xorChars(""));
					else if (button.keyId == -3)
						button.setContentDescription(DeviceProfile.decodeText(""));
				} else {
					if (button.keyId == -1) {
						button.setContentDescription(Utils.xorChars(""));
					} else if (button.keyId == -2)
						button.setContentDescription(DeviceProfile.decodeText(""));
					else if (button.keyId == -3) {
						button.setContentDescription(Utils.xorChars(""));
					} else if (button.keyId == -5)
						button.setContentDescription(DeviceProfile.decodeText(""));
					else if (button.keyId == -10) {
						button.setContentDescription(Utils.xorChars(""));
					} else if (button.keyId == -8)
						button.setContentDescription(DeviceProfile.decodeText(""));
				}

				if (useContentDescriptions) {
					if (button.keyId == -4) {
						button.setContentDescription(Utils.xorChars(""));
					}
				} else {
					if ((button.keyId != -1)
							&& (button.keyId != -2)
							&& (button.keyId != -3)
							&& (button.keyId != -5)
							&& (button.keyId != -10)
							&& (button.keyId != -8)) {
						button.setContentDescription(Utils.xorChars(""));
					}
				}

				// In landscape, enter (-5), clear (-10) and complete (-8) buttons are built but
				// not added. setDoneHidden then finds no -5 key and changes nothing.
				if (isLandscape) {
					if (button.keyId != -5
							&& button.keyId != -10
							&& button.keyId != -8)
						layout.addView(button);
				} else
					layout.addView(button);

				if (map[touch][1] == -8) {
					button.setLongClickable(true);
				}
				// Sound effects are switched off on the button when playSounds is true.
				if (playSounds) {
					if (Global.debug) Log.d(DeviceProfile.decodeText(""), Utils.xorChars(""));
					button.setSoundEffectsEnabled(false);
				}
			}
		}
	}

	/**
	 * Resolves the key's image by name. A character key (id 0 or more) gets a keypad-type
	 * background, as a pressed/unpressed state list in touchMode 1, with the image as foreground.
	 * Other keys get a state list as background: the normal image when not pressed and the
	 * pressed-variant image when it exists, except tablet key -2. Returns the image's intrinsic
	 * size, which callers scale by scaleRate.
	 */
	private Rect setKeyImage(KeyButton key, String normalKey,
			String disabledKey) {
		Drawable disabled = null;
		Rect imgRect;
		int id = resources.getIdentifier(normalKey, DeviceProfile.decodeText(""),
				packageName);
		Drawable normal = resources.getDrawable(id);

		if (normal == null) {
			imgRect = null;
		} else {
			if (key.keyId >= 0) {
				if (keypadType == 4) {
					Drawable bg = resources.getDrawable(spaceBackground);
					if (touchMode == 1) {
						Drawable press = resources.getDrawable(pressedBackground);
						StateListDrawable states = new StateListDrawable();
						// The unpressed state is listed first, so the pressed drawable shows only
						// while the pressed state is set.
						states.addState(new int[] { -android.R.attr.state_pressed },
								bg);
						states.addState(new int[] { android.R.attr.state_pressed },
								press);
						key.setBackgroundDrawable(states);
					} else {
						key.setBackgroundDrawable(bg);
					}
				} else {
					// On text keypads, keys with index below 10 use keyBackground and the rest use
					// keyBackgroundAlt; the symbol keypad (9) uses the alternate for every key.
					// For example, index 3 on type 5 gets keyBackground and index 12 gets the
					// alternate.
					int background = keypadType != 9 && key.keyId < 10 ? keyBackground : keyBackgroundAlt;
					Drawable bg = resources.getDrawable(background);
					if (touchMode == 1) {
						Drawable press = resources.getDrawable(pressedBackgroundAlt);
						StateListDrawable states = new StateListDrawable();
						states.addState(new int[] { -android.R.attr.state_pressed },
								bg);
						states.addState(new int[] { android.R.attr.state_pressed },
								press);
						key.setBackgroundDrawable(states);
					} else {
						key.setBackgroundDrawable(bg);
					}
				}
				key.setImageDrawable(normal);
			} else { // key.keyId < 0
				StateListDrawable back = new StateListDrawable();

				int id_disabled = resources.getIdentifier(disabledKey,
						Utils.xorChars(""), packageName);

				normal = resources.getDrawable(id);
				if (id_disabled != 0)
					disabled = resources.getDrawable(id_disabled);
				if (normal != null)
					back.addState(new int[] { -android.R.attr.state_pressed },
							normal);
				if (!(isTablet && key.keyId == -2) && disabled != null) {
					back.addState(new int[] { android.R.attr.state_pressed },
							disabled);
				}
				key.setBackgroundDrawable(back);
			}
			imgRect = new Rect(0, 0, normal.getIntrinsicWidth(),
					normal.getIntrinsicHeight());
		}

		return imgRect;
	}

	/**
	 * Computes a character key's top-left pixel position from its row and column and stores it on
	 * the button. The size of the first key measured is cached in keyWidth and keyHeight and then
	 * assumed for every later key. createKeyboardLayOut passes only rows 0 to 3, so the row > 3
	 * bottom-margin term applies only to other callers.
	 */
	public void KeyInfoAddList(KeyButton keybutton, int keyCode, String name,
			int row, int column) {

		if ( keyWidth == 0 || keyHeight == 0 ) {
			Rect rect = getImageSize(name);
			keyWidth = rect.right - rect.left;
			keyHeight = rect.bottom - rect.top;

			keyWidth = Math.round(keyWidth * scaleRate);
			keyHeight = Math.round(keyHeight * scaleRate);
		}

		// Shifts row-3 columns past the leading function key, by two if that key is wider than 1.5
		// keys. For example, spaceWidth 90 and keyWidth 40 give 90 > 60, so the key at column 0 is
		// placed at column 2.
		if (row == 3) {
			// the bottom row starts after the function key, which may span two columns
			float width = spaceWidth;
			column++;
			if (width > keyWidth * 1.5F)
				column++;
		}

		// Example: leftMargin 10, keyWidth 40, keyGap 3 and column 2 give x = 10 + 80 + 6 = 96.
		// With keyAreaTop 0, rowGap 6 and keyHeight 50, row 1 gives y = 0 + 6 + 50 + 6 = 62,
		// before the portrait and top-margin additions.
		int x;
		if (keypadType == 4) {
			x = leftMargin + keyWidth * column + keyGapNumber * column;
		} else {
			x = leftMargin + keyWidth * column + keyGap * column;
		}
		int y = keyAreaTop + rowGap + keyHeight * row + rowGap * row;

		if (deviceProfile.isPortrait()) {
			y = y + keyMarginTopExtra * (row + 1);
		}

		if (deviceProfile.isPortrait() && row > 3) {
			y = y + keyMarginBottom;
		}
		y = y + keyMarginTop;

		keybutton.setInfo(keyCode, x, y, keyWidth, keyHeight, row, column);
		keyInfoMap.put(new Integer(keyCode), keybutton);
	}

	/**
	 * Derives every layout metric from the screen and a reference key image. Example: screen 1080
	 * wide, scaleFactor 3, base 6, text keypad, phone: keyScaleSize 3, first keyGap 6, leftMargin
	 * 18, image width 90 give scaleRate 1044/1050 ≈ 0.994, final keyGap 5 and key width 89.
	 * leftMargin is then recentred to (1080 - (979 + 50)) / 2 = 25, and keyXPositions starts 89,
	 * 183, 277.
	 */
	protected int DetectResolution() {
		int keyScaleSize;

		deviceProfile = new DeviceProfile();

		deviceProfile.init(context);
		deviceProfile.detectScreen();

		screenHeight = deviceProfile.screenHeight();
		screenWidth = deviceProfile.screenWidth();
		density = deviceProfile.density();

		scaleFactor = deviceProfile.scaleFactor();

		// A negative base falls back to 4 before scaling.
		int base = (leftMarginBase >= 0) ? leftMarginBase : 4;
		int keyCount = 11;
		if (keypadType == 4) {
			keyCount = 4;
		}

		// Gap size in unscaled units depends on apiLevel, scale factor, keypad type and whether
		// the device is a phone.
		if (deviceProfile.apiLevel >= 9 && scaleFactor < 2.0) {
			if (keypadType == 4) {
				if (deviceProfile.isPhone) {
					keyScaleSize = 4;
				} else {
					keyScaleSize = 3;
				}
			} else {
				if (deviceProfile.isPhone) {
					keyScaleSize = 4;
				} else {
					keyScaleSize = 12;
				}
			}
		} else {
			if (keypadType == 4) {
				if (deviceProfile.isPhone) {
					keyScaleSize = 7;
				} else {
					keyScaleSize = 4;
				}
			} else {
				if (deviceProfile.isPhone) {
					keyScaleSize = 3;
				} else {
					keyScaleSize = 4;
				}
			}
		}

		keyGap = (int) (keyScaleSize * scaleFactor / 1.5f);
		leftMargin = (int) (base * scaleFactor);

		int id;

		if (keypadType == 4) {
			id = resources.getIdentifier(
					new StringBuilder().insert(0,keyNamePrefixes[PREFIX_NUMBER])
					.append(DeviceProfile.decodeText(""))
					.toString(), Utils.xorChars(""),
					packageName);
		} else
			id = resources.getIdentifier(
					new StringBuilder().insert(0,keyNamePrefixes[PREFIX_SYMBOL])
					.append(DeviceProfile.decodeText(""))
					.toString(), Utils.xorChars(""),
					packageName);

		int i = resources.getDrawable(id).getIntrinsicWidth();
		int localWidth = screenWidth;

		// Some device profiles use a fixed layout width instead of the measured one.
		if ((deviceProfile.apiLevel == 2 || deviceProfile.apiLevel == 3)
				&& deviceProfile.isSmall()) {
			localWidth = 320;
		} else if (deviceProfile.apiLevel == 6
				&& deviceProfile.isSmall()) {
			localWidth = 800;
		} else if (deviceProfile.apiLevel == 8
				&& galaxyTabSupport == 1) {
			if (deviceProfile.isPortrait())
				localWidth = 480;
			else
				localWidth = 800;
		}
		// The scale makes keyCount images plus keyCount-1 gaps fill the width left after both side
		// margins.
		float sX = localWidth - leftMargin * 2;
		float ss = i * keyCount + keyGap * (keyCount - 1);
		scaleRate = sX / ss;

		// The gap is recomputed with the final scale so it shrinks or grows with the keys.
		keyGap = (int) (keyScaleSize * scaleRate * scaleFactor / 1.5f);

		if (deviceProfile.apiLevel >= 5 && deviceProfile.isPortrait()) {
			rowGap = keyGap * 2;
		} else {
			rowGap = keyGap;
		}

		keyGapText = keyGap;
		keyGapNumber = keyGap;
		// leftMargin is recomputed from the rounded key widths so the whole row is centred on the
		// real screen width.
		leftMargin = (screenWidth - (Math.round(i * scaleRate) * keyCount + keyGap * (keyCount - 1))) / 2;

		i = Math.round(i * scaleRate);
		keyXPositions = new HashMap<Integer, Integer>();
		for (int t = 0; t < keyCount; t++) {
			keyXPositions.put(t + 1, Math.round((float) (i * (t + 1) + keyGap * t)));
		}

		return screenWidth;
	}

	/**
	 * Turns a single-character label into the text used as a key's spoken description. The first
	 * chain replaces an exact match outright. The else branch builds a prefix from the label and
	 * appends a word chosen by matching pairs of labels. A label that matches nothing is returned
	 * unchanged.
	 */
	private String mapKeyLabel(String origLabel) {
		String label = origLabel;

		if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else if (origLabel.equals(Utils.xorChars("")))
			label = DeviceProfile.decodeText("");
		else {
			String prefix = origLabel + Utils.xorChars("");
			if (origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))
					|| origLabel.equals(DeviceProfile.decodeText(""))) {
				label = prefix + Utils.xorChars("");
			} else if (origLabel.equals(DeviceProfile.decodeText(""))
					|| origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			} else if (origLabel.equals(Utils.xorChars(""))) {
				label = prefix + DeviceProfile.decodeText("");
			}
		}
		return label;
	}

	// returns the nearest width of a whole number of keys
	private int snapToKeyWidth(int keyWidth1) {
		if (keyXPositions != null) {
			// Only entries 1 to size-1 are candidates, so the full-row width is never returned.
			// Below the first entry, the first entry is returned; otherwise the nearer of the two
			// entries around the width wins, with a tie going to the smaller. With 89, 183, 277:
			// width 150 gives 183, 100 gives 89 and 80 gives 89. A width above every candidate, or
			// a null map, comes back unchanged.
			for (int i = 1; i < keyXPositions.size(); i++) {
				if (keyXPositions.get(i) != null
						&& keyXPositions.get(i) >= keyWidth1) {
					if (i == 1)
						return keyXPositions.get(i);
					if (keyXPositions.get(i) - keyWidth1 < keyWidth1
							- keyXPositions.get(i - 1)) {
						return keyXPositions.get(i);
					} else {
						return keyXPositions.get(i - 1);
					}
				}
			}
			return keyWidth1;
		}
		return keyWidth1;
	}

	/**
	 * Replays saved offsets in the order shuffleKeys recorded them, adding the same row offsets.
	 * Types 5 and 6 read five offsets, at 0, 11, 22, 22 and 33. Types 7 and 8 put the first at 0
	 * and the rest at 11. Other types use them as absolute positions. The list needs as many
	 * entries as the branch reads, or get throws.
	 */
	private void applyShuffle(Context context, ArrayList<Integer> indexes) {
		keyCodeBuffer.length();
		try {
			SecureRandom.getInstance(Utils.xorChars(""));

			switch (keypadType) {
			case 5:
			case 6:
				int pos = indexes.get(0);
				keyCodeBuffer.insert(pos + 0, ' ');

				pos = indexes.get(1);
				keyCodeBuffer.insert(pos + 11, ' ');

				pos = indexes.get(2);
				keyCodeBuffer.insert(pos + 22, ' ');

				pos = indexes.get(3);
				keyCodeBuffer.insert(pos + 22, ' ');

				pos = indexes.get(4);
				keyCodeBuffer.insert(pos + 33, ' ');

				break;

			case 7:
			case 8:
				int ndx = 0;
				pos = indexes.get(ndx);

				keyCodeBuffer.insert(pos + 0, ' ');
				ndx++;
				while (ndx < indexes.size() )
				{
					pos = indexes.get(ndx);
					keyCodeBuffer.insert(pos + 11, ' ');
					ndx++;
				}
				break;

			default:
				int listIndex = 0;
				for (int k = 0; k < indexes.size(); k++) {
					pos = indexes.get(listIndex);
					keyCodeBuffer.insert(pos, ' ');
					listIndex++;
				}
				break;
			}
		} catch (NoSuchAlgorithmException e) {
			if ( Global.debug ) Log.d(DeviceProfile.decodeText(""),
					e.getStackTrace().toString());
		}

		// The symbol keypad gets the same trailing text as after a fresh shuffle, so both paths
		// end with the same buffer length.
		if (keypadType == 9) {
			keyCodeBuffer.append(Utils.xorChars(""));
		}
	}

	/**
	 * Inserts random blanks into keyCodeBuffer using the same per-type scheme as shuffleKeys,
	 * without saving any positions.
	 */
	private List<Integer> shuffleKeyIndexes() {
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		int originalLength = keyCodeBuffer.length();
		int count = randomLength;
		try {
			int lastLength = originalLength + count;
			SecureRandom rand = SecureRandom.getInstance(DeviceProfile.decodeText(""));

			switch (keypadType) {
			case 5:
			case 6: {
				int pos = rand.nextInt(11);
				keyCodeBuffer.insert(pos + 0, ' ');

				pos = rand.nextInt(11);
				keyCodeBuffer.insert(pos + 11, ' ');

				pos = rand.nextInt(10);
				keyCodeBuffer.insert(pos + 22, ' ');

				pos = rand.nextInt(11);
				keyCodeBuffer.insert(pos + 22, ' ');

				pos = rand.nextInt(8);
				keyCodeBuffer.insert(pos + 33, ' ');
				break;
			}

			case 7:
			case 8: {
				int pos = rand.nextInt(11);
				keyCodeBuffer.insert(pos + 0, ' ');

				// For types 7 and 8, later blanks fall after the first 11 slots, at a random
				// offset below the original length minus 11.
				int bound = originalLength - 11;
				// originalLength tracks the buffer length after each insert, so the loop stops
				// once the buffer has grown to the target. With randomLength 5 this gives one
				// blank in the first slots and four after.
				while (originalLength < lastLength)
				{
					pos = rand.nextInt(bound);
					keyCodeBuffer.insert(pos + 11, ' ');
					int partition = keyCodeBuffer.length();
					if (originalLength < partition)
						originalLength = partition;
				}
				break;
			}

			default:
				// Each insert grows the buffer by one, so the loop adds exactly randomLength
				// blanks. Since the bound is the current length, a blank never lands after the
				// last key.
				while (originalLength < lastLength)
				{
					int pos = rand.nextInt(originalLength);
					keyCodeBuffer.insert(pos, ' ');
					int partition = keyCodeBuffer.length();
					if (originalLength < partition)
						originalLength = partition;
				}
				break;
			}
		} catch (NoSuchAlgorithmException e) {
			if ( Global.debug ) Log.d(Utils.xorChars(""),
					e.getStackTrace().toString());
		}

		if ( keypadType == 9 ) {
			keyCodeBuffer.append( DeviceProfile.decodeText(""));
		}

		return indexes;
	}

	/**
	 * Repeats the support checks of createKeyboardLayOut and shows the same toasts. It changes no
	 * key, and isNext is not read.
	 */
	public void SetCompleteButton(boolean isNext) {

		if (deviceProfile.deviceType == 3
				&& (galaxyTabSupport == 0 || galaxyTabSupport == 1)) {

			Toast.makeText(context, DeviceProfile.decodeText(""), Toast.LENGTH_LONG)
					.show();
			return;
		}

		if ((screenWidth == 1024 && screenHeight == 600)
				||
				(screenWidth == 600 && screenHeight == 1024)
				|| (screenWidth == 800 && screenHeight == 600)
				||
				(screenWidth == 600 && screenHeight == 800)
				) {
			if (galaxyTabSupport == 0) {
				Toast.makeText(context, Utils.xorChars(""),
						Toast.LENGTH_LONG).show();
				return;
			}
		}
	}

	/**
	 * Scans the bottom row for the space key (-4) and returns null when there is none. Every child
	 * of that row is cast to KeyButton.
	 */
	protected KeyButton getSpaceKey()
	{
		KeyButton keyButton;
		LinearLayout layout = (LinearLayout) findViewById(resources.getIdentifier(rowLayoutIds[4], Utils.xorChars(""), packageName));
		int totalCount = layout.getChildCount();
		for (int i = 0; i < totalCount; i++)
		{
			keyButton = (KeyButton) layout.getChildAt(i);
			if (keyButton.keyId == -4)
			{
				return keyButton;
			}
		}

		return null;
	}

	/**
	 * Linear search of keyInfoMap with inclusive bounds, using the left/top/right/bottom fields on
	 * each button. HashMap order is unspecified, so if bounds overlap, which key wins is
	 * arbitrary. Only character keys can be returned.
	 */
	public KeyButton GetCurrentKeyInfo(int xLastTouched, int yLastTouched) {
		KeyButton keybutton;

		for (Map.Entry<Integer, Object> entry : keyInfoMap.entrySet()) {
			keybutton = (KeyButton) entry.getValue();
			if (xLastTouched < keybutton.left)
				continue;
			if (xLastTouched > keybutton.right)
				continue;
			if (yLastTouched < keybutton.top)
				continue;
			if (yLastTouched > keybutton.bottom)
				continue;
			if ( Global.debug ) Log.i( "", new StringBuilder()
					.insert(0, DeviceProfile.decodeText("")).append(keybutton.keyCode)
					.append(Utils.xorChars("")).append((char) keybutton.keyCode)
					.append(DeviceProfile.decodeText("")).append(Utils.xorChars(""))
					.append(keybutton.row).append(DeviceProfile.decodeText(""))
					.append(keybutton.column).toString());

			if ( Global.debug ) Log.i( "", new StringBuilder()
					.insert(0, Utils.xorChars("")).append(keybutton.left)
					.append(DeviceProfile.decodeText("")).append(keybutton.top)
					.append(Utils.xorChars("")).append(keybutton.right)
					.append(DeviceProfile.decodeText("")).append(keybutton.bottom)
					.toString());

			return keybutton;
		}
		return null;
	}

	/**
	 * Order matters. The buffer is filled and keypadType set before initReArrange shuffles.
	 * initialText blanks are added after the shuffle. Resources are resolved, and the layout
	 * inflated and added, before createKeyboardLayOut looks up its rows with findViewById.
	 */
	private void setupKeys(int type, int randomCount, StringBuffer keyCodes,
			int keypadKeyCount, boolean alphaMode, boolean sounds, int mode) {
		int id;

		keypadType = type;
		randomLength = randomCount;
		keyCodeBuffer = new StringBuffer(50);
		fixedKeyCount = keypadKeyCount;
		isAlphaMode = alphaMode;
		playSounds = sounds;
		touchMode = mode;

		switch (type) {
		case 4:
			for ( int i = 0; i < numberKeyCodes.length; i++)
			{
				keyCodeBuffer.append((char) numberKeyCodes[i]);
			}
			break;
		case 5:
			for ( int i = 0; i < textKeyCodes.length; i++)
			{
				keyCodeBuffer.append((char) textKeyCodes[i]);
			}
			break;
		case 6:
			for ( int i = 0; i < textKeyCodesAlt.length; i++)
			{
				keyCodeBuffer.append((char) textKeyCodesAlt[i]);
			}
			break;
		case 7:
			for ( int i = 0; i < symbolKeyCodes.length; i++)
			{
				keyCodeBuffer.append((char) symbolKeyCodes[i]);
			}
			break;
		case 8:
			for ( int i = 0; i < extraKeyCodes.length; i++)
			{
				keyCodeBuffer.append((char) extraKeyCodes[i]);
			}
			break;
		case 9:
			for ( int i = 0; i < specialKeyCodes.length; i++)
			{
				keyCodeBuffer.append((char) specialKeyCodes[i]);
			}
			break;
		default:
			break;
		}

		initReArrange(type);

		// copySpaces adds blanks at the positions of the spaces in keyCodes, on top of those the
		// shuffle just inserted.
		if (keyCodes != null && keyCodes.length() > 0) {
			copySpaces(keyCodes, keyCodeBuffer);
		}

		resources = getResources();
		packageName = context.getPackageName();

		id = resources.getIdentifier(DeviceProfile.decodeText(""), Utils.xorChars(""),
				packageName);

		inflater = (LayoutInflater) context.getSystemService(DeviceProfile.decodeText(""));

		keyboardRoot = inflater.inflate(id, null);
		int draw = resources.getIdentifier(Utils.xorChars(""),
				DeviceProfile.decodeText(""), packageName);
		keyboardRoot.setBackgroundResource(draw);
		addView(keyboardRoot);
		createKeyboardLayOut();
		setOnTouchListener(this);
	}

	/**
	 * Inserts blanks at random positions and records each random offset without its row offset,
	 * which applyShuffle adds back. Types 5 and 6 always get five blanks regardless of
	 * randomLength. Offsets are saved for replay only when the rearrange setting is off.
	 */
	private void shuffleKeys(Context context) {
		int originalLength = keyCodeBuffer.length();
		int lastLength = originalLength + randomLength;
		ArrayList<Integer> shuffleList = new ArrayList<Integer>();

		try {
			SecureRandom rand = SecureRandom.getInstance(DeviceProfile.decodeText(""));

			switch (keypadType) {
			case 5:
			case 6: {
				int pos = rand.nextInt(11);
				keyCodeBuffer.insert(pos + 0, ' ');
				shuffleList.add(Integer.valueOf(pos));

				pos = rand.nextInt(11);
				keyCodeBuffer.insert(pos + 11, ' ');
				shuffleList.add(Integer.valueOf(pos));

				pos = rand.nextInt(10);
				keyCodeBuffer.insert(pos + 22, ' ');
				shuffleList.add(Integer.valueOf(pos));

				pos = rand.nextInt(11);
				keyCodeBuffer.insert(pos + 22, ' ');
				shuffleList.add(Integer.valueOf(pos));

				pos = rand.nextInt(8);
				keyCodeBuffer.insert(pos + 33, ' ');
				shuffleList.add(Integer.valueOf(pos));
				break;
			}
			case 7:
			case 8: {
				int pos = rand.nextInt(11);
				keyCodeBuffer.insert(pos + 0, ' ');
				shuffleList.add(Integer.valueOf(pos));

				// Later blanks for types 7 and 8 are placed after the first 11 slots, at an offset
				// below the original length minus 11.
				int bound = originalLength - 11;
				while (originalLength < lastLength)
				{
					pos = rand.nextInt(bound);
					keyCodeBuffer.insert(pos + 11, ' ');
					shuffleList.add(Integer.valueOf(pos));
					int partition = keyCodeBuffer.length();
					if (originalLength < partition)
						originalLength = partition;
				}
				break;
			}
			default:
				while (originalLength < lastLength)
				{
					int pos = rand.nextInt(originalLength);
					keyCodeBuffer.insert(pos, ' ');
					shuffleList.add(Integer.valueOf(pos));
					int partition = keyCodeBuffer.length();

					if (originalLength < partition)
						originalLength = partition;
				}
				break;
			}
		} catch (NoSuchAlgorithmException e) {
			if ( Global.debug ) Log.d(Utils.xorChars(""),
					e.getStackTrace().toString());
		}

		if (keypadType == 9) {
			keyCodeBuffer.append(DeviceProfile.decodeText(""));
		}

		// The save uses the same keypad families as the load in initReArrange.
		if (!(Utils.getReArrangeKeypad(this.context))) {
			if ( keypadType == 6 || keypadType == 5 || keypadType == 8 || keypadType == 7 ) {
				Utils.saveDummyTextIndexList(this.context, shuffleList);
			} else if ( keypadType == 2 || keypadType == 3 || keypadType == 9 ) {
				Utils.saveDummySymbolIndexList(this.context, shuffleList);
			} else {
				Utils.saveDummyNumberIndexList(this.context, shuffleList);
			}
		}
	}

	/**
	 * Returns the intrinsic size of the named drawable, or null when no resource has that name.
	 */
	public Rect getImageSize(String name) {
		Drawable drawable;
		Rect imgRect = null;
		int id = resources.getIdentifier(name, Utils.xorChars(""), getContext()
				.getPackageName());
		if (id != 0) {
			drawable = resources.getDrawable(id);
			if (drawable != null) {
				imgRect = new Rect();
				imgRect.left = 0;
				imgRect.right = drawable.getIntrinsicWidth();
				imgRect.top = 0;
				imgRect.bottom = drawable.getIntrinsicHeight();
			}
		}
		return imgRect;
	}

	public void setKeypadActionListener(IKeypadActionListener listener) {
		actionListener = listener;
	}

	/**
	 * Draws an opaque rounded rectangle, then draws the bitmap with SRC_IN so only pixels inside
	 * the rectangle survive. The paint colour only matters for its full alpha. The output is a new
	 * ARGB_8888 bitmap of the same size.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Resolves the five background drawable ids that setKeyImage uses. createKeyboardLayOut calls
	 * it before placing keys.
	 */
	private void loadKeyResourceIds()
	{
		keyBackground = resources.getIdentifier(
				Utils.xorChars(""),
				DeviceProfile.decodeText(""), packageName);

		keyBackgroundAlt = resources.getIdentifier(
				Utils.xorChars(""),
				DeviceProfile.decodeText(""), packageName);

		pressedBackgroundAlt = resources.getIdentifier(
				Utils.xorChars(""),
				DeviceProfile.decodeText(""), packageName);

		spaceBackground = resources.getIdentifier(Utils.xorChars(""),
				DeviceProfile.decodeText(""), packageName);

		pressedBackground = resources.getIdentifier(
				Utils.xorChars(""),
				DeviceProfile.decodeText(""), packageName);
	}

	/**
	 * Touch mode 1 defers to the default behaviour. Otherwise DOWN and MOVE ask the listener for a
	 * popup only when the key under the finger changes, or ask it to clear the popup off any key.
	 * UP reports the key under the finger and resets. The default result is always returned, so
	 * child views still get events. actionListener must be set first, since it is not null-checked
	 * here.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;

		if (touchMode == 1) {
			result = super.onInterceptTouchEvent(event);
			return result;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			touchX = (int) event.getX();
			touchY = (int) event.getY();

			KeyButton keyInfo = GetCurrentKeyInfo(touchX, touchY);
			if (keyInfo != null) {
				actionListener.onKey(keyInfo);
			}
			lastPopupCode = 0;
			currentKeyCode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:
			touchX = (int) event.getX();
			touchY = (int) event.getY();

			KeyButton keyButton = GetCurrentKeyInfo(touchX, touchY);
			if (keyButton != null) {

				currentKeyCode = keyButton.keyCode;
				if (lastPopupCode != currentKeyCode) {
					lastPopupCode = currentKeyCode;
					int[] location = new int[2];
					keyButton.getLocationInWindow(location);
					keyButton.setBallonPos(location[0], location[1]);
					actionListener.onDrawPopup(keyButton);
				}
			} else {
				lastPopupCode = 0;
				currentKeyCode = 0;
				actionListener.onDrawPopup(null);
			}
			break;
		default:
			break;
		}

		result = super.onInterceptTouchEvent(event);
		return result;
	}

	/**
	 * Returns a copy of the resource bitmap with 12-pixel rounded corners, recycling the decoded
	 * source.
	 */
	public static Drawable getRoundedDrawable(Resources resources, int resId) {
		Bitmap originBm = BitmapFactory.decodeResource(resources, resId);
		Bitmap dstBm = getRoundedCornerBitmap(originBm, 12f);
		BitmapDrawable drawable = new BitmapDrawable(resources, dstBm);
		originBm.recycle();
		return drawable;
	}

	// inserts blank keys at the positions they have in the source buffer
	private void copySpaces(StringBuffer source, StringBuffer bm) {
		int textLength = source.length();
		for (int i = 0; i < textLength; i++) {
			if (source.charAt(i) == ' ')
			{
				bm.insert(i, ' ');
			}
		}
	}

	/**
	 * Only KeyButtons are reported, and nothing happens until a listener is set.
	 */
	@Override
	public void onClick(View v) {
		if ((actionListener != null) && (v instanceof KeyButton)) {
			KeyButton button = (KeyButton) v;
			actionListener.onKey(button);
		}
	}

	/**
	 * Returning false lets the event continue; touch-mode-0 presses are handled in
	 * onInterceptTouchEvent instead.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	public int getKeypadType() {
		return keypadType;
	}

	public float getScaleRate() {
		return scaleRate;
	}

	// shuffles the keys again and rebuilds the keypad
	public void reArrangeKey() {
		needsReArrange = true;
		removeAllViews();
		keyInfoMap.clear();
		setupKeys(keypadType, randomLength, null, fixedKeyCount, isAlphaMode, playSounds, touchMode);
	}

	/**
	 * Searches the character keys by position id, which is keyIndex from createKeyboardLayOut;
	 * returns null when none matches.
	 */
	public KeyButton getKeyAt(int index) {
		for (Object value : keyInfoMap.values()) {
			KeyButton button = (KeyButton) value;
			if (button.keyId == index) {
				return button;
			}
		}
		return null;
	}

	// hides or shows the complete key
	public void setDoneHidden(boolean hidden) {
		// Looks up id -5, which is KEYCODE_ENTER. INVISIBLE keeps the key's space in the row.
		KeyButton doneKey = findKey(this, -5);
		if (doneKey != null) {
			doneKey.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		}
	}

	/**
	 * Depth-first search of the view tree that returns the first KeyButton with the id.
	 */
	private static KeyButton findKey(View view, int keyId) {
		if (view instanceof KeyButton && ((KeyButton) view).keyId == keyId) {
			return (KeyButton) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				KeyButton found = findKey(group.getChildAt(i), keyId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static int getGalaxyTabSupport() {
		return galaxyTabSupport;
	}

	/**
	 * Version text built around Global.CMVP_MODULE_SUPPORT_MODE.
	 */
	public static String getVersion()
	{
		return DeviceProfile.decodeText("")
				+ Global.CMVP_MODULE_SUPPORT_MODE + Utils.xorChars("") + "";
	}
}
