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

public class KeypadViewDialog
  extends RelativeLayout
  implements View.OnClickListener, View.OnTouchListener
{
  public static final int TYPE_DIGIT_A = 2;
  public static final int TYPE_SYMBOL_B = 5;
  public static final String EMPTY_BC = "";
  public static final String EMPTY_C = "";
  public static final String EMPTY_GA = "";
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
  static final String[] ROW_LAYOUT_NAMES = {
    DeviceProfile.decode(""),
    StringDecoder.decode(""),
    DeviceProfile.decode(""),
    StringDecoder.decode(""),
    DeviceProfile.decode("")
  };
  public static int[] KEYS_TYPE_4 = {};
  public static int[] KEYS_TYPE_5 = {};
  public static int[] KEYS_TYPE_6 = {};
  public static int[] KEYS_TYPE_7 = {};
  public static int[] KEYS_TYPE_8 = {};
  public static int[] KEYS_TYPE_9 = {};
  static String keyIdNameA = "";
  static String keyIdNameB = "";
  static int LOWER_PREFIX_INDEX = 0;
  static int UPPER_PREFIX_INDEX = 1;
  static int DIGIT_PREFIX_INDEX = 2;
  static int SYMBOL_PREFIX_INDEX = 3;
  static int SPECIAL_PREFIX_INDEX = 4;
  static int SPECIAL_PREFIX_INDEX_P = 5;
  static int SPECIAL_PREFIX_INDEX_Q = 6;
  
  static String[] keyNamePrefixes = {
    StringDecoder.decode(""),
    DeviceProfile.decode(""),
    StringDecoder.decode(""),
    DeviceProfile.decode(""),
    StringDecoder.decode(""),
    DeviceProfile.decode(""),
    StringDecoder.decode("")
  };
  static int[] KEY_COUNTS_PER_TYPE = { KEYS_TYPE_5.length,  
  		                               KEYS_TYPE_6.length,  
  		                               KEYS_TYPE_7.length, 
  		                               KEYS_TYPE_8.length,  
  		                               KEYS_TYPE_9.length
  };   
  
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
  Map<Integer, Integer> columnXPositions;  
  Context context;
  StringBuffer keyBuffer;
  Resources resources;
  Map<Integer, Object> keyInfoMap = new HashMap<>();
  int keyImageWidth = 0;
  int keyImageHeight = 0;
  int lastKeyWidth = 0;
  int touchX = 0;
  int touchY = 0;
  int lastKeyCode = 0;
  int currentKeyCode = 0;
  private boolean supported = true;
  int paddingCount = 4;
  int screenWidth = 0;
  int screenDensityCode = 0;
  
  float screenDensity = 0.0F;
  
  float resolutionRate = 1.0F;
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
  private final int MAX_KEYS_PER_ROW;
  private final int MIN_KEY_COUNT;
  private final int DEFAULT_KEY_COUNT;
  private final int BASE_KEY_COUNT;
  private final int KEY_PADDING_DP;
  private final float REFERENCE_WIDTH;
  private final float REFERENCE_HEIGHT;
  private KeyButton currentKey;
  
  public KeypadViewDialog(Context paramContext, int paramInt1, int paramInt2, int paramInt3, boolean useCustomBackground, int bottomMargin, int rowSpacing, int topOffset, boolean useDisabledImages, int requestedWidth, boolean disableSounds, int keyClickMode, boolean useShiftLabels, boolean useDescriptions, boolean useSpaceLabel, int labelStyle)
  {
    super(paramContext);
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
    initKeypad(paramInt1, paramInt2, null, paramInt3, useCustomBackground, disableSounds, keyClickMode);
  }
  
  public KeypadViewDialog(Context paramContext, int paramInt1, int paramInt2, int paramInt3, boolean useCustomBackground, int requestedWidth, boolean disableSounds, int keyClickMode, int rowSpacing, int topOffset, boolean useShiftLabels, boolean useDescriptions, int labelStyle)
  {
    super(paramContext);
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

    initKeypad(paramInt1, paramInt2, null, paramInt3, useCustomBackground, disableSounds, keyClickMode);
  }
  
  public KeypadViewDialog(Context paramContext, int paramInt1, int paramInt2, StringBuffer paramStringBuffer, int paramInt3, boolean useCustomBackground, int bottomMargin, int rowSpacing, boolean useDisabledImages, int requestedWidth, boolean disableSounds, int keyClickMode)
  {
    super(paramContext);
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
    initKeypad(paramInt1, paramInt2, paramStringBuffer, paramInt3, useCustomBackground, disableSounds, keyClickMode);
  }
  
  public KeypadViewDialog(Context paramContext, int paramInt1, int paramInt2, StringBuffer paramStringBuffer, int paramInt3, boolean useCustomBackground, int requestedWidth, boolean disableSounds, int keyClickMode)
  {
    super(paramContext);
    
    MAX_KEYS_PER_ROW = 11;
    MIN_KEY_COUNT = 4;
    DEFAULT_KEY_COUNT = MIN_KEY_COUNT;
    BASE_KEY_COUNT = MIN_KEY_COUNT;
    KEY_PADDING_DP = 10;
    REFERENCE_WIDTH = 480.0F;
    REFERENCE_HEIGHT = 800.0F;
    this.requestedWidth = requestedWidth;
    initKeypad(paramInt1, paramInt2, paramStringBuffer, paramInt3, useCustomBackground, disableSounds, keyClickMode);
  }
  
  private void initKeypad(int paramInt1, int paramInt2, StringBuffer paramStringBuffer, int paramInt3, boolean useCustomBackground, boolean disableSounds, int keyClickMode)
  {
    this.keypadType = paramInt1;
    this.paddingCount = paramInt2;
    this.keyBuffer = new StringBuffer(50);
    this.bottomPadding = paramInt3;
    this.useCustomBackground = useCustomBackground;
    this.disableSounds = disableSounds;
    this.keyClickMode = keyClickMode;
    switch (paramInt1) {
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
    if (paramStringBuffer == null) {
      padWithSpaces();
    } else {
      copySpaces(paramStringBuffer, keyBuffer);
    }
    setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
    int resId = this.resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), this.packageName);
    this.inflater = ((LayoutInflater)context.getSystemService(StringDecoder.decode("")));
    this.keypadView = this.inflater.inflate(resId, null);
    addView(this.keypadView, new FrameLayout.LayoutParams(-2, -2));
    createKeyboardLayOut();
    setOnTouchListener(this);
  }
  
  private void setKeyBackground(KeyButton key)
  {
    if ((key == null) || (key.keyCode < 0)) {
      return;
    }
    StateListDrawable localStateListDrawable;
    if (keypadType == 4)
    {
      Drawable localDrawable1 = resources.getDrawable(spaceBgNormal);
      Drawable localDrawable2 = resources.getDrawable(spaceBgPressed);
      localStateListDrawable = new StateListDrawable();
      
      localStateListDrawable.addState(new int[] { -16842919 }, localDrawable1);
      localStateListDrawable.addState(new int[] { 16842919 }, localDrawable2);
      
      key.setBackgroundDrawable(localStateListDrawable);
    }
    else
    {
      int i;
      if ((keypadType != 9) && (key.keyCode < 10)) {
        i = normalKeyBg;
      } else {
        i = specialKeyBg;
      }
      Drawable localDrawable1 = resources.getDrawable(i);
      Drawable localDrawable2 = resources.getDrawable(pressedKeyBg);
      localStateListDrawable = new StateListDrawable();
      
      localStateListDrawable.addState(new int[] { -16842919 }, localDrawable1);
      localStateListDrawable.addState(new int[] { 16842919 }, localDrawable2);
      
      key.setBackgroundDrawable(localStateListDrawable);
    }
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (Global.debug) {
      Log.i("", new StringBuilder().append(DeviceProfile.decode("")).append(event).toString());
    }
    if (keyClickMode == 1) {
      return super.onInterceptTouchEvent(event);
    }
    switch (event.getAction())
    {
      case 0: 
      case 2: 
        touchX = ((int)event.getX());
        touchY = ((int)event.getY());
        KeyButton localKeyButtonView2 = GetCurrentKeyInfo(touchX, touchY);
        if (localKeyButtonView2 != null)
        {
          currentKeyCode = localKeyButtonView2.keyChar;
          if (lastKeyCode != currentKeyCode)
          {
            lastKeyCode = currentKeyCode;
            
            setKeyPressed(currentKey, false);
            
            setKeyPressed(localKeyButtonView2, true);
            
            currentKey = localKeyButtonView2;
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
      case 1: 
        touchX = ((int)event.getX());
        touchY = ((int)event.getY());
        
        KeyButton localKeyButtonView1 = GetCurrentKeyInfo(touchX, touchY);
        if (localKeyButtonView1 != null)
        {
          keyListener.onKey(localKeyButtonView1);
          
          setKeyPressed(localKeyButtonView1, false);
          
          currentKey = null;
        }
        else
        {
          setKeyPressed(currentKey, false);
          
          currentKey = null;
        }
        lastKeyCode = 0;
        currentKeyCode = 0;
        break;
      default:
        break;
    }
    return super.onInterceptTouchEvent(event);
  }
  
  private void padWithSpaces() {
    int length = keyBuffer.length();
    int spaceCount = length + paddingCount;
    try
    {
      SecureRandom localSecureRandom = SecureRandom.getInstance(StringDecoder.decode(""));
      int i;
      int j;
      int k;
      switch (keypadType) {
      case 5: case 6:
        i = localSecureRandom.nextInt(11);
        keyBuffer.insert(0 + i, ' ');
        j = localSecureRandom.nextInt(11);
        keyBuffer.insert(11 + j, ' ');
        int m = localSecureRandom.nextInt(10);
        keyBuffer.insert(22 + m, ' ');
        int n = localSecureRandom.nextInt(11);
        keyBuffer.insert(22 + n, ' ');
        int i2 = localSecureRandom.nextInt(8);
        keyBuffer.insert(33 + i2, ' ');
        break;
      case 7: case 8:
        int i3 = localSecureRandom.nextInt(11);
        keyBuffer.insert(0 + i3, ' ');
        // the remaining spaces go after the first row of 11 keys
        int bound = length - 11;
        for (int p = length; p < spaceCount; p = keyBuffer.length())
        {
          k = localSecureRandom.nextInt(bound);
          keyBuffer.insert(11 + k, ' ');
        }
        break;
      default:
        for (i = keyBuffer.length(); i < spaceCount; i = keyBuffer.length())
        {
          j = localSecureRandom.nextInt(i);
          keyBuffer.insert(j, ' ');
          k = keyBuffer.length();
          if (i < k) {
            i = k;
          }
        }
      }   
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      if (Global.debug) {
        Log.d(DeviceProfile.decode(""), localNoSuchAlgorithmException.getStackTrace().toString());
      }
    }
    if (keypadType == 9) {
      keyBuffer.append(StringDecoder.decode(""));
    }
  }
  
  protected void createKeyboardLayOut()
  {
    Rect localRect = null;
    int i = 0;
    DetectResolution();
    if (KeypadView.galaxyTabSupport != 2)
    {
      Toast.makeText(context, StringDecoder.decode(""), 1).show();
      
      supported = false;
      return;
    }
    int[][] arrayOfInt1 = KEY_LAYOUT_TYPE_A;
    int k;
    int[][] arrayOfInt2;
    if (keypadType == 4)
    {
      arrayOfInt2 = KEY_LAYOUT_TYPE_4;
      resources.getIdentifier(keyIdNameA, DeviceProfile.decode(""), packageName);
      k = MIN_KEY_COUNT;
    }
    else
    {
      arrayOfInt2 = keypadType == 9 ? KEY_LAYOUT_TYPE_9 : arrayOfInt1;
      resources.getIdentifier(keyIdNameB, StringDecoder.decode(""), packageName);
      k = MAX_KEYS_PER_ROW;
    }
    int i3;
    switch (keypadType) {
    case 4: i3 = KEYS_TYPE_4.length; break;
    case 5: i3 = KEYS_TYPE_5.length; break;
    case 6: i3 = KEYS_TYPE_6.length; break;
    case 7: i3 = KEYS_TYPE_7.length; break;
    case 8: i3 = KEYS_TYPE_8.length; break;
    case 9: i3 = KEYS_TYPE_9.length; break;
    default: i3 = 0; break;
    }    
    
    setupSpaceBackgrounds();
    LinearLayout localLinearLayout;
    int i11 = 0; // index of the next key in the function key layout
    int i12 = 0;
    String str11 = null;
    
    for (int n = 0; (n < 4) && (!((keypadType == 4) && (n == 3))); n++)
    {
      localLinearLayout = (LinearLayout)findViewById(this.resources.getIdentifier(ROW_LAYOUT_NAMES[n], DeviceProfile.decode(""), this.packageName));
      for (int i1 = 0; i1 < k; i1++)
      {
        LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-2, -2);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        setKeyMargins(localLayoutParams1, localLayoutParams2, i1, n);
        
        if (n == 3)
        {
          if (i1 == 0)
          {
            if ((keypadType != 6) && (keypadType != 8)) {
              str11 = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + DeviceProfile.decode("");
            } else if (useSpaceLabel) {
              str11 = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + StringDecoder.decode("");
            } else {
              str11 = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + "";
            }
            KeyButton localKeyButtonView13 = new KeyButton(context, KEY_LAYOUT_TYPE_A[0][1]);
            
            String str12 = str11 + StringDecoder.decode("");
            localRect = loadKeyImage(localKeyButtonView13, str11, str12);
            localKeyButtonView13.setOnClickListener(this);
            localLayoutParams1.width = snapToColumn((int)Math.round(localRect.right * scaleRate));
            localLayoutParams1.height = ((int)Math.round(localRect.bottom * scaleRate));
            
            localKeyButtonView13.setLayoutParams(localLayoutParams1);
            localKeyButtonView13.setFocusable(false);
            if ((keypadType != 6) && (keypadType != 8)) {
              localKeyButtonView13.setContentDescription(StringDecoder.decode(""));
            } else {
              localKeyButtonView13.setContentDescription(DeviceProfile.decode(""));
            }
            localLinearLayout.addView(localKeyButtonView13);
            if (disableSounds) {
              localKeyButtonView13.setSoundEffectsEnabled(false);
            }
            i11++;
            lastKeyWidth = ((int)Math.round((localRect.right - localRect.left) * scaleRate));
          }
          if (i1 == 8)
          {
            str11 = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + KEY_LAYOUT_TYPE_A[1][0];
            
            KeyButton localKeyButtonView5 = new KeyButton(context, KEY_LAYOUT_TYPE_A[1][1]);
            
            Rect localRect2 = loadKeyImage(localKeyButtonView5, str11, str11 + DeviceProfile.decode(""));
            localKeyButtonView5.setOnClickListener(this);
            localLayoutParams1.width = snapToColumn((int)Math.round(localRect2.right * scaleRate));
            localLayoutParams1.height = ((int)Math.round(localRect2.bottom * scaleRate));
            
            localKeyButtonView5.setLayoutParams(localLayoutParams1);
            localKeyButtonView5.setFocusable(false);
            if (useShiftLabels) {
              localKeyButtonView5.setContentDescription(StringDecoder.decode(""));
            } else {
              localKeyButtonView5.setContentDescription(DeviceProfile.decode(""));
            }
            localLinearLayout.addView(localKeyButtonView5);
            if (disableSounds) {
              localKeyButtonView5.setSoundEffectsEnabled(false);
            }
            i11++;
            break;
          }
        }
        if (i12 >= keyBuffer.length()) {
          break;
        }
        char c = keyBuffer.charAt(i12);
        i12++;
        if (c == ' ')
        {
          KeyButton localKeyButtonView10 = new KeyButton(context, KEY_CODE_SPECIAL_W);
          if (keypadType == 4) {
            str11 = keyIdNameA;
          } else {
            str11 = keyIdNameB;
          }
          Rect localRect5 = loadKeyImage(localKeyButtonView10, str11, str11);
          
          localKeyButtonView10.setOnTouchListener(this);
          localLayoutParams2.width = snapToColumn((int)Math.round(localRect5.right * scaleRate));
          localLayoutParams2.height = ((int)Math.round(localRect5.bottom * scaleRate));
          
          localKeyButtonView10.setLayoutParams(localLayoutParams2);
          if (useShiftLabels) {
            localKeyButtonView10.setContentDescription("");
          } else {
            localKeyButtonView10.setContentDescription("");
          }
          localLinearLayout.addView(localKeyButtonView10);
        }
        else
        {
          if (i3 <= i) {
            break;
          }
          char c1 = (char)TransKeyCipher.DEC_WORD(c);  
          if (Character.isLowerCase(c1)) {
            str11 = keyNamePrefixes[LOWER_PREFIX_INDEX] + (c1 - 'a');
          } else if (Character.isUpperCase(c1)) {
            str11 = keyNamePrefixes[UPPER_PREFIX_INDEX] + (c1 - 'A');
          } else if (Character.isDigit(c1)) {
            if (keypadType == 4) {
              str11 = keyNamePrefixes[SPECIAL_PREFIX_INDEX] + i;
            } else {
              str11 = keyNamePrefixes[DIGIT_PREFIX_INDEX] + i;
            }
          } else if (!Character.isSpace(c1)) {
            if ((i >= 10) && (i < 21))
            {
              str11 = keyNamePrefixes[DIGIT_PREFIX_INDEX] + i;
            }
            else
            {
              int symbolIndex = i >= 21 ? i - 11 : i;
              str11 = keyNamePrefixes[SYMBOL_PREFIX_INDEX] + symbolIndex;
            }
          }
          KeyButton localKeyButtonView4 = new KeyButton(context, i);
          
          localKeyButtonView4.setClickable(true);
          if (useShiftLabels) {
            localKeyButtonView4.setContentDescription(mapKeyLabel(String.valueOf(c1)));
          } else {
            localKeyButtonView4.setContentDescription(StringDecoder.decode(""));
          }
          Rect localRect1 = loadKeyImage(localKeyButtonView4, str11, str11 + DeviceProfile.decode(""));
          if (keyClickMode == 0) {
            localKeyButtonView4.setOnTouchListener(this);
          } else {
            localKeyButtonView4.setOnClickListener(this);  
          }
          localLayoutParams2.width = ((int)Math.round(localRect1.right * scaleRate));
          localLayoutParams2.height = ((int)Math.round(localRect1.bottom * scaleRate));
                    
          localKeyButtonView4.setLayoutParams(localLayoutParams2);
          localKeyButtonView4.setFocusable(false);
          localLinearLayout.addView(localKeyButtonView4);
          
          i++;
          
          KeyInfoAddList(localKeyButtonView4, c1, str11, n, i1);
        }
      }
    }
    localLinearLayout = (LinearLayout)findViewById(resources.getIdentifier(ROW_LAYOUT_NAMES[4], StringDecoder.decode(""), packageName));
    int m = 0;
    for (; i11 < arrayOfInt2.length; i11++)
    {
      if (arrayOfInt2[i11][1] == KEY_CODE_TEN) {
        i11++;
      }
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
      
      localLayoutParams3.topMargin = rowVerticalMargin;
      localLayoutParams3.bottomMargin = rowVerticalMargin;
      if (m == 0)
      {
        m++;
        
        localLayoutParams3.leftMargin = keypadLeftMargin;
        localLayoutParams3.rightMargin = 0;
      }
      else
      {
        if (keypadType == 4)
        {
          localLayoutParams3.leftMargin = keyLeftMarginType4;
          localLayoutParams3.rightMargin = 0;
        }
        else
        {
          localLayoutParams3.leftMargin = keyLeftMargin;
          localLayoutParams3.rightMargin = 0;
        }
        m++;
      }
      String str1;
      if (keypadType == 4) {
        str1 = keyNamePrefixes[SPECIAL_PREFIX_INDEX_Q] + arrayOfInt2[i11][0];
      } else {
        str1 = keyNamePrefixes[SPECIAL_PREFIX_INDEX_P] + arrayOfInt2[i11][0];
      }
      KeyButton localKeyButtonView1 = new KeyButton(context, arrayOfInt2[i11][1]);      
   
      if (str1.equals(DeviceProfile.decode("")) || str1.equals(StringDecoder.decode("")) || str1.equals(DeviceProfile.decode("")) ||
     		 str1.equals(StringDecoder.decode("")) || str1.equals(DeviceProfile.decode("")) || str1.equals(StringDecoder.decode("")) ||
    		 str1.equals(DeviceProfile.decode("")) || str1.equals(StringDecoder.decode("")) || str1.equals(DeviceProfile.decode("")) ||
    		 str1.equals(StringDecoder.decode(""))){
     	  switch( labelStyle ){
     	     case 1: str1 += DeviceProfile.decode(""); break;
     	       case 2: str1 += StringDecoder.decode(""); break;
     	         case 3: str1 += DeviceProfile.decode(""); break;
     	           case 4: str1 += DeviceProfile.decode(""); break;
     	             case 5: str1 += DeviceProfile.decode(""); break;
     	               case 6: str1 += StringDecoder.decode(""); break;
     	                   case 7: str1 += StringDecoder.decode(""); break;       	               
     	       }
     	   }    
     
      String str2 = str1 + StringDecoder.decode("");
      Rect localRect3 = loadKeyImage(localKeyButtonView1, str1, str2);
      localKeyButtonView1.setOnClickListener(this);
      if (i11 == arrayOfInt2.length - 1) {
        localLayoutParams3.rightMargin = keypadLeftMargin;
      }
      localLayoutParams3.width = ((int)snapToColumn((int)Math.round(localRect3.right * scaleRate)));
      localLayoutParams3.height = ((int)Math.round(localRect3.bottom * scaleRate));
      
      localKeyButtonView1.setLayoutParams(localLayoutParams3);
      localKeyButtonView1.setFocusable(false);
      if (localKeyButtonView1.keyCode == KEY_CODE_SHIFT) {
        localKeyButtonView1.setContentDescription(DeviceProfile.decode(""));
      } else if (localKeyButtonView1.keyCode == KEY_CODE_ENTER) {
        localKeyButtonView1.setContentDescription(StringDecoder.decode(""));
      } else if (localKeyButtonView1.keyCode == KEY_CODE_CANCEL) {
        localKeyButtonView1.setContentDescription(DeviceProfile.decode(""));
      } else if (localKeyButtonView1.keyCode == KEY_CODE_CLEAR) {
        localKeyButtonView1.setContentDescription(StringDecoder.decode(""));
      } else if (localKeyButtonView1.keyCode == KEY_CODE_TEN) {
        localKeyButtonView1.setContentDescription(DeviceProfile.decode(""));
      } else if (localKeyButtonView1.keyCode == KEY_CODE_BACKSPACE) {
        localKeyButtonView1.setContentDescription(StringDecoder.decode(""));
      }
      if (useShiftLabels)
      {
        if (localKeyButtonView1.keyCode == KEY_CODE_SPACE) {
          localKeyButtonView1.setContentDescription(DeviceProfile.decode(""));
        }
      }
      else if ((localKeyButtonView1.keyCode != KEY_CODE_SHIFT) && (localKeyButtonView1.keyCode != KEY_CODE_ENTER) && (localKeyButtonView1.keyCode != KEY_CODE_CANCEL) && (localKeyButtonView1.keyCode != KEY_CODE_CLEAR) && (localKeyButtonView1.keyCode != KEY_CODE_TEN) && (localKeyButtonView1.keyCode != KEY_CODE_BACKSPACE)) {
        localKeyButtonView1.setContentDescription(DeviceProfile.decode(""));
      }
      localLinearLayout.addView(localKeyButtonView1);
      if (arrayOfInt2[i11][1] == KEY_CODE_BACKSPACE) {
        localKeyButtonView1.setLongClickable(true);
      }
      if (disableSounds) {
        localKeyButtonView1.setSoundEffectsEnabled(false);
      }
    }
  }
  
  private String mapKeyLabel(String paramString)
  {
    if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    } else if (paramString.equals(StringDecoder.decode(""))) {
      paramString = DeviceProfile.decode("");
    }
    return paramString;
  }
  
  public void KeyInfoAddList(KeyButton paramKeyButtonView, int paramInt1, String paramString, int paramInt2, int paramInt3)
  {
    if ((keyImageWidth == 0) || (keyImageHeight == 0))
    {
      Rect localRect = getImageSize(paramString);
      keyImageWidth = (localRect.right - localRect.left);
      keyImageHeight = (localRect.bottom - localRect.top);
      keyImageWidth = ((int)Math.round(keyImageWidth * scaleRate));
      keyImageHeight = ((int)Math.round(keyImageHeight * scaleRate));
    }
    // the last row starts after the leading function key, which may span two columns
    if (paramInt2 == 3)
    {
      float f = lastKeyWidth;
      paramInt3++;
      if (f > keyImageWidth * 1.5F) {
        paramInt3++;
      }
    }
    int i;
    int j;
    if (keypadType == 4)
    {
      i = keypadLeftMargin + keyImageWidth * paramInt3 + keyLeftMarginType4 * paramInt3;
      
      j = keypadTopPadding + rowVerticalMargin + keyImageHeight * paramInt2 + rowVerticalMargin * paramInt2 + rowSpacing * (1 + paramInt2);
    }
    else
    {
      i = keypadLeftMargin + keyImageWidth * paramInt3 + keyHorizontalMargin * paramInt3;
      
      j = keypadTopPadding + rowVerticalMargin + keyImageHeight * paramInt2 + rowVerticalMargin * paramInt2 + rowSpacing * (1 + paramInt2);
    }
    if (paramInt2 > 3) {
      j += bottomMargin;
    }
    j += topOffset;
    
    paramKeyButtonView.setInfo(paramInt1, i, j, keyImageWidth, keyImageHeight, paramInt2, paramInt3);
    
    keyInfoMap.put(new Integer(paramInt1), paramKeyButtonView);
  }
  
  private void setKeyPressed(KeyButton key, boolean paramBoolean)
  {
    if ((key == null) || (key.keyCode < 0)) {
      return;
    }
    if (paramBoolean)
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
  
  protected int DetectResolution()
  {
    int i = 0;
    screenInfo = new DeviceProfile();
    screenInfo.init(context);
    screenInfo.detect();
    
    screenDensityCode = screenInfo.getDensityCode();
    screenWidth = screenInfo.getScreenWidth();
    screenDensity = screenInfo.getDensity();
    resolutionRate = screenInfo.getResolutionRate();
    int j = screenWidth;
    if (screenInfo.isPortrait()) {
      editCharScaleRate = (j / 480.0F);
    } else {
      editCharScaleRate = (j / 800.0F);
    }
    if (screenInfo.level > 6) {}
    int k = MAX_KEYS_PER_ROW;
    if (keypadType == 4) {
      k = MIN_KEY_COUNT;
    }
    if (keypadType == 4) {}
    keyHorizontalMargin = ((int)(4 * resolutionRate / 1.5F));
    keypadLeftMargin = 4;
    requestedWidth = ((requestedWidth == 0) || (requestedWidth > screenWidth) ? screenWidth : requestedWidth);
    
    keyHorizontalMargin = 4;
    int i8;
    if (keypadType == 4) {
      i8 = resources.getIdentifier(keyNamePrefixes[SPECIAL_PREFIX_INDEX] + DeviceProfile.decode(""), StringDecoder.decode(""), packageName);
    } else {
      i8 = resources.getIdentifier(keyNamePrefixes[DIGIT_PREFIX_INDEX] + DeviceProfile.decode(""), StringDecoder.decode(""), packageName);
    }
    int i9 = resources.getDrawable(i8).getIntrinsicWidth();
    
    float f4 = KEY_PADDING_DP * resolutionRate;
    
    scaleRate = ((requestedWidth - f4 * 2.0F - keypadLeftMargin * 2) / (i9 * k + keyHorizontalMargin * (k - 1)));
    
    keyHorizontalMargin = ((int)Math.round(4 * scaleRate));
    rowVerticalMargin = (keyLeftMargin = keyHorizontalMargin);
    
    keyLeftMarginType4 = keyHorizontalMargin;
    
    int i10 = (int)Math.round(i9 * scaleRate);
    
    int i11 = 0;
    columnXPositions = new HashMap<>();
    for (;i11 < k; i11++) {
      columnXPositions.put(Integer.valueOf(i + 1), Integer.valueOf((int)Math.round((float)((i + 1) * i10 + i * keyHorizontalMargin))));
      
      i++;
    }
    i11 = i10 * k + keyHorizontalMargin * (k - 1) + keypadLeftMargin * 2;
    
    keypadWidth = i11;
    return screenWidth;
  }
  
  private void setKeyMargins(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, int j, int k)
  {
    paramLayoutParams2.topMargin = (rowVerticalMargin + rowSpacing);
    paramLayoutParams2.bottomMargin = 0;
    paramLayoutParams1.topMargin = (rowVerticalMargin + rowSpacing);
    paramLayoutParams1.bottomMargin = 0;
    if (k == 0) {
      paramLayoutParams2.topMargin += topOffset;
    }
    if (j == 0)
    {
      paramLayoutParams1.leftMargin = keypadLeftMargin;
      paramLayoutParams1.rightMargin = 0;
      if ((k == 3) && (keypadType != 4))
      {
        paramLayoutParams2.leftMargin = keyHorizontalMargin;
        paramLayoutParams2.rightMargin = 0;
      }
      else
      {
        paramLayoutParams2.leftMargin = keypadLeftMargin;
        paramLayoutParams2.rightMargin = 0;
      }
    }
    else if (keypadType == 4)
    {
      paramLayoutParams2.leftMargin = keyLeftMarginType4;
      paramLayoutParams2.rightMargin = 0;
      
      paramLayoutParams1.leftMargin = keyLeftMargin;
      paramLayoutParams1.rightMargin = 0;
    }
    else
    {
      paramLayoutParams2.leftMargin = keyHorizontalMargin;
      paramLayoutParams2.rightMargin = 0;
      
      paramLayoutParams1.leftMargin = keyLeftMargin;
      paramLayoutParams1.rightMargin = 0;
    }
    if (k == 3)
    {
      if (Global.debug) {
        Log.d("", new StringBuilder().append(DeviceProfile.decode("")).append(screenWidth).append(StringDecoder.decode("")).append(screenDensityCode).append(DeviceProfile.decode("")).append(bottomMargin).toString());
      }
      if ((screenDensityCode != 0) && (screenWidth != 0) && (bottomMargin >= 1))
      {
        if (bottomMargin >= 50) {
          bottomMargin = 50;
          if (Global.debug) {
            Log.d("", new StringBuilder().append(StringDecoder.decode("")).append(bottomMargin).toString());
          }
          paramLayoutParams2.bottomMargin = bottomMargin;
          paramLayoutParams1.bottomMargin = bottomMargin;
        }
        else
        {
          if (Global.debug) {
            Log.d("", new StringBuilder().append(DeviceProfile.decode("")).append(bottomMargin).toString());
          }
          paramLayoutParams2.bottomMargin = bottomMargin;
          paramLayoutParams1.bottomMargin = bottomMargin;
        }
      }
    }
  }
  
  private Rect loadKeyImage(KeyButton paramKeyButtonView, String paramString1, String paramString2)
  {
    int i = resources.getIdentifier(paramString1, DeviceProfile.decode(""), packageName);
    Drawable localDrawable = resources.getDrawable(i);
    Rect localRect;
    if (localDrawable == null) {
      localRect = null;
    }
    else
    {
      if (paramKeyButtonView.keyCode >= 0)
      {
        if (keyClickMode == 1) {
          setKeyBackground(paramKeyButtonView);
        } else {
          setKeyPressed(paramKeyButtonView, false);
        }
        paramKeyButtonView.setImageDrawable(localDrawable);
      }
      else
      {
        StateListDrawable localStateListDrawable = new StateListDrawable();
        
        int j = resources.getIdentifier(paramString2, StringDecoder.decode(""), packageName);
        
        Drawable localDrawable1 = resources.getDrawable(j);
        if (localDrawable != null) {
          localStateListDrawable.addState(new int[] { -16842919 }, localDrawable);
        }
        if ((!useDisabledImages) || (paramKeyButtonView.keyCode != KEY_CODE_ENTER)) {
          if (localDrawable1 != null) {
            localStateListDrawable.addState(new int[] { 16842919 }, localDrawable1);
          }
        }
        paramKeyButtonView.setBackgroundDrawable(localStateListDrawable);
      }
      localRect = new Rect(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
    }
    return localRect;
  }
  
  public static Bitmap roundBitmap(Bitmap paramBitmap, float paramFloat)
  {
    int i = paramBitmap.getWidth();
    int j = paramBitmap.getHeight();
    Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(localBitmap);
    Paint localPaint = new Paint();
    Rect localRect = new Rect(0, 0, i, j);
    RectF localRectF = new RectF(localRect);
    
    localPaint.setAntiAlias(true);
    localCanvas.drawARGB(0, 0, 0, 0);
    localPaint.setColor(-12434878);
    localCanvas.drawRoundRect(localRectF, paramFloat, paramFloat, localPaint);
    
    localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    localCanvas.drawBitmap(paramBitmap, localRect, localRect, localPaint);
    
    return localBitmap;
  }
  
  public static Drawable getRoundedDrawable(Resources paramResources, int paramInt)
  {
    Bitmap localBitmap1 = BitmapFactory.decodeResource(paramResources, paramInt);
    Bitmap localBitmap2 = roundBitmap(localBitmap1, 12.0F);
    Drawable localDrawable = new BitmapDrawable(paramResources, localBitmap2);
    localBitmap1.recycle();
    return localDrawable;
  }
  
  public KeyButton GetCurrentKeyInfo(int paramInt1, int paramInt2)
  {
    for (Map.Entry<Integer, Object> localEntry : keyInfoMap.entrySet())
    {
      KeyButton localKeyButtonView = (KeyButton)localEntry.getValue();
      if ((paramInt1 < localKeyButtonView.left) || (paramInt1 > localKeyButtonView.right) || (paramInt2 < localKeyButtonView.top) || (paramInt2 > localKeyButtonView.bottom)) {
        continue;
      }
      if (Global.debug)
      {
        Log.i("", new StringBuilder().append(DeviceProfile.decode("")).append(localKeyButtonView.keyChar).append(StringDecoder.decode("")).append((char)localKeyButtonView.keyChar).append(DeviceProfile.decode("")).append(StringDecoder.decode("")).append(localKeyButtonView.row).append(DeviceProfile.decode("")).append(localKeyButtonView.column).toString());
        
        Log.i("", new StringBuilder().append(StringDecoder.decode("")).append(localKeyButtonView.left).append(DeviceProfile.decode("")).append(localKeyButtonView.top).append(StringDecoder.decode("")).append(localKeyButtonView.right).append(DeviceProfile.decode("")).append(localKeyButtonView.bottom).toString());
      }
      return localKeyButtonView;
    }
    return null;
  }
  
  public boolean isSupported()
  {
    return supported;
  }
  
  public Rect getImageSize(String paramString)
  {
    Rect localRect2 = null;
    int i = resources.getIdentifier(paramString, DeviceProfile.decode(""), getContext().getPackageName());
    if (i != 0)
    {
      Drawable localDrawable = resources.getDrawable(i);
      if (localDrawable != null)
      {
        localRect2 = new Rect();
        localRect2.left = 0;
        localRect2.right = localDrawable.getIntrinsicWidth();
        localRect2.top = 0;
        localRect2.bottom = localDrawable.getIntrinsicHeight();
      }
    }
    return localRect2;
  }
  
  private int snapToColumn(int paramInt)
  {
	  int i = paramInt;
	    if (columnXPositions != null)
	    {
	      int j = 1;
	      for (int k = 1; j < columnXPositions.size(); k = j)
	      {
	        if ((columnXPositions.get(Integer.valueOf(k)) != null) && (((Integer)columnXPositions.get(Integer.valueOf(k))).intValue() >= i)){
	   
	          if (k == 1) {
	            i = ((Integer)columnXPositions.get(Integer.valueOf(k))).intValue();
	          } else {
	            if (((Integer)columnXPositions.get(Integer.valueOf(k))).intValue() - i < i - ((Integer)columnXPositions.get(Integer.valueOf(k - 1))).intValue()) {
	              i = ((Integer)columnXPositions.get(Integer.valueOf(k))).intValue();
	            } else
	              i = ((Integer)columnXPositions.get(Integer.valueOf(k - 1))).intValue();
	          }
	          break;
	        }
	        j = k + 1;
	      }
	    }
	    return i;
  }
  
  private void setupSpaceBackgrounds()
  {
    normalKeyBg = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
    
    specialKeyBg = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
    
    pressedKeyBg = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
    
    spaceBgNormal = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
    
    spaceBgPressed = resources.getIdentifier(StringDecoder.decode(""), DeviceProfile.decode(""), packageName);
  }
  
  protected KeyButton getSpaceKey()
  {
    LinearLayout localLinearLayout = (LinearLayout)findViewById(resources.getIdentifier(ROW_LAYOUT_NAMES[4], StringDecoder.decode(""), packageName));
    int childCount = localLinearLayout.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      KeyButton localKeyButtonView = (KeyButton)localLinearLayout.getChildAt(i);
      if (localKeyButtonView.keyCode == KEY_CODE_SPACE) {
        return localKeyButtonView;
      }
    }
    return null;
  }
  
  @Override
  public void onClick(View v)
  {
    if ((keyListener != null) && ((v instanceof KeyButton)))
    {
      KeyButton localKeyButtonView = (KeyButton)v;
      
      keyListener.onKey(localKeyButtonView);
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
	  return false;
  }
  
  public void setKeypadActionListener(IKeypadActionListener paramIKeypadActionListener)
  {
    keyListener = paramIKeypadActionListener;
  }
  
  private void copySpaces(StringBuffer paramStringBuffer1, StringBuffer paramStringBuffer2)
  {
    int i = paramStringBuffer1.length();
    for (int j = 0; j < i; j++) {
      if (paramStringBuffer1.charAt(j) == ' ') {
        paramStringBuffer2.insert(j, ' ');
      }
    }
  }
  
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
  
  public float getKeypadWidth()
  {
    return keypadWidth;
  }
}
