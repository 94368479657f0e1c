package com.quarira.transkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.Pbkdf2;
import com.quarira.transkey.util.ResourceNames;
import com.quarira.transkey.digest.Digest;
import com.quarira.transkey.rsa.RsaEncoder;
import com.quarira.transkey.util.KeypadSecurityCheck;
import com.quarira.transkey.util.Logger2;
import com.quarira.transkey.util.RandomBytes;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * PopOver 기반 보안 키패드를 제어하는 클래스.
 */
public class TransKeyPopOver implements View.OnClickListener, IKeypadActionListener
{
	/**
	 * Log tag passed to Logger2 by onDrawPopup.
	 */
	private static final String TAG = "TransKeyCtrl";
	
	/**
	 * Resource-name prefixes; showKeyImages appends a numeric offset to entries 0 to 3 to name the
	 * drawable for a decrypted character.
	 */
	static String[] INPUT_RES = new String[] {
		ObfuscatedStringDecoder.decode(""), ResourceNames.decode(""), ObfuscatedStringDecoder.decode(""), ResourceNames.decode(""), ObfuscatedStringDecoder.decode("")
	};
	
	/**
	 * Drawable name of the mask image, resolved by getIdentifier wherever a hidden character or
	 * the cursor's placeholder is drawn.
	 */
	static String INPUT_PASSWORD_RES = "transkey_input_password";
	
	// Data
	private TransKeyCipher cipher;
	
	// Handler
	private Handler handler = new Handler();
	/**
	 * Posted with a delay of hideDelay seconds by addKeyImage and addDummyChar, and removed by
	 * deleteLastInput, finishInput, cancelInput and the clear button so a pending run cannot fire
	 * on changed input.
	 */
	private Runnable hideRunnable = new HideKeypadTask(this);

	// View
	private EditText inputField;
	/**
	 * Optional; every use checks for null and most also check clearEnabled.
	 */
	private ImageButton clearButton = null;
	/**
	 * Row of per-character views; when showCursor is set it also holds a CursorView followed by
	 * one invisible placeholder image.
	 */
	private LinearLayout inputContainer;
	/**
	 * Scrolled to its right edge after a deletion; its margins are widened when the clear button
	 * is disabled.
	 */
	private HorizontalScrollView inputScroll;
	
	// Keypad configuration object
	private KeypadSettings config = null;
	
	// QuickAction (PopOver)
	private QuickAction quickAction;
	/**
	 * Applied to quickAction only when it lies between 1 and 5.
	 */
	private int animStyle;
	/**
	 * Replaced on every createKeypadView call; its mode field is the keypad mode that key handling
	 * switches on.
	 */
	private KeypadViewPopover keypadView;
	/**
	 * Stored by showKeypad and changeOrientation so reopenKeypad can rebuild a new mode at the
	 * same height.
	 */
	private int keypadHeight = 0;
	/**
	 * Kept from showKeypad so changeOrientation can rebuild the same keypad type.
	 */
	private int keypadType;
	/**
	 * Passed to the KeypadViewPopover constructors for modes 5 to 9; the keypadOffset parameters
	 * of showKeypad and changeOrientation shadow it and go to quickAction.show.
	 */
	private int keypadOffset = 0;
	/**
	 * Shift lock state; cycleKeypadType sets it from mode 6 when useShiftOption is on, and while
	 * it is false handleCharKey drops mode 6 back to 5 and mode 8 back to 7 after one character.
	 */
	private boolean shiftOn = false;
	
	/**
	 * Reused so a repeated max-length warning replaces the text of the existing Toast instead of
	 * creating another; the clear button cancels it.
	 */
	private Toast toast = null; 
	/**
	 * Base text size of inputField, captured in applyIntentExtras before a hint text size is
	 * applied, then scaled for the blank character views.
	 */
	private float textSize;
	
	/**
	 * Cast to Activity by init, so the controller must be created with an Activity.
	 */
	private Context context;
	private Resources resources;
	/**
	 * scaledDensity, which includes the user's font scale; used to turn margin extras and the
	 * 2-unit view margins into pixels.
	 */
	private float density;
	
	/**
	 * Static, so the value set from "mTK_use_dummy_string" is shared by every instance.
	 */
	protected static String dummyString = "";

	/**
	 * From "mTK_Use_ClearButton", default true; when false the clear button is hidden and never
	 * gets a click listener.
	 */
	private boolean clearEnabled = true;
	
	/**
	 * When true, init sets FLAG_SECURE on the Activity window, which stops its content from
	 * appearing in screenshots or on non-secure displays.
	 */
	private boolean preventCapture = false;
	
	/**
	 * Seconds before the mask task runs; postDelayed multiplies by 1000, so the default 2 gives
	 * 2000 ms.
	 */
	private int hideDelay = 2;
	
	/**
	 * Passed to KeypadLayoutHelper.setReArrange before each keypad build.
	 */
	private boolean reArrange = true;//Default
	
	/**
	 * Receives done from finishInput and cancel from cancelInput and a failed security check;
	 * showKeypad calls cancel without a null check, so it must be set before showKeypad.
	 */
	ITransKeyActionListener actionListener;
	ITransKeyCallbackListener callbackListener;
	/**
	 * Told the kind of each edit: input(0) for an accepted character, input(1) for a delete,
	 * input(2) for a clear.
	 */
	ITransKeyActionListenerEx actionListenerEx;

	/**
	 * Set to true before every programmatic dismiss and back to false after a show; cancelInput
	 * clears all input data only while it is true.
	 */
	boolean dismissed = false;

	private final String defaultTag = "";
	/**
	 * Equal to defaultTag or null means fillResultIntent adds no RSA field.
	 */
	private String rsaPublicKey = defaultTag;
	
	/**
	 * Width cap in dp for the default keypad height; showKeypad and changeOrientation use
	 * keypadShortDp instead for type 4.
	 */
	private final int keypadWidthDp = 700;
	private final int keypadShortDp = 200;
	/**
	 * When true, bytes 2 to 15 of each plaintext block are random, so pressing the same key twice
	 * gives different cipher blocks; when false those bytes stay zero.
	 */
	private boolean sameKeyEncrypt = true;
	
	/**
	 * Hides the popover's title view after its text is set.
	 */
	private boolean hideInputLabel = false;
	
	/**
	 * Created by loadKeySound only when "mTK_PlayResButtonSound" is true; playKeySound touches it
	 * only when soundId is non-zero.
	 */
	private SoundPool soundPool;
	private int soundId;
	
	/**
	 * When non-null and cryptType is 1, applyIntentExtras derives the cipher key from it through
	 * generateKey.
	 */
	private byte[] savedKey = null;
	
	/**
	 * When non-empty, alerts show it as title and their message as body; otherwise the message
	 * becomes the title.
	 */
	private String alertTitle = "";
	
