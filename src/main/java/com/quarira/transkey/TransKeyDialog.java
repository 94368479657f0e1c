/*
 * Runs a secure on-screen keypad inside a dialog and hands the caller only encrypted key data plus
 * random dummy characters. init(intent) must run first: loadConfig fills a KeypadSettings and sets
 * the TransKeyCipher key, then showKeypad sizes and shows the dialog, which calls onCreate for the
 * layout and onStart to build a KeypadViewDialog. Each data key pressed is stored in config as a
 * 16-byte block holding the keypad type + 1, the key code + 1 and random filler. The block is
 * encrypted and appended to cipherData, while keyContainer shows only key images, masks or blank
 * text views. Completion turns cipherData into hex, MAC and padded extras for
 * transKeyListener.done; cancel and back call transKeyListener.cancel.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.Pbkdf2;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * <p> SDK를 이용한 입력처리를 담당한다.</p>
 * 
 */
public class TransKeyDialog extends Dialog implements View.OnClickListener, IKeypadActionListener {
	/**
	 * Log tag used only by the debug message in onDrawPopup.
	 */
	private static final String TAG = "TransKeyCtrl";

	/**
	 * Password mask image resource name
	 */
	static String PASSWORD_RES_NAME = "transkey_input_password";
	/**
	 * Name prefixes that drawMaskDots joins with an index to build drawable names: entry 0 for
	 * lowercase letters, 1 for uppercase letters, 2 for digits and keys 10 to 20, and 3 for other
	 * symbols.
	 */
	static String LABELS[] = { 
		DeviceProfile.decode(""), 
		DeviceProfile.decode(""), 
		DeviceProfile.decode(""), 
		DeviceProfile.decode(""), 
		DeviceProfile.decode("") };

	/**
	 * Used for every by-name lookup of layouts, view ids, drawables and dimensions in the host
	 * package.
	 */
	Resources resources;

	/**
	 * Set by showKeypad. onCreate reads it to pick between the type 4 layout and the common
	 * layout, and onStart builds the first keypad view with it.
	 */
	int keypadType;

	private Context context;
	/**
	 * hideRunnable is posted with a delay after each key so the last visible key is masked later.
	 * Every new key, delete, clear and finish removes the pending post first, so at most one is
	 * queued.
	 */
	private Handler handler = new Handler();
	private Runnable hideRunnable = new HideKeypadTask(this);
	/**
	 * transKeyListener receives the done or cancel Intent. dialogListener is told when the views
	 * exist. transKeyListenerEx gets input codes: 0 for a key added, 1 for a delete and 2 for a
	 * clear.
	 */
	ITransKeyActionListener transKeyListener;
	DialogListener dialogListener;
	ITransKeyActionListenerEx transKeyListenerEx;

	String label = null;
	String errorMessage = null;
	String dummyText = null;

	/**
	 * Holds both the options read from the intent and the live input state (cipherData,
	 * dataLength, dummyData). It is created only in loadConfig, so init must run before onCreate,
	 * onStart or any key event.
	 */
	private KeypadSettings config = null;

	int pendingHide = 0;
	/**
	 * Set to config.keypadMargin in loadConfig and passed as a constructor argument to the keypad
	 * views of types 5 to 9.
	 */
	int inputCount = 0;

	/**
	 * Kept across presses so a repeated max-length message updates one Toast instead of stacking
	 * new ones. The clear button cancels it.
	 */
	Toast toast = null;

	/**
	 * The keypad view currently shown. showKeypadView replaces it each time the type changes, for
	 * example on shift or when switching to symbols.
	 */
	private KeypadViewDialog keypadDialog;
	/**
	 * Holds one child view per entered key. When showCursor is on, it also holds a cursor view
	 * followed by a hidden mask image (see addSeparator).
	 */
	private LinearLayout keyContainer;
	private HorizontalScrollView scrollView;
	private FrameLayout keypadFrame;
	ImageButton clearButton = null;
	private SoundPool soundPool;
	private int soundId;
	private TransKeyCipher cipher;
	private EditText inputField;
	/**
	 * Set to true just before each finishing dismiss() and back to false after show().
	 * finishCancelled wipes the input only while it is true.
	 */
	private boolean dismissed = false;
	/**
	 * Keypad width in pixels. showKeypad treats 0 as "derive from the screen width".
	 */
	private int keypadWidth = 0;
	
	private final String hintText = "";
	/**
	 * Only toggled by switchShift when useShiftOption is on. Passed to each keypad view of types 5
	 * to 9.
	 */
	boolean shiftOn = false;
	/**
	 * Copy of config.useClearButton made in loadConfig, which runs before initViews reads it
	 * during onCreate.
	 */
	boolean clearEnabled = true;
	/**
	 * Read by init to set FLAG_SECURE on the window.
	 */
	boolean preventCapture = false;
	/**
	 * Seconds before the newest key image is masked; multiplied by 1000 for postDelayed.
	 */
	int hideDelaySec = 2;
	/**
	 * Passed to Utils.setReArrangeKeypad each time a keypad view is built, so a change made
	 * through setReArrangeKeapad also holds for later keypads.
	 */
	boolean reArrangeKeypad = true;

	private final int DEFAULT_KEYPAD_WIDTH = 600;
	private final int SMALL_KEYPAD_WIDTH = 300;
	/**
	 * Width limit in dp taken from the intent, with a default of 300 for type 4 and 600 otherwise.
	 * showKeypad(int, int) clamps it to 200..400 for type 4 and 500..1000 for the other types.
	 */
	private int keypadWidthSetting = 0;
	
	/**
	 * When true, bytes 2 to 15 of each key block are random, so pressing the same key twice gives
	 * different ciphertext. When false those bytes stay zero.
	 */
	boolean sameKeyEncrypt = true;
	/**
	 * Bytes from the intent that, in crypt type 1, are fed to generateKey to derive the cipher
	 * key.
	 */
	byte[] secureKeyData = null;

	/**
	 * scaledDensity. It converts the margin extras from dp to pixels and sets the 3-unit right
	 * margin of the text views.
	 */
	private float density;

	/**
	 * Only stores context, resources and density. config and cipher are created later by init, so
	 * no other method is usable until then.
	 */
	public TransKeyDialog(Context context) {
		super(context);
		this.context = context;
		resources = context.getResources();
		density = context.getResources().getDisplayMetrics().scaledDensity;
	}
	
