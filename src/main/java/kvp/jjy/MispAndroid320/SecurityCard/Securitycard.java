/*
 * Keeps a password-protected list of cards, each holding a title, a code, a level and number parts
 * or a photo, inside one Activity that switches screens by calling setContentView again. onCreate
 * reads stored values to pick the first screen. Each show* method then inflates a layout, styles
 * the title bar through setTitleBarIcon and attaches listener objects that get this activity and
 * call back into its public fields and methods. The cards list is copied to SharedPreferences
 * under indexed keys, with its size kept as a separate stored count. Photos are encrypted with
 * cryptoKey and written to files. Listeners and screens share selectedCardIndex, cardLengthIndex,
 * isEditing, hasSavedInput, currentCard and photoBitmap, so a screen shows whatever the last
 * listener left there.
 */
package kvp.jjy.MispAndroid320.SecurityCard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.ObviVik.MispAndroid320;
import app.ObviVik.MispAppInfo;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.SecurityCardSubmitListener;
import app.ObviVik.SecurityCardVerifyListener;
import app.ObviVik.CloseClickListener;
import app.ObviVik.HideKeyboardOnTouch;
import app.ObviVik.SecurityCardClickListener;
import app.ObviVik.EncodedMessage;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;
import app.ObviVik.SecurityCardSelectListener;
import app.ObviVik.PinConfirmListener;
import app.ObviVik.PinFocusWatcher;
import app.ObviVik.encrypt.Seed;
import app.ObviVik.ToggleClickListener;
import app.ObviVik.SecurityCardClickListener2;
import app.ObviVik.SecurityCardSubmitListener2;
import app.ObviVik.CancelClickListener;
import app.ObviVik.FinishClickListener2;
import app.ObviVik.CloseClickListener2;
import app.ObviVik.FocusNextTextWatcher;
import app.ObviVik.SecurityInputClickListener;
import app.ObviVik.CardClickListener;
import app.ObviVik.HideKeyboardClickListener3;
import app.ObviVik.CryptoHelper;
import app.ObviVik.PinSubmitClickListener2;
import app.ObviVik.CloseClickListener3;
import app.ObviVik.CardItemClickListener2;
import app.ObviVik.PinConfirmClickListener3;
import app.ObviVik.CardClickListener2;
import app.ObviVik.ResetInputListener;
import app.ObviVik.FinishDialogListener4;
import app.ObviVik.KeyboardDismissClickListener2;
import app.ObviVik.SecurityCardAdapter;
import app.ObviVik.PinTextWatcher2;
import app.ObviVik.SecurityCardAdapter2;
import app.ObviVik.KeypadClickListener;
import app.ObviVik.SecurityCardResetListener;
import app.ObviVik.HideKeyboardClickListener4;
import app.ObviVik.SecurityCardSendListener;
import app.ObviVik.SecurityCardToggleListener;
import app.ObviVik.SecurityCardVerifyListener2;
import app.ObviVik.XorStringUtil;
import app.ObviVik.SecurityCardDismissListener;
import app.ObviVik.SecurityCardSelectListener2;
import app.ObviVik.SecurityCardButtonListener;
import app.ObviVik.ProgressDialogHandler;
import app.ObviVik.SecurityCardClickListener3;
import app.ObviVik.HideKeyboardClickListener6;
import app.ObviVik.CardListAdapter3;
import app.ObviVik.AddCardClickListener;
import app.ObviVik.ClearClickListener;
import app.ObviVik.DialogCancelListener4;
import app.ObviVik.SecurityCardClickListener4;
import app.ObviVik.ToggleClickListener5;
import app.ObviVik.NoOpClickListener;
import app.ObviVik.SecurityCardChoiceListener;
import app.ObviVik.PinConfirmClickListener4;
import app.ObviVik.SecurityCardAddClickListener;
import app.ObviVik.CardPhotoClickListener;
import app.ObviVik.CardNumberLayoutListener;
import app.ObviVik.NumberViewerEditCodeListener;
import app.ObviVik.SecurityCardClickListener5;
import app.ObviVik.IntentCrypto;
import app.ObviVik.SecurityCardDeleteListener;

public class Securitycard extends Activity {
	/**
	 * Built once when the class loads; being public static final, every instance shares them.
	 */
	public static final String DECODED_TEXT = IntentCrypto.decodeString("");
	public static final String XOR_DECODED_TEXT = XorStringUtil.xorDecode("");
	
	/**
	 * Returned by getCardCount and getStoredCount only when reading preferences throws; a missing
	 * key gives 0 instead. hasCards and loadCards take this value to mean no usable count.
	 */
	public static final int NOT_SET 	= 9999;	
	/**
	 * Some names share a value: MODE_NONE and MODE_ZERO are 0, MODE_ONE and THEME_KB are 1. A
	 * switch can therefore use only one name from each pair as a case label, because duplicate
	 * labels do not compile.
	 */
	public static final int MODE_NONE 	= 0;
	public static final int MODE_FOUR 	= 4;
	public static final int MODE_ZERO 	= 0;
	public static final int MODE_THREE 	= 3;
	public static final int MODE_TWO 	= 2;
	/**
	 * Matched against themeType in the title-bar methods to pick the themed font colour and
	 * background.
	 */
	public static final int THEME_KB = 1;
	public static final int MODE_ONE = 1;
	
	/**
	 * Static, so every instance uses the same key. Seed uses it for text and CryptoHelper uses its
	 * bytes for photo files. Data written under one key cannot be decrypted with another, so
	 * changing it cuts off what is already stored.
	 */
	public static String cryptoKey 		= IntentCrypto.decodeString("");
	/**
	 * Set first in onCreate. The title-bar methods read its resources, and onActivityResult reads
	 * its cachedBitmap, so neither can run before onCreate.
	 */
	private MispAppInfo appInfo;
	
	/*==== Components Var. Holder  ====*/
	public GridView gridView;
	/**
	 * Assigned only when showAddCardNumber builds its screen; both are null before that. They are
	 * public so listeners can change their text.
	 */
	public TextView typeLabel, cardInputLabel;
	
