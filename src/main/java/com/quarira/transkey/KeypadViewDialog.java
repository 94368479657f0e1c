/*
 * Builds an on-screen keypad whose key positions are shuffled, as a RelativeLayout that reports
 * the chosen key to an IKeypadActionListener. Each constructor stores its layout options and then
 * calls initKeypad. initKeypad fills keyBuffer with the encoded characters for the keypad type and
 * mixes in blank keys, either at SecureRandom positions or at the positions copied from an earlier
 * buffer. It then inflates the layout and calls createKeyboardLayOut. That method first runs
 * DetectResolution to set scaleRate, margins and column edges. It then turns keyBuffer into up to
 * four rows of KeyButtons plus a bottom row of function keys, and records each character key's hit
 * box in keyInfoMap. Touches on character keys are hit-tested against those boxes in
 * onInterceptTouchEvent, while function keys, and character keys in click mode, report through
 * onClick.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click and touch listener for the keys it creates, so every key event arrives
 * back in this one object.
 */
public class KeypadViewDialog
  extends RelativeLayout
  implements View.OnClickListener, View.OnTouchListener
{
  public static final int TYPE_DIGIT_A = 2;
  public static final int TYPE_SYMBOL_B = 5;
  public static final String EMPTY_BC = "";
  public static final String EMPTY_C = "";
  public static final String EMPTY_GA = "";
  /**
   * Negative key codes mark function and blank keys. setKeyBackground and setKeyPressed skip them,
   * and loadKeyImage gives them a pressed/unpressed state-list background instead of a key
   * background.
   */
  public static final int KEY_CODE_BACKSPACE = -8;
  public static final int KEY_TYPE_ONE = 1;
  public static final int KEY_CODE_ENTER = -2;
  public static final int KEY_CODE_NONE = 0;
  public static final int TYPE_TWO = 2;
  public static final int TYPE_NINE = 9;
  public static final int KEY_CODE_SHIFT = -1;
  public static final int TYPE_SIX = 6;
  public static final String EMPTY_MA = "";
  private static final String EMPTY_N = "";
  public static final int KEY_CODE_ZERO = 0;
  public static final int TYPE_FOUR = 4;
  public static final int R = 0;
  public static final String EMPTY_RA = "";
  public static final int TYPE_S = 4;
  public static final int TYPE_EIGHT = 8;
  public static final int KEY_CODE_CLEAR = -5;
  public static final String EMPTY_V = "";
  public static final int KEY_CODE_SPECIAL_W = -9;
  public static final String EMPTY_WA = "";
  public static final String EMPTY_XA = "";
  public static final int KEY_CODE_Y = -6;
  public static final String EMPTY_YA = "";
  public static final int TYPE_THREE = 3;
  public static final int KEY_CODE_SPACE = -4;
  public static final int KEY_CODE_DONE = -7;
  public static final String EMPTY_BA = "";
  public static final String EMPTY_C_LOWER = "";
  public static final int KEY_CODE_CANCEL = -3;
  public static final int KEY_TYPE_DA = 1;
  public static final int KEY_TYPE_EA = 1;
  public static final int KEY_TYPE_GD = 1;
  public static final int TYPE_FOUR_H = 4;
  public static final String EMPTY_IA = "";
  public static final int TYPE_SEVEN = 7;
  public static final String EMPTY_JA = "";
  public static final int KEY_CODE_TEN = -10;
  public static final String EMPTY_MA_LOWER = "";
  public static final String EMPTY_OA = "";
  public static final int TYPE_ONE = 1;
  public static final int KEY_CODE_NONE_QA = 0;
  private static final String EMPTY_R = "";
  public static final int KEY_CODE_NONE_SB = 0;
  public static final String EMPTY_TB = "";
  public static final int TYPE_THREE_WA = 3;
  public static final String EMPTY_XD = "";
  public static final String EMPTY_Y = "";
  /**
   * Resource names of the row containers. Indices 0 to 3 are looked up for the character rows in
   * createKeyboardLayOut, and index 4 for the bottom function-key row there and in getSpaceKey.
   */
  static final String[] ROW_LAYOUT_NAMES = {
    DeviceProfile.decode(""),
    StringDecoder.decode(""),
    DeviceProfile.decode(""),
    StringDecoder.decode(""),
    DeviceProfile.decode("")
  };
  /**
   * Per-type tables of encoded key codes. initKeypad casts each int to a char and appends it to
   * keyBuffer, and createKeyboardLayOut uses the table's length as the limit on how many character
   * keys it creates.
   */
  public static int[] KEYS_TYPE_4 = {};
  public static int[] KEYS_TYPE_5 = {};
  public static int[] KEYS_TYPE_6 = {};
  public static int[] KEYS_TYPE_7 = {};
  public static int[] KEYS_TYPE_8 = {};
  public static int[] KEYS_TYPE_9 = {};
  static String keyIdNameA = "";
  static String keyIdNameB = "";
  /**
   * Indices into keyNamePrefixes. A drawable name is formed as prefix plus a number or suffix, so
   * changing one index changes which image family a key draws from.
   */
  static int LOWER_PREFIX_INDEX = 0;
  static int UPPER_PREFIX_INDEX = 1;
  static int DIGIT_PREFIX_INDEX = 2;
  static int SYMBOL_PREFIX_INDEX = 3;
  static int SPECIAL_PREFIX_INDEX = 4;
  static int SPECIAL_PREFIX_INDEX_P = 5;
  static int SPECIAL_PREFIX_INDEX_Q = 6;
  
  /**
   * Drawable-name prefixes, selected through the *_PREFIX_INDEX fields above. The images are
   * looked up with Resources.getIdentifier at runtime, so a renamed resource is only noticed when
   * the keypad is built.
   */
  static String[] keyNamePrefixes = {
    StringDecoder.decode(""),
    DeviceProfile.decode(""),
    StringDecoder.decode(""),
    DeviceProfile.decode(""),
    StringDecoder.decode(""),
    DeviceProfile.decode(""),
    StringDecoder.decode("")
  };
  /**
   * Evaluated once at class initialisation, so it holds the lengths the KEYS_TYPE arrays had at
   * that moment, not the lengths after any later reassignment.
   */
  static int[] KEY_COUNTS_PER_TYPE = { KEYS_TYPE_5.length,  
  		                               KEYS_TYPE_6.length,  
  		                               KEYS_TYPE_7.length, 
  		                               KEYS_TYPE_8.length,  
  		                               KEYS_TYPE_9.length
  };   
  
  /**
   * Function-key tables whose rows are pairs: element 0 is appended to a prefix to name the image,
   * and element 1 becomes the KeyButton code. Rows 0 and 1 of KEY_LAYOUT_TYPE_A are always used
   * for the two fourth-row keys, whatever the keypad type.
   */
  static final int[][] KEY_LAYOUT_TYPE_A = {};
  static final int[][] KEY_LAYOUT_TYPE_9 = {};
  static final int[][] KEY_LAYOUT_TYPE_4 = {};
  
  private int spaceBgNormal;
  LayoutInflater inflater;
  IKeypadActionListener keyListener;
  private int normalKeyBg;
  private int pressedKeyBg;
  String packageName;
  DeviceProfile screenInfo;
  public int keypadType;
  private int spaceBgPressed;
  View keypadView;
  private int specialKeyBg;
  /**
   * Maps a column count n, starting at 1, to the pixel right edge of n scaled keys plus the n-1
   * gaps between them. snapToColumn rounds function-key widths to these edges.
   */
  Map<Integer, Integer> columnXPositions;  
  Context context;
  /**
   * Encoded key characters with ' ' marking blank keys, in display order: row by row, left to
   * right.
   */
  StringBuffer keyBuffer;
  Resources resources;
  /**
   * Keyed by decoded character. A character that appears twice keeps only the later KeyButton, so
   * only that one can be hit-tested.
   */
  Map<Integer, Object> keyInfoMap = new HashMap<>();
  /**
   * Scaled size of the first character key image, cached on the first KeyInfoAddList call. Every
   * character key is assumed to have this size.
   */
  int keyImageWidth = 0;
  int keyImageHeight = 0;
  /**
   * Scaled width of the leading function key in the fourth row. KeyInfoAddList reads it to decide
   * whether that key occupies one or two columns.
   */
  int lastKeyWidth = 0;
  int touchX = 0;
  int touchY = 0;
  /**
   * Code of the key currently under the finger, kept so that MOVE events over the same key do not
   * redraw backgrounds. 0 means no key.
   */
  int lastKeyCode = 0;
  int currentKeyCode = 0;
  private boolean supported = true;
  /**
   * Number of blank keys the default branch of padWithSpaces and the 7/8 branch aim for. The 5/6
   * branch inserts a fixed set instead.
   */
  int paddingCount = 4;
  int screenWidth = 0;
  int screenDensityCode = 0;
  
  float screenDensity = 0.0F;
  
  /**
   * Screen scale supplied by DeviceProfile. It sizes the side padding in DetectResolution.
   */
  float resolutionRate = 1.0F;
  /**
   * Ratio of on-screen pixels to drawable intrinsic pixels. Every key width and height is an
   * intrinsic size multiplied by this value and rounded.
   */
  float scaleRate = 0.0F;
  
  private float editCharScaleRate = 0.0F;
  private float keypadWidth = 0.0F;
  
  int keypadTopPadding = 0;
  int rowVerticalMargin = 0;
  int keypadLeftMargin = 0;
  int keyHorizontalMargin = 0;
  int keyLeftMarginType4 = 0;
  int keyLeftMargin = 0;
  
  
  int bottomPadding = 0;
  boolean useCustomBackground = false;
  int bottomMargin = 0;
  private int rowSpacing = 0;
  private int topOffset = 0;
  private boolean useShiftLabels = false;
  private boolean useDescriptions = false;
  boolean useDisabledImages = false;
  int requestedWidth = 0;
  boolean disableSounds = false;
  int keyClickMode = 0;
  boolean useSpaceLabel = false;
  int labelStyle = 0;
  /**
   * These blank finals are assigned in each constructor. Each constructor assigns them itself
   * instead of chaining to another, so a new constructor must do the same before calling
   * initKeypad.
   */
  private final int MAX_KEYS_PER_ROW;
  private final int MIN_KEY_COUNT;
  private final int DEFAULT_KEY_COUNT;
  private final int BASE_KEY_COUNT;
  private final int KEY_PADDING_DP;
  private final float REFERENCE_WIDTH;
  private final float REFERENCE_HEIGHT;
  private KeyButton currentKey;
  
  /**
   * Stores the layout options before initKeypad, because createKeyboardLayOut reads rowSpacing,
   * topOffset, bottomMargin, labelStyle and the label flags while it builds the keys. It passes
   * null so the blank keys are placed at random.
   */
  public KeypadViewDialog(Context context, int keypadType, int paddingCount, int bottomPadding, boolean useCustomBackground, int bottomMargin, int rowSpacing, int topOffset, boolean useDisabledImages, int requestedWidth, boolean disableSounds, int keyClickMode, boolean useShiftLabels, boolean useDescriptions, boolean useSpaceLabel, int labelStyle)
  {
    super(context);
    MAX_KEYS_PER_ROW = 11;
    MIN_KEY_COUNT = 4;
    DEFAULT_KEY_COUNT = MIN_KEY_COUNT;
    BASE_KEY_COUNT = MIN_KEY_COUNT;
    KEY_PADDING_DP = 10;
    REFERENCE_WIDTH = 480.0F;
    REFERENCE_HEIGHT = 800.0F;

    this.bottomMargin = bottomMargin;
    this.useDisabledImages = useDisabledImages;
    this.rowSpacing = rowSpacing;
    this.topOffset = topOffset;
    this.useShiftLabels = useShiftLabels;
    this.useDescriptions = useDescriptions;
    this.labelStyle = labelStyle;
    this.useSpaceLabel = useSpaceLabel;
    this.requestedWidth = requestedWidth;
    initKeypad(keypadType, paddingCount, null, bottomPadding, useCustomBackground, disableSounds, keyClickMode);
  }
  
  /**
   * Like the first constructor without bottomMargin, useDisabledImages or useSpaceLabel, which
   * keep their defaults. Blank keys are placed at random.
   */
  public KeypadViewDialog(Context context, int keypadType, int paddingCount, int bottomPadding, boolean useCustomBackground, int requestedWidth, boolean disableSounds, int keyClickMode, int rowSpacing, int topOffset, boolean useShiftLabels, boolean useDescriptions, int labelStyle)
  {
    super(context);
    MAX_KEYS_PER_ROW = 11;
    MIN_KEY_COUNT = 4;
    DEFAULT_KEY_COUNT = MIN_KEY_COUNT;
    BASE_KEY_COUNT = MIN_KEY_COUNT;
    KEY_PADDING_DP = 10;
    REFERENCE_WIDTH = 480.0F;
    REFERENCE_HEIGHT = 800.0F;
    this.requestedWidth = requestedWidth;
    this.rowSpacing = rowSpacing;
    this.topOffset = topOffset;
    this.topOffset = topOffset;
    this.useShiftLabels = useShiftLabels;
    this.useDescriptions = useDescriptions;
    this.labelStyle = labelStyle;

    initKeypad(keypadType, paddingCount, null, bottomPadding, useCustomBackground, disableSounds, keyClickMode);
  }
  
  /**
   * Takes spacedKeys, an earlier keyBuffer, so that copySpaces reproduces its blank-key positions
   * instead of drawing new random ones.
   */
  public KeypadViewDialog(Context context, int keypadType, int paddingCount, StringBuffer spacedKeys, int bottomPadding, boolean useCustomBackground, int bottomMargin, int rowSpacing, boolean useDisabledImages, int requestedWidth, boolean disableSounds, int keyClickMode)
  {
    super(context);
    MAX_KEYS_PER_ROW = 11;
    MIN_KEY_COUNT = 4;
    DEFAULT_KEY_COUNT = MIN_KEY_COUNT;
    BASE_KEY_COUNT = MIN_KEY_COUNT;
    KEY_PADDING_DP = 10;
    REFERENCE_WIDTH = 480.0F;
    REFERENCE_HEIGHT = 800.0F;
    this.bottomMargin = bottomMargin;
    this.useDisabledImages = useDisabledImages;
    this.rowSpacing = rowSpacing;
    this.requestedWidth = requestedWidth;
    initKeypad(keypadType, paddingCount, spacedKeys, bottomPadding, useCustomBackground, disableSounds, keyClickMode);
  }
  
  /**
   * Minimal form: blank positions come from spacedKeys, or are random when it is null, and the
   * spacing, label and margin options keep their defaults.
   */
  public KeypadViewDialog(Context context, int keypadType, int paddingCount, StringBuffer spacedKeys, int bottomPadding, boolean useCustomBackground, int requestedWidth, boolean disableSounds, int keyClickMode)
  {
    super(context);
    
    MAX_KEYS_PER_ROW = 11;
    MIN_KEY_COUNT = 4;
    DEFAULT_KEY_COUNT = MIN_KEY_COUNT;
    BASE_KEY_COUNT = MIN_KEY_COUNT;
    KEY_PADDING_DP = 10;
    REFERENCE_WIDTH = 480.0F;
    REFERENCE_HEIGHT = 800.0F;
    this.requestedWidth = requestedWidth;
    initKeypad(keypadType, paddingCount, spacedKeys, bottomPadding, useCustomBackground, disableSounds, keyClickMode);
  }
  
  /**
   * Runs once per instance. It fills keyBuffer, places the blanks, inflates the layout and builds
   * the keys. The steps must stay in this order because the key build reads keyBuffer and finds
   * the row containers inside the inflated view.
   */
  private void initKeypad(int keypadType, int paddingCount, StringBuffer spacedKeys, int bottomPadding, boolean useCustomBackground, boolean disableSounds, int keyClickMode)
  {
    this.keypadType = keypadType;
    this.paddingCount = paddingCount;
    this.keyBuffer = new StringBuffer(50);
    this.bottomPadding = bottomPadding;
    this.useCustomBackground = useCustomBackground;
    this.disableSounds = disableSounds;
    this.keyClickMode = keyClickMode;
    // Types outside 4 to 9 leave keyBuffer empty, so no character keys are created and only
    // function keys can appear.
    switch (keypadType) {
      case 4: {
        for (int j = 0; j < KEYS_TYPE_4.length; j++) {
          keyBuffer.append((char) KEYS_TYPE_4[j]);
        }
      } break;
      case 5: {
        for (int j = 0; j < KEYS_TYPE_5.length; j++) {
          keyBuffer.append((char) KEYS_TYPE_5[j]);
        }
      } break;
      case 6: {
        for (int j = 0; j < KEYS_TYPE_6.length; j++) {
          keyBuffer.append((char) KEYS_TYPE_6[j]);
        }
      } break;
      case 7: {
        for (int j = 0; j < KEYS_TYPE_7.length; j++) {
          keyBuffer.append((char) KEYS_TYPE_7[j]);
        }
      } break;
      case 8: {
        for (int j = 0; j < KEYS_TYPE_8.length; j++) {
          keyBuffer.append((char) KEYS_TYPE_8[j]);
        }
      } break;
      case 9: {
        for (int j = 0; j < KEYS_TYPE_9.length; j++) {
          keyBuffer.append((char) KEYS_TYPE_9[j]);
        }
      } break;
      default: break;
    }
    this.context = getContext();
    this.resources = getResources();
    this.packageName = context.getPackageName();
    // With no earlier buffer the blanks are placed at random; otherwise copySpaces reproduces the
    // earlier blank positions.
    if (spacedKeys == null) {
      padWithSpaces();
    } else {
      copySpaces(spacedKeys, keyBuffer);
    }
    // -2 is WRAP_CONTENT, so the keypad takes the size of its scaled keys rather than the parent's
    // size.
    setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
    int resId = this.resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), this.packageName);
    this.inflater = ((LayoutInflater)context.getSystemService(StringDecoder.decode("")));
    // Inflated without a parent and then added as a child. createKeyboardLayOut depends on this,
    // because its findViewById calls only search views already attached beneath this layout.
    this.keypadView = this.inflater.inflate(resId, null);
    addView(this.keypadView, new FrameLayout.LayoutParams(-2, -2));
    createKeyboardLayOut();
    // Registers this object as its own touch listener; onTouch returns false, so it consumes
    // nothing.
    setOnTouchListener(this);
  }
  
  /**
   * Gives a character key a StateListDrawable so that the platform swaps backgrounds itself; it is
   * used in click mode. Negative codes are skipped because loadKeyImage has already given function
   * keys their own state list. A character key's code is its position index, so with keypad type 5
   * the key at index 3 gets normalKeyBg and the key at index 12 gets specialKeyBg. Type 9 always
   * uses specialKeyBg, and type 4 uses the space backgrounds.
   */
  private void setKeyBackground(KeyButton key)
  {
    if ((key == null) || (key.keyCode < 0)) {
      return;
    }
    StateListDrawable states;
    if (keypadType == 4)
    {
      Drawable normal = resources.getDrawable(spaceBgNormal);
      Drawable pressed = resources.getDrawable(spaceBgPressed);
      states = new StateListDrawable();
      
      // A negated state attribute matches when the state is absent, so this entry covers the
      // unpressed key and the next covers the pressed key.
      states.addState(new int[] { -android.R.attr.state_pressed }, normal);
      states.addState(new int[] { android.R.attr.state_pressed }, pressed);
      
      key.setBackgroundDrawable(states);
    }
    else
    {
      int normalBg;
      if ((keypadType != 9) && (key.keyCode < 10)) {
        normalBg = normalKeyBg;
      } else {
        normalBg = specialKeyBg;
      }
      Drawable normal = resources.getDrawable(normalBg);
      Drawable pressed = resources.getDrawable(pressedKeyBg);
      states = new StateListDrawable();
      
      states.addState(new int[] { -android.R.attr.state_pressed }, normal);
      states.addState(new int[] { android.R.attr.state_pressed }, pressed);
      
      key.setBackgroundDrawable(states);
    }
  }
  
  /**
   * Handles touches on character keys by hand when keyClickMode is not 1. The box under the finger
   * is pressed on DOWN and MOVE, and the key is reported on UP. The superclass result is returned,
   * so the event is not taken from the children.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (Global.debug) {
      Log.i("", new StringBuilder().append(DeviceProfile.decode("")).append(event).toString());
    }
    // In click mode the keys report through onClick and the StateListDrawable shows the press, so
    // no hit-testing is done here.
    if (keyClickMode == 1) {
      return super.onInterceptTouchEvent(event);
    }
    switch (event.getAction())
    {
      // Action 0 is DOWN and action 2 is MOVE. Backgrounds only change when the finger reaches a
      // different key, so a move from one key to the next unpresses the first and presses the
      // second.
      case 0: 
      case 2: 
        touchX = ((int)event.getX());
        touchY = ((int)event.getY());
        KeyButton touchedKey = GetCurrentKeyInfo(touchX, touchY);
        if (touchedKey != null)
        {
          currentKeyCode = touchedKey.keyChar;
          if (lastKeyCode != currentKeyCode)
          {
            lastKeyCode = currentKeyCode;
            
            setKeyPressed(currentKey, false);
            
            setKeyPressed(touchedKey, true);
            
            currentKey = touchedKey;
          }
        }
        else
        {
          lastKeyCode = 0;
          currentKeyCode = 0;
          
          setKeyPressed(currentKey, false);
          
          currentKey = null;
        }
        break;
      // Action 1 is UP. Only the key under the release point is reported, so sliding off a key
      // before lifting reports nothing. keyListener must be set before this point.
      case 1: 
        touchX = ((int)event.getX());
        touchY = ((int)event.getY());
        
        KeyButton releasedKey = GetCurrentKeyInfo(touchX, touchY);
        if (releasedKey != null)
        {
          keyListener.onKey(releasedKey);
          
          setKeyPressed(releasedKey, false);
          
          currentKey = null;
        }
        else
        {
          setKeyPressed(currentKey, false);
          
          currentKey = null;
        }
        // Tracking is reset so the next DOWN always presses its key, even when it is the key just
        // released.
        lastKeyCode = 0;
        currentKeyCode = 0;
        break;
      default:
        break;
    }
    return super.onInterceptTouchEvent(event);
  }
  
  /**
   * Inserts ' ' entries into keyBuffer at SecureRandom positions, counted in rows of 11. If the
   * generator cannot be created, no blanks are inserted and the buffer keeps its plain order.
   */
  private void padWithSpaces() {
    int length = keyBuffer.length();
    int spaceCount = length + paddingCount;
    try
    {
      SecureRandom random = SecureRandom.getInstance(StringDecoder.decode(""));
      int i;
      int j;
      int k;
      switch (keypadType) {
      // Places one blank in each of rows 0 and 1, two blanks in row 2 and one in the first 8 slots
      // of row 3. Each offset allows for the blanks already inserted, so the second insert at 11+j
      // lands within the second row. paddingCount is not used here.
      case 5: case 6:
        i = random.nextInt(11);
        keyBuffer.insert(0 + i, ' ');
        j = random.nextInt(11);
        keyBuffer.insert(11 + j, ' ');
        int m = random.nextInt(10);
        keyBuffer.insert(22 + m, ' ');
        int n = random.nextInt(11);
        keyBuffer.insert(22 + n, ' ');
        int i2 = random.nextInt(8);
        keyBuffer.insert(33 + i2, ' ');
        break;
      // One blank goes in the first row and the rest anywhere after it, until paddingCount blanks
      // in total exist. nextInt requires a positive bound, so the buffer must hold more than 11
      // keys.
      case 7: case 8:
        int i3 = random.nextInt(11);
        keyBuffer.insert(0 + i3, ' ');
        // the remaining spaces go after the first row of 11 keys
        int bound = length - 11;
        for (int p = length; p < spaceCount; p = keyBuffer.length())
        {
          k = random.nextInt(bound);
          keyBuffer.insert(11 + k, ' ');
        }
        break;
      default:
        // Inserts at a random index anywhere in the current buffer until paddingCount blanks have
        // been added. The buffer must not be empty, since nextInt(0) throws.
        for (i = keyBuffer.length(); i < spaceCount; i = keyBuffer.length())
        {
          j = random.nextInt(i);
          keyBuffer.insert(j, ' ');
          k = keyBuffer.length();
          if (i < k) {
            i = k;
          }
        }
      }   
    }
    catch (NoSuchAlgorithmException e)
    {
      if (Global.debug) {
        Log.d(DeviceProfile.decode(""), e.getStackTrace().toString());
      }
    }
    // Type 9 gets extra characters appended after the blanks are placed, so those characters
    // always come last in the buffer.
    if (keypadType == 9) {
      keyBuffer.append(StringDecoder.decode(""));
    }
  }
  
  /**
   * Turns keyBuffer into KeyButtons. Character keys fill rows 0 to 3, 11 columns each or 4 for
   * type 4, which has only three rows. The fourth row is framed by two function keys, and the
   * remaining function-key entries fill the bottom row. Character keys are also registered for
   * hit-testing as they are created.
   */
  protected void createKeyboardLayOut()
  {
    Rect firstKeyRect = null;
    int keyIndex = 0;
    // Must run first: it sets scaleRate, the margins and columnXPositions, which every size and
    // margin below depends on.
    DetectResolution();
    // On an unsupported setting it shows a message, builds no keys and marks the keypad
    // unsupported. Callers can check this through isSupported.
    if (KeypadView.galaxyTabSupport != 2)
    {
      Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
      
      supported = false;
      return;
    }
    int[][] defaultLayout = KEY_LAYOUT_TYPE_A;
    int keysPerRow;
    int[][] functionKeyLayout;
    if (keypadType == 4)
    {
      functionKeyLayout = KEY_LAYOUT_TYPE_4;
      resources.getIdentifier(keyIdNameA, DeviceProfile.decode(""), packageName);
      keysPerRow = MIN_KEY_COUNT;
    }
    else
    {
      functionKeyLayout = keypadType == 9 ? KEY_LAYOUT_TYPE_9 : defaultLayout;
      resources.getIdentifier(keyIdNameB, StringDecoder.decode(""), packageName);
      keysPerRow = MAX_KEYS_PER_ROW;
    }
    // Upper limit on character keys created. Blank keys do not count towards it.
    int keyCount;
    switch (keypadType) {
    case 4: keyCount = KEYS_TYPE_4.length; break;
    case 5: keyCount = KEYS_TYPE_5.length; break;
    case 6: keyCount = KEYS_TYPE_6.length; break;
    case 7: keyCount = KEYS_TYPE_7.length; break;
    case 8: keyCount = KEYS_TYPE_8.length; break;
    case 9: keyCount = KEYS_TYPE_9.length; break;
    default: keyCount = 0; break;
    }    
    
    // The background ids must be loaded before loadKeyImage, which applies them to character keys
    // through setKeyPressed or setKeyBackground.
    setupSpaceBackgrounds();
    LinearLayout rowLayout;
    int functionKeyIndex = 0; // index of the next key in the function key layout
    int bufferIndex = 0;
    String keyImageName = null;
    
    // Type 4 stops after three rows; the other types build four.
    for (int row = 0; (row < 4) && (!((keypadType == 4) && (row == 3))); row++)
    {
      rowLayout = (LinearLayout)findViewById(this.resources.getIdentifier(ROW_LAYOUT_NAMES[row], DeviceProfile.decode(""), this.packageName));
      for (int column = 0; column < keysPerRow; column++)
      {
        LinearLayout.LayoutParams functionKeyParams = new LinearLayout.LayoutParams(-2, -2);
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(-2, -2);
        setKeyMargins(functionKeyParams, keyParams, column, row);
        
        // The fourth row starts with a function key before the column-0 character key and ends
        // with a second function key at column 8. That leaves room for 8 buffer entries, columns 0
        // to 7.
        if (row == 3)
        {
          if (column == 0)
          {
            if ((keypadType != 6) && (keypadType != 8)) {
              keyImageName = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + DeviceProfile.decode("");
            } else if (useSpaceLabel) {
              keyImageName = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + StringDecoder.decode("");
            } else {
              keyImageName = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + "";
            }
            KeyButton firstFunctionKey = new KeyButton(context, KEY_LAYOUT_TYPE_A[0][1]);
            
            String pressedImageName = keyImageName + StringDecoder.decode("");
            firstKeyRect = loadKeyImage(firstFunctionKey, keyImageName, pressedImageName);
            firstFunctionKey.setOnClickListener(this);
            // The function key width is rounded to a column edge so that the keys after it line up
            // with the grid in the rows above.
            functionKeyParams.width = snapToColumn((int)Math.round(firstKeyRect.right * scaleRate));
            functionKeyParams.height = ((int)Math.round(firstKeyRect.bottom * scaleRate));
            
            firstFunctionKey.setLayoutParams(functionKeyParams);
            firstFunctionKey.setFocusable(false);
            if ((keypadType != 6) && (keypadType != 8)) {
              firstFunctionKey.setContentDescription(StringDecoder.decode(""));
            } else {
              firstFunctionKey.setContentDescription(DeviceProfile.decode(""));
            }
            rowLayout.addView(firstFunctionKey);
            if (disableSounds) {
              firstFunctionKey.setSoundEffectsEnabled(false);
            }
            functionKeyIndex++;
            // Used by KeyInfoAddList to shift the hit boxes of the character keys that follow this
            // key.
            lastKeyWidth = ((int)Math.round((firstKeyRect.right - firstKeyRect.left) * scaleRate));
          }
          if (column == 8)
          {
            keyImageName = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + KEY_LAYOUT_TYPE_A[1][0];
            
            KeyButton lastFunctionKey = new KeyButton(context, KEY_LAYOUT_TYPE_A[1][1]);
            
            Rect lastKeyRect = loadKeyImage(lastFunctionKey, keyImageName, keyImageName + DeviceProfile.decode(""));
            lastFunctionKey.setOnClickListener(this);
            functionKeyParams.width = snapToColumn((int)Math.round(lastKeyRect.right * scaleRate));
            functionKeyParams.height = ((int)Math.round(lastKeyRect.bottom * scaleRate));
            
            lastFunctionKey.setLayoutParams(functionKeyParams);
            lastFunctionKey.setFocusable(false);
            if (useShiftLabels) {
              lastFunctionKey.setContentDescription(StringDecoder.decode(""));
            } else {
              lastFunctionKey.setContentDescription(DeviceProfile.decode(""));
            }
            rowLayout.addView(lastFunctionKey);
            if (disableSounds) {
              lastFunctionKey.setSoundEffectsEnabled(false);
            }
            functionKeyIndex++;
            // The fourth row ends here, so its remaining columns are never filled from keyBuffer.
            break;
          }
        }
        // When the buffer runs out, the row ends. If this happens in the fourth row before column
        // 8, only one function-key entry has been used, and the bottom row then starts from the
        // second entry.
        if (bufferIndex >= keyBuffer.length()) {
          break;
        }
        char encodedKey = keyBuffer.charAt(bufferIndex);
        bufferIndex++;
        // A blank key gets code -9, so it has a state-list background and no hit box. It is never
        // reported through onInterceptTouchEvent or onClick.
        if (encodedKey == ' ')
        {
          KeyButton spaceKey = new KeyButton(context, KEY_CODE_SPECIAL_W);
          if (keypadType == 4) {
            keyImageName = keyIdNameA;
          } else {
            keyImageName = keyIdNameB;
          }
          Rect spaceRect = loadKeyImage(spaceKey, keyImageName, keyImageName);
          
          spaceKey.setOnTouchListener(this);
          keyParams.width = snapToColumn((int)Math.round(spaceRect.right * scaleRate));
          keyParams.height = ((int)Math.round(spaceRect.bottom * scaleRate));
          
          spaceKey.setLayoutParams(keyParams);
          if (useShiftLabels) {
            spaceKey.setContentDescription("");
          } else {
            spaceKey.setContentDescription("");
          }
          rowLayout.addView(spaceKey);
        }
        else
        {
          // Stops the row once every real key of the type exists. Any blanks still left in the
          // buffer for this row are then not shown.
          if (keyCount <= keyIndex) {
            break;
          }
          // The buffer holds encoded characters; the character is decoded here only to pick the
          // image and the description.
          char keyChar = (char)TransKeyCipher.DEC_WORD(encodedKey);  
          // Letters choose their image by alphabet offset, so 'c' uses lower-case prefix + 2.
          // Digits and symbols choose theirs by position index instead. Symbols at index 10 to 20
          // use the digit prefix, and symbols at 21 or above are shifted down by 11, so index 25
          // uses symbol prefix + 14.
          if (Character.isLowerCase(keyChar)) {
            keyImageName = keyNamePrefixes[LOWER_PREFIX_INDEX] + (keyChar - 'a');
          } else if (Character.isUpperCase(keyChar)) {
            keyImageName = keyNamePrefixes[UPPER_PREFIX_INDEX] + (keyChar - 'A');
          } else if (Character.isDigit(keyChar)) {
            if (keypadType == 4) {
              keyImageName = keyNamePrefixes[SPECIAL_PREFIX_INDEX] + keyIndex;
            } else {
              keyImageName = keyNamePrefixes[DIGIT_PREFIX_INDEX] + keyIndex;
            }
          } else if (!Character.isSpace(keyChar)) {
            if ((keyIndex >= 10) && (keyIndex < 21))
            {
              keyImageName = keyNamePrefixes[DIGIT_PREFIX_INDEX] + keyIndex;
            }
            else
            {
              int symbolIndex = keyIndex >= 21 ? keyIndex - 11 : keyIndex;
              keyImageName = keyNamePrefixes[SYMBOL_PREFIX_INDEX] + symbolIndex;
            }
          }
          // The KeyButton code is the position index, not the character. That is why the
          // background rules compare the code with 10.
          KeyButton charKey = new KeyButton(context, keyIndex);
          
          charKey.setClickable(true);
          if (useShiftLabels) {
            charKey.setContentDescription(mapKeyLabel(String.valueOf(keyChar)));
          } else {
            charKey.setContentDescription(StringDecoder.decode(""));
          }
          Rect charRect = loadKeyImage(charKey, keyImageName, keyImageName + DeviceProfile.decode(""));
          // Mode 0 relies on the intercept path for reporting; mode 1 reports through onClick.
          if (keyClickMode == 0) {
            charKey.setOnTouchListener(this);
          } else {
            charKey.setOnClickListener(this);  
          }
          // Character keys keep their exact scaled width without snapping, because the grid edges
          // are derived from that same width.
          keyParams.width = ((int)Math.round(charRect.right * scaleRate));
          keyParams.height = ((int)Math.round(charRect.bottom * scaleRate));
                    
          charKey.setLayoutParams(keyParams);
          charKey.setFocusable(false);
          rowLayout.addView(charKey);
          
          keyIndex++;
          
          // Called after keyIndex++, but it needs only the character, the image name and the grid
          // cell to compute the hit box.
          KeyInfoAddList(charKey, keyChar, keyImageName, row, column);
        }
      }
    }
    // Places the rest of functionKeyLayout in the bottom row: from entry 2 after a full fourth
    // row, or from entry 0 for type 4, which has no fourth row.
    rowLayout = (LinearLayout)findViewById(resources.getIdentifier(ROW_LAYOUT_NAMES[4], StringDecoder.decode(""), packageName));
    int bottomKeyCount = 0;
    for (; functionKeyIndex < functionKeyLayout.length; functionKeyIndex++)
    {
      // An entry with code -10 is stepped over, and the entry after it is placed in its place.
      if (functionKeyLayout[functionKeyIndex][1] == KEY_CODE_TEN) {
        functionKeyIndex++;
      }
      LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-2, -2);
      
      bottomParams.topMargin = rowVerticalMargin;
      bottomParams.bottomMargin = rowVerticalMargin;
      // The first bottom key takes the outer left margin and the others take the normal gap. The
      // last one also gets the outer margin on its right.
      if (bottomKeyCount == 0)
      {
        bottomKeyCount++;
        
        bottomParams.leftMargin = keypadLeftMargin;
        bottomParams.rightMargin = 0;
      }
      else
      {
        if (keypadType == 4)
        {
          bottomParams.leftMargin = keyLeftMarginType4;
          bottomParams.rightMargin = 0;
        }
        else
        {
          bottomParams.leftMargin = keyLeftMargin;
          bottomParams.rightMargin = 0;
        }
        bottomKeyCount++;
      }
      String bottomImageName;
      if (keypadType == 4) {
        bottomImageName = keyNamePrefixes[SPECIAL_PREFIX_INDEX_Q] + functionKeyLayout[functionKeyIndex][0];
      } else {
        bottomImageName = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + functionKeyLayout[functionKeyIndex][0];
      }
      KeyButton bottomKey = new KeyButton(context, functionKeyLayout[functionKeyIndex][1]);      
   
      // Only the listed image names take a suffix chosen by labelStyle 1 to 7. Any other
      // labelStyle value leaves the name unchanged.
      if (bottomImageName.equals(DeviceProfile.decode("")) || bottomImageName.equals(StringDecoder.decode("")) || bottomImageName.equals(DeviceProfile.decode("")) ||
     		 bottomImageName.equals(StringDecoder.decode("")) || bottomImageName.equals(DeviceProfile.decode("")) || bottomImageName.equals(StringDecoder.decode("")) ||
    		 bottomImageName.equals(DeviceProfile.decode("")) || bottomImageName.equals(StringDecoder.decode("")) || bottomImageName.equals(DeviceProfile.decode("")) ||
    		 bottomImageName.equals(StringDecoder.decode(""))){
     	  switch( labelStyle ){
     	     case 1: bottomImageName += DeviceProfile.decode(""); break;
     	       case 2: bottomImageName += StringDecoder.decode(""); break;
     	         case 3: bottomImageName += DeviceProfile.decode(""); break;
     	           case 4: bottomImageName += DeviceProfile.decode(""); break;
     	             case 5: bottomImageName += DeviceProfile.decode(""); break;
     	               case 6: bottomImageName += StringDecoder.decode(""); break;
     	                   case 7: bottomImageName += StringDecoder.decode(""); break;       	               
     	       }
     	   }    
     
      String bottomPressedImageName = bottomImageName + StringDecoder.decode("");
      Rect bottomRect = loadKeyImage(bottomKey, bottomImageName, bottomPressedImageName);
      bottomKey.setOnClickListener(this);
      if (functionKeyIndex == functionKeyLayout.length - 1) {
        bottomParams.rightMargin = keypadLeftMargin;
      }
      bottomParams.width = ((int)snapToColumn((int)Math.round(bottomRect.right * scaleRate)));
      bottomParams.height = ((int)Math.round(bottomRect.bottom * scaleRate));
      
      bottomKey.setLayoutParams(bottomParams);
      bottomKey.setFocusable(false);
      // Accessibility descriptions by function code. With useShiftLabels only the space key is
      // relabelled further; without it, every code not listed here gets one shared description.
      if (bottomKey.keyCode == KEY_CODE_SHIFT) {
        bottomKey.setContentDescription(DeviceProfile.decode(""));
      } else if (bottomKey.keyCode == KEY_CODE_ENTER) {
        bottomKey.setContentDescription(StringDecoder.decode(""));
      } else if (bottomKey.keyCode == KEY_CODE_CANCEL) {
        bottomKey.setContentDescription(DeviceProfile.decode(""));
      } else if (bottomKey.keyCode == KEY_CODE_CLEAR) {
        bottomKey.setContentDescription(StringDecoder.decode(""));
      } else if (bottomKey.keyCode == KEY_CODE_TEN) {
        bottomKey.setContentDescription(DeviceProfile.decode(""));
      } else if (bottomKey.keyCode == KEY_CODE_BACKSPACE) {
        bottomKey.setContentDescription(StringDecoder.decode(""));
      }
      if (useShiftLabels)
      {
        if (bottomKey.keyCode == KEY_CODE_SPACE) {
          bottomKey.setContentDescription(DeviceProfile.decode(""));
        }
      }
      else if ((bottomKey.keyCode != KEY_CODE_SHIFT) && (bottomKey.keyCode != KEY_CODE_ENTER) && (bottomKey.keyCode != KEY_CODE_CANCEL) && (bottomKey.keyCode != KEY_CODE_CLEAR) && (bottomKey.keyCode != KEY_CODE_TEN) && (bottomKey.keyCode != KEY_CODE_BACKSPACE)) {
        bottomKey.setContentDescription(DeviceProfile.decode(""));
      }
      rowLayout.addView(bottomKey);
      // Enables long-press events on the backspace key only.
      if (functionKeyLayout[functionKeyIndex][1] == KEY_CODE_BACKSPACE) {
        bottomKey.setLongClickable(true);
      }
      if (disableSounds) {
        bottomKey.setSoundEffectsEnabled(false);
      }
    }
  }
  
  /**
   * Replaces a key's character with its spoken label when useShiftLabels is set, testing the
   * listed pairs in order. The first match wins and an unmatched label is returned as it is.
   */
  private String mapKeyLabel(String label)
  {
    if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    } else if (label.equals(StringDecoder.decode(""))) {
      label = DeviceProfile.decode("");
    }
    return label;
  }
  
  /**
   * Computes a character key's hit box in this view's coordinates and stores it in keyInfoMap. The
   * formulas mirror the margins that setKeyMargins gives the real views, so a change to either
   * must be made to both.
   */
  public void KeyInfoAddList(KeyButton key, int keyChar, String imageName, int row, int column)
  {
    // The size comes from the first key image only, so every later key is assumed to match it.
    if ((keyImageWidth == 0) || (keyImageHeight == 0))
    {
      Rect imageRect = getImageSize(imageName);
      keyImageWidth = (imageRect.right - imageRect.left);
      keyImageHeight = (imageRect.bottom - imageRect.top);
      keyImageWidth = ((int)Math.round(keyImageWidth * scaleRate));
      keyImageHeight = ((int)Math.round(keyImageHeight * scaleRate));
    }
    // the last row starts after the leading function key, which may span two columns
    if (row == 3)
    {
      float leadKeyWidth = lastKeyWidth;
      column++;
      if (leadKeyWidth > keyImageWidth * 1.5F) {
        column++;
      }
    }
    int x;
    int y;
    if (keypadType == 4)
    {
      // The left edge is the outer margin plus column times key width plus gap. With margin 4,
      // width 40 and gap 4, column 3 starts at 4 + 120 + 12 = 136.
      x = keypadLeftMargin + keyImageWidth * column + keyLeftMarginType4 * column;
      
      // The top edge adds one vertical margin and one rowSpacing per row, matching each row's top
      // margin. With margin 4, height 60, spacing 2 and no top padding, row 2 starts at 4 + 120 +
      // 8 + 6 = 138.
      y = keypadTopPadding + rowVerticalMargin + keyImageHeight * row + rowVerticalMargin * row + rowSpacing * (1 + row);
    }
    else
    {
      x = keypadLeftMargin + keyImageWidth * column + keyHorizontalMargin * column;
      
      y = keypadTopPadding + rowVerticalMargin + keyImageHeight * row + rowVerticalMargin * row + rowSpacing * (1 + row);
    }
    if (row > 3) {
      y += bottomMargin;
    }
    // topOffset is added to every row because the first row's extra top margin pushes all later
    // rows down as well.
    y += topOffset;
    
    key.setInfo(keyChar, x, y, keyImageWidth, keyImageHeight, row, column);
    
    keyInfoMap.put(new Integer(keyChar), key);
  }
  
  /**
   * Swaps a single background resource for the manual touch path, using the same rules as
   * setKeyBackground. Function keys, with negative codes, are left alone.
   */
  private void setKeyPressed(KeyButton key, boolean pressed)
  {
    if ((key == null) || (key.keyCode < 0)) {
      return;
    }
    if (pressed)
    {
      if (keypadType == 4) {
        key.setBackgroundResource(spaceBgPressed);
      } else {
        key.setBackgroundResource(pressedKeyBg);
      }
    }
    else if (keypadType == 4) {
      key.setBackgroundResource(spaceBgNormal);
    } else if ((keypadType != 9) && (key.keyCode < 10)) {
      key.setBackgroundResource(normalKeyBg);
    } else {
      key.setBackgroundResource(specialKeyBg);
    }
  }
  
  /**
   * Reads the screen from DeviceProfile and fits one full row into requestedWidth. It sets
   * scaleRate, the gaps and margins, columnXPositions and keypadWidth, and returns the screen
   * width.
   */
  protected int DetectResolution()
  {
    int column = 0;
    screenInfo = new DeviceProfile();
    screenInfo.init(context);
    screenInfo.detect();
    
    screenDensityCode = screenInfo.getDensityCode();
    screenWidth = screenInfo.getScreenWidth();
    screenDensity = screenInfo.getDensity();
    resolutionRate = screenInfo.getResolutionRate();
    int width = screenWidth;
    if (screenInfo.isPortrait()) {
      // Portrait widths are compared with 480 and landscape widths with 800, giving the rate
      // getEditCharScaleRate reports.
      editCharScaleRate = (width / 480.0F);
    } else {
      editCharScaleRate = (width / 800.0F);
    }
    if (screenInfo.level > 6) {}
    int keysPerRow = MAX_KEYS_PER_ROW;
    if (keypadType == 4) {
      keysPerRow = MIN_KEY_COUNT;
    }
    if (keypadType == 4) {}
    keyHorizontalMargin = ((int)(4 * resolutionRate / 1.5F));
    keypadLeftMargin = 4;
    // A width of 0, or one wider than the screen, means use the full screen width.
    requestedWidth = ((requestedWidth == 0) || (requestedWidth > screenWidth) ? screenWidth : requestedWidth);
    
    keyHorizontalMargin = 4;
    int digitImageId;
    if (keypadType == 4) {
      digitImageId = resources.getIdentifier(keyNamePrefixes[SPECIAL_PREFIX_INDEX] + DeviceProfile.decode(""), StringDecoder.decode(""), packageName);
    } else {
      digitImageId = resources.getIdentifier(keyNamePrefixes[DIGIT_PREFIX_INDEX] + DeviceProfile.decode(""), StringDecoder.decode(""), packageName);
    }
    int imageWidth = resources.getDrawable(digitImageId).getIntrinsicWidth();
    
    float sidePadding = KEY_PADDING_DP * resolutionRate;
    
    // Example: a width of 1080 with resolutionRate 2 leaves 1080 - 40 - 8 = 1032 px. Eleven 90 px
    // images plus ten 4 px gaps need 1030, so scaleRate is about 1.002.
    scaleRate = ((requestedWidth - sidePadding * 2.0F - keypadLeftMargin * 2) / (imageWidth * keysPerRow + keyHorizontalMargin * (keysPerRow - 1)));
    
    // The gap is rescaled, and the vertical and bottom-row margins are set equal to it, so all
    // spacing follows the same scale.
    keyHorizontalMargin = ((int)Math.round(4 * scaleRate));
    rowVerticalMargin = (keyLeftMargin = keyHorizontalMargin);
    
    keyLeftMarginType4 = keyHorizontalMargin;
    
    int scaledKeyWidth = (int)Math.round(imageWidth * scaleRate);
    
    int i11 = 0;
    columnXPositions = new HashMap<>();
    // Continuing the example with 90 px keys and 4 px gaps, the edges are 1 → 90, 2 → 184, 3 →
    // 278, and so on.
    for (;i11 < keysPerRow; i11++) {
      columnXPositions.put(Integer.valueOf(column + 1), Integer.valueOf((int)Math.round((float)((column + 1) * scaledKeyWidth + column * keyHorizontalMargin))));
      
      column++;
    }
    // Total grid width including the outer margins: 990 + 40 + 8 = 1038 in the example.
    i11 = scaledKeyWidth * keysPerRow + keyHorizontalMargin * (keysPerRow - 1) + keypadLeftMargin * 2;
    
    keypadWidth = i11;
    return screenWidth;
  }
  
  /**
   * Sets the margins for the two LayoutParams made for each grid cell: one for a function key and
   * one for a character key. Every row gets the vertical margin plus rowSpacing on top, and the
   * first row also gets topOffset.
   */
  private void setKeyMargins(LinearLayout.LayoutParams functionKeyParams, LinearLayout.LayoutParams keyParams, int column, int row)
  {
    keyParams.topMargin = (rowVerticalMargin + rowSpacing);
    keyParams.bottomMargin = 0;
    functionKeyParams.topMargin = (rowVerticalMargin + rowSpacing);
    functionKeyParams.bottomMargin = 0;
    if (row == 0) {
      keyParams.topMargin += topOffset;
    }
    if (column == 0)
    {
      functionKeyParams.leftMargin = keypadLeftMargin;
      functionKeyParams.rightMargin = 0;
      // In the fourth row a function key precedes the column-0 character key, so that key takes a
      // normal gap instead of the outer margin.
      if ((row == 3) && (keypadType != 4))
      {
        keyParams.leftMargin = keyHorizontalMargin;
        keyParams.rightMargin = 0;
      }
      else
      {
        keyParams.leftMargin = keypadLeftMargin;
        keyParams.rightMargin = 0;
      }
    }
    else if (keypadType == 4)
    {
      keyParams.leftMargin = keyLeftMarginType4;
      keyParams.rightMargin = 0;
      
      functionKeyParams.leftMargin = keyLeftMargin;
      functionKeyParams.rightMargin = 0;
    }
    else
    {
      keyParams.leftMargin = keyHorizontalMargin;
      keyParams.rightMargin = 0;
      
      functionKeyParams.leftMargin = keyLeftMargin;
      functionKeyParams.rightMargin = 0;
    }
    if (row == 3)
    {
      if (Global.debug) {
        Log.d("", new StringBuilder().append(DeviceProfile.decode("")).append(screenWidth).append(StringDecoder.decode("")).append(screenDensityCode).append(DeviceProfile.decode("")).append(bottomMargin).toString());
      }
      // A bottom margin applies to the fourth row only when the screen values are known and the
      // margin is at least 1. Values of 50 or more are clamped to 50, so 80 becomes 50, and the
      // clamped value is stored back in the field.
      if ((screenDensityCode != 0) && (screenWidth != 0) && (bottomMargin >= 1))
      {
        if (bottomMargin >= 50) {
          bottomMargin = 50;
          if (Global.debug) {
            Log.d("", new StringBuilder().append(StringDecoder.decode("")).append(bottomMargin).toString());
          }
          keyParams.bottomMargin = bottomMargin;
          functionKeyParams.bottomMargin = bottomMargin;
        }
        else
        {
          if (Global.debug) {
            Log.d("", new StringBuilder().append(DeviceProfile.decode("")).append(bottomMargin).toString());
          }
          keyParams.bottomMargin = bottomMargin;
          functionKeyParams.bottomMargin = bottomMargin;
        }
      }
    }
  }
  
  /**
   * Loads a key's image by name and returns its intrinsic size as a Rect from the origin, which
   * callers multiply by scaleRate. Character keys get the image in front of a key background.
   * Function and blank keys use the image itself as a pressed/unpressed state-list background.
   */
  private Rect loadKeyImage(KeyButton key, String imageName, String pressedImageName)
  {
    int imageId = resources.getIdentifier(imageName, DeviceProfile.decode(""), packageName);
    Drawable image = resources.getDrawable(imageId);
    Rect bounds;
    if (image == null) {
      bounds = null;
    }
    else
    {
      if (key.keyCode >= 0)
      {
        if (keyClickMode == 1) {
          setKeyBackground(key);
        } else {
          setKeyPressed(key, false);
        }
        key.setImageDrawable(image);
      }
      else
      {
        StateListDrawable states = new StateListDrawable();
        
        int pressedImageId = resources.getIdentifier(pressedImageName, StringDecoder.decode(""), packageName);
        
        Drawable pressedImage = resources.getDrawable(pressedImageId);
        if (image != null) {
          states.addState(new int[] { -android.R.attr.state_pressed }, image);
        }
        // With useDisabledImages, the Enter key gets no pressed image, so it looks the same while
        // held.
        if ((!useDisabledImages) || (key.keyCode != KEY_CODE_ENTER)) {
          if (pressedImage != null) {
            states.addState(new int[] { android.R.attr.state_pressed }, pressedImage);
          }
        }
        key.setBackgroundDrawable(states);
      }
      bounds = new Rect(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
    }
    return bounds;
  }
  
  /**
   * Returns a copy of the bitmap with rounded corners. An opaque rounded rectangle is drawn first,
   * then the source is drawn with SRC_IN, so source pixels survive only inside that shape and the
   * corners stay transparent.
   */
  public static Bitmap roundBitmap(Bitmap source, float radius)
  {
    int width = source.getWidth();
    int height = source.getHeight();
    Bitmap rounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(rounded);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, width, height);
    RectF rectF = new RectF(rect);
    
    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(-12434878);
    canvas.drawRoundRect(rectF, radius, radius, paint);
    
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(source, rect, rect, paint);
    
    return rounded;
  }
  
  /**
   * Rounds a resource bitmap with a 12 px radius. The source is recycled because the rounded
   * bitmap is a separate copy.
   */
  public static Drawable getRoundedDrawable(Resources res, int resId)
  {
    Bitmap source = BitmapFactory.decodeResource(res, resId);
    Bitmap rounded = roundBitmap(source, 12.0F);
    Drawable drawable = new BitmapDrawable(res, rounded);
    source.recycle();
    return drawable;
  }
  
  /**
   * Linear scan of the registered character-key boxes, edges included. It returns null for blank
   * keys, function keys and the gaps between keys. HashMap order is unspecified, so which key wins
   * where two boxes touch is not fixed.
   */
  public KeyButton GetCurrentKeyInfo(int x, int y)
  {
    for (Map.Entry<Integer, Object> entry : keyInfoMap.entrySet())
    {
      KeyButton key = (KeyButton)entry.getValue();
      if ((x < key.left) || (x > key.right) || (y < key.top) || (y > key.bottom)) {
        continue;
      }
      if (Global.debug)
      {
        Log.i("", new StringBuilder().append(DeviceProfile.decode("")).append(key.keyChar).append(StringDecoder.decode("")).append((char)key.keyChar).append(DeviceProfile.decode("")).append(StringDecoder.decode("")).append(key.row).append(DeviceProfile.decode("")).append(key.column).toString());
        
        Log.i("", new StringBuilder().append(StringDecoder.decode("")).append(key.left).append(DeviceProfile.decode("")).append(key.top).append(StringDecoder.decode("")).append(key.right).append(DeviceProfile.decode("")).append(key.bottom).toString());
      }
      return key;
    }
    return null;
  }
  
  public boolean isSupported()
  {
    return supported;
  }
  
  /**
   * Returns the drawable's intrinsic size, or null when no drawable of that name exists.
   */
  public Rect getImageSize(String imageName)
  {
    Rect size = null;
    int imageId = resources.getIdentifier(imageName, DeviceProfile.decode(""), getContext().getPackageName());
    if (imageId != 0)
    {
      Drawable image = resources.getDrawable(imageId);
      if (image != null)
      {
        size = new Rect();
        size.left = 0;
        size.right = image.getIntrinsicWidth();
        size.top = 0;
        size.bottom = image.getIntrinsicHeight();
      }
    }
    return size;
  }
  
  /**
   * Rounds a width to the nearer of the two column edges around it. With edges 84 and 128, a width
   * of 90 becomes 84, because 128 - 90 = 38 is more than 90 - 84 = 6. Widths at or below the first
   * edge become that edge. Widths above the second-last edge come back unchanged, because the loop
   * never reaches the last entry.
   */
  private int snapToColumn(int width)
  {
	  int snapped = width;
	    if (columnXPositions != null)
	    {
	      int j = 1;
	      for (int k = 1; j < columnXPositions.size(); k = j)
	      {
	        if ((columnXPositions.get(Integer.valueOf(k)) != null) && (((Integer)columnXPositions.get(Integer.valueOf(k))).intValue() >= snapped)){
	   
	          if (k == 1) {
	            snapped = ((Integer)columnXPositions.get(Integer.valueOf(k))).intValue();
	          } else {
	            if (((Integer)columnXPositions.get(Integer.valueOf(k))).intValue() - snapped < snapped - ((Integer)columnXPositions.get(Integer.valueOf(k - 1))).intValue()) {
	              snapped = ((Integer)columnXPositions.get(Integer.valueOf(k))).intValue();
	            } else
	              snapped = ((Integer)columnXPositions.get(Integer.valueOf(k - 1))).intValue();
	          }
	          break;
	        }
	        j = k + 1;
	      }
	    }
	    return snapped;
  }
  
  /**
   * Resolves the five background ids by name. It must run before any character key image is
   * loaded.
   */
  private void setupSpaceBackgrounds()
  {
    normalKeyBg = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
    
    specialKeyBg = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
    
    pressedKeyBg = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
    
    spaceBgNormal = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
    
    spaceBgPressed = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
  }
  
  /**
   * Searches the bottom row for the key with code -4 and returns null if there is none. Every
   * child of that row is assumed to be a KeyButton.
   */
  protected KeyButton getSpaceKey()
  {
    LinearLayout rowLayout = (LinearLayout)findViewById(resources.getIdentifier(ROW_LAYOUT_NAMES[4], StringDecoder.decode(""), packageName));
    int childCount = rowLayout.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      KeyButton key = (KeyButton)rowLayout.getChildAt(i);
      if (key.keyCode == KEY_CODE_SPACE) {
        return key;
      }
    }
    return null;
  }
  
  /**
   * Reached by function keys and, in click mode, by character keys. It does nothing until a
   * listener is set.
   */
  @Override
  public void onClick(View v)
  {
    if ((keyListener != null) && ((v instanceof KeyButton)))
    {
      KeyButton key = (KeyButton)v;
      
      keyListener.onKey(key);
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Returning false leaves each key's own press handling in place. In touch mode, reporting
   * happens in onInterceptTouchEvent, which sees the event before the child does.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
	  return false;
  }
  
  /**
   * Required before the first key is released in touch mode, since that path calls the listener
   * without checking it.
   */
  public void setKeypadActionListener(IKeypadActionListener listener)
  {
    keyListener = listener;
  }
  
  /**
   * Inserts a blank into target at each index where source has one, in ascending order, so the
   * blanks end up where they were in source. Example: source "ab cd e" and target "abcde" give "ab
   * cde" and then "ab cd e". Each index must be within target's length at the time of insertion.
   */
  private void copySpaces(StringBuffer source, StringBuffer target)
  {
    int length = source.length();
    for (int j = 0; j < length; j++) {
      if (source.charAt(j) == ' ') {
        target.insert(j, ' ');
      }
    }
  }
  
  /**
   * Screen width divided by 480 in portrait or 800 in landscape, as set by DetectResolution.
   */
  public float getEditCharScaleRate()
  {
    return editCharScaleRate;
  }
  
  public float getScaleRate()
  {
    return scaleRate;
  }
  
  public int getKeypadType()
  {
    return keypadType;
  }
  
  /**
   * Full grid width in pixels, including both outer margins, as computed by DetectResolution.
   */
  public float getKeypadWidth()
  {
    return keypadWidth;
  }
}