	/**
	 * Runs on the first show(). It inflates the layout, finds the views, applies config, makes
	 * sure a key exists and wires the navigation buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Keypad type 4 has its own dialog layout; every other type shares one.
		if (keypadType == 4) {
			setContentView(resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName()));
		} else {
			setContentView(resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName()));
		}

		// Looks up a background drawable and a root view by name and applies the background to
		// that view.
		int resid = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
		int dialogViewId = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
		
		final View dialog = findViewById(dialogViewId);
		dialog.setBackgroundResource(resid);
		
		initViews();

		// initViews must come first, because applyConfig writes to inputField, which is null until
		// it is found.
		applyConfig();

		// Whatever path loadConfig took, a missing or empty key is replaced by a freshly generated
		// one before any key can be encrypted.
		byte[] key = cipher.getSecureKey();
		if (key == null || key.length == 0) {
			cipher.generateSecureKey();
		}

		int cancelBtnId = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
		// Enabled state and visibility follow cancelNaviEnabled as it stands now.
		// setCancelNaviBtnEnable must therefore run before the first show to hide or show the
		// button here.
		cancelNaviButton = findViewById(cancelBtnId);

		if (cancelNaviButton != null) {
			cancelNaviButton.setEnabled(cancelNaviEnabled);

			if (cancelNaviEnabled == false) {
				cancelNaviButton.setVisibility(View.INVISIBLE);
			} else {
				cancelNaviButton.setVisibility(View.VISIBLE);
			}
			cancelNaviButton.setOnClickListener(cancelClickListener);
		}

		int completeBtnId = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
		completeNaviButton = findViewById(completeBtnId);

		if (completeNaviButton != null) {
			completeNaviButton.setEnabled(completeNaviEnabled);
			if (completeNaviEnabled == false) {
				completeNaviButton.setVisibility(View.INVISIBLE);
			} else {
				completeNaviButton.setVisibility(View.VISIBLE);
			}

			completeNaviButton.setOnClickListener(completeClickListener);
		}

		// With both buttons disabled, the whole navigation bar is removed from layout (GONE), not
		// just hidden.
		if (completeNaviEnabled == false && cancelNaviEnabled == false) {
			int naviLayoutId = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
			RelativeLayout relativeLayout = (RelativeLayout) findViewById(naviLayoutId);
			if (relativeLayout != null) {
				relativeLayout.setVisibility(View.GONE);
			}
		}

		// config.language selects the backgrounds of the complete and cancel buttons. Values
		// outside 1..7, including the default 0, keep the layout's own backgrounds.
		switch (config.language) {
		case 1:
			if (completeNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
				completeNaviButton.setBackgroundResource(id);
			}
			if (cancelNaviButton != null) {
				int id;
				id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				cancelNaviButton.setBackgroundResource(id);
			}
			break;
		case 2:
			if (completeNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
				completeNaviButton.setBackgroundResource(id);
			}
			if (cancelNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				cancelNaviButton.setBackgroundResource(id);
			}
			break;
		case 3:
			if (completeNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				completeNaviButton.setBackgroundResource(id);
			}
			if (cancelNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				cancelNaviButton.setBackgroundResource(id);
			}
			break;
		case 4:
			if (completeNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				completeNaviButton.setBackgroundResource(id);
			}
			if (cancelNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				cancelNaviButton.setBackgroundResource(id);
			}
			break;
		case 5:
			if (completeNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				completeNaviButton.setBackgroundResource(id);
			}
			if (cancelNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				cancelNaviButton.setBackgroundResource(id);
			}
			break;
		case 6:
			if (completeNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				completeNaviButton.setBackgroundResource(id);
			}
			if (cancelNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
				cancelNaviButton.setBackgroundResource(id);
			}
			break;
		case 7:
			if (completeNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				completeNaviButton.setBackgroundResource(id);
			}
			if (cancelNaviButton != null) {
				int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""),
						context.getPackageName());
				cancelNaviButton.setBackgroundResource(id);
			}
			break;
		default:
			break;
		}

		// Called last so the listener sees the root view with every option already applied.
		int dialogId = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
		if (dialogListener != null) {
			dialogListener.onViewCreated(this, findViewById(dialogId));
		}
	}

	/**
	 * Reads every mTK_ option from the intent, puts out-of-range values back to defaults, fills a
	 * new KeypadSettings, resets the input and sets up the cipher key.
	 */
	private void loadConfig(Intent intent) {
		config = new KeypadSettings();

		int cryptType = intent.getIntExtra("mTK_cryptType", 0);
		// Crypt type 0 makes a fresh random key; 1 uses a key supplied by the caller, either
		// directly or derived. Any other value is treated as 0.
		if (cryptType != 0 && cryptType != 1) {
			cryptType = 0;
		}

		String cryptAlgorithm = intent.getStringExtra("mTK_cryptAlgorithm");
		// SEED is used when no algorithm name is given.
		if (cryptAlgorithm == null)
			cryptAlgorithm = "SEED";
		cipher = new TransKeyCipher(cryptAlgorithm);
		
		secureKeyData = intent.getByteArrayExtra("");
		if (cryptType == 0) {
			cipher.generateSecureKey();
		} else if (secureKeyData == null) {
			/* 
			 *  No KDF key: use the secure key passed in the intent
			 */
			byte[] key = intent.getByteArrayExtra("mTK_secureKey");
			cipher.setSecureKey(key);
		} else {
			/* 
			 *  KDF key given: derive a new secure key from it
			 */
			byte[] generatedKey = null;
			// If derivation throws, generatedKey stays null and the direct mTK_secureKey extra is
			// used as a fallback.
			try {
				generatedKey = generateKey(secureKeyData);
			} catch (Exception e) {
				if (Global.debug) Log.d(DeviceProfile.decode(""), e.getStackTrace().toString());
			}
			
			if (generatedKey != null) {
				cipher.setSecureKey(generatedKey);
			}
			else {
				byte[] key = intent.getByteArrayExtra("mTK_secureKey");
				cipher.setSecureKey(key);
			}
		}
		

		// Stored in config and used to choose the default width. The keypadType field that decides
		// the shown keypad comes from showKeypad instead.
		int keypadType = intent.getIntExtra("mTK_keypadType", 5);
		int inputType = intent.getIntExtra("mTK_inputType", 0);
		int maxLength = intent.getIntExtra("mTK_maxLength", 16);
		int minLength = intent.getIntExtra("mTK_minLength", 0);
		String label = intent.getStringExtra("mTK_label");
		boolean disableSymbol = intent.getBooleanExtra("mTK_disableSymbol", false);
		String errorMessage = intent.getStringExtra("mTK_disableSymbolMessage");

		boolean disableSpace = intent.getBooleanExtra("mTK_disableSpace", false);
		boolean sequencialKey = intent.getBooleanExtra("mTK_sequencialkey", false);
		boolean showCursor = intent.getBooleanExtra("mTK_showCursor", false);

		// Zero or negative max lengths fall back to 16. Negative minimum lengths become 0.
		if (maxLength <= 0)
			maxLength = 16;

		if (minLength < 0)
			minLength = 0;

		// Only input types 0 to 4 are known; anything else becomes 0.
		if (inputType != 0
				&& inputType != 1
				&& inputType != 2
				&& inputType != 3
				&& inputType != 4)
			inputType = 0;

		if (label == null)
			label = DeviceProfile.decode("");

		int sendDummy = intent.getIntExtra("", 0);

		// Any value other than 1 switches the dummy string extras off.
		if (sendDummy != 1)
			sendDummy = 0;

		String setHint = intent.getStringExtra("mTK_setHint");
		int setHintTextSize = intent.getIntExtra("mTK_setHintTextSize", 0);
		String maxLengthError = intent.getStringExtra("mTK_maxLengthMessage");
		String minLengthError = intent.getStringExtra("mTK_minLengthMessage");

		if (setHint == null) {
			setHint = DeviceProfile.decode("");
		}

		int setKeypadMargin = intent.getIntExtra("mTK_SetKeypadMargin", 0);
		int setKeypadTopMargin = intent.getIntExtra("mTK_SetKeypadTopMargin", 0);
		int setKeypadHighestTopMargin = intent.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);
		
		
		// Margins arrive in dp and are scaled to pixels here. For example, 10 at a scaledDensity
		// of 2.0 becomes 20.
		setKeypadHighestTopMargin = (int) (setKeypadHighestTopMargin * density);

		setKeypadMargin = (int) (setKeypadMargin * density);
		setKeypadTopMargin = (int) (setKeypadTopMargin * density);

		int setReduceRate = intent.getIntExtra("mTK_SetEditCharReduceRate", 40);
		// Rates outside 30..100 are forced to 30, not to the default 40. For example, both 20 and
		// 120 become 30.
		if (setReduceRate < 30 || setReduceRate > 100) {
			setReduceRate = 30;
		}

		boolean setButtonSound = intent.getBooleanExtra("mTK_PlayResButtonSound", false);
		int setButtonEventListenerType = intent.getIntExtra("mTK_ButtonEventListenerType", 0);
		boolean useTalkBack = intent.getBooleanExtra("mTK_UseTalkBack", false);
		boolean supportSpeakPassword = intent.getBooleanExtra("mTK_SupportSpeakPassword", false);

		boolean useShiftOption = intent.getBooleanExtra("mTK_UseShiftOption", false);

		int inputLanguage = intent.getIntExtra("mTK_Language", 0);

		boolean useClearButton = intent.getBooleanExtra("mTK_Use_ClearButton", true);

		preventCapture = intent.getBooleanExtra("mTK_Prevent_Capture", false);

		hideDelaySec = intent.getIntExtra("mTK_Hide_Timer_Delay", 2);
		/**
		 * SIZE DIFFRENCE Handling
		 * */
		if (keypadType == 4) {
			// The fallback width depends on the local type: 300 dp for type 4 and 600 dp for the
			// others.
			keypadWidthSetting = intent.getIntExtra("mTK_Dialog_Keypad_Width", SMALL_KEYPAD_WIDTH);
		} else {
			keypadWidthSetting = intent.getIntExtra("mTK_Dialog_Keypad_Width", DEFAULT_KEYPAD_WIDTH);
		}
		
		sameKeyEncrypt = intent.getBooleanExtra("mTK_SameKeyEncrypt", true);

		config.keypadType = keypadType;
		config.inputType = inputType;
		config.label = label;
		config.currentKeypadType = keypadType;
		config.maxLength = maxLength;
		config.minLength = minLength;
		config.sendDummy = sendDummy;
		
		config.disableSymbol = disableSymbol;
		config.disableSpace = disableSpace;
		config.sequentialKey = sequencialKey;
		
		config.hint = setHint;
		config.hintTextSize = setHintTextSize;
		config.maxLengthMessage = maxLengthError;
		config.minLengthMessage = minLengthError;

		config.keypadMargin = setKeypadMargin;
		config.keypadTopMargin = setKeypadTopMargin;
		config.keypadHighestTopMargin = setKeypadHighestTopMargin;
		
		config.charReduceRate = setReduceRate;
		config.showCursor = showCursor;
		config.disableSymbolMessage = errorMessage;

