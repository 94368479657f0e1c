/*
 * A secure on-screen keypad view. Each key press becomes a 16-byte block holding the keypad type,
 * the key index and random filler. The block is encrypted with the TransKeyCipher and appended to
 * MessageStrings.encryptedData, while the input strip shows key images, password images or empty
 * text views instead of the typed text. KeypadView instances report touches and presses back
 * through onDrawPopup and onKey, which route to the preview, shift, backspace, character and
 * completion handlers; all of them update the shared MessageStrings and the strip. On done or
 * cancel, setIntentData packs hex ciphertext, keyed digests and the secure key into an Intent for
 * the ITransKeyActionListener. setWindow must be called before the first key preview, because
 * getStatusBarHeight reads that window.
 */
package com.quarira.transkey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TransKeyView extends LinearLayout implements View.OnClickListener, IKeypadActionListener {
	
	/**
	 * Found in the inflated layout during init. It carries the hint text, gives the text size that
	 * addText and displayText scale, and its height caps the cursor placeholder image.
	 */
	private EditText editText;
	/**
	 * Optional preview of the newest key; every use except reloadLastInput checks it for null. Its
	 * image is looked up as m_CustomNaviLastInputImage_Prefix followed by the key's resource name.
	 */
	private ImageView m_lastInputView;
	private HorizontalScrollView keyscrollView;
	/**
	 * Holds one child view per entered character, in entry order, plus a cursor pair at the end
	 * when showCursor is set. Backspace and masking work on the last child, so the cursor pair is
	 * always taken off before those edits and put back afterwards.
	 */
	private LinearLayout imageKeyContainer;
	
	private static final String LOG_TAG 		= "";
	static String KEY_PRE_STRING_INPUT_PASSWORD	= "";
	/**
	 * Resource-name prefixes that DisplayImage picks from the class of a decoded character: index
	 * 0 for lower case, 1 for upper case, 2 for digits and part of the symbol range, 3 for the
	 * other symbols.
	 */
	static String[] KEY_PRE_STRING_INPUT	= { Utils.decode(""), Utils.decode(""), Utils.decode(""), Utils.decode(""), Utils.decode("")};
	
	/**
	 * Display scaledDensity, used to turn the configured paddings and text margins into pixels.
	 */
	private float m_iScale;
	int m_line3Padding;
	int m_topPadding;
	int m_highestTopPadding;
	
	private FrameLayout keypadContainer;
	/**
	 * One slot per keypad type 5 to 9, at index type minus 5; showKeypad puts a freshly built
	 * KeypadView into the slot on every switch.
	 */
	private KeypadView[] normalKeypad;
	/**
	 * The keypad on screen. Its keypadType drives shift, toggle and label lookup, and its scale
	 * rate sizes every input image and preview.
	 */
	private KeypadView curKeyPad;
	private ImageButton m_btnClearAll	= null;
	
	ImageButton m_buttonDone 			= null;
	ImageButton m_buttonCancel 			= null;
	Window kWindow 						= null;
	
	int m_iStatusBarHeight 				= 0;				//Status bar height
	/**
	 * Set once getStatusBarHeight has measured, so the window frame is read only on the first
	 * preview.
	 */
	boolean m_isGetStatusBar			= false;
	
	String m_CustomNaviLastInputImage_Prefix = "";
	public boolean m_isUpperFixMode		= false;			// flag for Upper mode
	boolean m_useClearButton			= true;				
	
	String m_lastImageStr				= null;				// name of the last entered key image
	int m_hideTimerDelay				= 2;				// hide timer default second - 2second 
	private final String passwordChar	= "";
	
	/**
	 * When true, handleCharacter fills bytes 2 to 15 of each block with random bytes, so two
	 * presses of one key give different plaintext blocks; when false those bytes stay 0.
	 */
	boolean m_SameKeyEncryptEnable		= true;
	boolean m_UseNumpadCancelBtn		= false;
	String popupTitleMsg				= "";
	
	Context context;
	Resources resources;
	/**
	 * Encrypts each key block, decrypts blocks when the strip is rebuilt, and supplies the secure
	 * key that goes into the result Intent.
	 */
	TransKeyCipher transKeyCipher;
	/**
	 * Shared input state: minimum and maximum lengths, the concatenated 16-byte encrypted blocks,
	 * one dummy character per entry in displayedText, and every display setting. copyFromData
	 * takes this object to rebuild the view with its input.
	 */
	MessageStrings transKeyViewData;
	
	/**
	 * Reused for the maximum-length message; setIntentData and clear-all cancel it.
	 */
	Toast m_toast = null;
	private SoundPool sound_pool;
	/**
	 * Stays 0 until loadSound finds and loads the sound resource; playback is skipped while it is
	 * 0.
	 */
	private int soundid;
	
	/**
	 * Holds the reusable key preview: a child tagged 0 for the popup background and, on keypads
	 * other than the number pad, a child tagged 1 for the enlarged key image.
	 */
	private RelativeLayout m_containerZoom;

	ITransKeyActionListener listener;

	/**
	 * addImage and addText post threadTask after m_hideTimerDelay seconds and remove any pending
	 * copy first, so at most one is queued. Backspace and clear-all remove it.
	 */
	private Handler handler 	= new Handler();
	private Runnable threadTask	= new HideKeypadTask(this);		// Hide timer runnable   
	
	private Drawable m_dNumberPopup;						// 숫자판 팝업
	private Drawable m_dLeftQuertyPopup;					// 쿼티판 좌측팝업
	private Drawable m_dMidQuertyPopup;						// 쿼티판 중앙팝업
	private Drawable m_dRightQuertyPopup;					// 쿼티판 우측팝업
	
	/**
	 * Called by KeypadView when a key is touched. It measures the status bar once, hides any
	 * visible preview, and shows a new one only while inputLength is below maxLength, so a full
	 * input shows no preview.
	 */
	@Override
	public void onDrawPopup(KeyButton keyButton) {
		getStatusBarHeight();
		TouchZoomUp();
		if(keyButton!=null &&
				transKeyViewData.maxLength > transKeyViewData.inputLength ) {

			int keyCode = keyButton.keyCode;
			// The key's label on the current keypad doubles as the resource name of the enlarged
			// preview image.
			String s = ITranskeyCommon.keyLabel(curKeyPad.keypadType, keyCode);
			TouchZoomDown(  resources.getIdentifier(s, Utils.decode(""), getContext().getPackageName()), keyButton);
		}
	}

	/**
	 * Rebuilds the input strip from saved state, one image per stored block, in block order. init
	 * calls it when the view is created with input already present; it ends by adding the cursor
	 * pair back.
	 */
	private void DisplayImage() throws Exception
	{
		Drawable drawable;
		byte[] tmp	= new byte[16];
		String s	= null;
		int m = 0;
		
		if(transKeyViewData.inputLength > 0) {
			for(int k=0; k<transKeyViewData.inputLength; k++) {
				// For input types 2 and 3 every position gets the password image and no block is
				// decrypted, since k always stays below inputLength inside the loop.
				if(
						(transKeyViewData.inputType == 2 || 
						  transKeyViewData.inputType == 3) &&
						  k != transKeyViewData.inputLength) {
					int keyId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, Utils.decode(""), getContext().getPackageName());
					drawable = resources.getDrawable(keyId);
				}
				else {
					// Block k occupies bytes k*16 to k*16+15 of encryptedData; for k = 2 that is
					// bytes 32 to 47.
					System.arraycopy(transKeyViewData.encryptedData, k*16, tmp, 0, 16);
					byte[] fb = transKeyCipher.decryptData(tmp, 16);
					// handleCharacter stored keypadType + 1 and keyCode + 1, so subtracting 1
					// recovers both. A number-pad key with keyCode 3 was stored as 5 and 4 and
					// decodes to n = 4, m = 3, which reads numberKeyCodes[3].
					int n = fb[0] - 1;
					m = fb[1] - 1;
					int code = 0;
					// The keypad type selects the KeypadView code table that index m reads; any
					// type outside 4 to 9 leaves code at 0.
					switch(n) {
					case 4:
						code = KeypadView.numberKeyCodes[m];
						break;
	
					case 5:
						code = KeypadView.textKeyCodes[m];
						break;
	
					case 6:
						code = KeypadView.textKeyCodesAlt[m];
						break;
	
					case 7:
						code = KeypadView.symbolKeyCodes[m];
						break;
	
					case 8:
						code = KeypadView.extraKeyCodes[m];
						break;
	
					case 9:
						code = KeypadView.specialKeyCodes[m];
						break;
					}

					// decode the stored key code
					char c = (char) TransKeyCipher.DEC_WORD(code);
	
					// The decoded character's class picks the resource name. A lower-case letter
					// uses its position from 'a', so 'c' gives prefix 0 followed by 2. An
					// upper-case letter counts from 'A' with prefix 1.
					if (Character.isLowerCase((char)c)) {
						s = new StringBuilder().insert(0, KEY_PRE_STRING_INPUT[0]).append(c - 97).toString();
					}
					else if (Character.isUpperCase((char)c)) {
						s = new StringBuilder().insert(0, KEY_PRE_STRING_INPUT[1]).append(c - 65).toString();
					}
					else if (Character.isDigit((char)c)) {
						// Digits append the key index m rather than the digit's value.
						s = new StringBuilder().insert(0, KEY_PRE_STRING_INPUT[2]).append(m).toString();
					}
					else if (Character.isWhitespace((char)c)) {
						// A space maps to one fixed decoded name instead of a prefix and index.
						s = Utils.decode("");
					}
					else {
						// Symbols with m from 10 to 20 share the digit prefix. From 21 up, 11 is
						// subtracted, so m = 25 gives prefix 3 followed by 14. Below 10, m is used
						// as it is.
						if (m >= 10 && m < 21) {
							s = new StringBuilder().insert(0, KEY_PRE_STRING_INPUT[2]).append(m).toString();
						}
						else {
							if (m >= 21) {													
								m -= 11;
							}
						
							s = new StringBuilder().insert(0, KEY_PRE_STRING_INPUT[3]).append(m).toString();
						}
					}	
					
					int keyId = resources.getIdentifier(s, Utils.decode(""), context.getPackageName());
					drawable = resources.getDrawable(keyId);
					
				}
				
				// Kept as the newest key's name for the last-input preview and reloadLastInput.
				m_lastImageStr					= s;				
				ImageView imageView 		= new KeyImageView(this, getContext());
				
				// On API level 3 and below an explicit top margin of 7 pixels is added.
				if (( android.os.Build.VERSION.SDK_INT <= 3)) {
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lparams.topMargin = 7;
					imageView.setLayoutParams(lparams);
				}
	
				// A positive imageScalePercent shrinks the image before the keypad scale is
				// applied. With 20 percent, a scale rate of 1.5 and a 40-pixel drawable, the width
				// becomes 40 * 80 / 100 * 1.5 = 48.
				if (transKeyViewData.imageScalePercent > 0) {
					int nScaledWidth  = (int) (drawable.getIntrinsicWidth() * (100 - transKeyViewData.imageScalePercent) / 100.0f * curKeyPad.getScaleRate());
					int nScaledHeight = (int) (drawable.getIntrinsicHeight() * (100 - transKeyViewData.imageScalePercent) / 100.0f * curKeyPad.getScaleRate());
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(nScaledWidth, nScaledHeight);
					imageView.setLayoutParams(param);
				}
	
				imageView.setImageDrawable(drawable);
				imageKeyContainer.addView(imageView);
				
				// The preview image is the custom prefix plus the same key name, resolved in the
				// app package.
				if(m_lastInputView != null) {
					int nRes = resources.getIdentifier(new StringBuilder().insert(0, m_CustomNaviLastInputImage_Prefix).append(s).toString(), Utils.decode(""), context.getPackageName());
					if(s!=null) {
						Drawable d = resources.getDrawable(nRes);
						m_lastInputView.setImageDrawable(d);
					}
				}
			}				
			// The cursor pair goes in after all images, so it stays last.
			resumeCursor();
		}
	}

	/**
	 * Switches between the lower and upper layouts of the two text keypads, 5 with 6 and 7 with 8.
	 * With hasUpperToggle, shift on an upper layout first sets the upper-case lock and redraws
	 * that layout; the next press clears the lock and returns to the lower one. Without the toggle
	 * it just flips back. handleCharacter drops an unlocked upper layout to lower after one
	 * character.
	 */
	private void handleShift()
	{
		switch (curKeyPad.keypadType)
		{
		case 5:
			showKeypad(6);
			break;

		case 6:
			if (transKeyViewData.hasUpperToggle) {
				if (!m_isUpperFixMode) {
					// This branch also records the lock in transKeyViewData.upperFixMode, which
					// the restoring init reads back into m_isUpperFixMode; the 7 and 8 branch sets
					// only the field.
					transKeyViewData.upperFixMode = m_isUpperFixMode = true;
					showKeypad(6);
				} else {
					transKeyViewData.upperFixMode = m_isUpperFixMode = false;
					showKeypad(5);
				}
			}
			else {
				showKeypad(5);
			}
			break;

		case 7:
			showKeypad(8);
			break;

		case 8:
			if (transKeyViewData.hasUpperToggle) {
				if (!m_isUpperFixMode) {
					m_isUpperFixMode = true;
					showKeypad(8);
				}
				else {
					m_isUpperFixMode = false;
					showKeypad(7);
				}
			}
			else {
				showKeypad(7);
			}
			break;			
		}
	}

	/**
	 * Places the key preview over the touched key. The popup background is picked by keypad and
	 * column, sized by the keypad scale rate and placed from the key's top, edges and center. On
	 * keypads other than the number pad, a second button with the enlarged drawable id is laid
	 * over it. Existing children are found by tag and reused, so repeated presses move the same
	 * two views.
	 */
	public void TouchZoomDown(int id, KeyButton kb) {
		
		int left,top,center,nGapLeft;
		int nLen = 0;
		
		top=kb.top;
		center =kb.centerX;
		int column = kb.column;

		Drawable d = null;
		
		if(curKeyPad.keypadType == 4){
			d = m_dNumberPopup;
		}
		else {
			// Column 0 gets the left-aligned popup and column 10 the right-aligned one; every
			// other column gets the centered popup.
			switch(column) {
				case 0:
					d = m_dLeftQuertyPopup;
					break;
				case 10:
					d = m_dRightQuertyPopup;
					break;
				default:
					d = m_dMidQuertyPopup;
					break;
			}
		}
		
		Button btn = null;		
		// Without the zoom container found by getPopupRes, no preview is drawn.
		if(m_containerZoom == null)
			return;
		
		nLen = m_containerZoom.getChildCount();
		if (nLen > 0) {
			// The popup background is found by tag 0 and made visible again after TouchZoomUp hid
			// it.
			for(int i=0; i<nLen; i++) {
				View v = m_containerZoom.getChildAt(i);
				Object tagInfo = v.getTag();
				if (tagInfo != null && ((Integer) tagInfo).intValue() == 0) {
					btn = (Button)v;
					btn.setVisibility(View.VISIBLE);
				}
			}
		}
		
		// On the first preview a new button is made and tagged 0, so later calls find it.
		if(btn == null) {
			btn = new Button(context);
			btn.setTag(0);
		}

		if(d!=null) {
			btn.setBackgroundDrawable(d);
	
			//Layout setting
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	
			int width = d.getIntrinsicWidth();
			int height = d.getIntrinsicHeight();
	
			width = (int) (width*curKeyPad.getScaleRate());
			height = (int) (height*curKeyPad.getScaleRate());
			// The popup rises above the key by 80 percent of its scaled height, less the status
			// bar height. With top 500, height 100 and a 25-pixel bar, popupTop is 500 - 80 - 25 =
			// 395.
			int popupTop = top-(int)(height*.80)-m_iStatusBarHeight;
			
			// The popup's left edge matches the key's left in column 0 and ends at the key's right
			// in column 10; otherwise it is centered on the key, so center 300 and width 120 give
			// 240.
			if( column  == 0) {
				//좌새열
				left = kb.left;				
			} else if(column == 10) {
				//우새열
				left = kb.right - width;					
			} else {
				//중앙열
				left = center - (width/2);
			}
	
			// The number-pad popup sits at the key's own left and top, less the status bar, with
			// no enlarged image over it.
			if(curKeyPad.keypadType == 4) {
				params.width = width;
				params.height = height;
	
				params.setMargins(kb.left, top-m_iStatusBarHeight, 0, 0);
				// nLen still holds the child count from before any add, so 0 means the popup
				// button is not in the container yet.
				if(nLen==0) {
					m_containerZoom.addView(btn, params);
				} else {
					btn.setLayoutParams(params);
				}
			}
			else {
				params.width = width;
				params.height = height;
	
				params.setMargins(left, popupTop, 0, 0);
				if(nLen==0) {
					m_containerZoom.addView(btn, params);
				} else {
					btn.setLayoutParams(params);
				}
	
				Button roundBtn =null;
				// The container is recounted so the image button can be found by tag 1, and the
				// count tells whether that button still needs adding.
				nLen = m_containerZoom.getChildCount();
	
				if (nLen > 0) {
					for (int j = 0; j < nLen; j++) {
						View v = m_containerZoom.getChildAt(j);
	
						Object tagInfo = v.getTag();
						if (tagInfo != null && ((Integer) tagInfo).intValue() == 1) {
							roundBtn = (Button) v;
							roundBtn.setVisibility(View.VISIBLE);
						}
					}
				}
				if (roundBtn == null) {
					roundBtn = new Button(context);
					roundBtn.setTag(1);
				}
								
				RelativeLayout.LayoutParams roundParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				Drawable td= resources.getDrawable(id);
				roundBtn.setBackgroundDrawable(td);
	
				// The enlarged image is 1.5 times the drawable's intrinsic size, then scaled by
				// the keypad rate.
				int width1 = (int) (td.getIntrinsicWidth()*1.5);
				int height1 = (int) (1.5*td.getIntrinsicHeight());
	
				int roundWidth = (int) (width1*curKeyPad.getScaleRate());
				int roundHeight = (int) (height1*curKeyPad.getScaleRate());
	
				roundParam.width = roundWidth;
				roundParam.height = roundHeight;
	
				double r1,r2, r3;
	
				// Landscape and portrait use different factors: r1 narrows the span used to center
				// the image on edge popups, r2 shifts right-column images, and r3 scales the
				// vertical offset.
				Configuration config = context.getResources().getConfiguration();
				if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
					r1 =0.7; r2=0.3; r3=1.1;
				} else {
					r1 =0.65; r2=0.38; r3=1.5;
				}
	
				int offsetLeft;
				// On centered popups the image is centered across the full popup width. On edge
				// popups it is centered within the r1 share: width 120 and roundWidth 60 give 30
				// when centered, or (0.65 * 120 - 60) / 2 = 9 in portrait.
				if(d!=m_dLeftQuertyPopup && d != m_dRightQuertyPopup) {
					offsetLeft = (width - roundWidth)/2;
				}
				else {
					offsetLeft = (int) (r1*width - roundWidth)/2;
				}
				
				// The vertical offset is taken from the width difference and then multiplied by r3
				// when the margins are set.
				int offsetTop = (width - roundWidth)/2;
				
				// Right-column images move further right by the r2 share of the popup width,
				// (int)(0.38 * 120) = 45 in portrait.
				if(d == m_dRightQuertyPopup){
					nGapLeft = (int)(width*r2);
				} else {
					nGapLeft = 0;
				}
				
				roundParam.setMargins(left+offsetLeft+nGapLeft, popupTop+(int)(offsetTop*r3), 0 , 0);
				// A count of 1 means only the popup background is present, so the image button is
				// added now.
				if(nLen==1) {
					m_containerZoom.addView(roundBtn, roundParam);
				} else {
					roundBtn.setLayoutParams(roundParam);
				}
			}
		}
	}
	
	/**
	 * Looks up the zoom container and the four popup backgrounds by resource name. It runs before
	 * each keypad is built in showKeypad and before the number pad is built in init, so
	 * TouchZoomDown reads fields that match the current layout.
	 */
	private void getPopupRes() {
		String pkgname = context.getPackageName();

		m_containerZoom =(RelativeLayout)findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname)); 
		
		int id = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
		m_dNumberPopup = resources.getDrawable(id);

		id = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
		m_dLeftQuertyPopup = resources.getDrawable(id);

		id = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);	
		m_dMidQuertyPopup = resources.getDrawable(id);

		id = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);	
		m_dRightQuertyPopup = resources.getDrawable(id);
	}
	
	/**
	 * Entry point for key presses from KeypadView, chosen by key code. -9 is ignored, -8 deletes,
	 * -6 shifts, -5 completes, -10 cancels, -1 toggles text and symbol keypads, -2 and -3 enter
	 * and leave keypad 9, and every other code goes to handleCharacter. Complete plays its sound
	 * and returns, and cancel returns at once, so neither reaches FetchComplete.
	 */
	@Override
	public void onKey(KeyButton keyButton) {

		if (keyButton.keyCode == -9)			// no action
			return;

		if (keyButton.keyCode == -8)			// backspace
			handleBackspace();
		else if(keyButton.keyCode == -6)		// shift
			handleShift();
		
		else if (keyButton.keyCode == -5) {		// complete
			// Completion is refused with a dialog while fewer than minLength characters are
			// entered; a minLength of 0 never blocks it.
			if(transKeyViewData.minLength > 0 && transKeyViewData.inputLength < transKeyViewData.minLength)showMinMessageDialog();
			else
				handleClose(null);
			if (Global.debug)
				Log.d(Utils.decode(""), Utils.decode(""));
			playBtnEffectOnlyResSound(keyButton);
			return;
		}	
		else if (keyButton.keyCode == -10) {	// cancel
			handleCancel(null);
			return;
		}
		
		else if (keyButton.keyCode == -1) {		// text / symbol toggle
			// With toggleKeypad, either text layout switches to symbol keypad 7 and either symbol
			// layout to text keypad 5. Without it, the current type is rebuilt as a new
			// KeypadView.
			if(transKeyViewData.toggleKeypad) {
				if(curKeyPad.keypadType == 5 || curKeyPad.keypadType == 6) {
					showKeypad(7);
				} else if(curKeyPad.keypadType == 7 || curKeyPad.keypadType == 8) {
					showKeypad(5);
				}
			} else {
				showKeypad(curKeyPad.keypadType);
			}
		}
		
		else if (keyButton.keyCode == -2) {
			// With useDialogMessage the key only shows an alert, using alertMessage when set and
			// placing it under popupTitleMsg when that is set. Otherwise it opens keypad 9 and
			// records the keypad to return to.
			if(transKeyViewData.useDialogMessage) {
				String title = Utils.decode("");

				if(transKeyViewData.alertMessage != null && transKeyViewData.alertMessage.length()>0) title = transKeyViewData.alertMessage;
				if(popupTitleMsg.length()>0 ) {
					new AlertDialog.Builder(context).setTitle(popupTitleMsg).setMessage(title).setPositiveButton(Utils.decode(""), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
									}
					}).show();
				} else {
					new AlertDialog.Builder(context).setTitle(title).setPositiveButton(Utils.decode(""), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
									}
					}).show();
				}
			}
			else {
				if(curKeyPad.keypadType != 9 ) {
					transKeyViewData.previousKeypad = curKeyPad.keypadType;
					showKeypad(9);
				}
			}
		}			
		
		else if (keyButton.keyCode == -3) {
			if(!transKeyViewData.useDialogMessage) {
				// A previousKeypad of 0 means none was recorded, so keypad 5 is used.
				if(transKeyViewData.previousKeypad == 0) transKeyViewData.previousKeypad = 5;
				showKeypad(transKeyViewData.previousKeypad);
			}
		}
		
		else {
			// With blockSpace the space code -4 is dropped without sound or refresh.
			if((transKeyViewData.blockSpace == true) && (keyButton.keyCode == -4)) {	// space
				return;
			}
			else
				handleCharacter(keyButton);
		}

		if (Global.debug)
			Log.d(Utils.decode(""), Utils.decode(""));

		playBtnEffectOnlyResSound(keyButton);
	
		FetchComplete();
	}
	
	/**
	 * Disables the space key once the input is full on any keypad but the number pad and enables
	 * it otherwise. A keypad without a space key, or a call before the keypad or data exist,
	 * changes nothing.
	 */
	private void setSpaceKeyClickable() {
		if(curKeyPad==null || transKeyViewData==null) return ;
		if(curKeyPad.keypadType != 4 && transKeyViewData.maxLength == transKeyViewData.inputLength) {
			KeyButton spaceKey = curKeyPad.getSpaceKey();
			if(spaceKey != null) spaceKey.setClickable(false);
		} else {
			KeyButton spaceKey = curKeyPad.getSpaceKey();
			if(spaceKey != null) spaceKey.setClickable(true);			
		}
	}

	/**
	 * Adds the pressed key's image to the strip. ReplaceLastCharToAsterisk first masks the
	 * previous entry for input types 2 to 4, and input type 3 shows the password image at once.
	 * The new image is then masked at once when maskImmediately is set; otherwise the hide timer
	 * is restarted.
	 */
	private void addImage(KeyButton keyButton)
	{
		ReplaceLastCharToAsterisk();
		int keyCode = keyButton.keyCode;		
		String s = ITranskeyCommon.keyLabel(curKeyPad.keypadType, keyCode);

		int keyId = resources.getIdentifier(s, Utils.decode(""), getContext().getPackageName());
		Drawable drawable = resources.getDrawable(keyId);

		if(transKeyViewData.inputType == 3) {
			int paswordKeyId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, Utils.decode(""), getContext().getPackageName());
			drawable = resources.getDrawable(paswordKeyId);
		}
		
		// The cursor pair is taken off so the new image lands at the end; resumeCursor adds it
		// back.
		if(transKeyViewData.showCursor) {
			removeCursorView(imageKeyContainer);
		}

		ImageView imageView = new KeyImageView(this, getContext());

		if (( android.os.Build.VERSION.SDK_INT <= 3)) {
			android.widget.LinearLayout.LayoutParams lparams = new android.widget.LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lparams.topMargin = 7;
			imageView.setLayoutParams(lparams);
		}

		if (transKeyViewData.imageScalePercent > 0) {
			int nScaledWidth  = (int) (drawable.getIntrinsicWidth() * (100 - transKeyViewData.imageScalePercent) / 100.0f
					* curKeyPad.getScaleRate());
			int nScaledHeight = (int) (drawable.getIntrinsicHeight() * (100 - transKeyViewData.imageScalePercent) / 100.0f
					* curKeyPad.getScaleRate());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					nScaledWidth, nScaledHeight);
			imageView.setLayoutParams(param);
		}

		imageView.setImageDrawable(drawable);
		imageKeyContainer.addView(imageView);
		
		m_lastImageStr = s;

		
		if(m_lastInputView != null) {
			int nRes = resources.getIdentifier(new StringBuilder().insert(0, m_CustomNaviLastInputImage_Prefix).append(s).toString(), Utils.decode(""), getContext().getPackageName());
			
			Drawable d=null;
			// A missing preview resource resolves to 0, and the preview then keeps its old image.
			if(nRes!=0) d = resources.getDrawable(nRes);
			if(d!=null) m_lastInputView.setImageDrawable(d);
		}
		
		// When the timer path is used, the pending task is removed first so only the newest press
		// is timed, and no task is posted for input type 4.
		if(transKeyViewData.maskImmediately) {
			ReplaceLastCharToAsterisk();	
		}else {											// hide timer function
			handler.removeCallbacks(threadTask);

			if(transKeyViewData.inputType != 4)
				handler.postDelayed(threadTask,m_hideTimerDelay*1000);		
		}
		resumeCursor();
	}

	/**
	 * Removes the last child of the strip and the last 16-byte block, keeping the view count,
	 * inputLength and displayedText in step. The pending hide task is removed first. With nothing
	 * entered, only the cursor pair is restored.
	 */
	private void handleBackspace() {

		// Both branches remove the cursor pair before removing the last view, then put the cursor
		// back and scroll to the end.
		if(transKeyViewData.inputType == 0 || transKeyViewData.inputType == 2 || transKeyViewData.inputType == 4 || transKeyViewData.inputType == 3) {
			handler.removeCallbacks(threadTask);
			if (transKeyViewData.showCursor) {
				removeCursorView(imageKeyContainer);
			}

			int count = imageKeyContainer.getChildCount();

			if (count > 0) {
				imageKeyContainer.removeViewAt(count - 1);	
				resumeCursor();
				setScroll();
			} else if (count == 0) {
				resumeCursor();
			}
		}else {
			handler.removeCallbacks(threadTask);
			if (transKeyViewData.showCursor) {
				removeCursorView(imageKeyContainer);
			}

			int count = imageKeyContainer.getChildCount();

			if (count > 0) {
				imageKeyContainer.removeViewAt(count - 1);	
				if (transKeyViewData.showCursor) {
					addCursorView(imageKeyContainer);
				}
				setScroll();
			} else if (count == 0) {
				resumeCursor();
			}
		}

		// displayedText holds one dummy character per entered key, so a non-empty value means
		// there is a block to drop.
		if (transKeyViewData.displayedText.length() > 0) {
			try {
				if (transKeyViewData.inputLength > 1) {
					// The data is copied without its last block: from 3 blocks, the first 32 of 48
					// bytes remain. The last block is dropped by setting the array to null and
					// inputLength to 0.
					byte[] tmpEncryptedData = new byte[16 * (transKeyViewData.inputLength - 1)];
					System.arraycopy(transKeyViewData.encryptedData, 0, tmpEncryptedData, 0,
							16 * (transKeyViewData.inputLength - 1));

					transKeyViewData.encryptedData = tmpEncryptedData;
					transKeyViewData.inputLength--;
				} else {
					transKeyViewData.encryptedData = null;
					transKeyViewData.inputLength = 0;
				}
			} catch (Exception ex) {
				handleClose(ex.getMessage());
				if (Global.debug)
					Log.d(Utils.decode(""), ex.getStackTrace().toString());
				return;
			}
			transKeyViewData.displayedText = transKeyViewData.displayedText.substring(0,
					transKeyViewData.displayedText.length() - 1);
		}
		
		// The last-input preview is cleared after every backspace.
		if(m_lastInputView != null)
			m_lastInputView.setImageDrawable(null);
	}

	/**
	 * Plays the loaded key sound once at full volume on both channels, when playSounds is set and
	 * loading produced a sound id.
	 */
	private void playBtnEffectOnlyResSound(KeyButton keyButton) {
		if (transKeyViewData.playSounds) {
			if (Global.debug)
				Log.d(Utils.decode(""), Utils.decode(""));
			if(soundid != 0) 
				sound_pool.play(soundid, 1, 1, 0, 0, 1);
		}

		return;
	}
	
	/**
	 * Handles codes 0 and up and the space code -4. A full input is refused, with a toast if a
	 * message is set. Otherwise a block is encrypted and appended, displayedText grows by a random
	 * character, and the image or text view for the input type is added. An unlocked upper-case
	 * layout then falls back to lower case, even when the key was refused.
	 */
	private void handleCharacter(KeyButton keyButton) {
		if(keyButton.keyCode >= 0 || keyButton.keyCode == -4) {
			// The toast is raised above center by a tenth of the screen height, -192 for a
			// 1920-pixel screen, and any preview is hidden. Without a toast message the key is
			// dropped silently.
			if(transKeyViewData.maxLength <= transKeyViewData.inputLength) {
				if(transKeyViewData.toastMessage != null && transKeyViewData.toastMessage.length() != 0) {
					if(m_toast != null)  m_toast.setText(transKeyViewData.toastMessage);
					else  m_toast =  Toast.makeText(context, transKeyViewData.toastMessage, Toast.LENGTH_LONG);

					int NewY = 0 - (curKeyPad.deviceProfile.screenHeight / 10);
					m_toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, NewY);
					m_toast.show();

					TouchZoomUp();
				}
				return;
			}

			byte[] tmp = new byte[16];
			// Plaintext block layout: byte 0 is keypadType + 1 and byte 1 is keyCode + 1;
			// DisplayImage subtracts 1 from each.
			tmp[0] = (byte) (curKeyPad.keypadType + 1);
			tmp[1] = (byte) (keyButton.keyCode + 1);

			// If the named algorithm is missing, a default SecureRandom fills the same 14 bytes,
			// so bytes 2 to 15 are random either way.
			if(m_SameKeyEncryptEnable){
				SecureRandom random;
				try {
					random = SecureRandom.getInstance(Utils.decode(""));
					byte[] arrayOfByte1 = new byte[14];
					random.nextBytes(arrayOfByte1);
					System.arraycopy(arrayOfByte1, 0, tmp, 2, arrayOfByte1.length);
				} catch (NoSuchAlgorithmException e) {
					SecureRandom random1 = new SecureRandom();
					byte[] arrayOfByte1 = new byte[14];
					random1.nextBytes(arrayOfByte1);
					System.arraycopy(arrayOfByte1, 0, tmp, 2, arrayOfByte1.length);
					e.printStackTrace();
				}
			}
			
			// A space is always stored as keypad 5 and key 36, whatever keypad it came from, so
			// DisplayImage reads it from textKeyCodes.
			if (keyButton.keyCode == -4) {
				tmp[0] = 6;
				tmp[1] = 37;
			}		

			byte[] b;
			try {
				b = transKeyCipher.encryptData(tmp, 16);

				// The new ciphertext is appended to a copy one block longer: with 2 blocks stored,
				// a 48-byte array gets the old 32 bytes and then the new 16.
				if(transKeyViewData.inputLength > 0) {
					byte[] tmpEncryptedData = new byte[(transKeyViewData.inputLength + 1) * 16];
					System.arraycopy(transKeyViewData.encryptedData, 0, tmpEncryptedData, 0, transKeyViewData.encryptedData.length);
					System.arraycopy(b, 0, tmpEncryptedData, transKeyViewData.encryptedData.length, b.length);

					transKeyViewData.encryptedData = tmpEncryptedData;
				} else {
					transKeyViewData.encryptedData = b;
				}

				// inputLength rises only after the block is stored, so a cipher failure leaves it
				// unchanged and ends the session through handleClose.
				transKeyViewData.inputLength++;
			} catch (Exception ex) {
				handleClose(ex.getMessage());
				if (Global.debug) {
					Log.d(Utils.decode(""), ex.getStackTrace().toString());
				}
				return;
			}

			if (Global.debug) {
				Log.d(Utils.decode(""), Utils.decode(""));
			}

			if(keyButton.keyCode != -4)
				playBtnEffectOnlyInternalSound(keyButton);

			// displayedText receives a random character rather than the key, so its length only
			// counts entries.
			char dummy = createDummy(keyButton.keyCode);
			transKeyViewData.displayedText = transKeyViewData.displayedText + dummy;

			// Input types 0, 2, 3 and 4 add an image; any other type adds an empty text view.
			if(transKeyViewData.inputType == 0 || transKeyViewData.inputType == 2 || transKeyViewData.inputType == 4 || transKeyViewData.inputType == 3) {
				addImage(keyButton);
			}
			else {
				addText(keyButton);
			}
		}
		
		// Without the upper-case lock, the shifted layout lasts for one character.
		if(transKeyViewData.hasUpperToggle && !m_isUpperFixMode) {
			if(curKeyPad.keypadType == 6)
				showKeypad(5);
			else if(curKeyPad.keypadType == 8)
				showKeypad(7);
		}
	}

	private void playBtnEffectOnlyInternalSound(KeyButton keyButton) {

		if(!transKeyViewData.playSounds) {
			if (Global.debug)
				Log.d(Utils.decode(""), Utils.decode(""));
		}
		return;
	}

	/**
	 * Hides every preview child but keeps it in the container, so TouchZoomDown can find and reuse
	 * it by tag.
	 */
	public void TouchZoomUp() {
		int nLen = 0;
		if(m_containerZoom == null)
			return;
		nLen = m_containerZoom.getChildCount();
		for(int l=0; l<nLen; l++)
		{
			View v = m_containerZoom.getChildAt(l);
			v.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Appends the cursor pair: a 2-pixel CursorView spanning the container's height, then an
	 * invisible password image after it. removeCursorView relies on this order and removes the two
	 * together.
	 */
	private void addCursorView(LinearLayout container) {
		LinearLayout.LayoutParams lp;
		CursorView separatorView = new CursorView(context);

		lp = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
		separatorView.setLayoutParams(lp);
		container.addView(separatorView);

		int keyId = context.getResources().getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, Utils.decode(""), context.getPackageName());
		Drawable drawable = context.getResources().getDrawable(keyId);

		ImageView imageView = new ImageView(context);

		imageView.setImageDrawable(drawable);

		if (transKeyViewData.imageScalePercent > 0) {
			int nScaledWidth = (int) (drawable.getIntrinsicWidth() * (100 - transKeyViewData.imageScalePercent) / 100.0f
					* curKeyPad.getScaleRate());
			int nScaledHeight = (int) (drawable.getIntrinsicHeight() * (100 - transKeyViewData.imageScalePercent) / 100.0f
					* curKeyPad.getScaleRate());

			// A scaled image taller than the edit box is shrunk to 75 percent of the box height,
			// keeping its aspect: height 80 in a 60-pixel box gives a ratio of 0.5625, so the
			// height becomes 45.
			float editHeight = (float) editText.getHeight();
			if(nScaledHeight > editHeight) {
				float ratio = (float) (editHeight * 0.75 / nScaledHeight);
				nScaledWidth = (int) ((float) nScaledWidth * ratio);
				nScaledHeight = (int) ((float) nScaledHeight * ratio);
			}
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					nScaledWidth, nScaledHeight);
			imageView.setLayoutParams(param);
		}
		
		imageView.setVisibility(View.INVISIBLE);
		container.addView(imageView);
	}
	
	/**
	 * Removes the first CursorView and the view right after it, which is the invisible image
	 * addCursorView placed there, and reports whether a cursor was found. getChildAt past the end
	 * returns null, so a CursorView in last place is removed alone.
	 */
	private boolean removeCursorView(LinearLayout container) {
		int count = container.getChildCount();
		boolean ret = false;
		int i = 0;
		for (; i < count; i ++) {
			View v = container.getChildAt(i);
			View iv = container.getChildAt(i + 1);

			if (v instanceof CursorView) {
				container.removeView(v);
				if(iv != null) {
					container.removeView(iv);
				}
				ret = true;
				break;
			}
		}

		return ret;
	}

	private boolean existCursorView(LinearLayout container) {
		boolean result = false;
		int i=0;
		
		if (container != null)
		{
			int count = container.getChildCount();
			for (; i < count; i ++) {
				View v = container.getChildAt(i);
				
				if(v instanceof CursorView) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Creates a pool of up to five music-stream sounds and loads the key sound if its resource
	 * exists; otherwise soundid stays 0.
	 */
	private void loadSound(Context context) {
		sound_pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int nResID = resources.getIdentifier(Utils.decode(""), Utils.decode(""), context.getPackageName());
		if(nResID != 0) 
			soundid = sound_pool.load(context, nResID, 1);
	}

	/**
	 * Reports completion to the listener with the data from setIntentData, adding the error
	 * message extras only for a non-empty message. Without a listener nothing happens.
	 */
	private void handleClose(String msg) {
		if (listener != null) {
			Intent intent = new Intent();
			if (msg != null && msg.length() > 0) {
				intent.putExtra("", 0);
				intent.putExtra("", msg);
			}

			setIntentData(intent);

			listener.done(intent);
		}
	}

	/**
	 * Works like handleClose but calls the listener's cancel with the same Intent content.
	 */
	private void handleCancel(String msg) {
		if (listener != null) {
			Intent intent = new Intent();
			if (msg != null && msg.length() > 0) {
				intent.putExtra("", 0);
				intent.putExtra("", msg);
			}
			
			setIntentData(intent);

			listener.cancel(intent);
		}
	}
	
	// keypad types 5 to 9 are kept in normalKeypad[0..4]
	private void showKeypad(int keypadType) {
		
		// Builds a new KeypadView for types 5 to 9 with the current input length and settings,
		// adds it, and only then removes the previous keypad. Any other type, including number pad
		// 4, returns after getPopupRes with nothing else changed.
		getPopupRes();
		
		if (keypadType == 5) {
			normalKeypad[0] = new KeypadView(context, 5, 5, transKeyViewData.inputLength, transKeyViewData.toggleKeypad, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.useDialogMessage, transKeyViewData.playSounds,
									  transKeyViewData.keyMarginBottom, transKeyViewData.keyLayoutMode, transKeyViewData.keyboardLocked, transKeyViewData.useRowGap, m_isUpperFixMode, transKeyViewData.buttonStyle, false, false, m_UseNumpadCancelBtn);

			normalKeypad[0].setKeypadActionListener(this);
			// Only the type-5 keypad saves its keyCodeBuffer into keyCodeBuffers[0].
			transKeyViewData.keyCodeBuffers[0] = normalKeypad[0].keyCodeBuffer;
			keypadContainer.addView(normalKeypad[0]);
		} else if (keypadType == 6) {
			normalKeypad[1] = new KeypadView(context, 6, 5, transKeyViewData.inputLength, transKeyViewData.toggleKeypad, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.useDialogMessage, transKeyViewData.playSounds,
									  transKeyViewData.keyMarginBottom, transKeyViewData.keyLayoutMode, transKeyViewData.keyboardLocked, transKeyViewData.useRowGap, m_isUpperFixMode, transKeyViewData.buttonStyle, false, false, m_UseNumpadCancelBtn);

			normalKeypad[1].setKeypadActionListener(this);
			keypadContainer.addView(normalKeypad[1]);
		} else if (keypadType == 7) {
			normalKeypad[2] = new KeypadView(context, 7, 5, transKeyViewData.inputLength, transKeyViewData.toggleKeypad, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.useDialogMessage, transKeyViewData.playSounds,
									  transKeyViewData.keyMarginBottom, transKeyViewData.keyLayoutMode, transKeyViewData.keyboardLocked, transKeyViewData.useRowGap, m_isUpperFixMode, transKeyViewData.buttonStyle, false, false, m_UseNumpadCancelBtn);

			normalKeypad[2].setKeypadActionListener(this);
			keypadContainer.addView(normalKeypad[2]);
		} else if (keypadType == 8) {
			normalKeypad[3] = new KeypadView(context, 8, 5, transKeyViewData.inputLength, transKeyViewData.toggleKeypad, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.useDialogMessage, transKeyViewData.playSounds,
									  transKeyViewData.keyMarginBottom, transKeyViewData.keyLayoutMode, transKeyViewData.keyboardLocked, transKeyViewData.useRowGap, m_isUpperFixMode, transKeyViewData.buttonStyle, false, false, m_UseNumpadCancelBtn);

			normalKeypad[3].setKeypadActionListener(this);
			keypadContainer.addView(normalKeypad[3]);
		} else if (keypadType == 9) {
			normalKeypad[4] = new KeypadView(context, 9, 5, transKeyViewData.inputLength, transKeyViewData.toggleKeypad, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.useDialogMessage, transKeyViewData.playSounds,
									transKeyViewData.keyMarginBottom, transKeyViewData.keyLayoutMode, transKeyViewData.keyboardLocked, transKeyViewData.useRowGap, m_isUpperFixMode, transKeyViewData.buttonStyle, false, false, m_UseNumpadCancelBtn);

			normalKeypad[4].setKeypadActionListener(this);
			keypadContainer.addView(normalKeypad[4]);
		} else {
			return;
		}

		if (curKeyPad != null)
			keypadContainer.removeView(curKeyPad);

		// Type 7 maps to slot 2, and likewise for the others.
		curKeyPad = normalKeypad[keypadType - 5];
		curKeyPad.setVisibility(View.VISIBLE);

		// startKeypad follows the keypad on screen, so a view rebuilt from this data opens on it.
		transKeyViewData.startKeypad = curKeyPad.keypadType;
		
		// FetchComplete also runs here during init, before editText and the clear button are
		// found; its null checks cover that.
		FetchComplete();
	}

	/**
	 * Fills the result Intent. With input, it stores the hex ciphertext behind a keyed digest. It
	 * then pads the ciphertext with encrypted random blocks up to maxLength and stores that text
	 * behind a fresh digest, along with a mask string, the secure key, the length and a combined
	 * key-and-data string. Without input it stores empty values and the key. In both cases
	 * uniqueIdMode 1 adds the device ID and its digest.
	 */
	public void setIntentData(Intent intent) {
		if (m_toast != null)
			m_toast.cancel();
		
		if (transKeyViewData.displayedText.length() > 0) {
			String encURL	= TransKeyCipher.asHexString(transKeyViewData.encryptedData);  
			intent.putExtra("", encURL);

			byte[] secureKey	= transKeyCipher.getSecureKey();
			// The digest is computed over the lower-case hex text with the secure key, and its hex
			// form is put in front of that text.
			String dataDigest 	=  TransKeyCipher.asHexString(AlgorithmNames.transformWithKey(encURL.toLowerCase(), secureKey, 16));  
			String hmacEncData = new StringBuilder().insert(0, dataDigest).append(encURL).toString();

			intent.putExtra("", hmacEncData);

			// Padding fills out maxLength blocks: with maxLength 8 and 3 keys, 5 blocks are
			// appended, each with bytes 0 and 1 set to 0 and 14 random bytes. A full or empty
			// input gets no padding.
			if (transKeyViewData.inputLength > 0 && transKeyViewData.inputLength < transKeyViewData.maxLength) {
				int randomlength = transKeyViewData.maxLength - transKeyViewData.inputLength;
				for (int k=0; k<randomlength; k++){
					byte[] tmp = new byte[16];

					tmp[0] = 0;
					tmp[1] = 0;

					SecureRandom random = null;
					try {
						random = SecureRandom.getInstance(Utils.decode(""));
						byte[] arrayOfByte1 = new byte[14];
						random.nextBytes(arrayOfByte1);
						System.arraycopy(arrayOfByte1, 0, tmp, 2, arrayOfByte1.length);
					} catch (NoSuchAlgorithmException e) {
						SecureRandom random1 = new SecureRandom();
						byte[] arrayOfByte1 = new byte[14];
						random1.nextBytes(arrayOfByte1);
						System.arraycopy(arrayOfByte1, 0, tmp, 2, arrayOfByte1.length);
						e.printStackTrace();
					}

					String strEnc = Utils.byteArrayToHex(transKeyCipher.encryptData(tmp, 16));  
					encURL = new StringBuilder().insert(0, encURL).append(strEnc).toString();
				}
			}

			// The digest is recomputed over the padded text and put in front of it.
			String hmacEncPadData = TransKeyCipher.asHexString(AlgorithmNames.transformWithKey(encURL.toLowerCase(), secureKey, 16));  
			hmacEncData = new StringBuilder().insert(0, hmacEncPadData).append(encURL).toString();

			intent.putExtra("", hmacEncData);

			// The mask string has one decoded unit per entered character.
			StringBuffer sb = new StringBuffer();
			for (int k=0; k<transKeyViewData.displayedText.length(); k++)
				sb.append(Utils.decode(""));

			intent.putExtra("", sb.length() != 0 ? sb.toString() : "");

			byte[] secure_key_arr = transKeyCipher.getSecureKey();
			intent.putExtra("", secure_key_arr);
			intent.putExtra("", transKeyViewData.inputLength);
			// Combined string: a decoded prefix, the secure key in hex, then the unpadded
			// ciphertext in hex.
			intent.putExtra("",
					new StringBuilder().insert(0, Utils.decode("")).append(TransKeyCipher.asHexString(transKeyCipher.getSecureKey()))
					.append(TransKeyCipher.asHexString(transKeyViewData.encryptedData)).toString());

			// Mode 1 adds the device hash from GetUniqueID and the same ID behind its own keyed
			// digest.
			if(transKeyViewData.uniqueIdMode == 1)
			{
				String ID = GetUniqueID();
				String dd = TransKeyCipher.asHexString(AlgorithmNames.transformWithKey(ID.toLowerCase(), secureKey, 16));
				String digest = new StringBuilder().insert(0, dd).append(ID).toString();	
				intent.putExtra("", ID);
				intent.putExtra("", digest);
			}
		} else {
			// With no input, empty strings and a zero length stand in for the ciphertext, digests
			// and mask.
			intent.putExtra("", "");

			byte[] secure_key_arr = transKeyCipher.getSecureKey();
			intent.putExtra("", secure_key_arr);

			intent.putExtra("", "");
			intent.putExtra("", 0);
			intent.putExtra("", "");
			intent.putExtra("", "");

			if(transKeyViewData.uniqueIdMode == 1)
			{
				byte[] secureKey	= transKeyCipher.getSecureKey();
				String ID = GetUniqueID();
				String dd =  TransKeyCipher.asHexString(AlgorithmNames.transformWithKey(ID.toLowerCase(), secureKey, 16));  
				String digest = new StringBuilder().insert(0, dd).append(ID).toString();	
				intent.putExtra("", ID);
				intent.putExtra("", digest);
			}
		}	
	}

	/**
	 * Sets a layout text view found by resource name, if the layout has it.
	 */
	public void setNoticeMessage (String msg){
		String pkgname = context.getPackageName();
		TextView infotext = (TextView)findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		
		if(infotext != null){
			infotext.setText(msg);
		}
	}
	
	/**
	 * Sets a second layout text view found by resource name, if present.
	 */
	public void setInfoMessage (String msg){
		String pkgname = context.getPackageName();
		TextView infotext = (TextView)findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		
		if(infotext != null){
			infotext.setText(msg);
		}
	}

	/**
	 * Receives done and cancel results. With none set, onClick ignores all buttons and handleClose
	 * and handleCancel do nothing.
	 */
	public void setTransKeyListener(ITransKeyActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Handles the clear, done and cancel buttons, compared by view id. The clear button is tested
	 * first and only when it exists.
	 */
	@Override
	public void onClick(View v) {
		if(listener == null)
		{
			return;
		}
		
		if( m_btnClearAll != null && v.getId() == m_btnClearAll.getId()) {
			if(m_lastInputView != null)
				m_lastInputView.setImageDrawable(null);
			
			// Clear-all resets the strip, the encrypted data, the length and displayedText
			// together. It cancels the toast and the pending hide task, then restores the cursor,
			// the hint and the clear-button state.
			imageKeyContainer.removeAllViews();
			transKeyViewData.encryptedData = null;
			transKeyViewData.inputLength = 0;
			transKeyViewData.displayedText = "";
			
			if (m_toast != null)
				m_toast.cancel();

			handler.removeCallbacks(threadTask);
			
			resumeCursor();
			FetchComplete();
		}
		else if(v.getId() == m_buttonDone.getId()) {
			// Done is blocked by the minimum-length dialog. Otherwise it clears the preview and
			// reports the Intent from setIntentData.
			if(transKeyViewData.minLength > 0 && transKeyViewData.inputLength < transKeyViewData.minLength) {
				showMinMessageDialog();
			}
			else {
				if(m_lastInputView != null)
					m_lastInputView.setImageDrawable(null);
				
				Intent intent = new Intent();
				setIntentData(intent);
				listener.done(intent);
			}
		}
		else if(v.getId() == m_buttonCancel.getId()) {
			if(m_lastInputView != null)
				m_lastInputView.setImageDrawable(null);
			
			// Cancel still builds the full Intent from the current encrypted input.
			Intent intent = new Intent();
			setIntentData(intent);
			listener.cancel(intent);
		}
	}
	
	/**
	 * Full constructor: the matching init copies every setting into a new MessageStrings and then
	 * runs the common setup.
	 */
	public TransKeyView(Context context, TransKeyCipher cipher,
			int startKeypad, int inputType, String titleText, int maxLength,
			int minLength, int uniqueInfo,
			boolean useDialogMessage, boolean blockSpace,
			boolean toggleKeypad, String hintText, String toastMessage,
			String minMessage, int line3Padding, int topPadding,
			int highestTopPadding, int imageScalePercent,
			boolean showCursor, String alertMessage, int textSize,
			boolean playSounds,
			int keyMarginBottom, int keyLayoutMode,
			boolean keyboardLocked, boolean useRowGap, boolean isUpperFix, 
			int buttonStyle, boolean showClearBtn, boolean UseNumpadCancelButton, boolean sameKeyEncrypt, String popuptitle) throws Exception {
		
		super(context);
		init(cipher, startKeypad , inputType, titleText,  maxLength, minLength, uniqueInfo, useDialogMessage, blockSpace, toggleKeypad, hintText, toastMessage, minMessage, line3Padding, 
				topPadding, highestTopPadding, imageScalePercent, showCursor, alertMessage, textSize, playSounds, keyMarginBottom, keyLayoutMode, keyboardLocked, useRowGap, isUpperFix, buttonStyle,showClearBtn, UseNumpadCancelButton, sameKeyEncrypt, popuptitle);
	}
	
	/**
	 * Short constructor: settings it does not take keep their MessageStrings defaults.
	 */
	public TransKeyView(Context context, TransKeyCipher cipher,
			int startKeypad, int inputType, String titleText, int maxLength,
			int minLength, int uniqueInfo,
			boolean useDialogMessage, boolean blockSpace,
			boolean toggleKeypad, String hintText, String toastMessage,
			String minMessage, boolean sameKeyEncrypt, String popuptitle) throws Exception {
		
		super(context);
		init(cipher, startKeypad , inputType, titleText,  maxLength, minLength, uniqueInfo, useDialogMessage, blockSpace, toggleKeypad, hintText, toastMessage, minMessage, sameKeyEncrypt, popuptitle);
	}

	/**
	 * Rebuilds a view from saved view data, keeping the entered input. The Serializable must be a
	 * MessageStrings or the cast fails.
	 */
	public static TransKeyView copyFromData(Context context, TransKeyCipher cipher, Serializable viewData) throws Exception {
		return new TransKeyView(context, cipher, (MessageStrings) viewData);
	}

	private void init(TransKeyCipher cipher, int startKeypad, int inputType, String titleText,
			int maxLength, int minLength, int uniqueInfo, boolean useDialogMessage, boolean blockSpace,
			boolean toggleKeypad, String hintText, String toastMessage, String minMessage, 
			boolean sameKeyEncrypt, String popuptitle) throws Exception {
		
		MessageStrings viewData = new MessageStrings();
		viewData.keypadMode = startKeypad;
		viewData.inputType = inputType;
		viewData.titleText = titleText;
		viewData.startKeypad = startKeypad;
		viewData.maxLength = maxLength;
		viewData.minLength = minLength;
		viewData.uniqueIdMode = uniqueInfo;
		viewData.useDialogMessage = useDialogMessage;
		viewData.blockSpace = blockSpace;
		viewData.toggleKeypad = toggleKeypad;
		viewData.hintText = hintText;
		viewData.toastMessage = toastMessage;
		viewData.minMessage = minMessage;
		// upperFixMode is taken from the field, which still holds false at this point in
		// construction.
		viewData.upperFixMode = m_isUpperFixMode;
		viewData.sameKeyEncrypt = sameKeyEncrypt;
		viewData.popupTitle = popuptitle;
		
		init(cipher, viewData);
	}

	private void init(TransKeyCipher cipher, int keypadMode, int inputType, String strTitle,
			int maxLength, int minLength, int uniqueIdMode, boolean useDialogMessage, boolean blockSpace,
			boolean toggleKeypad, String hintText, String toastMessage, String minMessage, 
			int line3Padding, int topPadding, int highestTopPadding, int imageScalePercent, 
			boolean showCursor, String alertMessage, int textSize, boolean playSounds, 
			int keyMarginBottom, int keyLayoutMode, boolean keyboardLocked, boolean useRowGap, 
			boolean isUpperFix, int buttonStyle, boolean showClearBtn, boolean UseNumpadCancelButton, boolean sameKeyEncrypt, String popuptitle) throws Exception {
		
		MessageStrings viewData = new MessageStrings();
		viewData.keypadMode = keypadMode;
		viewData.inputType = inputType;
		viewData.titleText = strTitle;
		viewData.startKeypad = keypadMode;
		viewData.maxLength = maxLength;
		viewData.minLength = minLength;
		viewData.uniqueIdMode = uniqueIdMode;
		viewData.useDialogMessage = useDialogMessage;
		viewData.blockSpace = blockSpace;
		viewData.toggleKeypad = toggleKeypad;
		viewData.hintText = hintText;
		viewData.toastMessage = toastMessage;
		viewData.minMessage = minMessage;
		viewData.line3Padding = line3Padding;
		viewData.topPadding = topPadding;
		viewData.highestTopPadding = highestTopPadding;
		viewData.imageScalePercent = imageScalePercent;
		viewData.showCursor = showCursor;
		viewData.alertMessage = alertMessage;
		viewData.textSize = textSize;
		viewData.playSounds = playSounds;
		viewData.keyMarginBottom = keyMarginBottom;
		viewData.keyLayoutMode = keyLayoutMode;
		viewData.keyboardLocked = keyboardLocked;
		viewData.useRowGap = useRowGap;
		// The isUpperFix argument becomes hasUpperToggle, which enables the shift lock in
		// handleShift.
		viewData.hasUpperToggle = isUpperFix;
		viewData.buttonStyle = buttonStyle;
		viewData.showClearButton = showClearBtn;
		viewData.useNumpadCancel = UseNumpadCancelButton;
		viewData.upperFixMode = m_isUpperFixMode;
		viewData.sameKeyEncrypt = sameKeyEncrypt;
		viewData.popupTitle = popuptitle;
		init(cipher, viewData);
	}

	/**
	 * Common setup, in order. It stores the data and cipher, then inflates the tablet or phone
	 * layout so the later findViewById calls can succeed. It then builds the keypad, wires the
	 * title, buttons and input views, redraws any existing input, resets the cursor and loads the
	 * sound.
	 */
	private void init(TransKeyCipher transKeyCipher1, MessageStrings viewData) throws Exception {
		
		transKeyViewData = viewData;
		transKeyCipher = transKeyCipher1;

		context = getContext();
		resources = getResources();

		String pkgname = context.getPackageName();
		int bgId = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
		if(bgId >0)	setBackgroundResource(bgId);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Utils.decode(""));

		DeviceProfile profile = new DeviceProfile();
		profile.detect(context);

		boolean tabletMode = profile.isTablet();
		if( tabletMode ) {
			int mainviewlayoutId = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
			addView(inflater.inflate(mainviewlayoutId, null));
		} else {
			int mainviewlayoutId = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
			addView(inflater.inflate(mainviewlayoutId, null));
			
		}
		m_useClearButton = viewData.showClearButton;
		
		m_iScale = getContext().getResources().getDisplayMetrics().scaledDensity;
		// Paddings are scaled by scaledDensity, so 10 at density 2.0 becomes 20 pixels; showKeypad
		// passes these scaled values to each KeypadView.
		m_line3Padding = (int) (viewData.line3Padding*m_iScale);
		m_topPadding = (int) (viewData.topPadding *m_iScale);
		m_highestTopPadding = (int) (viewData.highestTopPadding *m_iScale);
		m_UseNumpadCancelBtn = viewData.useNumpadCancel;
		m_SameKeyEncryptEnable = viewData.sameKeyEncrypt;
		
		keypadContainer = (FrameLayout) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		normalKeypad = new KeypadView[5];

		popupTitleMsg = viewData.popupTitle;
		
		// Number pad mode 4 is built here directly, since showKeypad handles only types 5 to 9. A
		// saved keyCodeBuffers[0] is passed to the constructor when present, and the new buffer is
		// saved back.
		if (viewData.keypadMode == 4) {
			getPopupRes();
			
			if (viewData.keyCodeBuffers[0] == null) {
				curKeyPad = new KeypadView(context, 4, 2, viewData.inputLength, viewData.toggleKeypad, viewData.playSounds, viewData.keyMarginBottom, viewData.topPadding, viewData.highestTopPadding, viewData.keyboardLocked, viewData.useRowGap, viewData.buttonStyle, m_isUpperFixMode, 
										   false, false, m_UseNumpadCancelBtn);
			} else {
				curKeyPad = new KeypadView(context, 4, 2, viewData.keyCodeBuffers[0], viewData.inputLength, viewData.toggleKeypad, viewData.playSounds, viewData.keyMarginBottom, viewData.keyboardLocked, viewData.useRowGap, viewData.buttonStyle, m_isUpperFixMode, 
										   false, false, m_UseNumpadCancelBtn);
			}
			
			curKeyPad.setKeypadActionListener(this);
			viewData.keyCodeBuffers[0] = curKeyPad.keyCodeBuffer;
			keypadContainer.addView(curKeyPad);
		} else {
			showKeypad(viewData.startKeypad);
		}

		TextView t = (TextView) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		t.setText(viewData.titleText);

		// Each button background name is a base name with a suffix chosen by buttonStyle 1 to 7;
		// other styles keep the base name. The button is wired only if the layout has it.
		int resDone = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
		if(resDone!=0){
			m_buttonDone = (ImageButton) findViewById(resDone);

			int manpleNumber = viewData.buttonStyle;
			String separaterName = Utils.decode("");
			switch(manpleNumber) {
			case 1:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 2:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 3:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 4:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 5:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 6:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 7:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			}

			resDone = resources.getIdentifier(separaterName, Utils.decode(""), pkgname);
			if(m_buttonDone != null) {
				m_buttonDone.setBackgroundResource(resDone);
				m_buttonDone.setOnClickListener(this);
			}
		}
		
		int resCancel = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
		if(resCancel!=0){
			m_buttonCancel = (ImageButton) findViewById(resCancel);
			
			int manpleNumber = viewData.buttonStyle;
			String separaterName = Utils.decode("");
			switch(manpleNumber) {
			case 1:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 2:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 3:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 4:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 5:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 6:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 7:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			}
			resCancel = resources.getIdentifier(separaterName, Utils.decode(""), pkgname);
			if(m_buttonCancel != null) {
				m_buttonCancel.setBackgroundResource(resCancel);
				m_buttonCancel.setOnClickListener(this);
			}
		}

		int clearId = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);    
		m_btnClearAll = (ImageButton)findViewById(clearId);

		// A layout without the clear button skips it. Otherwise showClearButton decides whether it
		// is wired or hidden.
		if( clearId != 0 ){
			if(m_useClearButton )
				m_btnClearAll.setOnClickListener(this);
			else
				m_btnClearAll.setVisibility(View.GONE);
		}
		
		editText = (EditText) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		if (viewData.textSize > 0) {
			editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewData.textSize);
		}

		m_lastInputView = (ImageView)findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));

		imageKeyContainer = (LinearLayout) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		keyscrollView =(HorizontalScrollView) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));

		// Without the clear button, the scroll view gets 8-dp margins on both sides.
		if(!m_useClearButton) {
			ViewGroup.MarginLayoutParams params =  (ViewGroup.MarginLayoutParams) keyscrollView.getLayoutParams();
			int marginPxel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
			params.setMargins(marginPxel, 0, marginPxel, 0);
		}
		
		// Existing input is redrawn as images for input types other than 4, and as empty text
		// views for type 4.
		if (viewData.displayedText.length() > 0) {
			if(viewData.inputType != 4) {
				DisplayImage();
			}
			else {
				displayText();
			}
		}

		// The cursor pair that redrawing may have added is removed before one is added, leaving a
		// single pair.
		removeCursorView(imageKeyContainer);
		resumeCursor();
		
		FetchComplete();
		if (viewData.playSounds)
			loadSound(context);
	}

	/**
	 * Adds the cursor pair when showCursor is set; callers take off any existing pair first.
	 */
	public void resumeCursor() {
		if (transKeyViewData.showCursor) {	
				addCursorView(imageKeyContainer);
		}
	}

	/**
	 * Redraws type-4 input as one empty KeyTextView per stored character. Each is sized from the
	 * edit text's size, scaled like the images when imageScalePercent is positive, with a right
	 * margin of 3 scaled pixels.
	 */
	private void displayText() {
		if (transKeyViewData.displayedText.length() > 0) {
			Drawable drawable = null;
			LayoutParams lparams;
			TextView textView;

			for (int k=0; k<transKeyViewData.displayedText.length(); k++) {
				textView = new KeyTextView(this, getContext());
				textView.setText("");
				textView.setTextColor(Color.BLACK);			

				float textSize = editText.getTextSize();	

				if (transKeyViewData.imageScalePercent > 0) {
					textView.setTextSize(textSize*(100-transKeyViewData.imageScalePercent)/100.0f*curKeyPad.getScaleRate());
				}
				else {
					textView.setTextSize(textSize);
				}

				lparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lparams.rightMargin = (int)(m_iScale*3.0f);
				textView.setLayoutParams(lparams);		     	
				imageKeyContainer.addView(textView);

				int keyId = context.getResources().getIdentifier("", Utils.decode(""), context.getPackageName());
				drawable = context.getResources().getDrawable(keyId);

				if(m_lastInputView != null)
					m_lastInputView.setImageDrawable(drawable);				
			}				
			resumeCursor();
		}
	}
	
	/**
	 * Adds one empty KeyTextView for the new character, sized like displayText's views, then puts
	 * the cursor back, hides the preview and restarts the hide timer unless maskImmediately is
	 * set.
	 */
	private void addText(KeyButton keyButton) {
		if (transKeyViewData.showCursor) {
			removeCursorView(imageKeyContainer);
		}

		TextView textView = new KeyTextView(this, getContext());

		textView.setText("");
		textView.setTextColor(Color.BLACK);

		float textSize = editText.getTextSize();

		if (transKeyViewData.imageScalePercent > 0) {
			textView.setTextSize(textSize * (100 - transKeyViewData.imageScalePercent) / 100.0f * curKeyPad.getScaleRate());
		}
		else {
			textView.setTextSize(textSize);
		}

		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparams.rightMargin = (int)(m_iScale*3.0f);
		textView.setLayoutParams(lparams);
		imageKeyContainer.addView(textView);

		int keyId = context.getResources().getIdentifier("", Utils.decode(""), context.getPackageName());
		Drawable drawable = context.getResources().getDrawable(keyId);

		if(m_lastInputView != null)
			m_lastInputView.setImageDrawable(drawable);

		resumeCursor();		
		TouchZoomUp();
		
		if(!transKeyViewData.maskImmediately) {				// hide timer function
			handler.removeCallbacks(threadTask);

			if(transKeyViewData.inputType != 4)
				handler.postDelayed(threadTask,m_hideTimerDelay*1000);				
		}
	}

	/**
	 * Returns a random character from 33 to 125, since nextInt(93) yields 0 to 92; if the named
	 * algorithm is missing it returns char 0. The key code does not affect the result.
	 */
	private char createDummy(int keyCode) {

		char arrRandomKeyCode = 0;
		try {
			SecureRandom random = SecureRandom.getInstance(Utils.decode(""));

			arrRandomKeyCode = (char) (random.nextInt(93) + 33);
		} catch (NoSuchAlgorithmException ex) {
			if (Global.debug)
				Log.d(Utils.decode(""), ex.getStackTrace().toString());
		}
		return arrRandomKeyCode;
	}

	/**
	 * Public done path with the same minimum-length check as the done button; a listener must be
	 * set.
	 */
	public void completeTranskey() {
		if(transKeyViewData.minLength > 0 && transKeyViewData.inputLength < transKeyViewData.minLength)showMinMessageDialog();
		else{
			if(m_lastInputView!=null)
				m_lastInputView.setImageDrawable(null);
			
			Intent i = new Intent();
			setIntentData(i);
			listener.done(i);
		} 
	}

	/**
	 * Shows the hint and hides the clear button when nothing is entered, and does the reverse
	 * otherwise. The space key is refreshed only while inputLength is below maxLength. Each view
	 * is null-checked, so this also works before init has found them.
	 */
	public void FetchComplete(){			
		if(transKeyViewData.inputLength == 0){
			if(editText != null) editText.setHint(transKeyViewData.hintText);

			if((m_btnClearAll != null) && (m_useClearButton)) m_btnClearAll.setVisibility(View.INVISIBLE);		//Clear button
		}
		else {
			if(editText != null) editText.setHint("");

			if((m_btnClearAll != null) && (m_useClearButton)) m_btnClearAll.setVisibility(View.VISIBLE);
		}

		if (transKeyViewData.maxLength > transKeyViewData.inputLength) {
			setSpaceKeyClickable();
		}
	}			
	
	/**
	 * The alert text is minLength followed by a decoded suffix unless minMessage replaces it. With
	 * popupTitleMsg set, that text becomes the message under popupTitleMsg; otherwise it is the
	 * title.
	 */
	private void showMinMessageDialog() {
		
		String title = transKeyViewData.minLength + Utils.decode("");
		if(transKeyViewData.minMessage != null && transKeyViewData.minMessage.length()>0) title = transKeyViewData.minMessage;
		if(popupTitleMsg != null && popupTitleMsg.length()>0) {
			new AlertDialog.Builder(context).setTitle(popupTitleMsg).setMessage(title).setPositiveButton(Utils.decode(""), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		} else {
			new AlertDialog.Builder(context).setTitle(title).setPositiveButton(Utils.decode(""), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}
	}
	
	/**
	 * Device identifier used by setIntentData when uniqueIdMode is 1.
	 */
	public String GetUniqueID(){
		return ITranskeyCommon.deviceHash(context);
	}
	
	public int getInputLength(){
		return transKeyViewData.inputLength;
	}
	
	/**
	 * External finish: success completes and failure cancels, and both show the minimum-length
	 * dialog instead while the input is short.
	 */
	public void finishTransKey(boolean success) {
		if(success) {
			if(transKeyViewData.minLength > 0 && transKeyViewData.inputLength < transKeyViewData.minLength) {
				showMinMessageDialog();
			}else
				handleClose(null);
		}else {			
			if(transKeyViewData.minLength > 0 && transKeyViewData.inputLength < transKeyViewData.minLength)showMinMessageDialog();
			else
				handleCancel(null);
		}
		FetchComplete();
	}
	
	/**
	 * Restores the last-input preview from a saved image name with the current prefix; this path
	 * needs m_lastInputView to exist.
	 */
	public void reloadLastInput(String strImage) {
		if(strImage != null) {
			m_lastImageStr = strImage;
			int nRes = resources.getIdentifier(new StringBuilder().insert(0, m_CustomNaviLastInputImage_Prefix).append(m_lastImageStr).toString(), Utils.decode(""), context.getPackageName());
			
			if(m_lastImageStr != null) {
				Drawable d = resources.getDrawable(nRes);
				m_lastInputView.setImageDrawable(d);
			}
		}
	}
	
	/**
	 * Scrolls the strip to its right end so the newest entry is visible.
	 */
	final void setScroll() {
		keyscrollView.fullScroll(ScrollView.FOCUS_RIGHT);                  
	}
	
	/**
	 * Measures the top of the visible frame of the window passed to setWindow, once. When the
	 * frame's left edge is nonzero and its top exceeds 50, 0 is used: top 75 with left 40 gives 0,
	 * while top 24 gives 24.
	 */
	public void getStatusBarHeight(){
		if(!m_isGetStatusBar) {
			m_isGetStatusBar = true;
			Rect rectangle = new Rect();
			Window window = kWindow;
			window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
			int StatusBarHeight = rectangle.top;
			if(rectangle.left != 0 ) {
				if(StatusBarHeight > 50) {
			        m_iStatusBarHeight = 0;
				} else {
					m_iStatusBarHeight = StatusBarHeight;
				}
			} else {
    			m_iStatusBarHeight = StatusBarHeight;
			}
		}
	}

	/**
	 * For input types 2 to 4, takes the cursor pair off, replaces the last child with the password
	 * image at the same place, and puts the cursor back. The preview is hidden for every type.
	 */
	final void ReplaceLastCharToAsterisk() {
		if(transKeyViewData.inputType == 2 || transKeyViewData.inputType == 3 || transKeyViewData.inputType == 4) {
			if (transKeyViewData.showCursor) {
				removeCursorView(imageKeyContainer);
			}			
			
			int count = imageKeyContainer.getChildCount();
			if (count > 0) {
				// For type 4 the new image is inserted at the old last index; for types 2 and 3 it
				// is appended, which is the same place.
				if(transKeyViewData.inputType == 4) {
					if(count>=1)imageKeyContainer.removeViewAt(count -1);
				} else imageKeyContainer.removeViewAt(count -1);					
				
				int keyId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, Utils.decode(""), getContext().getPackageName());
				Drawable drawable = resources.getDrawable(keyId);
				ImageView imageView = new KeyImageView(this, getContext());

				if (( android.os.Build.VERSION.SDK_INT <= 3)) {
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lparams.topMargin = 7;
					imageView.setLayoutParams(lparams);
				}
				
				if (transKeyViewData.imageScalePercent > 0) {
					int nScaledWidth  = (int) (drawable.getIntrinsicWidth() * (100 - transKeyViewData.imageScalePercent) / 100.0f * curKeyPad.getScaleRate());
					int nScaledHeight = (int) (drawable.getIntrinsicHeight() * (100 - transKeyViewData.imageScalePercent) / 100.0f * curKeyPad.getScaleRate());
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(nScaledWidth, nScaledHeight);		     
					
					imageView.setLayoutParams(param);		     
				}
				
				imageView.setImageDrawable(drawable);

				if(transKeyViewData.inputType == 4) {
					if(count>=1)imageKeyContainer.addView(imageView,count-1);
				}
				else {
					imageKeyContainer.addView(imageView);
				}
				
				
				resumeCursor();
			}
		}		
		TouchZoomUp();
	}
	
	/**
	 * Used by copyFromData; passes addLastChar as true to the restoring init.
	 */
	TransKeyView(Context context, TransKeyCipher cipher, MessageStrings viewData) throws Exception {
		super(context);
		init(cipher, viewData, true);
	}
	
	/**
	 * Restoring setup, in the same order as the other init. It also takes the upper-case lock and
	 * the number-pad cancel setting from the saved data, and clears the last-input preview at the
	 * end.
	 */
	private void init(TransKeyCipher cipher, MessageStrings viewData, boolean addLastChar) throws Exception {
		
		transKeyViewData = viewData;
		transKeyCipher = cipher;

		context = getContext();
		resources = getResources();

		String pkgname = context.getPackageName();
		int bgId = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
		
		if(bgId > 0) setBackgroundResource(bgId);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Utils.decode(""));

		DeviceProfile profile = new DeviceProfile();
		profile.detect(context);

		boolean tabletMode = profile.isTablet();
		
		if( tabletMode ) {
			int mainviewlayoutId = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);	
			addView(inflater.inflate(mainviewlayoutId, null));
		} else {
			int mainviewlayoutId = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);				
			addView(inflater.inflate(mainviewlayoutId, null));
		}

		m_iScale = getContext().getResources().getDisplayMetrics().scaledDensity;
		m_line3Padding = (int) (viewData.line3Padding*m_iScale);
		m_topPadding = (int) (viewData.topPadding *m_iScale);
		m_highestTopPadding = (int) (viewData.highestTopPadding *m_iScale);
			
		m_useClearButton = viewData.showClearButton;
		m_SameKeyEncryptEnable = viewData.sameKeyEncrypt;
		keypadContainer = (FrameLayout) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		normalKeypad = new KeypadView[5];
		
		// The lock must be read before the keypad is built, since showKeypad passes it to each
		// KeypadView.
		m_isUpperFixMode = transKeyViewData.upperFixMode;
		popupTitleMsg = viewData.popupTitle;
		if (viewData.keypadMode == 4) {
			getPopupRes();
			
			// With addLastChar true, as the package constructor passes, the number pad is built
			// without the saved keyCodeBuffers[0]; only false passes the buffer.
			if (addLastChar) {
				curKeyPad = new KeypadView(context, 4, 2, viewData.inputLength, viewData.toggleKeypad, viewData.playSounds, viewData.keyMarginBottom, viewData.topPadding, viewData.highestTopPadding, viewData.keyboardLocked, viewData.useRowGap, viewData.buttonStyle, viewData.upperFixMode, 
										   false, false, viewData.useNumpadCancel);
			} else {
				curKeyPad = new KeypadView(context, 4, 2, viewData.keyCodeBuffers[0], viewData.inputLength, viewData.toggleKeypad, viewData.playSounds, viewData.keyMarginBottom, viewData.keyboardLocked, viewData.useRowGap, viewData.buttonStyle, viewData.upperFixMode, 
										  false, false, viewData.useNumpadCancel);
			}
			
			curKeyPad.setKeypadActionListener(this);
			viewData.keyCodeBuffers[0] = curKeyPad.keyCodeBuffer;
			keypadContainer.addView(curKeyPad);
		} else {
			showKeypad(viewData.startKeypad);
		}

		TextView t = (TextView) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		t.setText(viewData.titleText);
	
		int resDone = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
		if(resDone!=0){
			m_buttonDone = (ImageButton) findViewById(resDone);
			
			int manpleNumber = viewData.buttonStyle;
			String separaterName = Utils.decode("");
			switch(manpleNumber) {
			case 1:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 2:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 3:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 4:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 5:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 6:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			case 7:
				separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
				break;
			}
			
			resDone = resources.getIdentifier(separaterName, Utils.decode(""), pkgname);
			m_buttonDone.setBackgroundResource(resDone);
		}
		
		m_buttonDone.setOnClickListener(this);
		
		int manpleNumber = viewData.buttonStyle;
		String separaterName = Utils.decode("");
		switch(manpleNumber) {
		case 1:
			separaterName = new StringBuilder().insert(0, separaterName).append(Utils.decode("")).toString();
			break;
		default:
			break;
		}
		
		int resSeparater = resources.getIdentifier(separaterName, Utils.decode(""), pkgname);
		
		ImageView separater = (ImageView) findViewById(resDone);
		if(separater != null) separater.setBackgroundResource(resSeparater);
		
		int resCancel = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);
		if(resCancel!=0){
			m_buttonCancel = (ImageButton) findViewById(resCancel);

			int manpleNumber2 = viewData.buttonStyle;
			String separaterName2 = Utils.decode("");
			switch(manpleNumber2) {
			case 1:
				separaterName2 = new StringBuilder().insert(0, separaterName2).append(Utils.decode("")).toString();
				break;
			case 2:
				separaterName2 = new StringBuilder().insert(0, separaterName2).append(Utils.decode("")).toString();
				break;
			case 3:
				separaterName2 = new StringBuilder().insert(0, separaterName2).append(Utils.decode("")).toString();
				break;
			case 4:
				separaterName2 = new StringBuilder().insert(0, separaterName2).append(Utils.decode("")).toString();
				break;
			case 5:
				separaterName2 = new StringBuilder().insert(0, separaterName2).append(Utils.decode("")).toString();
				break;
			case 6:
				separaterName2 = new StringBuilder().insert(0, separaterName2).append(Utils.decode("")).toString();
				break;
			case 7:
				separaterName2 = new StringBuilder().insert(0, separaterName2).append(Utils.decode("")).toString();
				break;				
			}
			
			resCancel = resources.getIdentifier(separaterName2, Utils.decode(""), pkgname);
			m_buttonCancel.setBackgroundResource(resCancel);			
			m_buttonCancel.setOnClickListener(this);
		}

		int clearId = resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname);    
		m_btnClearAll = (ImageButton)findViewById(clearId);
		if( clearId != 0 ){
			if(m_useClearButton )
				m_btnClearAll.setOnClickListener(this);
			else
				m_btnClearAll.setVisibility(View.GONE);
		}
		
		editText = (EditText) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		if (viewData.textSize > 0) {
			editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewData.textSize);
		}

		m_lastInputView = (ImageView)findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));

		imageKeyContainer = (LinearLayout) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		keyscrollView =(HorizontalScrollView) findViewById(resources.getIdentifier(Utils.decode(""), Utils.decode(""), pkgname));
		
		if(!m_useClearButton) {
			ViewGroup.MarginLayoutParams params =  (ViewGroup.MarginLayoutParams) keyscrollView.getLayoutParams();
			int marginPxel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());			
			params.setMargins(marginPxel, 0, marginPxel, 0);
		}
		
		// Here images are redrawn for input types 0, 2, 3 and 4, and any other type gets empty
		// text views.
		if (viewData.displayedText.length() > 0) {
			if(viewData.inputType == 0 || viewData.inputType == 2 || viewData.inputType == 4 || viewData.inputType == 3) {
				DisplayImage();
			}
			else {
				displayText();
			}
		}

		removeCursorView(imageKeyContainer);
		resumeCursor();
		
		FetchComplete();
		if (viewData.playSounds)
			loadSound(context);
		
		// The restored view starts with an empty last-input preview.
		if(m_lastInputView != null) m_lastInputView.setImageDrawable(null);
	}

	/**
	 * A non-empty prefix gets a decoded separator appended; null or empty sets it to the empty
	 * string.
	 */
	public void setCustumNaviImagePrefix(String strImagePrefix) {
		if(strImagePrefix == null || strImagePrefix.length() == 0) {
			m_CustomNaviLastInputImage_Prefix = "";
		}
		else
			m_CustomNaviLastInputImage_Prefix = new StringBuilder().insert(0, strImagePrefix).append(Utils.decode("")).toString();
	}

	/**
	 * Window that getStatusBarHeight reads; it must be set before the first key preview.
	 */
	public void setWindow(Window objWindow) {
		kWindow = objWindow;
	}
}