	/**
	 * List adapter used by showCardList in every mode except 12.
	 */
	public CardListAdapter3 listAdapter;
	/**
	 * Card being put together. Its title and code fill the add-number and add-photo screens when
	 * they open.
	 */
	public EncodedMessage currentCard = new EncodedMessage();	
	/**
	 * Set to the selected card's parts the first time mode 11 opens the add-number screen. This is
	 * a reference to the same array, not a copy, so writing to its elements changes the stored
	 * card's parts.
	 */
	public String[] cardPasswordParts = null; // for edit
	/**
	 * In-memory cards; a card's position here is also the number appended to its preference key by
	 * saveCards and loadCards.
	 */
	public ArrayList<EncodedMessage> cards = new ArrayList<EncodedMessage>();	
	/**
	 * Filled by loadPhotoFile or from appInfo.cachedBitmap. The photo viewers and the add-photo
	 * screen display it.
	 */
	public Bitmap photoBitmap;
	public CustomProgressDialog progressDialog = null;				
	public Uri 				imageUri;
	/**
	 * Grid adapter built for the "all numbers" view in showCardNumberView.
	 */
	public SecurityCardAdapter cardListAdapter;
	/**
	 * Created by initHandler in onCreate, before any screen is shown.
	 */
	private Handler handler;
	/**
	 * themeType stays -1 when the intent has no extra; -1 gives white title text and the
	 * non-themed background. viewMode 0 picks the two-number view in showCardNumberView; any other
	 * value picks the grid. The spinner indexes are zero-based positions in the selected card's
	 * parts. photoMode remembers the last add-photo mode so onActivityResult can rebuild the same
	 * screen.
	 */
	public int selectedIndex,
			   themeType = -1,
			   viewMode = MODE_ZERO,
			   spinnerIndexOne = MODE_ZERO,
			   spinnerIndexTwo = MODE_ZERO,
			   selectedCardIndex,
			   photoMode;	
	/**
	 * Adapter for the list in mode 12; unlike the other list adapter, it is given this activity.
	 */
	public SecurityCardAdapter2 cardListAdapter2;
	/**
	 * Holds 1 to level for the selected card's grid; it is cleared before each fill so opening the
	 * screen again does not add more.
	 */
	public ArrayList<Integer> gridItems = new ArrayList<Integer>();
	/**
	 * Index values for inputTypeLabels and cardLengthIndex: firstOption 0 means 25 numbers,
	 * secondOption 1 means 30, thirdOption 2 means 35, and thirdOption + 1 = 3 means 40. Example:
	 * a card of level 35 gives cardLengthIndex 2 and shows 35 input fields.
	 */
	public int
				secondOption = MODE_ONE,
				thirdOption = MODE_TWO,
				firstOption = MODE_ZERO;
	/**
	 * Must stay between 0 and 3. The add-number screen uses it as an array index into
	 * inputTypeLabels, so any other value throws there.
	 */
	public int cardLengthIndex = MODE_ZERO;
	/**
	 * isEditing becomes true once mode 11 opens the add-number screen. hasSavedInput stops that
	 * screen from reloading the stored card's fields, and tells showCardInput to fill its inputs
	 * from cardPasswordParts.
	 */
	public boolean
			isEditing = false,
			hasSavedInput = false;
	public String pendingText = IntentCrypto.decodeString("");
	/**
	 * Four labels in the order of cardLengthIndex values 0 to 3, as mapped in showAddCardNumber
	 * and showCardInput. showChoiceDialog uses the same array as its items.
	 */
	public String[] inputTypeLabels = {XorStringUtil.xorDecode(""),
									   IntentCrypto.decodeString(""),
									   XorStringUtil.xorDecode("") ,
									   IntentCrypto.decodeString("")};
	
    
	/**
	 * Picks the first screen from two stored strings. If loadPassword differs from its constant,
	 * the guide screen shows. Otherwise loadStoredKey decides: empty opens the password screen in
	 * mode 20, a value different from the second constant opens the confirm screen, and a match
	 * shows an information dialog.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast only works if the application object is a MispAppInfo; if not, the activity
		// fails here with ClassCastException.
		appInfo = (MispAppInfo)getApplication();		
		themeType = getIntent().getIntExtra(IntentCrypto.decodeString(""), -1);

		// Runs before any screen, so listeners created below can rely on the handler existing.
		initHandler();		
        String pw = loadPassword();
        	if(XorStringUtil.xorDecode("").equals(pw)==false){
        		showGuideScreen();
        	} else { 
        		pw = loadStoredKey();
        		if("".equals(pw)){
        			// showPasswordScreen changes its texts only for mode 21, so mode 20 keeps the
        			// layout's own texts.
        			showPasswordScreen(20);
        		} else if(IntentCrypto.decodeString("").equals(pw)==false) { 
        			showConfirmPasswordScreen();
        		} else {
        			showDialog(XorStringUtil.xorDecode(""), IntentCrypto.decodeString(""), 1);
        		}
        	}
	}
	
	/**
	 * The static flag is true only between onResume and onPause, so code elsewhere can tell
	 * whether this screen is in front.
	 */
	public void onResume() {
		super.onResume();
			MispAndroid320.isSecurityCardForeground = true;
	}
	public void onPause() {
		super.onPause();
			MispAndroid320.isSecurityCardForeground = false;
	}
	
	public void onDestroy() throws NullPointerException {
		super.onDestroy();		
	}
	
	/*====  Key Events  ====*/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				result = true;				
				showDialog(XorStringUtil.xorDecode(""), IntentCrypto.decodeString(""), 0);				
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	/*====  Dialog  ====*/
	public void showDialog(final String title, final String msg,int type) {	
		switch(type) {
			case 0:
				AlertDialog.Builder b = new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage(msg)
					.setPositiveButton(IntentCrypto.decodeString(""), new SecurityCardDismissListener(Securitycard.this))
					.setNegativeButton(XorStringUtil.xorDecode(""), new DialogCancelListener4(this));
				try {
					b.show();
				} catch(Exception ex){
				}
				break;
			case 1:
				AlertDialog.Builder b2 = new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage(msg)
					.setNeutralButton(IntentCrypto.decodeString(""), new SecurityCardClickListener2(Securitycard.this));
				
				try {
					b2.show();
				} catch(Exception ex){
				}
				break;
			case 2:
				AlertDialog.Builder b3 = new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage(msg)
					.setNeutralButton(XorStringUtil.xorDecode(""), new FinishDialogListener4(Securitycard.this));
				// Back and outside touches cannot close this dialog, so its neutral button is the
				// only way out.
				b3.setCancelable(false);
				
				try {
					b3.show();
				} catch(Exception ex){
				}
				break;
			case 3:
				AlertDialog.Builder b4 = new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage(msg)
					.setPositiveButton(IntentCrypto.decodeString(""), new SecurityCardDeleteListener(Securitycard.this))
					.setNegativeButton(XorStringUtil.xorDecode(""), new NoOpClickListener(this));
				
				try {
					b4.show();
				} catch(Exception ex){
				}		
				break;
		}
		
	}
	