		config.playButtonSound = setButtonSound;
		config.buttonEventListenerType = setButtonEventListenerType;
		config.useTalkBack = useTalkBack;
		config.supportSpeakPassword = supportSpeakPassword;
		config.useShiftOption = useShiftOption;
		config.language = inputLanguage;
		config.useClearButton = useClearButton;
		
		// The field copies are set after config is filled because they are read from it.
		inputCount = config.keypadMargin;
		clearEnabled = config.useClearButton;

		// Clears any previous input, so reusing a dialog for a new init starts empty.
		ClearAllData();

		// update input field text size
		if (config.hintTextSize > 0 && inputField != null) {
			inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.hintTextSize);
		}

		if (config.dummyData.length() > 0) {
			if (config.inputType == 0
					|| config.inputType == 2
					|| config.inputType == 3
					|| config.inputType == 4) {
				drawMaskDots();
			} else {
				refreshInputViews();
			}
		}

		if (clearButton != null && clearEnabled)
			clearButton.setOnClickListener(this);

		if (clearEnabled == false && clearButton != null)
			clearButton.setVisibility(View.GONE);

		// Hides the old keypad view until onStart builds and shows a new one.
		if (keypadDialog != null)
			keypadDialog.setVisibility(View.INVISIBLE);

		// The sound pool is loaded only when custom button sounds are on. playKeySound checks
		// soundId before playing.
		if (config.playButtonSound) {
			loadSound(context);
		}
	}

	/**
	 * Finds the key row, input field, scroll view, clear button and keypad frame by resource name.
	 * It depends on setContentView having run.
	 */
	private void initViews() {
		keyContainer = (LinearLayout) findViewById(resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName()));
		inputField = (EditText) findViewById(resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName()));
		scrollView = (HorizontalScrollView) findViewById(resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName()));

		// setup clear button
		int id = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
		clearButton = (ImageButton) findViewById(id);
		// Id 0 means the layout has no clear button, so both the listener and the margin change
		// are skipped.
		if (id != 0) {
			if (clearButton != null && clearEnabled)
				clearButton.setOnClickListener(this);

			if (clearEnabled == false) {
				if (clearButton != null)
					clearButton.setVisibility(View.GONE);

				// With the clear button gone, the scroll view gets 8 dp margins on both sides,
				// converted to pixels for the current display.
				ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
				int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
				p.setMargins(margin, 0, margin, 0);
			}
		}
		
		keypadFrame = (FrameLayout) findViewById(resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName()));
	}

	/**
	 * Runs on every show. It wipes the input, builds a fresh keypad view of keypadType at
	 * keypadWidth and sizes the dialog to fit it.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		if (keypadDialog != null) {
			keypadDialog.setVisibility(View.VISIBLE);
		}

		ClearAllData();
		
		showKeypadView(keypadType, keypadWidth);
		
		// When the keypad reports its own width, the dialog is that width plus a screen margin on
		// each side. For example, 540 + 2 × 16 = 572 pixels. Otherwise the computed keypadWidth is
		// used.
		if ((int)keypadDialog.getKeypadWidth() > 0) {
			int marginId = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
			int screenMargin = (int)resources.getDimension(marginId);
			int dialogId = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
			findViewById(dialogId).setLayoutParams(
					new FrameLayout.LayoutParams((screenMargin * 2) + (int)keypadDialog.getKeypadWidth(),  FrameLayout.LayoutParams.WRAP_CONTENT));
		} else {
			int dialogId = resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName());
			findViewById(dialogId).setLayoutParams(
					new FrameLayout.LayoutParams(keypadWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
		}
		
		TextView titleTextView = (TextView) findViewById(resources.getIdentifier(DeviceProfile.decode(""), DeviceProfile.decode(""), context.getPackageName()));
		if (titleTextView != null) {
			// The title shows config.label, which loadConfig replaces with a default when the
			// intent has none.
			titleTextView.setText(config.label);	
		}
		
		// Input was just cleared, so the cursor pair is added to an empty row.
		resumeCursor();

		updateHintAndButtons();
		
		// A keypad that reports itself as not supported leaves the input cleared again after
		// setup.
		if (keypadDialog.isSupported() == false) {
			ClearAllData();
		}
	}

	/**
	 * Public entry point. It must be called before showKeypad, which reads the cipher that
	 * loadConfig creates.
	 */
	public void init(Intent intent) {
		loadConfig(intent);

		// FLAG_SECURE is only set on API level 14 and above. It keeps the window out of
		// screenshots and non-secure displays.
		if (preventCapture && android.os.Build.VERSION.SDK_INT >= 14) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Applies the loaded configuration to the input views.
	 */
	private void applyConfig() {
		ClearAllData();

		// update input field text size
		if (config.hintTextSize > 0) {
			inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.hintTextSize);
		}

		if (config.dummyData.length() > 0) {
			if (config.inputType == 0
					|| config.inputType == 2
					|| config.inputType == 3
					|| config.inputType == 4) {
				drawMaskDots();
			} else {
				refreshInputViews();
			}
		}

		if (keypadDialog != null)
			keypadDialog.setVisibility(View.INVISIBLE);

		if (config.playButtonSound) {
			loadSound(context);
		}
	}

	/**
	 * Redraws the entered keys from the stored cipher data.
	 */
	private void drawMaskDots() {
		byte[] plainData;
		byte[] tempData = new byte[16];

		String imageName;
		int resId = 0;

		if (config.dataLength <= 0) {
			return;
		}

		// One view is added per stored block, so the row ends with dataLength children.
		for (int offset = 0; offset < config.dataLength; ++offset) {
			// masked input types show only the last key, the rest as password images
			if (config.inputType == 2
					|| config.inputType == 3) {
				// For input types 2 and 3, every key except the last is drawn as the mask image
				// and never decrypted.
				if (offset != config.dataLength - 1) {
					int id = context
							.getResources()
							.getIdentifier(
									PASSWORD_RES_NAME,
									DeviceProfile.decode(""),
									context.getPackageName());
					Drawable drawable = context.getResources().getDrawable(id);
					ImageView view = new KeyImageView(this, context);

					if (Build.VERSION.SDK_INT <= 3) {
						LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						parm.topMargin = 7;
						view.setLayoutParams(parm);
					}

					// Scaled size = intrinsic size × (100 − rate) / 100 × the keypad's edit scale.
					// For example, 40 px at rate 40 and scale 1.0 gives 24 px.
					if (this.config.charReduceRate > 0) {
						int resize_width = (int) (drawable.getIntrinsicWidth()
								* (100 - this.config.charReduceRate) / 100f * keypadDialog
								.getEditCharScaleRate());
						int resize_height = (int) (drawable
								.getIntrinsicHeight()
								* (100 - this.config.charReduceRate) / 100f * keypadDialog
								.getEditCharScaleRate());

						LinearLayout.LayoutParams parm2 = new LinearLayout.LayoutParams(
								resize_width, resize_height);
						view.setLayoutParams(parm2);
					}

					view.setImageDrawable(drawable);
					keyContainer.addView(view);
					continue;
				}
			}

			// Block n starts at byte n × 16 of cipherData.
			System.arraycopy(config.cipherData, offset * 16, tempData, 0, 16);

			plainData = cipher.decryptData(tempData, 16);
			// Subtracting 1 undoes the +1 added on encryption. A space stored as 6, 37 decodes as
			// type 5, index 36.
			int keyType = plainData[0] - 1; // Decode keyboard type
			int keyId = plainData[1] - 1; // Decode key index

			int keyValue = 0;
			// Types 4 to 9 map the index through that keypad's key table. Any other type gives key
			// value 0.
			switch (keyType) {
			case 4:
				keyValue = KeypadViewDialog.KEYS_TYPE_4[keyId];
				break;
			case 5:
				keyValue = KeypadViewDialog.KEYS_TYPE_5[keyId];
				break;
			case 6:
				keyValue = KeypadViewDialog.KEYS_TYPE_6[keyId];
				break;
			case 7:
				keyValue = KeypadViewDialog.KEYS_TYPE_7[keyId];
				break;
			case 8:
				keyValue = KeypadViewDialog.KEYS_TYPE_8[keyId];
				break;
			case 9:
				keyValue = KeypadViewDialog.KEYS_TYPE_9[keyId];
				break;
			default:
				keyValue = 0;
				break;
			}

			// To DownCast int to char which contains Unicode.
			int symbol = (char) TransKeyCipher.DEC_WORD(keyValue);

			// Letters use their alphabet position. For example, 'c' (0x63) − 0x61 = 2, so the name
			// is LABELS[0] + "2".
			if (Character.isLowerCase((char) symbol)) {
				// Lowercase Alphabet (a-z)
				symbol -= 0x61; // 0x61 - U+0061 ('a')
				imageName = LABELS[0] + symbol;
			} else if (Character.isUpperCase((char) symbol)) {
				// Uppercase Alphabet (A-Z)
				symbol -= 0x41; // 0x41 - U+0041 ('A')
				imageName = LABELS[1] + symbol;
			} else if (Character.isDigit((char) symbol)) {
				// Numbers (0-9)
				imageName = LABELS[2] + keyId;
			} else if (Character.isSpace((char) symbol)) {
				// Space-Bar
				imageName = DeviceProfile.decode("");
			} else {
				// Symbols
				// 1. for at least Num/Symbol Type
				if (keyId >= 10 && keyId < 21) {
					imageName = LABELS[2] + keyId;
				} else {
					// 2. for Symbol/Secure Type
					if (keyId >= 21) {
						keyId = keyId - 11;
					}
					imageName = LABELS[3] + keyId;
				}
			}

			resId = context.getResources().getIdentifier(imageName,
					DeviceProfile.decode(""), context.getPackageName());

			Drawable drawable = context.getResources().getDrawable(resId);

			ImageView view = new KeyImageView(this, context);
			if (Build.VERSION.SDK_INT <= 3) {
				LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				parm.topMargin = 7;
				view.setLayoutParams(parm);
			}

			if (this.config.charReduceRate > 0) {
				int resize_width = (int) (drawable.getIntrinsicWidth()
						* (100 - this.config.charReduceRate) / 100f * keypadDialog
						.getEditCharScaleRate());
				int resize_height = (int) (drawable.getIntrinsicHeight()
						* (100 - this.config.charReduceRate) / 100f * keypadDialog
						.getEditCharScaleRate());

				LinearLayout.LayoutParams parm2 = new LinearLayout.LayoutParams(
						resize_width, resize_height);
				view.setLayoutParams(parm2);
			}

			view.setImageDrawable(drawable);
			keyContainer.addView(view);
		}
	}

	/**
	 * Writes the result extras. With input present these are the hex cipher data, MAC-prefixed
	 * variants with and without random padding up to maxLength, the dummy characters, the key, the
	 * length and a combined key-plus-data string. With no input, empty values are written and the
	 * key is still returned.
	 */
	private void putResultExtras(Intent i) {
		if (config.dummyData.length() > 0) {
			String cipherHexString = TransKeyCipher.asHexString(config.cipherData);
			i.putExtra("mTK_cipherData", cipherHexString);

			byte[] key = cipher.getSecureKey();

			// The MAC is computed over the lowercase hex string with the current key and length
			// argument 16. Its hex is prefixed to the data.
			String macData = TransKeyCipher.asHexString(AlgorithmNames.mac(cipherHexString.toLowerCase(), key, 16));
			i.putExtra("mTK_cipherDataEx", macData + cipherHexString);

			// Padding runs only when some but not all positions are used. For example, maxLength 8
			// with 3 keys adds 5 encrypted blocks.
			if (config.dataLength > 0 && config.dataLength < config.maxLength) {

				int diffSize = config.maxLength - config.dataLength;
				for (int i2 = 0; i2 < diffSize; i2++) {
					byte[] tempData = new byte[16];
					// Padding blocks have type and index bytes of 0 and 14 random bytes. Real keys
					// never produce these, because their bytes are the stored value + 1.
					tempData[0] = 0;
					tempData[1] = 0;

					// 패딩 길이에 해당하는 랜덤 데이터 생성
					try {
						SecureRandom sr = SecureRandom.getInstance(DeviceProfile.decode(""));
						byte[] ranData = new byte[14];
						sr.nextBytes(ranData);
						System.arraycopy(ranData, 0, tempData, 2, ranData.length);
					} catch (NoSuchAlgorithmException e) {
						SecureRandom r = new SecureRandom();

						byte[] ranData = new byte[14];
						r.nextBytes(ranData);
						System.arraycopy(ranData, 0, tempData, 2, ranData.length);
						e.printStackTrace();
					}
					cipherHexString = cipherHexString + Utils.byteArrayToHex(cipher.encryptData(tempData, 16));
				}
			}

			// The MAC is recomputed over the padded hex, so mTK_cipherDataEx and
			// mTK_cipherDataExPadding carry different MACs.
			macData = TransKeyCipher.asHexString(AlgorithmNames.mac(cipherHexString.toLowerCase(), key, 16));
			i.putExtra("mTK_cipherDataExPadding", macData + cipherHexString);
			i.putExtra("mTK_dummyData", config.dummyData);
			i.putExtra("mTK_secureKey", cipher.getSecureKey());
			i.putExtra("mTK_dataLength", config.dataLength);
			i.putExtra(
					"mTK_secureData",
					DeviceProfile.decode("")
							+ TransKeyCipher.asHexString(cipher.getSecureKey()) 
							+ TransKeyCipher.asHexString(config.cipherData));
			// With sendDummy set to 1, the device hash from buildDummyString is added both plain
			// and with its MAC prefixed.
			if (config.sendDummy == 1) {
				String dummyString = buildDummyString();
				
				macData = TransKeyCipher.asHexString(AlgorithmNames.mac(dummyString.toLowerCase(), key, 16));
				String dummyStringEx = macData + dummyString;
				
				i.putExtra("", dummyString);
				i.putExtra("", dummyStringEx);
			}
		} else {
			// With no input, the key is still returned so the caller receives the key that was in
			// use.
			i.putExtra("mTK_cipherData", "");
			i.putExtra("mTK_secureKey",
					cipher.getSecureKey());
			i.putExtra("mTK_dummyData", "");
			i.putExtra("mTK_dataLength", 0);
			i.putExtra("mTK_secureData", "");
			i.putExtra("mTK_cipherDataEx", "");

			if (config.sendDummy == 1) {
				byte[] key = cipher.getSecureKey();
				String dummyString = buildDummyString();
				
				String macData = TransKeyCipher.asHexString(AlgorithmNames.mac(dummyString.toLowerCase(), key, 16));
				String dummyStringEx = macData + dummyString;
				
				i.putExtra("", dummyString);
				i.putExtra("", dummyStringEx);
			}
		}
	}

	/**
	 * Adds an image view for the entered key.
	 */
	private void appendKeyImage(KeyButton keyButton) {
		replaceLastSeparator();
		
		final int keyId = keyButton.keyCode;

		String imageName;
		// The image name comes from the current keypad type and the pressed key code.
		imageName = ITranskeyCommon.keyLabel(keypadDialog.keypadType, keyId);

		int resId = context.getResources().getIdentifier(imageName,
				DeviceProfile.decode(""), context.getPackageName());
		Drawable drawable = context.getResources().getDrawable(resId);

		// Input type 3 never shows the real key: the mask image replaces it at once.
		if (config.inputType == 3) {
			int id = context.getResources().getIdentifier(PASSWORD_RES_NAME,
					DeviceProfile.decode(""), context.getPackageName());
			drawable = context.getResources().getDrawable(id);
		}

		if (config.showCursor)
			removeSeparator(keyContainer);
		ImageView view = new KeyImageView(this, context);

		if (Build.VERSION.SDK_INT <= 3) {
			LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			parm.topMargin = 7;
			view.setLayoutParams(parm);
		}

		if (this.config.charReduceRate > 0) {
			int resize_width = (int) (drawable.getIntrinsicWidth()
					* (100 - this.config.charReduceRate) / 100f * keypadDialog
					.getEditCharScaleRate());
			int resize_height = (int) (drawable.getIntrinsicHeight()
					* (100 - this.config.charReduceRate) / 100f * keypadDialog
					.getEditCharScaleRate());
			
			// If the scaled image is taller than the input field, both sides shrink to 75% of the
			// field height. For example, height 60 in a 50 px field gives a ratio of 0.625, so the
			// image becomes 37 × 25 from 60 × 40.
			float editHeight = (float) inputField.getHeight();
			if (resize_height > editHeight) {
				float ratio = (float) (editHeight * 0.75 / resize_height);
				resize_width *= ratio;
				resize_height *= ratio;
			} 

			LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(resize_width, resize_height);
			view.setLayoutParams(parm);
		}

		view.setImageDrawable(drawable);
		keyContainer.addView(view);

		// Handle Password Option
		if (config.maskImmediately) {
			replaceLastSeparator();
		} else {
			handler.removeCallbacks(hideRunnable);
			if(config.inputType != 4)
				handler.postDelayed(hideRunnable, this.hideDelaySec * 1000);
		}

		// Handle cursor option
		if (config.showCursor)
			addSeparator(keyContainer, context);

	}

	/**
	 * Builds a fresh keypad view for the given type and puts it into keypadFrame in place of the
	 * old one. Type 4 uses its own constructor argument list; types 5 to 9 share one.
	 */
	private void showKeypadView(int type, int width) {
		Utils.setReArrangeKeypad(context, reArrangeKeypad);

		if (keypadDialog != null)
			keypadDialog.setVisibility(View.INVISIBLE);

		if (type == 4) {
			keypadDialog = new KeypadViewDialog(
					context, 
					4, 
					2, 
					config.dataLength, 
					config.sequentialKey, 
					width, 
					config.playButtonSound, 
					config.buttonEventListenerType,
					config.keypadTopMargin, 
					config.keypadHighestTopMargin, 
					config.useTalkBack, 
					config.supportSpeakPassword,
					config.language);
			keypadDialog.setKeypadActionListener(this);
			// Only types 4 and 5 store the keypad's keyBuffer in config.keyBuffers[0]. Types 6 to
			// 9 leave the stored buffer as it was.
			config.keyBuffers[0] = keypadDialog.keyBuffer;
		} else {
			if (type == 5) {
				keypadDialog = new KeypadViewDialog(
						context, 
						5, 
						5, 
						config.dataLength, 
						config.sequentialKey, 
						inputCount, 
						config.keypadTopMargin,
						config.keypadHighestTopMargin, 
						config.disableSymbol, 
						width, 
						config.playButtonSound,
						config.buttonEventListenerType, 
						config.useTalkBack, 
						config.supportSpeakPassword, 
						shiftOn,
						config.language);

				keypadDialog.setKeypadActionListener(this);
				config.keyBuffers[0] = keypadDialog.keyBuffer;
			} else if (type == 6) {
				keypadDialog = new KeypadViewDialog(
						context, 
						6,
						5, 
						config.dataLength, 
						config.sequentialKey, 
						inputCount,
						config.keypadTopMargin, 
						config.keypadHighestTopMargin, 
						config.disableSymbol, 
						width, 
						config.playButtonSound,
						config.buttonEventListenerType, 
						config.useTalkBack, 
						config.supportSpeakPassword, 
						shiftOn,
						config.language);
				keypadDialog.setKeypadActionListener(this);
			} else if (type == 7) {
				keypadDialog = new KeypadViewDialog(
						context, 
						7, 
						5, 
						config.dataLength, 
						config.sequentialKey, 
						inputCount, 
						config.keypadTopMargin, 
						config.keypadHighestTopMargin, 
						config.disableSymbol, 
						width, 
						config.playButtonSound, 
						config.buttonEventListenerType, 
						config.useTalkBack, 
						config.supportSpeakPassword, 
						shiftOn,
						config.language);
				keypadDialog.setKeypadActionListener(this);
			} else if (type == 8) {
				keypadDialog = new KeypadViewDialog(
						context,
						8,
						5, 
						config.dataLength, 
						config.sequentialKey, 
						inputCount, 
						config.keypadTopMargin, 
						config.keypadHighestTopMargin, 
						config.disableSymbol, 
						width, 
						config.playButtonSound, 
						config.buttonEventListenerType, 
						config.useTalkBack, 
						config.supportSpeakPassword,
						shiftOn,
						config.language);
				keypadDialog.setKeypadActionListener(this);
			} else if (type == 9) {
				keypadDialog = new KeypadViewDialog(
						context, 
						9,
						5, 
						config.dataLength, 
						config.sequentialKey, 
						inputCount, 
						config.keypadTopMargin, 
						config.keypadHighestTopMargin, 
						config.disableSymbol, 
						width, 
						config.playButtonSound, 
						config.buttonEventListenerType, 
						config.useTalkBack, 
						config.supportSpeakPassword, 
						shiftOn,
						config.language);
				keypadDialog.setKeypadActionListener(this);
			}

			keypadDialog.setVisibility(View.VISIBLE);

			// Records the visible type so later code can read it from config.
			config.currentKeypadType = keypadDialog.keypadType;
		}
		
		if (keypadFrame != null) {
			// Removing all views first keeps exactly one keypad in the frame.
			keypadFrame.removeAllViews();
			keypadFrame.addView(keypadDialog);
		}
	}

	private CancelClickListener cancelClickListener = new CancelClickListener(
			this);

	private CompleteClickListener completeClickListener = new CompleteClickListener(
			this);
	private View cancelNaviButton;

	/**
	 * Both buttons default to disabled, and onCreate then hides them. They appear only if enabled
	 * before the first show.
	 */
	private boolean cancelNaviEnabled = false;

	private View completeNaviButton;

	private boolean completeNaviEnabled = false;

	/**
	 * Enables the complete button.
	 */
	public void setCompleteNaviBtnEnable(boolean use) {
		completeNaviEnabled = use;
		if (completeNaviButton != null) {
			completeNaviButton.setEnabled(use);
		}
	}

	/**
	 * Enables the cancel button.
	 */
	public void setCancelNaviBtnEnable(boolean use) {
		cancelNaviEnabled = use;
		if (cancelNaviButton != null) {
			cancelNaviButton.setEnabled(use);
		}
	}

	/**
	 * Dispatches on the key code. -8 deletes, -6 toggles shift, -5 completes, -10 cancels, -1
	 * switches keypad, -2 opens symbols and -3 returns from symbols. Codes of 0 and above, and -4
	 * for space, enter data.
	 */
	@Override
	public void onKey(KeyButton keyButton) {
		if (keyButton.keyCode == -8) {
			deleteLastChar();
			
			if (transKeyListenerEx != null) {
				transKeyListenerEx.input(1);
			}
		} else if (keyButton.keyCode == -6) {
			switchShift();
		} else if (keyButton.keyCode == -5) {
			// Completion is refused below minLength. For example, minLength 4 with 3 keys shows
			// the length error and keeps the dialog open.
			if (config.minLength > 0 && config.dataLength < config.minLength) {
				showLengthError();
				return;
			} else {
				if (config.showCursor)
					removeSeparator(keyContainer);

				// dismissed is set before dismiss(), and the result is built after it. config
				// still holds the data at that point, because only finishCancelled clears it.
				dismissed = true;
				dismiss();

				finishWithResult((String) null);

				playKeySound(keyButton);
				return;
			}
		} else if (keyButton.keyCode == -10) {
			if (config.showCursor)
				removeSeparator(keyContainer);
			
			dismissed = true;
			dismiss();
			finishCancelled(null);
			return;
		} else if (keyButton.keyCode == -1) {
			// Without sequentialKey the current type is simply rebuilt. With it, the 5/6 group
			// switches to 7 and the 7/8 group to 5.
			if (config.sequentialKey == false) {
				showKeypadType(keypadDialog.keypadType);
			} else {
				if (keypadDialog.keypadType == 5
						|| keypadDialog.keypadType == 6) {
					showKeypadType(7);
				} else if (keypadDialog.keypadType == 7
						|| keypadDialog.keypadType == 8) {
					showKeypadType(5);
				}
			}
		} else if (keyButton.keyCode == -2) {
			if (config.disableSymbol == false) {
				if (keypadDialog.keypadType != 9) {
					// The current type is remembered so -3 can return to it.
					config.previousKeypadType = keypadDialog.keypadType;
					showKeypadType(9);
				}
			} else {
				// With symbols disabled, an alert shows the configured message or a default title.
				String title = DeviceProfile.decode("");
				if (config.disableSymbolMessage != null && config.disableSymbolMessage.length() > 0) {
					title = config.disableSymbolMessage;
				}

				new AlertDialog.Builder(this.context)
						.setTitle(title)
						.setPositiveButton(DeviceProfile.decode(""),
								new DialogOkListener(this))
						.show();
			}
		} else if (keyButton.keyCode == -3) {
			// 0 means no symbol switch has happened yet, so the return goes to type 5.
			if (config.previousKeypadType == 0) {
				config.previousKeypadType = 5;
			}
			showKeypadType(config.previousKeypadType);
		} else {
			// A disabled space key is ignored, including sound and hint updates.
			if (config.disableSpace && keyButton.keyCode == -4)
				return;

			// handleKeyInput returns false only when input was refused or failed, so the listener
			// hears about keys that were actually stored.
			if (handleKeyInput(keyButton)) {
				if (transKeyListenerEx != null) {
					transKeyListenerEx.input(0);
				}
			}
		}

		// Every path except the early returns plays the sound and refreshes the hint and clear
		// button.
		playKeySound(keyButton);

		updateHintAndButtons();
	}

	/**
	 * Adds a 2 px wide cursor followed by an invisible mask image sized like one masked key.
	 * removeSeparator removes the cursor together with the view right after it, so the two must
	 * stay next to each other.
	 */
	private void addSeparator(LinearLayout container, Context context) {
		// 1. Add key separator
		CursorView view = new CursorView(context);
		view.setLayoutParams(new LinearLayout.LayoutParams(2,LinearLayout.LayoutParams.MATCH_PARENT));
		container.addView(view);

		// 2. Add hidden mask imageview
		int id = this.context.getResources().getIdentifier(PASSWORD_RES_NAME, DeviceProfile.decode(""), this.context.getPackageName());
		Drawable drawable = this.context.getResources().getDrawable(id);

		ImageView imgView = new ImageView(context);
		imgView.setImageDrawable(drawable);
		if (this.config.charReduceRate > 0) {
			int resize_width = (int) (drawable.getIntrinsicWidth()
					* (100 - this.config.charReduceRate) / 100f * keypadDialog
					.getEditCharScaleRate());
			int resize_height = (int) (drawable.getIntrinsicHeight()
					* (100 - this.config.charReduceRate) / 100f * keypadDialog
					.getEditCharScaleRate());

			float editHeight = (float) inputField.getHeight();
			if (resize_height > editHeight) {
				float ratio = (float) (editHeight * 0.75 / resize_height);
				resize_width *= ratio;
				resize_height *= ratio;
			} 
			
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(resize_width, resize_height);
			imgView.setLayoutParams(lparams);	
		}
		
		imgView.setVisibility(View.INVISIBLE);

		container.addView(imgView);
	}
	
    /**
     * Makes sure a key exists, records the type and width, and shows the dialog. show() triggers
     * onCreate the first time and onStart on every call.
     */
    @SuppressLint("NewApi")
	public void showKeypad(int keypadType, int width) {
		{
			byte[] key = cipher.getSecureKey();
			if (key == null || key.length == 0) {
				cipher.generateSecureKey();
			}
		}

		WindowManager manager = (WindowManager) context.getSystemService(DeviceProfile.decode(""));
		Display display = manager.getDefaultDisplay();

		this.keypadType = keypadType;
		this.keypadWidth = width;
		
		if (this.keypadType == 4) {
			
		}
		
		/**
		 * SIZE DIFFRENCE Handling
		 * */
		int maxWidth;
		// Clamps the configured limit in dp. For type 4, 150 becomes 200 and 450 becomes 400. For
		// other types, 300 becomes 500 and 1200 becomes 1000.
		if (this.keypadType == 4) {
			if(keypadWidthSetting >= 400) {
				keypadWidthSetting = 400;
			} else if(keypadWidthSetting <= 200) {
				keypadWidthSetting = 200;
			}
			maxWidth = keypadWidthSetting;
		} else {
			if (keypadWidthSetting >= 1000) {
				keypadWidthSetting = 1000;
			} else if (keypadWidthSetting <= 500) {
				keypadWidthSetting = 500;
			}
			maxWidth = keypadWidthSetting;
		}

		if (keypadWidth == 0) {
			int orientation = ((WindowManager) context.getSystemService(DeviceProfile.decode(""))).getDefaultDisplay().getRotation();

			// With width 0 the keypad takes 90% of the screen width in dp, capped by maxWidth. For
			// example, 360 dp gives 324 dp, which is under 500 and is converted back to pixels.
			float convertedWidth = 0.9f * (float) Utils.convertPixelsToDp(display.getWidth(), context);

			DisplayMetrics metrics = resources.getDisplayMetrics();
			if (this.keypadType == 4
					&& (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270)) {
				// Type 4 in landscape replaces the cap with heightPixels / widthPixels × 0.64 ×
				// the 90% width.
				maxWidth = (int) ((float) metrics.heightPixels / metrics.widthPixels * 0.64 * convertedWidth);
			}

			keypadWidth = (int) Utils.convertDpToPixel(convertedWidth > maxWidth ? maxWidth
					: convertedWidth, context);
		}
		
		show();
		// Reset after show() so a later cancel path can mark the dialog as finished again.
		dismissed = false;
	}	

	/**
	 * For input types 2, 3 and 4, swaps the last key view for the mask image. It takes the cursor
	 * pair off first and puts it back only if one had been there. Types 0 and 1 are left alone.
	 */
	final void replaceLastSeparator() {
		boolean separatorRemoved = false;
		if (config.inputType == 2
				|| config.inputType == 3
				|| config.inputType == 4) {
			if (config.showCursor)
				separatorRemoved = removeSeparator(keyContainer);

			int count = keyContainer.getChildCount();

			if (count > 0) {
				// For type 4 the mask is inserted at the index the removed view had. For the other
				// types it is appended at the end.
				if (config.inputType == 4) {
					if(count >= 1) {
						keyContainer.removeViewAt(count - 1);
					}
				} else {
					keyContainer.removeViewAt(count - 1);
				}

				int resource_id = context.getResources().getIdentifier(
						PASSWORD_RES_NAME, DeviceProfile.decode(""),
						context.getPackageName());
				Drawable drawable = context.getResources().getDrawable(resource_id);

				ImageView view = new KeyImageView(this, context);

				if (this.config.charReduceRate > 0) {
					int resize_width = (int) (drawable.getIntrinsicWidth()
							* (100 - this.config.charReduceRate) / 100f * keypadDialog
							.getEditCharScaleRate());
					int resize_height = (int) (drawable.getIntrinsicHeight()
							* (100 - this.config.charReduceRate) / 100f * keypadDialog
							.getEditCharScaleRate());

					float editHeight = (float) inputField.getHeight();
					if (resize_height > editHeight) {
						float ratio = (float) (editHeight * 0.75 / resize_height);
						resize_width *= ratio;
						resize_height *= ratio;
					} 
					
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
							resize_width, resize_height);
					view.setLayoutParams(lparams);
				}

				if (Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					parm.topMargin = 7;
					view.setLayoutParams(parm);
				}

				view.setImageDrawable(drawable);
				if (config.inputType == 4) {
					if(count >= 1) {
						keyContainer.addView(view, count - 1);
					}
				} else {
					keyContainer.addView(view);
				}
				
				if (this.config.showCursor && separatorRemoved == true)
					addSeparator(keyContainer, context);
			}
		}
	}

	/**
	 * super handles the dialog's own back behaviour. The rest mirrors the cancel key: the cursor
	 * is removed, the dialog is marked dismissed and the cancel Intent is sent.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		if (config.showCursor)
			removeSeparator(keyContainer);
		
		dismissed = true;
		dismiss();

		finishCancelled(null);
	}

	/**
	 * Used for input type 1, the only type not drawn with images. Each key appears as an empty
	 * black text view.
	 */
	private void appendMaskView(KeyButton keyButton) {
		if (config.showCursor)
			removeSeparator(keyContainer);

		// Add Label
		TextView labelText = new KeyTextView(this, context);
		labelText.setText("");
		labelText.setTextColor(Color.BLACK);

		// update input field text size
		float font_size = inputField.getTextSize();
		if (config.charReduceRate > 0) {
			// Font size = field text size × (100 − rate) / 100 × the keypad scale. For example, 30
			// at rate 40 and scale 1.0 gives 18.
			font_size = ((font_size * (100 - this.config.charReduceRate) / 100f) * keypadDialog
					.getScaleRate());
			labelText.setTextSize(font_size);
		} else {
			labelText.setTextSize(font_size);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int) (density * 3);
		labelText.setLayoutParams(params);

		keyContainer.addView(labelText);

		if (config.showCursor)
			addSeparator(keyContainer, context);

		// Handle Password Option
		if (!config.maskImmediately) {
			// The same timer rule as appendKeyImage applies.
			handler.removeCallbacks(hideRunnable);
			if(config.inputType != 4)
				handler.postDelayed(hideRunnable, this.hideDelaySec * 1000);
		}
	}

	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		this.transKeyListenerEx = listener;
	}

	/**
	 * Passes a decoded string, the given bytes, an empty byte array, 1024 iterations and length 16
	 * to Pbkdf2.deriveKey. Exceptions propagate to loadConfig, which falls back to the plain key
	 * extra.
	 */
	public byte[] generateKey(byte[] encryptedKey) throws Exception {
		final int ITERATION = 1024;
		
		return Pbkdf2.deriveKey(DeviceProfile.decode(""), 
				encryptedKey, 
				new byte[] {}, 
				ITERATION, 
				16);
	}

	/**
	 * Stores one data key or space. It returns false when maxLength is reached or encryption
	 * fails. Other key codes store nothing but still get the shift reset and a true result.
	 */
	private boolean handleKeyInput(KeyButton keyButton) {
		boolean result = false;
		
		if (keyButton.keyCode >= 0 || keyButton.keyCode == -4) {
			// At maxLength the key is dropped. A toast is shown only when a maxLength message was
			// configured.
			if (this.config.maxLength <= this.config.dataLength) {
				if (this.config.maxLengthMessage == null || this.config.maxLengthMessage.length() == 0) {
					return result;
				}

				if (toast != null) {
					toast.setText(this.config.maxLengthMessage);
				} else {
					toast = Toast.makeText(context, this.config.maxLengthMessage,Toast.LENGTH_LONG);
				}

				// Moves the toast up by a tenth of the screen height. For example, 1920 gives
				// −192.
				int yOffset = 0 - (keypadDialog.screenInfo.screenHeight / 10);

				toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, yOffset);
				toast.show();
				return result;
			} else {
				byte[] keyToEncrypt;
				byte data[] = new byte[16];
				// Each value is stored + 1. For example, type 5 with key 12 gives bytes 6 and 13.
				data[0] = (byte) (keypadDialog.keypadType + 1);
				data[1] = (byte) (keyButton.keyCode + 1);

				// Random filler so that the same key encrypts differently
				if (sameKeyEncrypt) {
					try {
						SecureRandom sr = SecureRandom.getInstance(DeviceProfile.decode(""));
						byte[] ranData = new byte[14];
						sr.nextBytes(ranData);

						System.arraycopy(ranData, 0, data, 2, ranData.length);
					} catch (NoSuchAlgorithmException e) {
						SecureRandom sr = new SecureRandom();
						byte[] ranData = new byte[14];
						sr.nextBytes(ranData);
						System.arraycopy(ranData, 0, data, 2, ranData.length);
						e.printStackTrace();
					}
				}

				// Space is always stored as 6, 37, whatever keypad sent it.
				if (keyButton.keyCode == -4) {
					data[0] = 6;
					data[1] = 37;
				}

				// Encryption Handling
				try {
					keyToEncrypt = cipher.encryptData(data, 16);
					
					if (config.dataLength > 0) {
						// cipherData grows by one 16-byte block per key. With 2 keys stored, a new
						// 48-byte array receives the old 32 bytes and the new block.
						byte[] tmpData = new byte[(config.dataLength + 1) * 16];
						System.arraycopy(config.cipherData, 0, tmpData, 0, config.cipherData.length);
						System.arraycopy(keyToEncrypt, 0, tmpData, config.cipherData.length, keyToEncrypt.length);
						config.cipherData = tmpData;
					} else {
						config.cipherData = keyToEncrypt;
					}

					config.dataLength++;
				} catch (Exception e) {
					// Encryption failure ends the session with a result that carries the exception
					// message as mTK_errorMessage.
					finishWithResult(e.getMessage());
					if (Global.debug) Log.d(DeviceProfile.decode(""), e.getStackTrace().toString());
					return result;
				}

				playKeyClick(keyButton);

				// One random character is appended per stored key, so dummyData's length tracks
				// dataLength.
				char ch = randomChar(keyButton.keyCode);
				
				config.dummyData += ch;

				if (config.inputType == 0
						|| config.inputType == 2
						|| config.inputType == 3
						|| config.inputType == 4) {
					appendKeyImage(keyButton);
				} else {
					appendMaskView(keyButton);
				}
			}
		}

		// With useShiftOption and shift not locked, the shifted types 6 and 8 drop back to 5 and 7
		// after any key, so shift acts once.
		if (this.config.useShiftOption && !shiftOn) {
			if (keypadDialog.keypadType == 6) {
				showKeypadType(5);
			} else if (keypadDialog.keypadType == 8) {
				showKeypadType(7);
			}
		}
		
		return true;
	}

	/**
	 * Removes the last view after taking off the cursor pair, then re-adds the cursor. It then
	 * drops the last 16-byte block and the last dummy character. With nothing entered, only the
	 * cursor is restored.
	 */
	private void deleteLastChar() {
		if (config.inputType == 0
				|| config.inputType == 2
				|| config.inputType == 3
				|| config.inputType == 4) {
			handler.removeCallbacks(hideRunnable);

			if (config.showCursor)
				removeSeparator(keyContainer);

			int count = keyContainer.getChildCount();

			if (count > 0) {
				keyContainer.removeViewAt(count - 1);

				if (config.showCursor)
					addSeparator(keyContainer,context);

				scrollToEnd();
			} else if (count == 0) {
				if (config.showCursor)
					addSeparator(keyContainer, context);
			}

		} else {
			handler.removeCallbacks(hideRunnable);

			if (config.showCursor) {
				removeSeparator(keyContainer);
			}

			int count = keyContainer.getChildCount();

			if (count > 0) {
				keyContainer.removeViewAt(count - 1);

				if (config.showCursor)
					addSeparator(keyContainer, context);
				scrollToEnd();
			} else if (count == 0) {
				if (config.showCursor)
					addSeparator(keyContainer, context);
			}
		}

		if (config.dummyData.length() > 0) {
			try {
				// For example, 3 keys (48 bytes) shrink to 32 bytes. With a single key, cipherData
				// becomes null and the length 0.
				if (config.dataLength > 1) {
					byte[] tmpData = new byte[(config.dataLength - 1) * 16];
					System.arraycopy(config.cipherData, 0, tmpData, 0, (config.dataLength - 1) * 16);
					config.cipherData = tmpData;

					config.dataLength--;
				} else {
					config.cipherData = null;
					config.dataLength = 0;
				}
			} catch (Exception e) {
				finishWithResult(e.getMessage());
				if (Global.debug) Log.d(DeviceProfile.decode(""), e.getStackTrace().toString());
				return;
			}

			config.dummyData = config.dummyData.substring(0, config.dummyData.length() - 1);
		}
	}

	/**
	 * Returns a random printable ASCII character used as dummy data.
	 */
	private char randomChar(int keyCode) {
		char randomChar = 0;

		try {
			SecureRandom hashGen = SecureRandom.getInstance(DeviceProfile.decode(""));
			randomChar = (char) (hashGen.nextInt(93) + 33);
		} catch (NoSuchAlgorithmException e) {
			if (Global.debug) Log.d(DeviceProfile.decode(""), e.getStackTrace().toString());
		}

		return randomChar;
	}

	/**
	 * Updates the hint and the clear button from the input length.
	 */
	private void updateHintAndButtons() {
		if (config.dataLength == 0) {
			if (inputField != null)
				inputField.setHint(config.hint);

			if (clearButton != null && clearEnabled)
				clearButton.setVisibility(View.INVISIBLE);
		} else {
			if (inputField != null)
				inputField.setHint("");

			if (clearButton != null && clearEnabled)
				clearButton.setVisibility(View.VISIBLE);
		}

		// The space key is refreshed only while there is room for more input.
		if (config.maxLength > config.dataLength) {
			updateSpaceKey();
		}
	}

	/**
	 * Update space key clickable based on the input length.
	 */
	private void updateSpaceKey() {
		if (keypadDialog != null && config != null) {
			if (keypadDialog.keypadType != 4 && config.maxLength == config.dataLength) {
				KeyButton button = keypadDialog.getSpaceKey();
				if (button != null) {
					button.setClickable(false);
				}
			} else {
				KeyButton button = keypadDialog.getSpaceKey();
				if (button != null) {
					button.setClickable(true);
				}
			}
		}
	}

	/**
	 * Handle shiftOn logic.
	 * 
	 * @see #shiftOn
	 */
	private void switchShift() {
		switch (keypadDialog.keypadType) {
		case 5:
			showKeypadType(6);
			break;
		case 6:
			if (this.config.useShiftOption) {
				if (shiftOn == false) {
					shiftOn = true;

					showKeypadType(6);
				} else {
					shiftOn = false;

					showKeypadType(5);
				}
			} else {
				showKeypadType(5);
			}
			break;
		case 7:
			showKeypadType(8);
			break;
		case 8:
			if (this.config.useShiftOption) {
				if (shiftOn == false) {
					shiftOn = true;
					showKeypadType(8);
				} else {
					shiftOn = false;
					showKeypadType(7);
				}
			} else {
				showKeypadType(7);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Finds the first CursorView and removes it together with the view after it, the hidden mask
	 * from addSeparator. Returns true only if a cursor was found. getChildAt gives null when the
	 * cursor is the last child.
	 */
	private boolean removeSeparator(LinearLayout container) {
		int count = container.getChildCount();
		int i = 0;

		boolean result = false;

		while (i < count) {
			View view = container.getChildAt(i);
			View imageView = container.getChildAt(i + 1);

			if (view instanceof CursorView) {
				container.removeView(view);

				if (imageView != null) {
					container.removeView(imageView);
				}

				result = true;
				break;
			}

			i++;
		}

		return result;
	}

	/**
	 * Tidies the row (cursor off, last key masked, timer stopped, clear hidden). It then sends
	 * done with the result extras and, when a message is given, mTK_error 0 and mTK_errorMessage.
	 * Nothing is sent without transKeyListener.
	 */
	private void finishWithResult(String i_strErrorMessage) {
		if (config.showCursor)
			removeSeparator(keyContainer);
		replaceLastSeparator();

		handler.removeCallbacks(hideRunnable);

		if (clearButton != null && clearEnabled)
			clearButton.setVisibility(View.INVISIBLE);

		if (transKeyListener != null) {
			Intent intent = new Intent();

			if (i_strErrorMessage != null && i_strErrorMessage.length() > 0) {
				intent.putExtra("mTK_error", 0);
				intent.putExtra("mTK_errorMessage", i_strErrorMessage);
			}
			
			putResultExtras(intent);

			transKeyListener.done(intent);
		}
	}

	/**
	 * The pool allows up to 5 streams. soundId stays 0 when the sound resource is missing, and
	 * playKeySound then plays nothing.
	 */
	private void loadSound(Context context) {
		
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int resid = this.context.getResources().getIdentifier(
				DeviceProfile.decode(""),
				DeviceProfile.decode(""), 
				context.getPackageName());

		if (resid != 0) {
			soundId = soundPool.load(context, resid, 1);
		}
	}

	/**
	 * 
	 * @param keypadType
	 * @param width
	 * @param mode
	 *            0 - width is Pixel, 1 - width is dp, other - default width
	 */
	public void showKeypad(int keypadType, float width, int mode) {
		{
			byte[] key = cipher.getSecureKey();
			if (key == null || key.length == 0) {
				cipher.generateSecureKey();
			}
		}

		WindowManager manager = (WindowManager) context.getSystemService(DeviceProfile.decode(""));
		Display display = manager.getDefaultDisplay();

		this.keypadType = keypadType;

		if (mode == 1) {
			this.keypadWidth = (int) Utils.convertDpToPixel(width, context);
		} else if (mode == 0) {
			this.keypadWidth = (int) width;
		} else {
			// other modes: default width
			int defaultWidth = 600;
			if (this.keypadType == 4) {
				defaultWidth = 300;
			}

			if (keypadWidth == 0) {
				float convertedWidth = 0.9f
						* (float) Utils.convertPixelsToDp(display.getWidth(),
								context);

				if (convertedWidth > defaultWidth) {
					convertedWidth = defaultWidth;
				}

				this.keypadWidth = (int) Utils.convertDpToPixel(convertedWidth, context);
			}
		}

		show();
		dismissed = false;
	}

	/**
	 * Like finishWithResult, but it neither masks the last key nor adds result extras. Input is
	 * wiped only when dismissed is set, which every caller in this class does first.
	 */
	private void finishCancelled(String i_strErrorMessage) {
		if (config.showCursor)
			removeSeparator(keyContainer);
		
		handler.removeCallbacks(hideRunnable);

		if (clearButton != null && clearEnabled)
			clearButton.setVisibility(View.INVISIBLE);

		if (transKeyListener != null) {
			Intent intent = new Intent();

			if (i_strErrorMessage != null && i_strErrorMessage.length() > 0) {
				intent.putExtra("mTK_error", 0);
				intent.putExtra("mTK_errorMessage", i_strErrorMessage);
			}

			transKeyListener.cancel(intent);
		}

		if (dismissed) {
			ClearAllData();
		}
	}

	/**
	 * The custom sound plays only when enabled and loaded. playKeyClick covers the opposite case
	 * with the system click.
	 */
	private void playKeySound(KeyButton keyButton) {
		if (config.playButtonSound) {
			if (soundId != 0) {
				soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
			}
		}
	}

	/**
	 * Only the clear button is handled, and only while transKeyListener is set. It stops the mask
	 * timer, wipes all input, puts the cursor back and reports input code 2.
	 */
	@Override
	public void onClick(View v) {
		if (transKeyListener != null && clearButton != null && v.getId() == clearButton.getId()) {
			if (toast != null) {
				toast.cancel();
			}

			handler.removeCallbacks(hideRunnable);

			ClearAllData();

			resumeCursor();
			updateHintAndButtons();
			
			if (transKeyListenerEx != null) {
				transKeyListenerEx.input(2);
			}
		}
	}

	/**
	 * Adds one blank text view per dummy character, then a single cursor pair at the end.
	 */
	private void refreshInputViews() {
		if (config.dummyData.length() > 0) {
			for (int i = 0; i < config.dummyData.length(); ++i) {
				TextView labelText = new KeyTextView(this, context);

				labelText.setText("");
				labelText.setTextColor(Color.BLACK);

				// update input field text size
				float font_size = inputField.getTextSize();
				if (this.config.charReduceRate > 0) {
					font_size = ((font_size * (100 - this.config.charReduceRate) / 100f) * keypadDialog
							.getScaleRate());
					labelText.setTextSize(font_size);
				} else {
					labelText.setTextSize((float) font_size);
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.rightMargin = (int) (density * 3);
				labelText.setLayoutParams(params);

				keyContainer.addView(labelText);
			}

			if (config.showCursor)
				addSeparator(keyContainer, context);
		}
	}

	/**
	 * Public pair with resumeCursor. Together they take the cursor pair off and put it back when
	 * showCursor is on.
	 */
	public void pauseCursor() {
		if (config.showCursor)
			removeSeparator(keyContainer);
	}

	/**
	 * Reads two hex digits per byte. For example, "1aff" becomes {0x1a, (byte) 0xff}.
	 */
	public byte[] toByteArray(String hexString) {
		int len = hexString.length();
		byte[] data = new byte[len / 2];

		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
					.digit(hexString.charAt(i + 1), 16));
		}

		return data;
	}

	/**
	 * The title is the minimum length followed by a suffix, unless a minLength message was
	 * configured.
	 */
	private void showLengthError() {
		String title = config.minLength
				+ DeviceProfile.decode("");

		if (config.minLengthMessage != null && config.minLengthMessage.length() > 0) {
			title = config.minLengthMessage;
		}

		new AlertDialog.Builder(this.context)
				.setTitle(title)
				.setPositiveButton(DeviceProfile.decode(""),
						new DialogOkListener(this)).show();
	}

	/**
	 * Suppresses accessibility events for this dialog.
	 */
	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return true;
	}

	/**
	 * Key popups only produce a debug log here.
	 */
	@Override
	public void onDrawPopup(KeyButton keyButton) {
		if (Global.debug) Log.d(TAG, DeviceProfile.decode(""));
	}

	/**
	 * Adds the cursor pair at the current end of the row when showCursor is on.
	 */
	public void resumeCursor() {
		if (config.showCursor)
			addSeparator(keyContainer, context);
	}
	
	/**
	 * The dummy string is the device hash from ITranskeyCommon, not the typed characters.
	 */
	private String buildDummyString() {
		return ITranskeyCommon.deviceHash(context);
	}

	/**
	 * Applies the setting at once and stores it so every later keypad rebuild applies it again.
	 */
	public void setReArrangeKeapad(boolean reArrange) {
		this.reArrangeKeypad = reArrange;
		Utils.setReArrangeKeypad(context, reArrange);
	}

	/**
	 * Removes every view from the key row and resets cipherData, dataLength and dummyData.
	 * keyContainer may still be null before onCreate, but config must already exist.
	 */
	public void ClearAllData() {
		if (keyContainer != null && keyContainer.getChildCount() > 0) {
			keyContainer.removeAllViews();
		}
		
		config.cipherData = null;
		config.dataLength = 0;
		config.dummyData = "";

		updateHintAndButtons();
	}

	/**
	 * Keeps the current keypadWidth when switching types.
	 */
	private void showKeypadType(int keypadType) {
		showKeypadView(keypadType, keypadWidth);
	}

	final void scrollToEnd() {
		scrollView.fullScroll(View.FOCUS_RIGHT);
	}

	/**
	 * Number of stored key blocks, not characters shown.
	 */
	public int getInputLength() {
		return config.dataLength;
	}

	/**
	 * Lets the host finish from outside. It dismisses the dialog, then sends either the result
	 * Intent or the cancel Intent.
	 */
	public void finishTransKey(boolean success) {
		updateHintAndButtons();

		dismissed = true;
		dismiss();

		if (success) {
			finishWithResult(null);
		} else {
			finishCancelled(null);
		}
	}

	/**
	 * Returns the cipher's current key, the same value put into the result as mTK_secureKey.
	 */
	public byte[] getSecureKey() {
		return cipher.getSecureKey();
	}

	/**
	 * Reports whether the keypad view is shown, not the dialog. It is false until a keypad has
	 * been built.
	 */
	public boolean isShown() {
		boolean result = false;
		if (keypadDialog != null) {
			result = keypadDialog.isShown();
		}
		return result;
	}

	/**
	 * onCreate and showKeypad generate a new key only when the key set here is null or empty.
	 */
	public void setSecureKey(byte[] raw) {
		cipher.setSecureKey(raw);
	}

	public void setTransKeyDialogListener(DialogListener listener) {
		this.dialogListener = listener;
	}

	/**
	 * The system click plays only when the custom sound is off, so each stored key gets one kind
	 * of sound.
	 */
	private void playKeyClick(KeyButton keyButton) {
		if (config.playButtonSound == false) {
			// Play System Sound Effect
			keyButton.playSoundEffect(AudioManager.FX_KEY_CLICK);
		}
	}
	
	/**
	 * Reports whether the dialog window is showing, unlike isShown, which checks the keypad view.
	 */
	public boolean isShowKeypad() {
		return isShowing();
	}
}
