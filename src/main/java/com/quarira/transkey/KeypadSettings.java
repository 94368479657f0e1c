package com.quarira.transkey;

import android.os.Bundle;

// Settings and input state of one keypad. The Bundle constructor reads the mTK_* extras the callers pass;
// TransKeyCtrl reads the fields under its own names, TransKeyPopOver, TransKeyWebCtrl and TransKeyDialog under theirs.
public class KeypadSettings {
	// input state
	public byte[] cipherBytes;
	public byte[] cipherData;
	public int inputLength;
	public int dataLength;
	public String typedChars = "";
	public String dummyData = "";
	public StringBuffer[] keyCharTable = new StringBuffer[5];
	public StringBuffer[] keyBuffers = new StringBuffer[5];

	// keypad
	public int keypadType = 5;
	public int savedKeypadType;
	public int previousMode;
	public int previousKeypadType;
	public int currentMode;
	public int currentKeypadType;
	public int layoutMode;
	public boolean toggled;
	public boolean shiftLocked;
	public boolean autoToggle;
	public boolean useShiftOption;
	public boolean reuseKeypad;
	public boolean sequentialKey;
	public boolean randomNumpad;
	public boolean keypadOption;
	public boolean disableSymbol;
	public String disableSymbolMessage;
	public boolean disableSpace;
	public boolean useDialogForKey;
	public boolean ignoreNavKey;
	public int language;
	public int buttonEventListenerType;
	public boolean useTalkBack;
	public boolean speakPassword;
	public boolean supportSpeakPassword;
	public boolean numpadUseCancelButton;
	public boolean disableButtonEffect;
	public boolean disableDragEffect;
	public float qwertyHeight;
	public float numberHeight;
	public float qwertyButtonMargin = 1.0f;
	public float numberButtonMargin = 1.0f;
	public float scaleFactor;
	public boolean fullscreen;

	// input field
	public int inputMode;
	public int inputType;
	public String label = "";
	public String hint;
	public int textSizeSp;
	public int hintTextSize;
	public int keyScalePercent = 40;
	public int editCharReduceRate = 40;
	public int charReduceRate;
	public boolean showCursor;
	public boolean showSeparator;
	public boolean useCustomCursor;
	public boolean useAutoFocusing;
	public boolean maskImmediately;
	public boolean noAutoClear;
	public int clearDelaySec = 2;
	public String optionalText = "";

	// lengths and messages
	public int maxLength = 16;
	public int minLength;
	public String fullMessage;
	public String maxLengthMessage;
	public String minLengthMessage;
	public boolean maxLengthCallback;
	public boolean minLengthCallback;
	public String dialogTitle = "";
	public String alertTitle = "";
	public String alertDialogTitle = "";
	public String dialogMessage;
	public int dialogButtonType;

	// buttons, margins, window
	public boolean useDoneButton = true;
	public boolean showDoneButton = true;
	public boolean useClearButton = true;
	public boolean autoDone;
	public boolean skipDoneHide;
	public boolean keepKeypadVisible;
	public boolean animateSlide;
	public boolean useKeypadAnimation;
	public boolean secureWindow;
	public boolean preventCapture;
	public boolean soundEnabled;
	public boolean playButtonSound;
	public int marginTop;
	public int marginBottom;
	public int marginHorizontal;
	public int keypadMargin;
	public int keypadTopMargin;
	public int keypadHighestTopMargin;
	public int leftRightMargin;

	// output
	public boolean randomPadding = true;
	public boolean sameKeyEncrypt = true;
	public String encryptKey;
	public String rsaPublicKey;
	public int extraMode;
	public int stateOption;
	public int commonDataType;
	public boolean extraOption;
	public int sendDummy;
	public boolean useCustomDummy;
	public String dummyString;

	// licence
	public String securityKey;
	public String securityConfig;
	public String securityOption;

	public KeypadSettings() {
	}

	public KeypadSettings(Bundle extras) {
		if (extras == null) {
			return;
		}
		keypadType = extras.getInt("mTK_keypadType", 5);
		inputMode = inputType = extras.getInt("mTK_inputType", 0);
		label = extras.getString("mTK_label", "");
		maxLength = extras.getInt("mTK_maxLength", 16);
		minLength = extras.getInt("mTK_minLength", 0);
		minLengthMessage = extras.getString("mTK_minLengthMessage");
		fullMessage = maxLengthMessage = extras.getString("mTK_maxLengthMessage");
		hint = extras.getString("mTK_setHint");
		textSizeSp = hintTextSize = extras.getInt("mTK_setHintTextSize", 0);
		showCursor = extras.getBoolean("mTK_showCursor", false);
		disableSymbol = extras.getBoolean("mTK_disableSymbol", false);
		disableSymbolMessage = extras.getString("mTK_disableSymbolMessage");
		disableSpace = extras.getBoolean("mTK_disableSpace", false);
		sequentialKey = extras.getBoolean("mTK_sequencialkey", false);
		keypadMargin = extras.getInt("mTK_SetKeypadMargin", 0);
		keypadTopMargin = marginTop = extras.getInt("mTK_SetKeypadTopMargin", 0);
		keypadHighestTopMargin = extras.getInt("mTK_SetKeypadHighestTopMargin", 0);
		leftRightMargin = marginHorizontal = extras.getInt("mTK_LeftRightMargin", 0);
		useTalkBack = extras.getBoolean("mTK_UseTalkBack", false);
		speakPassword = supportSpeakPassword = extras.getBoolean("mTK_SupportSpeakPassword", false);
		secureWindow = preventCapture = extras.getBoolean("mTK_Prevent_Capture", false);
		clearDelaySec = extras.getInt("mTK_Hide_Timer_Delay", 2);
		animateSlide = useKeypadAnimation = extras.getBoolean("mTK_Use_Keypad_Animation", false);
		useDoneButton = showDoneButton = useClearButton = extras.getBoolean("mTK_Use_ClearButton", true);
		soundEnabled = playButtonSound = extras.getBoolean("mTK_PlayResButtonSound", false);
		buttonEventListenerType = extras.getInt("mTK_ButtonEventListenerType", 0);
		autoToggle = useShiftOption = extras.getBoolean("mTK_UseShiftOption", false);
		language = extras.getInt("mTK_Language", 0);
		randomPadding = sameKeyEncrypt = extras.getBoolean("mTK_SameKeyEncrypt", true);
		encryptKey = rsaPublicKey = extras.getString("mTK_rsa_public_key");
		dialogTitle = alertTitle = alertDialogTitle = extras.getString("mTK_alertdialog_title", "");
		numpadUseCancelButton = extras.getBoolean("mTK_NumpadUseCancelBtn", false);
		numberHeight = extras.getFloat("mTK_number_height", 0.0f);
		qwertyHeight = extras.getFloat("mTK_qwerty_height", 0.0f);
		dummyString = extras.getString("mTK_use_dummy_string");
	}
}