	/*==== Results ====*/
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if( resultCode == RESULT_CANCELED ) {			
			switch(requestCode) {
			case 3330:
				 // A cancelled result with no intent shows no dialog.
				 if (data == null) 
					 return;				
				String extra = data.getStringExtra(XorStringUtil.xorDecode(""));
				
				if(IntentCrypto.decodeString("").equals(extra)) {					
					showDialog(XorStringUtil.xorDecode(""), IntentCrypto.decodeString(""), 1);					
				} else if(XorStringUtil.xorDecode("").equals(extra)){					
					showDialog(IntentCrypto.decodeString(""), XorStringUtil.xorDecode(""), 1);					
				}
				
				break;
			}
		} else {
			switch(requestCode) {			
				case 3330:
					
					// If no bitmap came back, photoBitmap keeps its earlier value and an error
					// dialog opens; the screen below is rebuilt either way.
					if (appInfo.cachedBitmap != null ){						
						photoBitmap = appInfo.cachedBitmap;						
					} else {
						showDialog(IntentCrypto.decodeString(""), XorStringUtil.xorDecode(""), 1);
					}
					
					// Uses the saved photoMode so an edit (11) returns to edit mode rather than to
					// add mode.
					showAddCardPhoto(photoMode);
					break;
			}
		}
		
	}
	
	
	/*----===== screen show -=====----*/
	/*==== Guide Screen ====*/	
	public void showGuideScreen() {
		setContentView(R.layout.securitycard_guide);
		
		ImageView 	ivLBtn = (ImageView) findViewById(R.id.back);
		TextView	tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);		
		// Every screen hides the back image and shows the close text the same way after setting
		// its layout.
		ivLBtn.setVisibility(View.GONE);		
		tvRBtn.setVisibility(View.VISIBLE);

		Button btnNext 		= (Button) findViewById(R.id.button2);
        Button btnCancel 		= (Button) findViewById(R.id.button1);
        setTitleBarIcon(XorStringUtil.xorDecode(""), 0);        
        
		tvRBtn.setOnClickListener(new CloseClickListener3(this));
        btnNext		.setOnClickListener(new SecurityCardSendListener(this));        
        btnCancel	.setOnClickListener(new CloseClickListener2(this));
        
	}
	

	/**
	 * One password field. Touching the container hides the keyboard. The text watcher and the OK
	 * listener get the same field and input manager, so both can close the keyboard.
	 */
	public void showConfirmPasswordScreen() {		
        setContentView(R.layout.securitycard_input_psw_confirm);     
        setTitleBarIcon(XorStringUtil.xorDecode(""), 0);         
        
        LinearLayout	secuitycard_LinearLayout = (LinearLayout) findViewById(R.id.LinearLayout07);
        ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);
		ivLBtn.setVisibility(View.GONE);		
		tvRBtn.setVisibility(View.VISIBLE);

        Button 		btnOk 		= (Button)    		findViewById(R.id.button1);
	    EditText 	etInput1	= (EditText)		findViewById(R.id.editText1);	
	    
	    tvRBtn.setOnClickListener(new FinishClickListener2(this));
	    
	    final InputMethodManager immInputTwo 
	    			= (InputMethodManager)getSystemService(IntentCrypto.decodeString(""));
	    immInputTwo.showSoftInput(etInput1, InputMethodManager.SHOW_IMPLICIT);	    
	    
	    secuitycard_LinearLayout.setOnTouchListener(new HideKeyboardOnTouch(this, immInputTwo, etInput1));
       
	    etInput1.addTextChangedListener(new PinTextWatcher2(this, immInputTwo, etInput1));
        
	    btnOk.setOnClickListener(new PinConfirmListener(this, etInput1, immInputTwo));
	}
	
	
	/*==== Password Screen ====*/
	private void showPasswordScreen(final int mode) {		
        
        setContentView(R.layout.securitycard_input_psw);  
        LinearLayout ll_securitycard_LinearLayout = (LinearLayout) findViewById(R.id.securitycard_LinearLayout);
     
        setTitleBarIcon(XorStringUtil.xorDecode(""), 0);         

        ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);
		ivLBtn.setVisibility(View.GONE);		
		tvRBtn.setVisibility(View.VISIBLE); 
		
      Button 		btnOk 		= (Button)	findViewById(R.id.ok_button);      
      TextView 		tvSubTitle 	= (TextView)findViewById(R.id.sub_title_text);
      TextView 		tv2nd 		= (TextView)findViewById(R.id.textView2);
      TextView 		tv3rd 		= (TextView)findViewById(R.id.textView3);
      EditText 		etInput1	= (EditText)findViewById(R.id.editText1);
      EditText 		etInput2	= (EditText)findViewById(R.id.editText2);      
	    
	    final InputMethodManager immInput = (InputMethodManager)getSystemService(IntentCrypto.decodeString(""));
	    immInput.showSoftInput(etInput1, InputMethodManager.SHOW_IMPLICIT);	    
	    
	    // Only mode 21 replaces the three texts with its own strings; other modes keep the layout
	    // texts.
	    if(21 == mode)	{
	    	tvSubTitle	.setText(R.string.pp39_01_msg1);
	    	tv2nd		.setText(R.string.pp39_01_msg2);
	    	tv3rd		.setText(R.string.pp39_01_msg3);
	    }
	   
	    tvRBtn.setOnClickListener(new KeyboardDismissClickListener2(this, immInput, etInput1, mode));	    

	    ll_securitycard_LinearLayout.setOnTouchListener(new HideKeyboardOnTouch(this, immInput, etInput1));
       
        etInput1.addTextChangedListener(new FocusNextTextWatcher(this, etInput2));	        
        // The second field's watcher is given etInput1, not etInput2, together with the input
        // manager.
        etInput2.addTextChangedListener(new PinTextWatcher2(this, immInput, etInput1));        
        btnOk.setOnClickListener(new PinConfirmClickListener3(this, etInput1, etInput2, mode, immInput));
	}
	
	
	
	/*----===== Reset =====----*/	
	public void resetSecurityCard() {	                  
	    // Loads the stored cards so that their photo files get deleted below
	    hasCards();
	    clearCards();	       
	    // The two counters are zeroed separately; loadCards reads only the stored count, so after
	    // this it loads no cards.
	    saveCardCount(0);	    
	    savePasswordBackup("");
	    savePassword("");
	    saveStoredCount(0);	
	}
	
	
	/*----===== File IO =====----*/	
	public String loadPassword() {
		String loadedPassword;
		
		try {
			SharedPreferences settings = getSharedPreferences(IntentCrypto.decodeString(""), 0);
			loadedPassword = settings.getString(XorStringUtil.xorDecode(""), "");
		} catch(Exception e) {
			loadedPassword = IntentCrypto.decodeString("");
		}

		return loadedPassword;
	}
	
	/**
	 * The result only says that no exception was thrown; the boolean returned by commit() is not
	 * checked.
	 */
	public boolean savePassword(String password) {
		boolean result = false;
		
		try {
			SharedPreferences settings = getSharedPreferences(XorStringUtil.xorDecode(""), 0);
			SharedPreferences.Editor editor = settings.edit();			
			editor.putString(IntentCrypto.decodeString(""), password);
			editor.commit();
			result = true;
		} catch(Exception e) {
			
		}
		
		return result;
	}
	
	/**
	 * Same shape as loadPassword: "" when the value is absent, a decoded constant when reading
	 * throws. onCreate checks it only after loadPassword's result has matched its constant.
	 */
	public String loadStoredKey() {
		String loadedPassword;
		
		try {
			SharedPreferences settings = getSharedPreferences(IntentCrypto.decodeString(""), 0);
			loadedPassword = settings.getString(XorStringUtil.xorDecode(""), "");
		} catch(Exception e) {
			loadedPassword = IntentCrypto.decodeString("");
		}

		return loadedPassword;
	}
	
	/**
	 * Writes the second password value and commits at once; resetSecurityCard stores "" here.
	 */
	public boolean savePasswordBackup(String password) {
		boolean result = false;
		
		try {
			SharedPreferences settings = getSharedPreferences(XorStringUtil.xorDecode(""), 0);
			SharedPreferences.Editor editor = settings.edit();			
			editor.putString(IntentCrypto.decodeString(""), password);
			editor.commit();
			result = true;
		} catch(Exception e) {
			
		}
		
		return result;
	}
	
	/**
	 * Returns NOT_SET only when reading throws; a count that was never saved reads as 0.
	 */
	public int getCardCount() { 
		int loadedCount = NOT_SET;
		
		try {
			SharedPreferences settings = getSharedPreferences(XorStringUtil.xorDecode(""), 0);
			loadedCount = settings.getInt(IntentCrypto.decodeString(""), 0);
		} catch(Exception e) {
			
		}
		
		return loadedCount;
	}
	
	/**
	 * Writes the count and commits at once. Like the other save methods, true only means nothing
	 * threw.
	 */
	public boolean saveCardCount(int count) {		
		boolean result = false;
		
		try {
			SharedPreferences settings 		= getSharedPreferences(XorStringUtil.xorDecode(""), 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(IntentCrypto.decodeString(""), count);
			editor.commit();
			result = true;
		} catch(Exception e) {
			
		}
		
		return result;
	}

	
	/**
	 * As a side effect, loadCards replaces the cards list here. A stored count of 0 still returns
	 * true with an empty list, so true does not mean at least one card exists.
	 */
	public boolean hasCards() {
		boolean result = false;
		
		try { 
			if(getStoredCount() != NOT_SET && loadCards() == true) {
				result = true;
			}
		} catch(Exception e) {
			
		}
		
		return result;
	}	
	/**
	 * && runs left to right and stops early. If saving the count fails, no cards are written. If
	 * saving the cards fails, the new count has already been committed.
	 */
	public boolean saveCardsWithCount() {		
		boolean result = false;
				
		try {
			
			if(saveStoredCount(cards.size()) == true && saveCards() == true ) {
				
				result = true;				
			}
			
		} catch(Exception e) {
			
		}

		return result;
	}	
	
/*=====  Securitycard Stored Count ---*/
	public int getStoredCount() {
		int loadedCount = NOT_SET;
		
		try {
			SharedPreferences settings = getSharedPreferences(IntentCrypto.decodeString(""), MODE_PRIVATE);
			loadedCount = settings.getInt(XorStringUtil.xorDecode(""), MODE_ZERO);
		} catch(Exception e) {
			
		}
		
		return loadedCount;
	}
	
	/**
	 * Written by saveCardsWithCount before the cards, and zeroed by resetSecurityCard.
	 */
	public boolean saveStoredCount(int count) {		
		boolean result = false;
		
		try {
			SharedPreferences settings = getSharedPreferences(IntentCrypto.decodeString(""), MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(XorStringUtil.xorDecode(""), count);
			editor.commit();
			
			result = true;
		} catch(Exception e) {
			
		}
		
		return result;
	}
	
/*=====  loadCards / saveCards ---*/
	public boolean loadCards() {	
		String tempKey;
		boolean result = false;
		
		try {			
			SharedPreferences settings = getSharedPreferences(XorStringUtil.xorDecode(""), MODE_PRIVATE);			
			int storedCount = getStoredCount(); 
			
			if(NOT_SET != storedCount) {
				cards.clear();				
				tempKey = IntentCrypto.decodeString("");

				// Load cards				
				for(int i = MODE_ZERO; i < storedCount; i++) { // Loads incremental key by the stored card count
					// Inserting at 0 on an empty builder is the same as appending, so the key is
					// prefix then index.
					String key = new StringBuilder().insert(0, tempKey).append(String.valueOf(i)).toString();
				   	EncodedMessage card = EncodedMessage.parse(settings.getString(key, ""));				   	
			     	cards.add(card);
			     					     	
			     	// Cuts the index's digits off again to get back the bare prefix for the next
			     	// pass. For i = 10, key P10 loses two characters and leaves P.
			     	tempKey = key.substring(MODE_ZERO, (key.length()-String.valueOf(i).length()));
				}
				
				// Walks the keys again; nothing is changed
				for(int i = MODE_ZERO; i < storedCount; i++) {
					 String key = new StringBuilder().insert(0, tempKey).append(String.valueOf(i)).toString();					
					 tempKey = key.substring( MODE_ZERO, (key.length()-String.valueOf(i).length()) );
				}
				
				result = true;
			}
		} catch(Exception e) {
			
		}
		
		return result;
	}
	
	/**
	 * Writes entries 0 to size-1, each from its card's buildMessage with the card's own tail.
	 * Entries at or past cards.size() are left as they were, and loadCards reads only as many as
	 * the stored count.
	 */
	public boolean saveCards() {		
		String _key;
		boolean result = false;
		
		try {			
			SharedPreferences settings = getSharedPreferences(XorStringUtil.xorDecode(""), MODE_PRIVATE);			
			SharedPreferences.Editor editor = settings.edit();	        
	        _key = IntentCrypto.decodeString("");
	        
	        // Saving cards
	        for(int i = MODE_ZERO; i < cards.size(); i++) {		        	
	        	String key = new StringBuilder().insert(0, _key).append(String.valueOf(i)).toString(); 		        		        	
		        editor.putString(key, cards.get(i).buildMessage(cards.get(i).tail));		        		        	
		        
		        _key = key.substring(MODE_ZERO, (key.length() - String.valueOf(i).length()));		        	
			}		        
	        
	        // Commiting change
	        editor.commit(); 	    			
			
	        // Walks the keys again; nothing is changed
	        for(int j = MODE_ZERO; j < cards.size(); j++) {
	        	String key = new StringBuilder().insert(0, _key).append(String.valueOf(j)).toString(); 
	        	_key = key.substring(MODE_ZERO, (key.length() - String.valueOf(j).length()));		        	        	
	        }
		        
		    
			result = true;
		} catch(Exception e) {
			
		}
		
		return result;
	}
	
	/**
	 * Writes one string under a key chosen by the caller and commits at once.
	 */
	public boolean savePreference(String key, String data) {
		boolean result = false;
		
		try {
			SharedPreferences settings = getSharedPreferences(XorStringUtil.xorDecode(""), MODE_PRIVATE);			
			SharedPreferences.Editor editor = settings.edit();			
			editor.putString(key, data);
			editor.commit();
			
			result = true;
		} catch(Exception e) {
			
		}
		
		return result;
	}
	
	
	/*=====  clear cards: 1) file delete, 2) empty stored entries ---*/
	public boolean clearCards() {		
		boolean result = false;
		try {// 1) file delete
			for(int i = 0 ; i < cards.size(); i++) {
				// Only cards whose tail matches this constant have a file deleted; suffix is used
				// as the file name.
				if( IntentCrypto.decodeString("").equals(cards.get(i).tail) ){					
					deletePhotoFile(cards.get(i).suffix);
				}
			}
			// 2) empty stored entries
			SharedPreferences 	settings = getSharedPreferences(XorStringUtil.xorDecode(""), 0);
			SharedPreferences.Editor 	editor = settings.edit();
			String 				_key = IntentCrypto.decodeString("");
			
			for(int i = 0; i < 10; i++ ) {
				String key = new StringBuilder().insert(0, _key).append(String.valueOf(i)).toString();	
				editor.putString(key, "");			
				 
				_key = key.substring(0, (key.length()-String.valueOf(i).length()));
			}
			editor.commit();
		
			cards.clear();
			
			result = true;
		} catch(Exception e) {
			
		}	
		
		return result;
	}
	
	
	/*----===== Encryption and Decryption =====----*/
	public String encryptText(String plainText) {
		String encrypted = IntentCrypto.decodeString("");
		
		try {
			encrypted = Seed.encrypt(plainText, cryptoKey); 
		} catch(Exception e) {
			
		}
		
		return encrypted;
	}
	
	/**
	 * Reverse of encryptText with the same key; if decryption throws, a decoded constant is
	 * returned.
	 */
	public String decryptText(String encryt) {
		String decrypted = XorStringUtil.xorDecode("");
		
		try {
			decrypted = Seed.decrypt(encryt, cryptoKey);
		} catch(Exception e) {
			
		}
		
		return decrypted;
	}
	
	
	/*----===== Components Policy=====----*/ 
	/*==== Card List  ====*/
	public void showCardList(int mode) {
		setContentView(R.layout.securitycard_list);
		Button btn_edit_button = (Button) findViewById(R.id.edit_button);
		setTitleBarIcon(XorStringUtil.xorDecode(""), 0);
		
		ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);
		ivLBtn.setVisibility(View.GONE);		
		tvRBtn.setVisibility(View.VISIBLE);
		
		ImageView 	  	iAddNumberButton = (ImageView) findViewById(R.id.imageView3);
	    ImageView 	 	iAddPhotoButton  = (ImageView) findViewById(R.id.imageView4); 	        
	    TextView  		tvChangePasswordButton  = (TextView)  findViewById(R.id.change_password); 
	    TextView 		tvCountTextView  = (TextView)  findViewById(R.id.count_info_textView);  
	    
	    // The number of cards is formatted into the count hint's string resource.
	    tvCountTextView.setHint(getApplicationContext().getString(R.string.securitycard_cnt, cards.size()));  
		if(mode == 12){
			btn_edit_button.setText(IntentCrypto.decodeString(""));
		}
		
		tvRBtn.setOnClickListener(new CardClickListener2(this, mode));		
		btn_edit_button.setOnClickListener(new ToggleClickListener(this, mode));			
		iAddPhotoButton.setOnClickListener(new AddCardClickListener(this));        
        iAddNumberButton.setOnClickListener(new SecurityCardAddClickListener(this)); 
        
        ListView lv = (ListView) findViewById(R.id.listView_securitycard_list);
        
		if(mode == 12){
			cardListAdapter2 = new SecurityCardAdapter2(this, getApplicationContext(), R.layout.securitycard_list_item, cards);	
	 		lv.setAdapter(cardListAdapter2);
		} else {
			listAdapter = new CardListAdapter3(getApplicationContext(), R.layout.securitycard_list_item, cards);	
	 		lv.setAdapter(listAdapter);
	 		lv.setOnItemClickListener(new CardItemClickListener2(this));
		}		
 		
		tvChangePasswordButton.setOnClickListener(new SecurityCardButtonListener(this));
			
	}
	
	/**
	 * Private; listeners reach it through showEmptyListFrom. The add-photo and add-number images
	 * each get their own listener.
	 */
	private void showEmptyList() {
		setContentView(R.layout.securitycard_list_empty);
		setTitleBarIcon(XorStringUtil.xorDecode(""), 0);
		
		ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);
		ivLBtn.setVisibility(View.GONE);		
		tvRBtn.setVisibility(View.VISIBLE);

		tvRBtn.setOnClickListener(new CloseClickListener(this));
		
		ImageView 	  	addPhotoButton  = (ImageView) findViewById(R.id.add_photo); 	        
		ImageView	    addNumberButton = (ImageView) findViewById(R.id.add_number);
		
		addPhotoButton.setOnClickListener(new ClearClickListener(this));        
        addNumberButton.setOnClickListener(new CardClickListener(this)); 	        
        
  
	}
	
	
	/*==== Card Number Viewer ====*/
	public void showCardNumberView() {
		int i, j;
		if( viewMode == MODE_ZERO ) {
			setContentView(R.layout.securitycard_number_viewer_code);  			
			setTitleBarIcon(IntentCrypto.decodeString(""), 0);
			   
		    ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
			TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);			
			ivLBtn.setVisibility(View.GONE);			
			tvRBtn.setVisibility(View.VISIBLE);
			
	        TextView 	  	tvEditButton    = (TextView)  findViewById(R.id.edit_button);	        
	    	tvRBtn  	.setOnClickListener(new SecurityCardClickListener(this));			   				   				   
		    tvEditButton.setOnClickListener(new NumberViewerEditCodeListener(this));   
			TextView 	  	tvAllViewButton = (TextView)  findViewById(R.id.all_view_button); 
			
				 TextView tsCardTitle, tsCardSerial, tvShowNumText1, tvShowNumText2, tvSelectedNumText1, tvSelectedNumText2;
				 tsCardTitle			= (TextView) findViewById(R.id.tv_securitycard_name);
				 tsCardTitle			.setText(cards.get(selectedCardIndex).title);
				 tsCardSerial			= (TextView) findViewById(R.id.tv_securitycard_serial);
			     tsCardSerial			.setText(cards.get(selectedCardIndex).code);
			     // One entry per number on the card, labelled 1 to level. For level 30 the
			     // spinners offer 1 to 30. i just follows j, so the loop stops after level
			     // entries.
			     String txtNumArr[] 	= new String[cards.get(selectedCardIndex).level];
			     
			     i = MODE_ZERO;
			     j = MODE_ZERO;			     
			     while( i < txtNumArr.length) {
			       	 txtNumArr[j] = String.valueOf(j+MODE_ONE);
			       	 i = ++j;
			     }
			     
			     Spinner selectBtnOne	= (Spinner)findViewById(R.id.spinner1);
			     Spinner selectBtnTwo 	= (Spinner)findViewById(R.id.spinner2);			     
			     ArrayAdapter txt_num_Adapter = new ArrayAdapter(this, R.layout.spinner_item, txtNumArr);
			     selectBtnOne		.setAdapter(txt_num_Adapter);
			     selectBtnOne		.setOnItemSelectedListener(new SecurityCardSelectListener2(this));
			     
			     selectBtnTwo		.setAdapter(txt_num_Adapter); 
			     selectBtnTwo		.setOnItemSelectedListener(new SecurityCardSelectListener(this));
			     
			     // Restores the last picked positions so reopening the screen keeps both choices.
			     selectBtnOne		.setSelection(spinnerIndexOne);
			     selectBtnTwo		.setSelection(spinnerIndexTwo);
			     
	    	     tvSelectedNumText1	= (TextView) findViewById(R.id.tv_securitycard_select_number1);
			     tvSelectedNumText2	= (TextView) findViewById(R.id.tv_securitycard_select_number2);
				 tvShowNumText1		= (TextView) findViewById(R.id.tv_securitycard_show_number1);
				 tvShowNumText2		= (TextView) findViewById(R.id.tv_securitycard_show_number2);
				 		
				 // The spinner indexes are zero-based, so 1 is added for the number shown to the
				 // user.
				 tvSelectedNumText1	.setText(String.valueOf(spinnerIndexOne+1));
				 tvSelectedNumText2	.setText(String.valueOf(spinnerIndexTwo+1));
				 // The first part shows only its first two characters, and the second part shows
				 // everything from index 2 on. Example: parts "1234" and "5678" show "12" and
				 // "78". Each part must be at least two characters long.
				 tvShowNumText1		.setText(cards.get(selectedCardIndex).parts[spinnerIndexOne].substring(MODE_ZERO, MODE_TWO));
				 tvShowNumText2		.setText(cards.get(selectedCardIndex).parts[spinnerIndexTwo].substring(MODE_TWO));

				 tvAllViewButton	.setOnClickListener(new SecurityCardToggleListener(this));
			
		} else {
			setContentView(R.layout.securitycard_number_viewer_all);
			
			setTitleBarIcon(XorStringUtil.xorDecode(""), 0);	
						
		    ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
			TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);			
					ivLBtn.setVisibility(View.GONE);			
					tvRBtn.setVisibility(View.VISIBLE);
			
			TextView 	  	tvEditButton    = (TextView)  findViewById(R.id.edit_button); 	        
		    tvRBtn  		.setOnClickListener(new CancelClickListener(this));			   				   				   
		    tvEditButton	.setOnClickListener(new SecurityCardResetListener(this));				
		      TextView 	  	tvViewCodeButton= (TextView)  findViewById(R.id.view_code_button); 
		      TextView 		tvCardTitle		= (TextView) findViewById(R.id.tv_securitycard_name);
		      tvCardTitle	.setText(cards.get(selectedCardIndex).title);
		      TextView 		tvCardSerial	= (TextView) findViewById(R.id.tv_securitycard_serial); 
		      tvCardSerial	.setText(cards.get(selectedCardIndex).code);

		      i		= MODE_ZERO;
		      j		= MODE_ZERO;		      
		      gridItems.clear();
		      
		      // Fills gridItems with 1 to level; for level 25 that is 1 to 25.
		      while( i < cards.get(selectedCardIndex).level ) {
		       	 gridItems.add(++j);
		       	 i = j;
		      }
		       
		      gridView 			= (GridView) findViewById(R.id.gridView1);
		      cardListAdapter 	= new SecurityCardAdapter(this, this);		     
		      gridView			.setAdapter(cardListAdapter);
		      
		      tvViewCodeButton	.setOnClickListener(new ToggleClickListener5(this));	        	     
		     	      
		}
	}
	
	
	/*==== Camera Policy ====*/	
	public void showPhotoViewer() {
		setContentView(R.layout.securitycard_photo_viewer);
		setTitleBarIcon(IntentCrypto.decodeString(""), 0);
		
		ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);
		ivLBtn.setVisibility(View.GONE);		
		tvRBtn.setVisibility(View.VISIBLE);

		tvRBtn.setOnClickListener(new SecurityCardClickListener3(this));		
		ImageView 	cameraImageView = (ImageView)	findViewById(R.id.imageView1);
        TextView 		tv1 		= (TextView)	findViewById(R.id.textView1);
        TextView 		tv2 		= (TextView)	findViewById(R.id.textView2);
		tv1 			.setText(cards.get(selectedCardIndex).title);
		
		tv1				.setVisibility(View.VISIBLE);
		tv2				.setVisibility(View.VISIBLE);
		
		cameraImageView.setImageBitmap(photoBitmap);
		
		cameraImageView.setOnClickListener(new SecurityCardVerifyListener(this));
		
	}
	
	/**
	 * Shows photoBitmap turned 90 degrees; tapping goes to SecurityCardVerifyListener2.
	 */
	public void showFullscreenPhoto() {
		setContentView(R.layout.securitycard_photo_viewer_fullscreen);
		
		ImageView cameraImageView = (ImageView) findViewById(R.id.imageView1);		
		
		cameraImageView.setImageBitmap(rotateBitmap(photoBitmap, 90));
		cameraImageView.setOnClickListener(new SecurityCardVerifyListener2(this));
	}

	/**
	 * Static and synchronized, so calls are serialized on the class. An angle of 0 or a null
	 * source returns the argument unchanged. After a successful rotation the source is recycled,
	 * so only the returned bitmap should be used. Example: 90 degrees on a 400x300 bitmap gives a
	 * 300x400 one. On OutOfMemoryError the source comes back unrotated and not recycled.
	 */
	public static synchronized Bitmap rotateBitmap(Bitmap source, int angle) {
		if (angle == MODE_ZERO || source == null) return source;
		
		Matrix matrix = new Matrix();
		matrix.setRotate(angle, ((float) source.getWidth()/ 2), ((float) source.getHeight()/ 2));
		
		 try {
	            Bitmap bmp = null;
	            bmp = Bitmap.createBitmap(source, MODE_ZERO, MODE_ZERO, source.getWidth(), source.getHeight(), matrix, true);
	            if(source != bmp) {
	                source.recycle();
	                source = bmp;
	            }
	        } catch(OutOfMemoryError ex) {
	           
	        }
		
		return source;
	}
	
	
	/*==== Add Card Information  ====*/
	public void showAddCardNumber(int mode) {

		setContentView(R.layout.securitycard_card_add_number);
		
		setTitleBarIcon(XorStringUtil.xorDecode(""), 0);
		
		ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);
		ivLBtn.setVisibility(View.GONE);		
		tvRBtn.setVisibility(View.VISIBLE);		
		
			Button 		btnSave 				= (Button) findViewById(R.id.btn_save);
			Button 		btnCancel 				= (Button) findViewById(R.id.btn_cancel);
			EditText 	editBankName 			= (EditText) findViewById(R.id.editText_security_bankname);
			EditText 	editSerialNumber 		= (EditText) findViewById(R.id.editText_security_serial);
			typeLabel 							= (TextView) findViewById(R.id.editText_security_type);
				
			editBankName	.setText(currentCard.title); 	
			editSerialNumber.setText(currentCard.code);
						
			// cardLengthIndex must already be between 0 and 3 here.
			typeLabel		.setText(inputTypeLabels[cardLengthIndex]); 
				 
			final InputMethodManager imm 
							= (InputMethodManager)getSystemService(IntentCrypto.decodeString(""));
			imm.showSoftInput(editBankName, InputMethodManager.SHOW_IMPLICIT);
				
			LinearLayout 	ll_LinearLayout07 = (LinearLayout) findViewById(R.id.LinearLayout07);
			
				ll_LinearLayout07	.setOnClickListener(new CardNumberLayoutListener(this, imm, editBankName));	        
				cardInputLabel 		= (TextView) findViewById(R.id.textView_security_cardinput);	
				
				// The first time mode 11 opens, isEditing can still be false; in that case the
				// label set at 956 replaces this text.
				if(isEditing) 	cardInputLabel.setText(XorStringUtil.xorDecode(""));	
				else			cardInputLabel.setText(IntentCrypto.decodeString(""));
	
				cardInputLabel		.setOnClickListener(new SecurityInputClickListener(this, imm, editBankName, mode, editSerialNumber));
				typeLabel			.setOnClickListener(new PinSubmitClickListener2(this, imm, editBankName));						
				tvRBtn 				.setOnClickListener(new SecurityCardClickListener4(this, imm, editBankName, mode));		        
				btnSave				.setOnClickListener(new SecurityCardSubmitListener(this, imm, editBankName, editSerialNumber, mode));
				btnCancel			.setOnClickListener(new KeypadClickListener(this, imm, editBankName, mode));
					
				if(mode == 11) {
					if(hasSavedInput == false) {
						editBankName	.setText(cards.get(selectedCardIndex).title);	
						editSerialNumber.setText(cards.get(selectedCardIndex).code);
							
						if(cards.get(selectedCardIndex).level == 25 	) 	cardLengthIndex = firstOption;
						else if(cards.get(selectedCardIndex).level == 30)	cardLengthIndex = secondOption;
						else if(cards.get(selectedCardIndex).level == 35)	cardLengthIndex = thirdOption;
						else if(cards.get(selectedCardIndex).level == 40)	cardLengthIndex = (thirdOption+MODE_ONE);
						typeLabel		.setText(inputTypeLabels[cardLengthIndex]);  
						
						cardInputLabel	.setText(XorStringUtil.xorDecode(""));						
						cardPasswordParts = cards.get(selectedCardIndex).parts;
					}
					
					// Set after the fill above, so later returns to this screen in mode 11 pick
					// the editing label.
					isEditing = true;
				}				
		
	}
	
	/**
	 * photoMode is saved before anything else so onActivityResult can rebuild this same mode after
	 * the camera returns. mode 11 fills the title from the selected card; other modes only focus
	 * the name field.
	 */
	public void showAddCardPhoto(int mode) {
		
		photoMode = mode;
		
		setContentView(R.layout.securitycard_card_add_photo);          
		setTitleBarIcon(IntentCrypto.decodeString(""), 0);
		
		ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);
		ivLBtn.setVisibility(View.GONE);		
		tvRBtn.setVisibility(View.VISIBLE);
		
			Button 		btnSave 	= (Button) 	findViewById(R.id.btn_save);
			Button 		btnCancel 	= (Button) 	findViewById(R.id.btn_cancel);
			EditText 	editBankName= (EditText)findViewById(R.id.editText_security_bankname);
			editBankName			.setText(currentCard.title);			
				
			final InputMethodManager imm 
						= (InputMethodManager)getSystemService(XorStringUtil.xorDecode(""));	
				
			imm.showSoftInput(editBankName, InputMethodManager.SHOW_IMPLICIT);
				
			LinearLayout 	ll_LinearLayout07 = (LinearLayout) findViewById(R.id.LinearLayout07);
				
			    ll_LinearLayout07	.setOnClickListener(new HideKeyboardClickListener3(this, imm, editBankName));
			    tvRBtn				.setOnClickListener(new SecurityCardClickListener5(this, imm, editBankName, mode));     
			    final ImageView cameraImageView = (ImageView) findViewById(R.id.securitycard_card_photo);	        
				     
				     cameraImageView.setOnClickListener(new CardPhotoClickListener(this, imm, editBankName));
				
				     if(mode == 11) {
				    	 editBankName.setText(cards.get(selectedCardIndex).title);
				    	
				     } else {
				    	 try { editBankName.requestFocus(); } catch(Exception e) {}
				     }	        	        		
					 
				     // The description text is visible only when a photo is already held.
				     if(photoBitmap != null) {
				    	 	TextView tvDescription = (TextView)findViewById(R.id.textView);
				    	    cameraImageView	.setImageBitmap(photoBitmap);
		        			tvDescription	.setVisibility(View.VISIBLE);
				     } else {
				       	TextView tvDescription = (TextView)findViewById(R.id.textView);
					    tvDescription	.setVisibility(View.GONE);
				     }
				
				     btnSave	.setOnClickListener(new SecurityCardSubmitListener2(this, imm, editBankName, mode));
				     btnCancel	.setOnClickListener(new ResetInputListener(this, imm, editBankName, mode));  		            
	}        
		
		
	/*==== Card Input  ====*/
	public void showCardInput(int mode){
			setContentView(R.layout.securitycard_card_input);  
			setTitleBarIcon(XorStringUtil.xorDecode(""), 0);
			
			ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
			TextView 		tvRBtn = (TextView)  findViewById(R.id.btn_top_bar_close);
			ivLBtn.setVisibility(View.GONE);		
			tvRBtn.setVisibility(View.VISIBLE);
				
			    Button 			btnOk	= (Button)		 findViewById(R.id.btn_ok);
				TableLayout 	tl1 	= (TableLayout)	 findViewById(R.id.tableLayout01);
        		TableLayout 	tl2 	= (TableLayout)	 findViewById(R.id.tableLayout02);
        		TableLayout 	tl3 	= (TableLayout)	 findViewById(R.id.tableLayout03);
        		TableLayout 	tl4 	= (TableLayout)	 findViewById(R.id.tableLayout04);
        		TableRow   		tr1 	= (TableRow)	 findViewById(R.id.tableRow1);
			        	
				tr1.requestFocus();
				// Starts at firstOption, which is 0. An out-of-range cardLengthIndex leaves 0
				// active fields, so no watchers are attached.
				int numEditText = firstOption;
				

				if( cardLengthIndex == firstOption ) {					
					numEditText = 25;					
				} else if ( cardLengthIndex == secondOption ) {
					
					numEditText = 30;						
				}
				else if ( cardLengthIndex == thirdOption ) {
					
					numEditText = 35;					
				}
				else if ( cardLengthIndex == (thirdOption + MODE_ONE) ) {					
					numEditText = 40;					
				}
					
				// Forty fields in order; inputArray[k] is field number k + 1.
				EditText[] inputArray = {(EditText) findViewById(R.id.editText_securitycard_input1), (EditText) findViewById(R.id.editText_securitycard_input2), (EditText) findViewById(R.id.editText_securitycard_input3),
										 (EditText) findViewById(R.id.editText_securitycard_input4), (EditText) findViewById(R.id.editText_securitycard_input5), (EditText) findViewById(R.id.editText_securitycard_input6),
										 (EditText) findViewById(R.id.editText_securitycard_input7), (EditText) findViewById(R.id.editText_securitycard_input8), (EditText) findViewById(R.id.editText_securitycard_input9),
										 (EditText) findViewById(R.id.editText_securitycard_input10), (EditText) findViewById(R.id.editText_securitycard_input11), (EditText) findViewById(R.id.editText_securitycard_input12),
										 (EditText) findViewById(R.id.editText_securitycard_input13), (EditText) findViewById(R.id.editText_securitycard_input14), (EditText) findViewById(R.id.editText_securitycard_input15),										 
										 (EditText) findViewById(R.id.editText_securitycard_input16), (EditText) findViewById(R.id.editText_securitycard_input17), (EditText) findViewById(R.id.editText_securitycard_input18),
										 (EditText) findViewById(R.id.editText_securitycard_input19), (EditText) findViewById(R.id.editText_securitycard_input20), (EditText) findViewById(R.id.editText_securitycard_input21),
										 (EditText) findViewById(R.id.editText_securitycard_input22), (EditText) findViewById(R.id.editText_securitycard_input23), (EditText) findViewById(R.id.editText_securitycard_input24),
										 (EditText) findViewById(R.id.editText_securitycard_input25), (EditText) findViewById(R.id.editText_securitycard_input26), (EditText) findViewById(R.id.editText_securitycard_input27),
										 (EditText) findViewById(R.id.editText_securitycard_input28), (EditText) findViewById(R.id.editText_securitycard_input29), (EditText) findViewById(R.id.editText_securitycard_input30),
										 (EditText) findViewById(R.id.editText_securitycard_input31), (EditText) findViewById(R.id.editText_securitycard_input32), (EditText) findViewById(R.id.editText_securitycard_input33),
										 (EditText) findViewById(R.id.editText_securitycard_input34), (EditText) findViewById(R.id.editText_securitycard_input35), (EditText) findViewById(R.id.editText_securitycard_input36),
										 (EditText) findViewById(R.id.editText_securitycard_input37), (EditText) findViewById(R.id.editText_securitycard_input38), (EditText) findViewById(R.id.editText_securitycard_input39),
										 (EditText) findViewById(R.id.editText_securitycard_input40), 
									    };
								   
				if(cardLengthIndex == firstOption) {					
					tl2				.setVisibility(View.GONE);
					tl3				.setVisibility(View.GONE);
					tl4				.setVisibility(View.GONE);
					// INVISIBLE keeps the 26th field's space in the layout while hiding it, so 25
					// fields show; the 36th field is handled the same way for 35.
					inputArray[25]	.setVisibility(View.INVISIBLE);		
					
					TextView tvNum26 = (TextView) findViewById(R.id.tv_securitycard_input_num26);
					tvNum26			.setVisibility(View.INVISIBLE);
				}
				else if(cardLengthIndex == secondOption) {					
					tl3				.setVisibility(View.GONE);
					tl4				.setVisibility(View.GONE);
				}				
				else if(cardLengthIndex == thirdOption) {					
					tl4				.setVisibility(View.GONE);
					inputArray[35]	.setVisibility(View.INVISIBLE);
					
					TextView tvNum36 = (TextView) findViewById(R.id.tv_securitycard_input_num36);
					tvNum36			.setVisibility(View.INVISIBLE);

				}
			    
				final InputMethodManager imm=(InputMethodManager)getSystemService(IntentCrypto.decodeString(""));				
							
				// Only mode 11 with isEditing fills fields, and then closes the keyboard. Mode 11
				// without editing does nothing here. Every other mode asks for the keyboard on the
				// first field.
				if(mode == 11) {
					if(isEditing) {
						try {
							if(hasSavedInput == true && cardPasswordParts != null) {								
								int k = MODE_ZERO;
								int j 	= MODE_ZERO;								
								// Copies one field per saved part. More than 40 parts, or parts
								// shorter than numEditText in the other branch, throw and are
								// caught, so the fields not yet reached stay empty.
								while( k < cardPasswordParts.length ) {									
									inputArray[j]	.setText(cardPasswordParts[j]);									
									k = ++j;
								}								
				
							} else {
								
								int k = MODE_ZERO;								

								while( k < numEditText) {									
									inputArray[k]	.setText(cards.get(selectedCardIndex).parts[k]);
									
									k++;
								}								
							}						
						} catch(Exception e) {
						}
						imm			.hideSoftInputFromWindow(inputArray[MODE_ZERO].getWindowToken(), 0);
					}
				} else 	  	imm			.showSoftInput(inputArray[MODE_ZERO], InputMethodManager.SHOW_IMPLICIT);	  
			    
				RelativeLayout 	ll_tl1 	= (RelativeLayout)	findViewById(R.id.RelativeLayout01);
			    ll_tl1			.setOnClickListener(new HideKeyboardClickListener6(this, imm, inputArray));
			    
			    int i		= MODE_ZERO;		    
			    
			    // Only active fields get a PinFocusWatcher. Each one knows its own index and the
			    // total count, so it can move focus onward.
			    while( i < numEditText ) {
		        	
			    	inputArray[i].addTextChangedListener(new PinFocusWatcher(this, i, numEditText, imm, inputArray));
		        	i++;
		        }
			    
				tvRBtn.setOnClickListener(new HideKeyboardClickListener4(this, mode, imm, inputArray));
				btnOk.setOnClickListener(new PinConfirmClickListener4(this , imm , inputArray, numEditText, mode));	        		                
	}
	
	
	/*=====  Camera Policy ---*/
	private boolean savePhoto(Bitmap bitmap, String filename) {		
		boolean result = false;
		ByteArrayOutputStream baos 		= null;
		FileOutputStream fos 			= null;
		
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte content[] = baos.toByteArray();
			
			CryptoHelper crp = new CryptoHelper();
			byte[] enced = crp.encrypt(cryptoKey.getBytes(), content);
			File savedImage = new File(new StringBuilder().insert(0, IntentCrypto.decodeString("")).append(filename).toString());
					savedImage.createNewFile();
				fos = new FileOutputStream(savedImage);
				fos.write(enced);
				result = true;
		} catch(Exception e) {
			
		} finally {
			try {
				if(baos != null)
					baos.close();	
				
				if(fos != null)	
					fos.close(); 
				
			} catch (IOException e) {
				
			}
		}
		
		return result;		
	}
	
	
	/**
	 * Reads the file at the decoded prefix plus filename, decrypts it with cryptoKey and decodes
	 * it into photoBitmap. If reading or decrypting throws, photoBitmap keeps its earlier value
	 * and false is returned.
	 */
	private boolean loadPhotoFile(String filename) {
		boolean result = false;
		InputStream input = null;
		
		try {
			File file = new File(new StringBuilder().insert(0, XorStringUtil.xorDecode("")).append(filename).toString());			
			input = new FileInputStream(file);

			byte[] content = new byte[input.available()];
			input.read(content);
			
			CryptoHelper crp = new CryptoHelper();
       
					byte[] dec = crp.decrypt(cryptoKey.getBytes(), content);
	         	photoBitmap = BitmapFactory.decodeByteArray(dec, MODE_ZERO, dec.length); 
	         	result = true;
		} catch(Exception e){
			
		} finally { 
			try {
				if(input != null) input.close();
			} catch (IOException e) {} 
		}
		 
    	return result;
    }
	
	/**
	 * True only if the file existed and was deleted; a missing file gives false.
	 */
	private boolean deletePhotoFile(String filename) {
		 boolean result = false;
		
		 try {
			 File file = new File( new StringBuilder().insert(0, XorStringUtil.xorDecode("")).append(filename).toString() );
			 if(file.exists() && file.delete())
				 result = true;
		 } catch(Exception e) {
			 
		 }
		 
		 return result;
	 } 
	
	 
	
	/*---===== Accessors for the screen's listeners =====----*/
	public static boolean loadPhotoFrom(Securitycard card, String filename) {
		return card.loadPhotoFile(filename);
	}

	/**
	 * A null or empty name returns false and touches no file.
	 */
	public static boolean deletePhotoFrom(Securitycard card, String filename) {
		return filename != null && !filename.isEmpty() && card.deletePhotoFile(filename);
	}

	public static boolean savePhotoTo(Securitycard card, Bitmap bitmap, String filename) {
		return card.savePhoto(bitmap, filename);
	}

	public static void showEmptyListFrom(Securitycard card) {
		card.showEmptyList();
	}

	public static void showPasswordScreenFrom(Securitycard card, int mode) {
		card.showPasswordScreen(mode);
	}

	/*---===== Close Securitycard =====----*/
	public void finishWithResult() {		
		Intent result = new Intent();
		result.putExtra(XorStringUtil.xorDecode(""), IntentCrypto.decodeString(""));			
		setResult(RESULT_OK, result);
		finish();
	}
	
	public void finishWithResultCode() {		
		Intent result = new Intent();
		result.putExtra(XorStringUtil.xorDecode(""), IntentCrypto.decodeString(""));			
		setResult(RESULT_OK, result);
		finish();
	}
	
	public void finishWithResultNotify() {		
		Intent result = new Intent();
		result.putExtra(XorStringUtil.xorDecode(""), IntentCrypto.decodeString(""));			
		setResult(RESULT_OK, result);
		finish();
	}
	
	/**
	 * Same steps as finishWithResult, but its key and value come from the two decoders in the
	 * opposite roles.
	 */
	public void finishWithResultRefresh() {		
		Intent result = new Intent();
		result.putExtra(IntentCrypto.decodeString(""), XorStringUtil.xorDecode(""));		
		setResult(RESULT_OK, result);
		finish();
	}
	
	
	/*---===== Other Methods =====----*/
	private void initHandler() {
		handler = new ProgressDialogHandler(this);
	}
		
	/**
	 * Lists inputTypeLabels; the position the user picks is passed to SecurityCardChoiceListener.
	 */
	public void showChoiceDialog() {		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);			
		alt_bld.setItems(inputTypeLabels, new SecurityCardChoiceListener(this));		
		alt_bld.show();			
	}
	
	/**
	 * Must run after setContentView, because it looks up the title views in the current layout.
	 * Text colour: themeType 1 gives the themed font colour, and any other value gives white.
	 * Background: 1 gives the kb image, 0 the bc image, and anything else, including -1, the
	 * non-bc image. Both side images are hidden.
	 */
	public void setTitleBar(String strTitle){		
		TextView 	tvTitle 		= (TextView) findViewById(R.id.title);
		TextView 	tvRBtn 			= (TextView)findViewById(R.id.btn_top_bar_close);
		
		tvTitle.setText(strTitle);
		
		switch (themeType) {       	 
			case MODE_ZERO:
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.white));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.white));
		        break;
		    case THEME_KB:  
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.kb_topbar_font));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.kb_topbar_font));
		        break;
		    default:
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.white));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.white));
		        break;
		} 
	        
	    RelativeLayout rlTtl = (RelativeLayout) findViewById(R.id.relativeLayout_title);
	    if (themeType == 1) {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_kb);	            
	    } else if (themeType == 0) {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_bc);	           
	    } else {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_nonbc);	           
	    }
	            
		ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		ivLBtn.setVisibility(View.GONE);
		
		ImageView 	  	ivRBtn = (ImageView) findViewById(R.id.btn_right);
		ivRBtn.setVisibility(View.GONE);
	}
	
	
	/**
	 * Same styling as setTitleBar, plus an icon for the back image chosen by theme and iconInfo 0,
	 * 1 or 2; any other iconInfo keeps the current image. The image is set after being hidden, so
	 * it shows only if something later makes it visible.
	 */
	public void setTitleBarIcon(String strTitle, int iconInfo){		
		
		TextView 	tvTitle 		= (TextView) findViewById(R.id.title);
		TextView 	tvRBtn 			= (TextView)findViewById(R.id.btn_top_bar_close);		
		tvTitle.setText(strTitle);
		
		switch (themeType) {       	 
			case MODE_ZERO:
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.white));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.white));
		        break;
		    case THEME_KB:  
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.kb_topbar_font));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.kb_topbar_font));
		        break;
		    default:
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.white));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.white));
		        break;
		} 	    
	        
	    RelativeLayout rlTtl = (RelativeLayout) findViewById(R.id.relativeLayout_title);
	    if (themeType == 1) {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_kb);	            
	    } else if (themeType == 0) {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_bc);	           
	    } else {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_nonbc);	           
	    }
	            
		ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		ivLBtn.setVisibility(View.GONE);
		
		ImageView 	  	ivRBtn = (ImageView) findViewById(R.id.btn_right);
		ivRBtn.setVisibility(View.GONE);
		
        if (themeType == 1) {
        	switch (iconInfo) {  
        		case MODE_ZERO:
        			ivLBtn.setImageResource(R.drawable.btn_back_kb);
        			break;
        		case MODE_ONE:
        			ivLBtn.setImageResource(R.drawable.btn_menu_kb);
        			break;
        		case MODE_TWO:
        			ivLBtn.setImageResource(R.drawable.btn_check_kb);
        			break;
        	}
        } else {
        	switch (iconInfo) {  
        		case MODE_ZERO:
        			ivLBtn.setImageResource(R.drawable.top_lbtn_back_bc);
        			break;
        		case MODE_ONE:
        			ivLBtn.setImageResource(R.drawable.top_lbtn_menu_bc);
        			break;
        		case MODE_TWO:
        			ivLBtn.setImageResource(R.drawable.top_rbtn_bc);
        			break;
        	}
        }
	}
	
	/**
	 * Like setTitleBarIcon, but both side images get an icon and a visibility from the caller; the
	 * visibility values are View.VISIBLE, INVISIBLE or GONE. An icon value other than 0, 1 or 2
	 * keeps that image's current drawable.
	 */
	public void setTitleBarButtons(String strTitle, int leftIcon, int rightIcon, int leftVisibility, int rightVisibility) {
		
		TextView 	tvTitle 		= (TextView) findViewById(R.id.title);
		TextView 	tvRBtn 			= (TextView)findViewById(R.id.btn_top_bar_close);		
		tvTitle.setText(strTitle);
		
		switch (themeType) {       	 
			case MODE_ZERO:
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.white));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.white));
		        break;
		    case THEME_KB:  
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.kb_topbar_font));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.kb_topbar_font));
		        break;
		    default:
		    	tvTitle.setTextColor(appInfo.resources.getColor(R.color.white));
		    	tvRBtn.setTextColor(appInfo.resources.getColor(R.color.white));
		        break;
		} 
	        
	    RelativeLayout rlTtl = (RelativeLayout) findViewById(R.id.relativeLayout_title);
	    if (themeType == 1) {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_kb);	            
	    } else if (themeType == 0) {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_bc);	           
	    } else {
	    	rlTtl.setBackgroundResource(R.drawable.top_bg_nonbc);	           
	    }
	            
		ImageView 		ivLBtn = (ImageView) findViewById(R.id.back);
		ivLBtn.setVisibility(leftVisibility);
		
		ImageView 	  	ivRBtn = (ImageView) findViewById(R.id.btn_right);
		ivRBtn.setVisibility(rightVisibility);
		
        if (themeType == 1) {
        	switch (leftIcon) {  
        		case MODE_ZERO:
        			ivLBtn.setImageResource(R.drawable.btn_back_kb);
        			break;
        		case MODE_ONE:
        			ivLBtn.setImageResource(R.drawable.btn_menu_kb);
        			break;
        		case MODE_TWO:
        			ivLBtn.setImageResource(R.drawable.btn_check_kb);
        			break;
        	}
        	switch (rightIcon) {  
    		case MODE_ZERO:
    			ivRBtn.setImageResource(R.drawable.btn_back_kb);
    			break;
    		case MODE_ONE:
    			ivRBtn.setImageResource(R.drawable.btn_menu_kb);
    			break;
    		case MODE_TWO:
    			ivRBtn.setImageResource(R.drawable.btn_check_kb);
    			break;
    	}
        } else {
        	switch (leftIcon) {  
        		case MODE_ZERO:
        			ivLBtn.setImageResource(R.drawable.top_lbtn_back_bc);
        			break;
        		case MODE_ONE:
        			ivLBtn.setImageResource(R.drawable.top_lbtn_menu_bc);
        			break;
        		case MODE_TWO:
        			ivLBtn.setImageResource(R.drawable.top_rbtn_bc);
        			break;
        	}
        	switch (rightIcon) {  
    		case MODE_ZERO:
    			ivRBtn.setImageResource(R.drawable.top_lbtn_back_bc);
    			break;
    		case MODE_ONE:
    			ivRBtn.setImageResource(R.drawable.top_lbtn_menu_bc);
    			break;
    		case MODE_TWO:
    			ivRBtn.setImageResource(R.drawable.top_rbtn_bc);
    			break;
    	}
        }
	}
}