	/**
	 * Sets up only the popover and its dismiss listener; config and cipher stay null until init
	 * runs.
	 */
	public TransKeyPopOver(Context ctx)
	{
		context = ctx;
		resources = context.getResources();

		density = context.getResources().getDisplayMetrics().scaledDensity;
		quickAction = new QuickAction(context);
		quickAction.setOnDismissListener(new PopoverDismissListener(this));
	}

	
	/**
	 * Takes the views directly; they must be assigned before applyIntentExtras, which clears
	 * inputContainer, reads inputField's text size and may change inputScroll's margins.
	 */
	public void init(Intent callerIntent, EditText inputView, HorizontalScrollView scrollView, LinearLayout container, ImageButton clearBtn)
	{
		inputField = inputView;
		this.inputContainer = container;
		this.inputScroll = scrollView;
		this.clearButton = clearBtn;
		
		this.applyIntentExtras(callerIntent);
		
		// Checked after applyIntentExtras because preventCapture is read from the Intent there.
		if(preventCapture)
		    ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
		            WindowManager.LayoutParams.FLAG_SECURE);
	}
	
	/**
	 * Looks the views up in the Activity by id, then follows the same steps as the other init.
	 */
	public void init(Intent callerIntent, int inputResId, int inputScrollResId, int inputContainerId, int clearButtonId, int inputFrameId)
	{
		inputField = (EditText)((Activity)context).findViewById(inputResId);
		inputContainer = (LinearLayout)((Activity)context).findViewById(inputContainerId);
		inputScroll = (HorizontalScrollView)((Activity)context).findViewById(inputScrollResId);
		clearButton = (ImageButton)((Activity)context).findViewById(clearButtonId);
		
		this.applyIntentExtras(callerIntent);
		
		if(preventCapture)
		    ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
		            WindowManager.LayoutParams.FLAG_SECURE);
	}

	/**
	 * 키패드를 팝오버로 표시한다.
	 */
	public void showKeypad(int keypadType, int keypadHeight, View layoutId, int keypadOffset, int animStyle, boolean aboveParent)
	{

		// The environment check runs before anything is drawn; a negative result cancels through
		// actionListener with the code appended to the error text, shows a long Toast and returns
		// without opening the keypad.
		KeypadSecurityCheck securityCheck = new KeypadSecurityCheck(context, config.securityConfig);
		int result = securityCheck.check();
		if(result < 0)
		{
			Intent intent = new Intent();
			intent.putExtra("mTK_errorMessage", ObfuscatedStringDecoder.decode("") + result);
			actionListener.cancel(intent);
			
			Toast.makeText(context, ResourceNames.decode("") + result, Toast.LENGTH_LONG ).show();
			return;
		}
		
		// A missing or empty key is regenerated so handleCharKey always has a key to encrypt with.
		byte[] key = cipher.getSecureKey();
		if(key == null || key.length == 0){
		    cipher.generateSecureKey();
		}
		
		if(keypadView != null)
			keypadView.setVisibility(View.VISIBLE);
		
		// aboveParent starts the session empty by dropping previous views and cipher data.
		if(aboveParent)
			ClearAllData();
		
		this.keypadType = keypadType;
		
		this.animStyle = animStyle;
		
		WindowManager wm=(WindowManager)this.context.getSystemService(ObfuscatedStringDecoder.decode(""));
		Display display=wm.getDefaultDisplay();
		
		int innerWidth = keypadWidthDp;
		
		if(keypadType == 4){			
			innerWidth = keypadShortDp;
		}
		
		// A zero height means derive one: 90% of the display width in dp, capped at 700 dp (200
		// for type 4), then back to pixels; a 360 dp wide display gives 324 dp, and a 900 dp one
		// gives 810, capped to 700.
		if(keypadHeight == 0)
		{
			int w = (int)(Utils.convertPixelsToDp(display.getWidth(), context) * 0.9f);
			
			w = w > innerWidth ? innerWidth : w;
			
			w = (int)Utils.convertDpToPixel(w, context);
			keypadHeight = w;
		}
		this.keypadHeight = keypadHeight; 
		
		// The keypad view must exist before resumeCursor and updateInputView, because cursor
		// sizing and the confirm key state both read keypadView.
		createKeypadView(keypadType, keypadHeight);
		resumeCursor();
		updateInputView();


		if (animStyle >= 1 && animStyle <= 5)
			quickAction.setAnimStyle(animStyle);

		// If the new keypad reports it is not ready, input is cleared and nothing is shown;
		// dismissed keeps its previous value.
		if (!keypadView.isReady()) 
		{
			ClearAllData();
			return;
		}
		
		
		// The title view is looked up by resource name inside the popover root and may be absent,
		// hence the null checks.
		int dynamicId = resources.getIdentifier(ResourceNames.decode(""), ObfuscatedStringDecoder.decode(""), context.getPackageName());
		TextView dynamicTitle = (TextView)quickAction.getRootView().findViewById(dynamicId);
		if(hideInputLabel){
			if(dynamicTitle != null){			
				dynamicTitle.setText(config.label);
				dynamicTitle.setVisibility(View.GONE);
			}
		} else {
			if(dynamicTitle != null){			
				dynamicTitle.setText(config.label);
			}
		}
		
		// dismissed is reset after show so a later dismissal not started here leaves it false.
		quickAction.show(layoutId, keypadOffset, keypadHeight);
		// parent dismiss flag
		dismissed = false;
	}
	
	/**
	 * Delegates to cipher, so it only works after init has created cipher.
	 */
	public void setSecureKey(byte[] key) {
	    cipher.setSecureKey(key);
	}
	
	public boolean isShowKeypad(){
	    return quickAction.isShowing();
	}
	
	public void setTransKeyListenerEx(ITransKeyActionListenerEx actionListener)
	{
		this.actionListenerEx = actionListener;
	}
	
	public void setTransKeyListenerCallback(ITransKeyCallbackListener callback)
	{
	    this.callbackListener = callback;
	}
	
	// 지정한 모드로 키패드를 다시 만든다.
	private void reopenKeypad(int keypadType) {
		createKeypadView(keypadType, keypadHeight);
	}
	
	public void setTransKeyListener(ITransKeyActionListener actionListener)
	{
		this.actionListener = actionListener;
	}
	
	/**
	 * 보안 키를 반환한다.
	 */
	public byte[] getSecureKey()
	{
		return cipher.getSecureKey();
	}
	
	/**
	 * Ends input successfully: hides the cursor, masks the last character, cancels the pending
	 * mask task, hides the clear button and sends a result Intent to done; the input data itself
	 * is left in place.
	 */
	private void finishInput(String errorMsg)
	{
		if(config.showCursor) {
			removeCursor(inputContainer);
		}
		
		refreshMaskView();
		
		handler.removeCallbacks(hideRunnable);
		if(clearButton != null && clearEnabled) {
			clearButton.setVisibility(View.INVISIBLE);
		}

		if(actionListener != null)
		{
			Intent intent = new Intent();
			// A non-empty message adds "mTK_error" 0 and the message; the cipher fields are filled
			// either way.
			if(errorMsg != null && errorMsg.length() > 0)
			{
				intent.putExtra("mTK_error", 0);
				intent.putExtra("mTK_errorMessage", errorMsg);
			}

			fillResultIntent(intent);
			
			actionListener.done(intent);
		}
	}
	
	/**
	 * 마지막으로 입력한 키를 삭제한다.
	 */
	private void deleteLastInput()
	{
		if(config.inputType != 0 && config.inputType != 2
				&& config.inputType != 3 && config.inputType != 4){

			handler.removeCallbacks(hideRunnable);
			
			if(config.showCursor){
				removeCursor(inputContainer);
			}		
			// Counted after removeCursor, so the last child is the newest character view and not
			// the cursor pair.
			int ChildCount = inputContainer.getChildCount();			
			
			if(ChildCount > 0){				
				inputContainer.removeViewAt(ChildCount - 1);

				if(config.showCursor)
					addCursor(inputContainer, context);
				
				scrollToEnd();
			}else if(ChildCount == 0){				
				if(config.showCursor)
					addCursor(inputContainer, context);
			}
		} else {

			handler.removeCallbacks(hideRunnable);
			
			if(config.showCursor){
				removeCursor(inputContainer);
			}		
			int ChildCount = inputContainer.getChildCount();			
			
			if(ChildCount > 0){				
				inputContainer.removeViewAt(ChildCount - 1);

				if(config.showCursor)
					addCursor(inputContainer, context);
				
				scrollToEnd();
			}else if(ChildCount == 0){				
				if(config.showCursor)
					addCursor(inputContainer, context);
			}			
		}
		
		// dummyData grows by one character per accepted key, so a non-empty dummyData means there
		// is a block to drop; with inputLength 3 the 48-byte cipherData is cut to its first 32
		// bytes and inputLength becomes 2, while at 1 both reset to null and 0.
		if(config.dummyData.length() > 0){
			try {
				if(config.inputLength > 1) {
					byte[] data = new byte[(config.inputLength - 1) * 16];
					System.arraycopy(config.cipherData, 0, data, 0, data.length);
					config.cipherData = data;
					config.inputLength--;
				} else {
					config.cipherData = null;
					config.inputLength = 0;
				}
			} catch(Exception e) {
				// A failure ends the session through finishInput, which reports the exception
				// message in the result Intent.
				finishInput(e.getMessage());
				
				Logger2.log(ResourceNames.decode(""), e.getStackTrace().toString());
				return;
			}
				
			// just dummy
			config.dummyData = config.dummyData.substring(0, config.dummyData.length()-1);
			
		}		
	}
	
	
	/**
	 * Accepts character keys (keyCode 0 or more) and space (-4); it returns false when the key was
	 * rejected at max length or encryption failed, and true otherwise, also for other codes that
	 * skip the character block.
	 */
	private boolean handleCharKey(KeypadKey key)
	{
		if(key.keyCode >= 0 || key.keyCode == -4) 
		{		
			// At maxLength the key is dropped; a Toast is shown only when maxLengthMessage is
			// non-empty.
			if (config.maxLength <= config.inputLength) {
				if(config.maxLengthMessage == null) {
					return false;
				}
				if (config.maxLengthMessage.length() == 0) {
					return false;
				}
				if (toast != null) {
					toast.setText(config.maxLengthMessage);
				} else {
					toast = Toast.makeText(context, config.maxLengthMessage, Toast.LENGTH_LONG);
				}
				// A negative offset moves the Toast up by a tenth of the keypad's screen height
				// from its horizontal-center position.
				int offsetY = -keypadView.screenHeight / 10;
				toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, offsetY);
				toast.show();
				return false;
			}
					
			// Each character becomes one 16-byte block: byte 0 is mode+1, byte 1 is keyCode+1, the
			// rest is filler; key code 3 in mode 5 gives bytes 6 and 4.
			byte[] plain = new byte[16];
			
			plain[0] = (byte)(keypadView.mode + 1);
			plain[1] = (byte)(key.keyCode + 1);
			
			if(sameKeyEncrypt) {	
				RandomBytes rb = RandomBytes.getInstance();
				
				byte[] rand = new byte[plain.length - 2];
				rb.nextBytes(rand);
				
				System.arraycopy(rand, 0, plain, 2, rand.length);
			}
			
			// Space is stored with fixed bytes 6 and 37 in whatever mode it was typed.
			if(key.keyCode == -4) {
				plain[0] = 6;
				plain[1] = 37;
			}
			
			try {
				// The new array is sized for one more 16-byte block, matching the 16-byte stride
				// that deleteLastInput and showKeyImages use to walk cipherData.
				byte[] encryptedData = cipher.encryptData(plain, 16);
				
				if(config.inputLength > 0) {
					byte[] tmp = new byte[(config.inputLength + 1) * 16];
					 
					System.arraycopy(config.cipherData, 0, tmp, 0, config.cipherData.length);
					System.arraycopy(encryptedData, 0, tmp, config.cipherData.length, encryptedData.length);
					config.cipherData = tmp;
		      } else {
		    	  config.cipherData = encryptedData;
		      }
			  // Counts stored blocks, one per accepted character.
			  config.inputLength++;

			} catch(Exception e) {
				finishInput(e.getMessage());
				
				Logger2.log(ObfuscatedStringDecoder.decode(""), e.getStackTrace().toString());
				return false;
			}
			
			markKeyPressed(key);
			
			char ch = randomChar(key.keyCode);
			config.dummyData += ch;
			
			// inputType 1 shows blank text views; types 0, 2, 3 and 4 show key or mask images.
			if(config.inputType != 0 && config.inputType != 2 && config.inputType != 3 && config.inputType != 4) {
				addDummyChar(key);
			} 
			else {
				addKeyImage(key);
			}
		}

		// With the shift option on and shift not locked, an upper-case or shifted-symbol keypad
		// acts once and drops back to its base mode.
		if(config.useShiftOption) {
			if(!shiftOn){
			    if(keypadView.mode == 6){
			        reopenKeypad(5);
			    }
			    else if(keypadView.mode == 8){
			        reopenKeypad(7);
			    }
			}
		}
		
		return true;
	}
	
	/**
	 * Rebuilds the image row from cipherData by decrypting each block; for inputType 2 and 3 every
	 * block but the last is drawn as the mask image without being decrypted.
	 */
	private void showKeyImages()
	{
		
    	if(config.inputLength > 0)
    	{
    		// Reused buffer; each pass copies the next 16-byte block into it before decrypting.
    		byte[] arr = new byte[16]; 

    		for(int i = 0; i < config.inputLength; i++)
    		{
    			Drawable drawable = null;
    			int id;
    			if( (config.inputType == 2 || config.inputType == 3) && i != (config.inputLength - 1) ){
    				id = context.getResources().getIdentifier(INPUT_PASSWORD_RES, ResourceNames.decode(""), context.getPackageName());
    				drawable = context.getResources().getDrawable(id);					
    			}else {					
    				System.arraycopy(config.cipherData, i * 16, arr, 0, 16);
    				
    				byte[] plain = cipher.decryptData(arr, arr.length);
    				
    				// Reverses the +1 packing from handleCharKey to recover mode and key code.
    				int type = plain[0] - 1;
    				int code = plain[1] - 1;
    				
    				
					 // The mode selects the key table; modes outside 4 to 9 leave keyWord at 0.
					 int keyWord = 0;
			    	 switch( type )
			    	 {
			    	    case 4:
			    		    keyWord = TransKeyActivity.numberKeyTable[ code ];
			        	    break;
			    	    case 5:
			    		    keyWord = TransKeyActivity.lowerKeyTable[ code ];				
			        	    break;
			    	    case 6:
			    		    keyWord = TransKeyActivity.upperKeyTable[ code ];
			    			break;
			    	    case 7:
			    		    keyWord = TransKeyActivity.symbolKeyTable[ code ];
			    			break;
			    	    case 8:
			    		    keyWord = TransKeyActivity.symbolShiftKeyTable[ code ];				
			        	    break;
			        	case 9:
			        	    keyWord = TransKeyActivity.specialKeyTable[ code ];
			        	    break;
					}
			    	 
				    char value = (char)TransKeyCipher.DEC_WORD(keyWord);
				    
				    String resId = "";
				    
				    // Letters map by offset from 'a' or 'A', so 'c' names INPUT_RES[0] plus 2;
				    // digits use the key code; other characters with codes 10 to 20 use
				    // INPUT_RES[2], and codes of 21 or more drop by 11 under INPUT_RES[3], so code
				    // 25 names INPUT_RES[3] plus 14.
				    if(Character.isLowerCase(value))
				    {
				    	resId = INPUT_RES[0] + (value - 97);
				    }
				    else if(Character.isUpperCase(value))
				    {
				    	resId = INPUT_RES[1] + (value - 65);
				    }
				    else if(Character.isDigit(value))
				    {
				    	resId = INPUT_RES[2] + code;
				    }
				    else if (Character.isSpace(value))
				    {
				    	resId = ObfuscatedStringDecoder.decode("");
				    }
				    else
				    {
				    	if(code >= 10 && code < 21)
				    		resId = INPUT_RES[2] + code; 
				    	else { 
				    		if (code >= 21)
				    			code -= 11;

				    		resId = INPUT_RES[3] + code;
				    	}
				    }

					// A name with no matching drawable gives id 0, and getDrawable then throws
					// Resources.NotFoundException.
					id = context.getResources().getIdentifier(resId, ResourceNames.decode(""), context.getPackageName());
    				drawable = context.getResources().getDrawable(id);    				
    			}
    			
    			ImageView m = new KeyImageView(this, context);
    			
				// With a reduce rate of 40, a 50 px drawable and a height ratio of 1, the view
				// becomes 30 px; with no rate the view keeps the container's default size.
				if (config.editCharReduceRate > 0) {
					int reducedWidth = (int) (drawable.getIntrinsicWidth()
							* (100 - config.editCharReduceRate) / 100f * keypadView.getHeightRatio());
					int reducedHeight = (int) (drawable.getIntrinsicHeight()
							* (100 - config.editCharReduceRate) / 100f * keypadView.getHeightRatio());

					m.setLayoutParams(new LinearLayout.LayoutParams(reducedWidth, reducedHeight));
				}
				
    			m.setImageDrawable(drawable);
    			inputContainer.addView(m);    			
    		}
    	}
	}
	
	/**
	 * Draws 0 to 92 from SecureRandom and adds 33, giving a printable ASCII character from '!' to
	 * '}'; if the algorithm is unavailable it returns character 0.
	 */
	private char randomChar(int keypadType)
	{
		int code = 0;
		
		SecureRandom sr;
		try {
			sr = SecureRandom.getInstance(ResourceNames.decode(""));
			code = sr.nextInt(93);
			
		} catch (NoSuchAlgorithmException e) {			
			Logger2.log(ObfuscatedStringDecoder.decode(""), e.getStackTrace().toString());
			return 0;
		}		
		
		return (char)(33 + code);
	}
	
	/**
	 * Handles the shift key: 5 goes to 6 and 7 goes to 8; from 6 with the shift option the first
	 * press locks shift and stays in 6, and the next unlocks and goes to 5; from 8 the mode
	 * depends on shiftOn; modes 4 and 9 are left unchanged.
	 */
	private void cycleKeypadType()
	{
		switch(keypadView.mode)
		{
			case 5:
				reopenKeypad(6);
				break;
				
			case 6:
				if(config.useShiftOption){
					if(!shiftOn){
						shiftOn = true;
						config.shiftLocked = true;
						reopenKeypad(6);
					}else{
						shiftOn = false;
						config.shiftLocked = false;
						reopenKeypad(5);
					}
				}else{								
					reopenKeypad(5);
				}
				break;
				
			case 7:
				reopenKeypad(8);
				break;
			case 8:
				
				if(config.useShiftOption){
					
					if(!shiftOn){					
						reopenKeypad(8);				
					}else{
						
						reopenKeypad(7);
					}					
				}else{		
					reopenKeypad(7);
				}
				break;
		}
	}
	
	/**
	 * Appends a 2 px CursorView and then an invisible mask-sized image that takes up a character's
	 * space without being drawn; removeCursor removes this pair together.
	 */
	private void addCursor(LinearLayout surface, Context context)
	{
		CursorView cv = new CursorView(context);
		cv.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
		
		surface.addView(cv);
		
		int id = context.getResources().getIdentifier(INPUT_PASSWORD_RES, ResourceNames.decode(""), context.getPackageName());
		Drawable drawable = context.getResources().getDrawable(id);
		
		ImageView m = new ImageView(context);
		m.setImageDrawable(drawable);
		
		if (config.editCharReduceRate > 0) {
			int reducedWidth = (int) (drawable.getIntrinsicWidth()
					* (100 - config.editCharReduceRate) / 100f * keypadView.getHeightRatio());
			int reducedHeight = (int) (drawable.getIntrinsicHeight()
					* (100 - config.editCharReduceRate) / 100f * keypadView.getHeightRatio());
			
			// A reduced image taller than the input field is scaled to 75% of the field height; at
			// 60 px in a 40 px field the scale is 0.5, giving 30 px, with the width scaled by the
			// same factor.
			float totalHeight = inputField.getHeight();
			
			if (reducedHeight > totalHeight) {
				float scale = (float) (totalHeight * 0.75 / reducedHeight);
				reducedWidth *= scale;
				reducedHeight *= scale;
			}
			
			m.setLayoutParams(new LinearLayout.LayoutParams(reducedWidth, reducedHeight));
		}
		
		m.setVisibility(View.INVISIBLE);
		
		surface.addView(m);
	}
	
	
	/**
	 * 마지막 입력 표시를 마스크 이미지로 교체한다.
	 * 커서가 있으면 떼었다가 교체 후 다시 붙인다.
	 */
	final void refreshMaskView() 
	{
		// Acts only for inputType 2, 3 and 4; it replaces the newest character view with the mask
		// image and re-adds the cursor only if one was removed.
		if(!(config.inputType == 2 || config.inputType == 3 || config.inputType == 4)){
			return;
		}
		
		boolean rtn = false;
		if(config.showCursor){
			rtn = removeCursor(inputContainer);
		}
		
		int childCount = inputContainer.getChildCount();
		if(childCount > 0) {
			if(config.inputType == 4) {
				if(childCount >= 1)
					inputContainer.removeViewAt(childCount - 1);
			} else {
				inputContainer.removeViewAt(childCount - 1);
			}
			
			int id = context.getResources().getIdentifier(INPUT_PASSWORD_RES, ResourceNames.decode(""), context.getPackageName());
			Drawable drawable = context.getResources().getDrawable(id);
			
			ImageView m = new KeyImageView(this, context);
			if(config.editCharReduceRate > 0) {
				int reducedWidth  = (int) (drawable.getIntrinsicWidth()  * (100 - config.editCharReduceRate) / 100f * keypadView.getHeightRatio());
				int reducedHeight = (int) (drawable.getIntrinsicHeight() * (100 - config.editCharReduceRate) / 100f * keypadView.getHeightRatio());
				
				float totalHeight = inputField.getHeight();
				
				if (reducedHeight > totalHeight) {
					float scale = (float) (totalHeight * 0.75 / reducedHeight);
					reducedWidth *= scale;
					reducedHeight *= scale;
				}
				
				m.setLayoutParams(new LinearLayout.LayoutParams(reducedWidth, reducedHeight));
			}
			m.setImageDrawable(drawable);
			
			// For type 4 the mask goes in at index childCount - 1, where the removed view was;
			// other types append it, which is the same position.
			if(config.inputType == 4) {
				if(childCount >= 1)
					inputContainer.addView(m, childCount - 1);
			} else {
				inputContainer.addView(m);
			}
			
			if(config.showCursor){
				if(rtn){
					addCursor(inputContainer, context);
				}
			}
		}
	}
	
	/**
	 * Masks the previous character first, then appends the new key's image (the mask image for
	 * inputType 3) and either masks it at once or schedules the mask task; type 4 schedules
	 * nothing, so its image stays until the next refresh.
	 */
	private void addKeyImage(KeypadKey key)
	{
		int ret = 0;
		
		// refresh input surface
		refreshMaskView();
		
		ret = key.keyCode;
			
		// Maps the current mode and key code to a drawable name.
		String id = ITranskeyCommon.keyLabel(keypadView.mode, ret);
		int resId = context.getResources().getIdentifier(id, ObfuscatedStringDecoder.decode(""), context.getPackageName());
		Drawable drawable = context.getResources().getDrawable(resId);
		
		if(config.inputType == 3){
			int id2 = context.getResources().getIdentifier(INPUT_PASSWORD_RES, ResourceNames.decode(""), context.getPackageName());
			drawable = context.getResources().getDrawable(id2);		
		}				
		
		if(config.showCursor){
			removeCursor(inputContainer);
		}
		
		ImageView m = new KeyImageView(this, context);
		
		if (config.editCharReduceRate > 0) {
			int reducedWidth = (int) (drawable.getIntrinsicWidth()
					* (100 - config.editCharReduceRate) / 100f * keypadView.getHeightRatio());
			int reducedHeight = (int) (drawable.getIntrinsicHeight()
					* (100 - config.editCharReduceRate) / 100f * keypadView.getHeightRatio());

			
			float totalHeight = inputField.getHeight();
			
			if (reducedHeight > totalHeight) {
				float scale = (float) (totalHeight * 0.75 / reducedHeight);
				reducedWidth *= scale;
				reducedHeight *= scale;
			}
			
			m.setLayoutParams(new LinearLayout.LayoutParams(reducedWidth, reducedHeight));
		}
			
		m.setImageDrawable(drawable);
		inputContainer.addView(m);
		
		if(config.maskImmediately){
			refreshMaskView();
		}else{			
			handler.removeCallbacks(hideRunnable);
			if(config.inputType != 4) {
				handler.postDelayed(hideRunnable, hideDelay * 1000);
			}
		}
		
		if(config.showCursor){
			addCursor(inputContainer, context);
		}
	}
	
	private void addDummyChar(KeypadKey key)
	{
		if(config.showCursor){
			removeCursor(inputContainer);
		}
		
		/* Build TextView */
		TextView v = new KeyTextView(this, context);
		v.setText("");
		v.setTextColor(Color.BLACK);

		float size = textSize;
		if (config.editCharReduceRate > 0) {
			v.setTextSize(size * (100 - config.editCharReduceRate) / 100f * keypadView.getKeyScale());
		} else {
			v.setTextSize(size);
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int)(density * 2f);
		params.leftMargin  = (int)(density * 2f);
		params.gravity     = Gravity.CENTER;
		v.setLayoutParams(params);		
		inputContainer.addView(v);

		if(config.showCursor){
			addCursor(inputContainer, context);
		}
		
		// Schedules the mask task the same way addKeyImage does, except for inputType 4.
		if(!config.maskImmediately){					
			handler.removeCallbacks(hideRunnable);
			if(config.inputType != 4) {
				handler.postDelayed(hideRunnable, hideDelay * 1000);
			}
		}
	}

	/**
	 * 입력 컨테이너 뷰를 오른쪽 끝으로 스크롤한다.
	 */
	final void scrollToEnd()
	{
		// Keeps the newest character or cursor in view after the row changes.
		inputScroll.fullScroll(View.FOCUS_RIGHT);
	}
	
	/**
	 * Dispatches by key code: -8 delete, -6 shift, -5 confirm, -10 cancel, -1 rearrange or toggle,
	 * -2 special keypad, -3 back, anything else a character; confirm and cancel return early, so
	 * only confirm plays a sound and neither refreshes the input view.
	 */
	@Override
	public void onKey(KeypadKey key)
	{		
		if(key.keyCode == -8)
		{
			deleteLastInput();
			
			if(actionListenerEx != null)
				actionListenerEx.input(1);
			
		}else if(key.keyCode == -6){
			cycleKeypadType();
		}else if(key.keyCode == -5) {
			// With minLength 4 and 3 characters typed, the alert is shown and the keypad stays
			// open.
			if(config.minLength > 0 && config.inputLength < config.minLength) {
				showMinLengthAlert();
				return;
			}
			
			if(config.showCursor){
				removeCursor(inputContainer);
			}
			
			// Set before dismiss so the flag is already true for any dismiss callback and for the
			// input handlers that follow.
			dismissed = true;
			
			quickAction.dismiss();
			finishInput((String) null);
			
			playKeySound(key);
			
				
			return;
			
		}else if(key.keyCode == -10){
			
			if(config.showCursor){
				removeCursor(inputContainer);
			}
			
			dismissed = true;
			quickAction.dismiss();
			// dismissed is true here, so cancelInput clears the input after the result Intent is
			// built.
			cancelInput((String) null);
			
			return;
		}
		else if(key.keyCode == -1)
		{
			// Without sequentialKey the same mode is rebuilt, which lets createKeypadView apply
			// the rearrange setting again; with it, letter modes 5 and 6 switch to symbol mode 7,
			// and 7 and 8 switch to 5.
			if(!config.sequentialKey)
			{
				reopenKeypad(keypadView.mode);
			}
			else
			{
				if(keypadView.mode == 5 || keypadView.mode == 6)
				{
					reopenKeypad(7);
				}
				else if(keypadView.mode == 7 || keypadView.mode == 8)
				{
					reopenKeypad(5);
				}
			}
		}
		else if(key.keyCode == -2)
		{
			// Opens mode 9 and remembers the mode to return to; when symbols are disabled it shows
			// an alert whose button label depends on language 0 or 2, or the default.
			if(!config.disableSymbol)
			{
				if(keypadView.mode != 9)
				{
					config.previousMode = keypadView.mode;
					reopenKeypad(9);
				}
			}
			else
			{
				String btn = ResourceNames.decode("");
								
				switch(config.language){
				case 0:
					btn = ResourceNames.decode("");
					break;
				case 2:
					btn = ObfuscatedStringDecoder.decode("");
					break;
				}								
				String msg = ObfuscatedStringDecoder.decode("");
				if(config.disableSymbolMessage != null && config.disableSymbolMessage.length() > 0) {
					msg = config.disableSymbolMessage;
				}
							
				if(alertTitle != null && alertTitle.length() > 0){
													
					new AlertDialog.Builder(context).setTitle(alertTitle).setMessage(msg).setPositiveButton(btn, new DialogOkListener(this)).show();			    
				}else{			    
				 new AlertDialog.Builder(context).setTitle(msg).setPositiveButton(btn, new DialogOkListener(this)).show();
				}
			}
		}
		else if(key.keyCode == -3)
		{
			// A previousMode of 0 means none was recorded, so back goes to mode 5.
			if(config.previousMode == 0)
				config.previousMode = 5;
			
			reopenKeypad(config.previousMode);
		}
		else
		{	
			// A disabled space key is dropped without sound or view refresh.
			if(config.disableSpace && key.keyCode == -4)
				return;
		
			// input(0) is reported for any key that handleCharKey did not reject.
			if(handleCharKey(key)) {
				if(actionListenerEx != null)
					actionListenerEx.input(0);
			}
		}
		
		playKeySound(key);
		
		// Refreshes the hint, the clear button and the confirm key state after every handled key.
		updateInputView();
	}
	

	
	private void markKeyPressed(KeypadKey key)
	{
		boolean playSound = config.playButtonSound;
	}
		
	@Override
	public void onClick(View v)
	{
		// Reacts only to the clear button and only once an action listener is set.
		if ( actionListener != null && clearButton != null && v.getId() == clearButton.getId()) {
			if(toast != null)
			{
				toast.cancel();
			}
			handler.removeCallbacks(hideRunnable);
			ClearAllData();
			resumeCursor();
			updateInputView();
			
			if(actionListenerEx != null){
				actionListenerEx.input(2);
			}

		}
	}
	
	/**
	 * 보안키패드의 가시 상태를 반환한다.
	 */
	public boolean isShown()
	{
	    if(null != keypadView) 
	        return keypadView.isShown();
	    
	    return false;
	}
	
	/**
	 * Removes the cursor pair; resumeCursor appends a new one.
	 */
	public void pauseCursor(){
		if(config.showCursor) {
			removeCursor(inputContainer);
		}
	}
	
	public void resumeCursor(){
		if(config.showCursor) {
			addCursor(inputContainer, context);
		}
	}
	
	/**
	 * 입력 데이터를 초기화 한다.
	 */
	public void ClearAllData()
	{
		if(inputContainer.getChildCount() > 0)
			inputContainer.removeAllViews();		
		config.cipherData = null;		
		config.inputLength = 0;
		config.dummyData = "";
		
		updateInputView();
	}
	
	@Override
	public void onDrawPopup(KeypadKey key) {
		Logger2.log(TAG, ObfuscatedStringDecoder.decode(""));
	}
	
	/**
	 * Builds the result fields: cipher hex, a keyed digest token, an optional RSA form, a copy
	 * padded to maxLength, and the raw key; with no input it writes empty placeholders but still
	 * includes the key.
	 */
	private void fillResultIntent(Intent intent)
	{
		// 입력이 없으면 빈 값을 넣어 리턴한다.
		if(config.dummyData.length() > 0)
		{
			String cipherHexString = TransKeyCipher.asHexString(config.cipherData);
			intent.putExtra("mTK_cipherData", cipherHexString);
			
			// Each token is the hex of Digest.hash over the lowercased cipher hex with the secure
			// key, placed in front of that hex.
			byte[] secureKey = cipher.getSecureKey();
			String hash = TransKeyCipher.asHexString(Digest
					.hash(cipherHexString.toLowerCase(), secureKey, 16));
			
			String token = hash + cipherHexString;
			
			intent.putExtra("mTK_cipherDataEx", token);
			
            // The RSA form is added only when a public key other than defaultTag was supplied.
            if (rsaPublicKey != null && !rsaPublicKey.equals(defaultTag)) {
                String rsa = RsaEncoder.encrypt(rsaPublicKey, token, secureKey);
                intent.putExtra("mTK_rsa_data_format", rsa);

            }
			
			// 최대 길이에 못 미치면 나머지를 더미 데이터로 채운다.
			if (config.inputLength > 0 && config.inputLength < config.maxLength)
			{
				// Pads with encrypted blocks whose first two bytes are 0 followed by random bytes;
				// with maxLength 16 and 4 characters, 12 blocks are appended.
				int cnt = config.maxLength - config.inputLength;
				for (int i = 0; i < cnt; i++) {
					byte[] plain = new byte[16];
					plain[0] = 0;
					plain[1] = 0;					
					RandomBytes rb = RandomBytes.getInstance();
					
					byte[] rand = new byte[plain.length - 2];
					rb.nextBytes(rand);
					
					System.arraycopy(rand, 0, plain, 2, rand.length);
					
					cipherHexString += Utils.byteArrayToHex(cipher
							.encryptData(plain, 16));
				}
			}
			// The padded token gets its own digest, computed over the padded hex.
			String hashPadding = TransKeyCipher.asHexString(Digest
					.hash(cipherHexString.toLowerCase(), secureKey, 16));
			String tokenPadding = hashPadding + cipherHexString;
			intent.putExtra("mTK_cipherDataExPadding", tokenPadding);
			
			intent.putExtra("mTK_dummyData", config.dummyData);
			intent.putExtra("mTK_secureKey", cipher.getSecureKey());
			intent.putExtra("mTK_dataLength", config.inputLength);
			// Concatenates a decoded prefix, the key hex and the unpadded cipher hex.
			intent.putExtra("mTK_secureData", ObfuscatedStringDecoder.decode("") + TransKeyCipher.asHexString(cipher.getSecureKey()) +
					TransKeyCipher.asHexString(config.cipherData));
			// add state return
			if(config.stateOption == 1){
	    		// With stateOption 1 the key layout string and its keyed digest token are added,
	    		// and the method returns.
	    		String state = getPaddingDummy();
	    		String stateHash = TransKeyCipher.asHexString(Digest
	    				.hash(state.toLowerCase(), secureKey, 16));
	    		String stateToken = stateHash + state;
			    intent.putExtra("", state);
			    intent.putExtra("", stateToken);
			    return;
	    	}
		}
		else
		{
			intent.putExtra("mTK_cipherData", "");
			intent.putExtra("mTK_secureKey", cipher.getSecureKey());
			intent.putExtra("mTK_dummyData", "");
			intent.putExtra("mTK_dataLength", 0);
			intent.putExtra("mTK_secureData", "");
			intent.putExtra("mTK_cipherDataEx", "");
			
			if(config.stateOption == 1){
				byte[] secureKey = cipher.getSecureKey();
				String state = getPaddingDummy();
	    		String stateHash = TransKeyCipher.asHexString(Digest
	    				.hash(state.toLowerCase(), secureKey, 16));
	    		String stateToken = stateHash + state;
			    intent.putExtra("", state);
			    intent.putExtra("", stateToken);
	    	}
		}
		
	}

    /**
     * Returns the current key layout string from ITranskeyCommon.
     */
    private String getPaddingDummy() {
        
        return ITranskeyCommon.getKeyLayoutString(context);
    }
	
	public int getInputLength(){
		
		return config.inputLength;
	}
	
	// 커서 뷰와 그 뒤의 뷰를 제거한다.
	private boolean removeCursor(LinearLayout surface){
		int count = surface.getChildCount();
		
		for(int i=0; i<count; i++){
			View v1 = surface.getChildAt(i);
			View v2 = surface.getChildAt(i+1);
			if( v1 instanceof CursorView ){
				surface.removeView(v1);
				
				if(v2 != null){
					surface.removeView(v2);
				}
				
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Lets the caller end the session: success sends done, otherwise cancel, and cancel also
	 * clears the input since dismissed is set first.
	 */
	public void finishTransKey(boolean success)
	{
		updateInputView();
	
		dismissed = true;
		quickAction.dismiss();
		
	    if(success) {
	        finishInput((String) null);
	    } else {
	        cancelInput((String) null);
	    }
	}

    /**
     * Sends cancel with the current data, then clears the input only if dismissed is set;
     * fillResultIntent runs before ClearAllData so the listener still receives the typed blocks.
     */
    private void cancelInput(String errorMsg) {
        if(config.showCursor){
            removeCursor(inputContainer);
        }
        handler.removeCallbacks(hideRunnable);
        
        if(actionListener != null)
        {
        	Intent intent = new Intent();
            if(errorMsg != null && errorMsg.length() > 0)
            {
            	intent.putExtra("mTK_error", 0);
            	intent.putExtra("mTK_errorMessage", errorMsg);
            }
            
            fillResultIntent( intent );
            actionListener.cancel( intent );
        }
        
        if (clearButton != null && clearEnabled) {
            clearButton.setVisibility(View.INVISIBLE);
        }
        
        if(dismissed) {
            ClearAllData();
        }
    }
	
	
	// 입력 길이에 따라 힌트와 지우기 버튼 표시를 갱신한다.
	private void updateInputView()
	{
		if (config.inputLength == 0) {
			if (inputField != null) {
				inputField.setHint(config.hint);
				inputField.setVisibility(View.VISIBLE);
				inputField.setHintTextColor(Color.GRAY);
			}
			
			if (clearButton != null && clearEnabled) {
				clearButton.setVisibility(View.INVISIBLE);
			}
		} else {
			if (inputField != null) {
				inputField.setHint("");
			}
			
			if (clearButton != null && clearEnabled) {
				clearButton.setVisibility(View.VISIBLE);
			}
		}
		
		// At or past maxLength it returns before updateKeypadClickable, so the confirm key keeps
		// the state it last had.
		if ( config.maxLength <= config.inputLength) {
			return;
		}
		updateKeypadClickable();
	}
	
	/**
	 * Creates config from the extras and overrides its fields, creates cipher (algorithm default
	 * "SEED") with its key, clears the row, applies sizes and button options, and loads the key
	 * sound.
	 */
	private void applyIntentExtras(Intent callerIntent)
	{
	    config = new KeypadSettings(callerIntent.getExtras());
	    
        // 암호화 설정	    
	    int cryptType = callerIntent.getIntExtra("mTK_cryptType", 0);
		int cryptTypeSafe;
        // Any cryptType other than 1 is treated as 0, which generates a fresh key.
        switch (cryptType) {
            case 0:
            case 1:
                // safe
            	cryptTypeSafe = cryptType;
                break;
            default:
                cryptTypeSafe = 0;
                break;
        }
        
        String cryptAlgorithm = callerIntent.getStringExtra("mTK_cryptAlgorithm");
        if(cryptAlgorithm == null){
            cryptAlgorithm = "SEED";
        }
        cipher = new TransKeyCipher(cryptAlgorithm);

	    if(cryptTypeSafe == 0) {
	        cipher.generateSecureKey();

	    } else {
	        // With cryptType 1 the key comes from savedKey through generateKey, or, if that fails,
	        // from the "mTK_secureKey" extra; without savedKey it is that extra, or a generated
	        // key when the extra is missing.
	        if(savedKey != null) {
	            byte[] generatedKey = null;
	            try{
	                generatedKey = generateKey(savedKey);
	            } catch (Exception e) {
	                Logger2.log(ResourceNames.decode(""),
	                     e.getStackTrace().toString());
	            }
	            if(generatedKey != null)
	                cipher.setSecureKey(generatedKey);
	            else {
	            byte[] appSetKey = callerIntent.getByteArrayExtra("mTK_secureKey");
	                cipher.setSecureKey(appSetKey);
	            }
	        } else {
	        byte[] secureKey = callerIntent.getByteArrayExtra("mTK_secureKey");
	            if(secureKey != null) {
	                cipher.setSecureKey(secureKey);
	            } else {
	                cipher.generateSecureKey();
	            }
	        }
	    }
	    	        
        // 각종 옵션 설정
		int keypadType = callerIntent.getIntExtra("mTK_keypadType", 5);
		int inputType = callerIntent.getIntExtra("mTK_inputType", 0);
		int maxLength = callerIntent.getIntExtra("mTK_maxLength", 16);
		int minLength = callerIntent.getIntExtra("mTK_minLength", 0);		
		String keypadLabel = callerIntent.getStringExtra("mTK_label"); 
		boolean noSymbol = callerIntent.getBooleanExtra("mTK_disableSymbol", false);
		String disableSymbolMessage = callerIntent.getStringExtra("mTK_disableSymbolMessage");
		boolean noSpace = callerIntent.getBooleanExtra("mTK_disableSpace", false);
		boolean order = callerIntent.getBooleanExtra("mTK_sequencialkey", false);
		boolean cursor = callerIntent.getBooleanExtra("mTK_showCursor", false);
		
		// A maxLength of 0 or less becomes 16, and a negative minLength becomes 0.
		if(maxLength <= 0) {
			maxLength = 16;
		}
		if(minLength < 0)
		{
			minLength = 0;		
		}
		
		int inputType2;
		// An inputType outside 0 to 4 falls back to 0.
		switch (inputType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // safe
            	inputType2 = inputType;
                break;
            default:
            	inputType2 = 0;
                break;
        }
		
		String label = (keypadLabel == null) ? "" : keypadLabel;
		
		
		int stateOption = callerIntent.getIntExtra("", 0);
		// Any stateOption other than 1 becomes 0.
		if(stateOption != 1)
			stateOption = 0;
		
		String hint = callerIntent.getStringExtra("mTK_setHint");
		
		int textSizeSP = callerIntent.getIntExtra("mTK_setHintTextSize", 0);
		
		String maxLengthMessage = callerIntent.getStringExtra("mTK_maxLengthMessage");
		String minLengthMessage = callerIntent.getStringExtra("mTK_minLengthMessage");
		
		// A fixed default hint is used when none is given.
		hint = hint == null? "\ubcf4\uc548\uc785\ub825\ud544\ub4dc\uc785\ub2c8\ub2e4." :hint;
		
		int margin = callerIntent.getIntExtra("mTK_SetKeypadMargin", 0);	
		int topMargin = callerIntent.getIntExtra("mTK_SetKeypadTopMargin", 0);	
		int topPx = callerIntent.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);
				
		// Margins arrive in scaled units; 10 at a scaledDensity of 3.0 gives 30 px.
		margin = (int)(margin * density);
		topMargin = (int)(topMargin * density);
		topPx = (int)(topPx * density);
		 
		int setEditCharReduceRate = callerIntent.getIntExtra("mTK_SetEditCharReduceRate", 40);	
		
		// A rate outside 30 to 100 becomes 30; the default 40 passes unchanged, and 20 becomes 30.
		if (setEditCharReduceRate < 30 || setEditCharReduceRate > 100) {
			setEditCharReduceRate = 30;
		}
		
		boolean resBtnSound = callerIntent.getBooleanExtra("mTK_PlayResButtonSound", false);	
		
		int buttonEventListener = callerIntent.getIntExtra("mTK_ButtonEventListenerType", 0);
		
		boolean useTalkBack = callerIntent.getBooleanExtra("mTK_UseTalkBack", false);
		boolean speakPassword = callerIntent.getBooleanExtra("mTK_SupportSpeakPassword", false);
		
		boolean uesShiftOption = callerIntent.getBooleanExtra("mTK_UseShiftOption", false);	
		
		
		int selectedLanguage = callerIntent.getIntExtra("mTK_Language", 0);	
		clearEnabled = callerIntent.getBooleanExtra("mTK_Use_ClearButton", true);	
		
		hideInputLabel = callerIntent.getBooleanExtra("mTK_popover_inputLabel_hide",false);
		preventCapture = callerIntent.getBooleanExtra("mTK_Prevent_Capture",false);
		hideDelay = callerIntent.getIntExtra("mTK_Hide_Timer_Delay",2);
		
		sameKeyEncrypt = callerIntent.getBooleanExtra("mTK_SameKeyEncrypt", true);
		
		alertTitle = callerIntent.getStringExtra("mTK_alertdialog_title");
		
		dummyString = callerIntent.getStringExtra("mTK_use_dummy_string");
		
		rsaPublicKey = callerIntent.getStringExtra("mTK_rsa_public_key");
		
		//====================================================================================
		
		config.keypadType = keypadType;
        config.inputType = inputType2;
        config.label = label;
        
        config.currentMode = keypadType;
        
        config.maxLength = maxLength;
        config.minLength = minLength;
        config.stateOption = stateOption;
        
        config.disableSymbol = noSymbol;
        config.disableSpace = noSpace;
        config.sequentialKey = order;
        config.hint = hint;
        config.hintTextSize = textSizeSP;
        config.maxLengthMessage = maxLengthMessage;
        config.minLengthMessage = minLengthMessage;
        config.keypadMargin = margin;
        config.keypadTopMargin = topMargin;
        config.keypadHighestTopMargin = topPx;
        config.editCharReduceRate = setEditCharReduceRate;
        config.showCursor = cursor;
        
        config.disableSymbolMessage = disableSymbolMessage;
        config.playButtonSound = resBtnSound;
        config.buttonEventListenerType = buttonEventListener;
        config.useTalkBack = useTalkBack;
        config.speakPassword = speakPassword;
        config.useShiftOption = uesShiftOption;
       
       config.alertTitle = alertTitle;
       
        config.language = selectedLanguage;
        config.useClearButton = clearEnabled;
        //====================================================================================
		
		int bottomOffset = config.keypadMargin;
		
		ClearAllData();
		
		this.textSize = inputField.getTextSize();
		if(config.hintTextSize > 0) {
			inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.hintTextSize);
		}
		
		if ( config.dummyData.length() > 0 )
		{
			if( config.inputType != 0 && config.inputType != 2
					&& config.inputType != 3 && config.inputType != 4 ){
				rebuildMaskViews();
			}
			else
			{	
				showKeyImages();
			}
		}
		
        if (clearButton != null && clearEnabled) {
            clearButton.setOnClickListener(this);
        }
		
		if(!clearEnabled) {
			if (clearButton != null)
				clearButton.setVisibility(View.GONE);
			
			// Without the clear button the scroll view gets 8 dp side margins, 24 px at a density
			// of 3.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) inputScroll
					.getLayoutParams();
			
			int padding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 8.0f, context.getResources()
							.getDisplayMetrics());
			
			params.setMargins(padding, 0, padding, 0);
		}
		
		// Any existing keypad stays hidden until showKeypad makes it visible.
		if (keypadView != null) keypadView.setVisibility(View.INVISIBLE);
		
		// The SoundPool exists only when this option is on, and playKeySound checks the same
		// config flag.
		if(resBtnSound){
			this.loadKeySound(context);
		}
	}
	
	/**
	 * Adds one blank text view per dummyData character, then the cursor pair.
	 */
	private void rebuildMaskViews() {
		if ( config.dummyData.length() > 0 )
    	{	    			
    		for( int i = 0; i < config.dummyData.length(); i++ )
            {
				TextView v = new KeyTextView(this, context);
				v.setText("");
				v.setTextColor(Color.BLACK);
				
				float size = textSize;
				
				if(config.editCharReduceRate > 0) {    					
					v.setTextSize(size * (100-config.editCharReduceRate)/100f * keypadView.getKeyScale());
				} else {
					v.setTextSize(size);
				}     				
		
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.rightMargin = (int)(density * 2f);
				params.leftMargin  = (int)(density * 2f);
				params.gravity     = Gravity.CENTER;
				v.setLayoutParams(params);
				inputContainer.addView(v);
            }
    		
    		if(config.showCursor) {			
    			addCursor(inputContainer, context);
    		}
    	}
	}
	
	
	/**
	 * Builds a new keypad for the given type; type 4 uses a constructor with only height and
	 * layout options and does not update currentMode, and only types 4 and 5 store the key
	 * characters into keyCharTable[0].
	 */
	private void createKeypadView(int keypadType, int keypadHeight)
	{		
		KeypadLayoutHelper.setReArrange(context, reArrange);
		
		if(keypadView != null){
			keypadView.setVisibility(View.INVISIBLE);
		}
			
		if(keypadType == 4){
			keypadView = new KeypadViewPopover(context, 4, 2,
											   config.inputLength, config.sequentialKey, keypadHeight,
											   config.playButtonSound, config.buttonEventListenerType, config.keypadTopMargin, config.keypadHighestTopMargin,
											   config.useTalkBack, config.speakPassword, config.language);
			keypadView.setKeypadListener(this);
			config.keyCharTable[0] = keypadView.keyChars;
		}else{
			if(keypadType == 5) {
				keypadView = new KeypadViewPopover(context, 5, 5,
												   config.inputLength, config.sequentialKey, keypadOffset,
												   config.keypadTopMargin, config.keypadHighestTopMargin, config.disableSymbol, keypadHeight, 
													config.playButtonSound, config.buttonEventListenerType, config.useTalkBack, config.speakPassword, shiftOn, config.language, config.keypadOption);
				keypadView.setKeypadListener(this);
				config.keyCharTable[0] = keypadView.keyChars;
			}else if(keypadType == 6){
				keypadView = new KeypadViewPopover(context, 6, 5,
												   config.inputLength, config.sequentialKey, keypadOffset,
												   config.keypadTopMargin, config.keypadHighestTopMargin, config.disableSymbol, keypadHeight, 
													config.playButtonSound, config.buttonEventListenerType, config.useTalkBack, config.speakPassword, shiftOn, config.language, config.keypadOption);
				keypadView.setKeypadListener(this);				
			}else if(keypadType == 7){
				keypadView = new KeypadViewPopover(context, 7, 5,
												   config.inputLength, config.sequentialKey, keypadOffset,
												   config.keypadTopMargin, config.keypadHighestTopMargin, config.disableSymbol, keypadHeight,
												   config.playButtonSound, config.buttonEventListenerType, config.useTalkBack, config.speakPassword, shiftOn, config.language, config.keypadOption);
				keypadView.setKeypadListener(this);				
			}else if(keypadType == 8){
				keypadView = new KeypadViewPopover(context, 8, 5,
												   config.inputLength, config.sequentialKey, keypadOffset,
												   config.keypadTopMargin, config.keypadHighestTopMargin, config.disableSymbol, keypadHeight, 
													config.playButtonSound, config.buttonEventListenerType, config.useTalkBack, config.speakPassword, shiftOn, config.language, config.keypadOption);
				keypadView.setKeypadListener(this);	
			}else if(keypadType == 9){
				keypadView = new KeypadViewPopover(context, 9, 5,
												   config.inputLength, config.sequentialKey, keypadOffset,
												   config.keypadTopMargin, config.keypadHighestTopMargin, config.disableSymbol, keypadHeight, 
													config.playButtonSound, config.buttonEventListenerType, config.useTalkBack, config.speakPassword, shiftOn, config.language, config.keypadOption);
				keypadView.setKeypadListener(this);	
			}
			
			keypadView.setVisibility(View.VISIBLE);
			
			config.currentMode = keypadView.mode;
		}
		
		// The popover holds one action item, the current keypad view.
		quickAction.removeAllActionItem();
		quickAction.addActionItem(keypadView);
		
	}
	

	/**
	 * Disables the confirm key when exactly maxLength characters are entered, except on mode 4,
	 * and enables it otherwise.
	 */
	private void updateKeypadClickable() {

		if(keypadView != null && config != null) {

			// 최대 길이 도달시 확인 버튼 disable
			if(keypadView.mode != 4 && config.maxLength == config.inputLength) {

				KeypadKey key = keypadView.findConfirmKey();
				if(key != null) {
					key.setClickable(false);
					return;
				}
				
			}			
			else{			

				KeypadKey key = keypadView.findConfirmKey();
				if(key != null)
					key.setClickable(true);
			}

		
		}
	}
	/**
	 * A SoundPool of up to 5 streams on the music stream; if the sound resource is missing,
	 * soundId stays 0 and no sound plays.
	 */
	private void loadKeySound(Context context)
	{
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int resid = context.getResources().getIdentifier(ResourceNames.decode(""), ObfuscatedStringDecoder.decode(""), context.getPackageName());
		if(resid != 0) {
			soundId = soundPool.load(context, resid, 1);
		}
	}
	
	/**
	 * Plays only when the ringer is in normal mode and the sound option is on.
	 */
	private void playKeySound(KeypadKey key)
	{
		
		AudioManager audioManager = (AudioManager) context
				.getSystemService(ResourceNames.decode(""));

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && config.playButtonSound) {
			if (soundId != 0) {
				soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
			}
		}

	}
	
	/**
	 * The default message is minLength followed by fixed text; a non-empty minLengthMessage
	 * replaces it.
	 */
	private void showMinLengthAlert()
	{
		String btn = ResourceNames.decode("");
		
		switch (config.language) {
		case 0:
			btn = ResourceNames.decode("");
			break;
		case 2:
			btn = ObfuscatedStringDecoder.decode("");
			break;
		}
		String msg = config.minLength + ObfuscatedStringDecoder.decode("");			
		if (config.minLengthMessage != null && config.minLengthMessage.length() > 0) {
			msg = config.minLengthMessage;
		}
		
		if(alertTitle != null && alertTitle.length() > 0){
			
			new AlertDialog.Builder(context).setTitle(alertTitle).setMessage(msg).setPositiveButton(btn, new DialogOkListener(this)).show();
			return;
		}
		new AlertDialog.Builder(context).setTitle(msg).setPositiveButton(btn, new DialogOkListener(this)).show();
	}
	
	/**
	 * Rebuilds and reshows the keypad after a rotation using the stored keypadType and animStyle,
	 * without the security check, the aboveParent clear or the title hiding done by showKeypad.
	 */
	public void changeOrientation(View layoutId, int keypadOffset, int keypadHeight)
	{

		WindowManager wm=(WindowManager)this.context.getSystemService(ObfuscatedStringDecoder.decode(""));
		int deviceW = wm.getDefaultDisplay().getWidth();
		int deviceH = wm.getDefaultDisplay().getHeight();
		Logger2.log(ResourceNames.decode(""), ObfuscatedStringDecoder.decode("") + deviceW + ResourceNames.decode("") + deviceH);
		
		byte[] key = cipher.getSecureKey();
		if(key == null || key.length == 0){
		    cipher.generateSecureKey();
		}
		
		if(keypadView != null)
			keypadView.setVisibility(View.VISIBLE);
		
		
		WindowManager wm2=(WindowManager)this.context.getSystemService(ObfuscatedStringDecoder.decode(""));
		Display display=wm2.getDefaultDisplay();
		
		int innerWidth = keypadWidthDp;
		
		if(keypadType == 4){			
			innerWidth = keypadShortDp;
		}
		
		// Derives the default height as showKeypad does: 90% of display width in dp, capped at 700
		// dp (200 for type 4).
		if( keypadHeight == 0 )
		{
			int w = (int)(Utils.convertPixelsToDp(display.getWidth(), context) * 0.9f);
			
			w = w > innerWidth ? innerWidth : w;

			w = (int)Utils.convertDpToPixel(w, context);
			keypadHeight = w;
		}
		
		createKeypadView(keypadType, keypadHeight);
		this.keypadHeight = keypadHeight;
		
		resumeCursor();
		updateInputView();
		
		if (animStyle >= 1 && animStyle <= 5)
			quickAction.setAnimStyle(animStyle);
		
		if (!keypadView.isReady()) 
		{
			ClearAllData();			
			return;
		}
		
		int dynamicId = resources.getIdentifier(ResourceNames.decode(""), ObfuscatedStringDecoder.decode(""), context.getPackageName());
		TextView dynamicTitle = (TextView)quickAction.getRootView().findViewById(dynamicId);
		dynamicTitle.setText(config.label);		
		quickAction.show(layoutId, keypadOffset, keypadHeight);
		// parent dismiss flag
		dismissed = false;
	}
	
	/**
	 * Stores the flag for later builds and applies it to KeypadLayoutHelper at once.
	 */
	public void setReArrangeKeapad(boolean boo)
	{
		this.reArrange = boo;
		KeypadLayoutHelper.setReArrange(context, boo);
	}
	
	/**
	 * Parses two hex characters per byte, so "0aFF" gives 0x0A and 0xFF; an odd-length string
	 * throws StringIndexOutOfBoundsException on its last index.
	 */
	public byte[] toByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
					.digit(s.charAt(i + 1), 16));
		}
		return data;
	}
	
	/**
	 * Derives the key with Pbkdf2.deriveKey from Digest.defaultPassword and the given salt, with
	 * an empty byte array, 1024 and 16 as the remaining arguments; applyIntentExtras uses the
	 * result as the cipher key.
	 */
	public byte[] generateKey(byte[] salt) throws GeneralSecurityException
	{
	    return Pbkdf2.deriveKey(Digest.defaultPassword(),
                                             salt, new byte[]{}, 1024, 16);
	}
}
