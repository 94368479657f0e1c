/*
 * Manages one or more secure keypads backed by TransKeyCtrl. For each keypad it inflates an input
 * layout, configures a TransKeyCtrl through an Intent of mTK_ extras, and stores the views and
 * control in a TransKeyCtrlInfo entry in keypadInfos, keyed by keypadId. A random secureKey is
 * created once and handed to every keypad; decryptData later uses the same key bytes, so the key
 * must stay unchanged between entry and decryption. Tapping an input view calls showKeypad2, which
 * sets currentKeypadId. The TransKeyCtrl callbacks done, cancel and input then act on that keypad
 * and forward results to SecureKeypadCallback.
 */
package kvp.jjy.MispAndroid320.poc.transkey;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.ITransKeyActionListenerEx;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyCtrl;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.SecureKeypadCallback;

import unnamed.RuntimeChecker;
import unnamed.AppLogger;

public class SecureKeypad implements View.OnClickListener, View.OnTouchListener, ITransKeyActionListener, ITransKeyActionListenerEx {
	private static final String TAG = "SecureKeypad";
	/**
	 * Stays empty until showPaymentPasswordKeypad or setSecureKey fills it. buildIntent and
	 * decryptData both use its getBytes(), so they must see the same value.
	 */
	private String secureKey = "";
	private int reduceRate = 0;
	/**
	 * Each successful createKeypad call adds one entry. Lookups by id return the first matching
	 * entry.
	 */
	private ArrayList<TransKeyCtrlInfo> keypadInfos = new ArrayList<TransKeyCtrlInfo>();

	private Context context;
	private ViewGroup container;
	/**
	 * Holds the marks of the most recently created keypad. hideMarks and input read marks from
	 * keypadInfos instead.
	 */
	private ImageView[] markImages;
	/**
	 * Starts at 0 until showKeypad2 sets it. hideMarks, done, cancel and input all look up the
	 * keypad by this id, so a keypad with this id must be registered first.
	 */
	private int currentKeypadId;
	private SecureKeypadCallback callback;
	private String contentDescription;

	public SecureKeypad(Context context, ViewGroup container, SecureKeypadCallback callback, String contentDescription) {
		this.context = context;
		this.container = container;
		this.callback = callback;
		this.contentDescription = contentDescription;
	}

	//////////////////////////////////////////////////////////////////////////
	//  이미지 보안키패드
	public void showPaymentPasswordKeypad(int keypadId)
	{
		// The key is generated only once, so every keypad created later shares it.
		if(TextUtils.isEmpty(secureKey)) {
			secureKey = makeSecureKey();
		}
		// Both maxLength and minLength are 6, so exactly six characters are accepted; the six mark
		// images in createKeypad match that length.
		createKeypad(keypadId, 4, 3, context.getString(R.string.transkey_isppwd_payment_label), "", 6, 6, context.getString(R.string.transkey_isppwd_payment_minlength), reduceRate, R.layout.include_tranceinput_payment_password);
	}

	/**
	 * Returns keypadId on success. Returns -1 when the TransKeyCtrl could not be built, and in
	 * that case nothing is added to keypadInfos. The root view is inflated with no parent; callers
	 * attach it through getKeypadView.
	 */
	private int createKeypad(final int keypadId, final int keypadType, final int inputType, final String label, final String hint, final int maxLength, final int minLength, final String minLengthMsg, final int reduceRate, int layoutId)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = (ViewGroup) inflater.inflate(layoutId, null, false);

		// The keypad frame and balloon are looked up in the outer container, while the edit field,
		// scroll view, key layout and clear button come from the inflated trance_inputlayout.
		TransKeyCtrl ctrl = createTransKeyCtrl(keypadType, inputType, label, "", maxLength, minLength, minLengthMsg, true, (FrameLayout) container.findViewById(R.id.keypadContainer), (EditText) root.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText), (HorizontalScrollView)root.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll), (LinearLayout)root.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout), (ImageButton)root.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall), (RelativeLayout) container.findViewById(R.id.keypadBallon), reduceRate);
		if(ctrl == null){
			return -1 ;
		}

		EditText editText = (EditText) root.findViewById(R.id.editText);
		ViewGroup scrollView = (ViewGroup) root.findViewById(R.id.keyscroll);
		ViewGroup keyLayout = (ViewGroup) root.findViewById(R.id.keylayout);

		TextView conDes = (TextView)root.findViewById(R.id.tvConDes);
		conDes.setContentDescription(contentDescription);

		TextView hintView = (TextView)root.findViewById(R.id.tvHint);
		hintView.setText(hint);

		editText.setOnClickListener(this);
		scrollView.setOnClickListener(this);

		keyLayout.setOnTouchListener(this);
		root.setOnClickListener(this);
		root.setOnTouchListener(this);
		// The tags carry keypadId so that onClick can tell which keypad was tapped; onClick casts
		// the tag to Integer.
		root.setTag(keypadId);
		editText.setTag(keypadId);
		scrollView.setTag(keypadId);
		keyLayout.setTag(keypadId);

		ImageView[] markImages = new ImageView[6];
		markImages[0] = (ImageView)root.findViewById(R.id.iv_mark1);
		markImages[1] = (ImageView)root.findViewById(R.id.iv_mark2);
		markImages[2] = (ImageView)root.findViewById(R.id.iv_mark3);
		markImages[3] = (ImageView)root.findViewById(R.id.iv_mark4);
		markImages[4] = (ImageView)root.findViewById(R.id.iv_mark5);
		markImages[5] = (ImageView)root.findViewById(R.id.iv_mark6);
		this.markImages = markImages;
		TransKeyCtrlInfo info = new TransKeyCtrlInfo(keypadId, keypadType, ctrl, root, editText, markImages, conDes, contentDescription, hintView);
		keypadInfos.add(info);

		return keypadId;
	}


	/**
	 * Any exception during construction or init is logged and turns into null, which createKeypad
	 * reports as -1.
	 */
	private TransKeyCtrl createTransKeyCtrl(int keypadType, int inputType, String label, String hint, int maxLength, int minLength, String minLengthMsg, boolean reArrangeKeypad, FrameLayout container, EditText editText, HorizontalScrollView scrollView, LinearLayout keyLayout, ImageButton clearButton, RelativeLayout keypadBalloon, int reduceRate) {
		TransKeyCtrl ctrl = null;

		try {
			ctrl = new TransKeyCtrl(context);
			Intent intent = buildIntent(keypadType, inputType, label, hint, maxLength, minLength, minLengthMsg, reduceRate);
			ctrl.init(intent, container, editText, scrollView, keyLayout, clearButton, keypadBalloon);

			ctrl.setReArrangeKeapad(reArrangeKeypad);
			ctrl.setTransKeyListener(this);
			ctrl.setTransKeyListenerEx(this);

		} catch (Exception e) {
			AppLogger.e(TAG, "Exception", e);
			return null;
		}

		return ctrl;

	}

	/**
	 * The Intent serves as the configuration object passed to TransKeyCtrl.init; it is not started
	 * here.
	 */
	private Intent buildIntent(int keypadType, int inputType, String label, String hint, int maxLength, int minLength, String minLengthMsg, int reduceRate) {
		AppLogger.d(TAG, "getIntentParam keyPadType: " + keypadType);
		AppLogger.d(TAG, "getIntentParam textType: " + inputType);
		AppLogger.d(TAG, "getIntentParam label: " + label);
		AppLogger.d(TAG, "getIntentParam hint: " + hint);
		AppLogger.d(TAG, "getIntentParam maxLength: " + maxLength);
		AppLogger.d(TAG, "getIntentParam minLength: " + minLength);
		AppLogger.d(TAG, "getIntentParam minLengthMsg: " + minLengthMsg);
		AppLogger.d(TAG, "getIntentParam reduceRate: " + reduceRate);
		AppLogger.d(TAG, "getIntentParam inputbox_font_size: " + context.getResources().getDimension(R.dimen.inputbox_font_size));

		Intent intent = new Intent(context, TransKeyActivity.class);
		intent.putExtra("mTK_keypadType", keypadType);
		intent.putExtra("mTK_inputType", inputType);
		intent.putExtra("mTK_label", label);
		intent.putExtra("mTK_disableSpace", false);

		intent.putExtra("mTK_maxLength", maxLength);
		intent.putExtra("mTK_minLength", minLength);
		intent.putExtra("mTK_minLengthMessage", minLengthMsg);
		intent.putExtra("mTK_cryptType", 1);
		// The key bytes are copied into the extras when the Intent is built, so a later
		// setSecureKey does not change keypads that already exist.
		intent.putExtra("mTK_secureKey", secureKey.getBytes());
		intent.putExtra("mTK_number_height", 1.f);
		intent.putExtra("mTK_setHint", hint);
		intent.putExtra("mTK_setHintTextSize", 0);
		intent.putExtra("mTK_showCursor", true);
		intent.putExtra("mTK_SetEditCharReduceRate", reduceRate);

		// 심볼키 설정
	    intent.putExtra("mTK_disableSymbol", false);
	    intent.putExtra("mTK_disableSymbolMessage", "심볼키는 사용할 수 없습니다.");
	    
	    intent.putExtra("mTK_SetKeypadMargin", 2);
	    intent.putExtra("mTK_UseTalkBack", true);
	    intent.putExtra("mTK_SupportSpeakPassword", true);
	    intent.putExtra("mTK_Prevent_Capture", true);
	    intent.putExtra("mTK_Hide_Timer_Delay", 1);
	    intent.putExtra("mTK_Use_Keypad_Animation", true);
	    intent.putExtra("mTK_Use_ClearButton", false);

		// 루팅 여부에 따라 키패드 최대 너비 설정
		final int DEFAULT_PHONE_WIDTH = 1400;
		// The portrait maximum width is 1400 pixels by default and 1000 when RuntimeChecker
		// reports a rooted device. Because the extra is written in finally, an exception during
		// the check still leaves the default value in place.
		AtomicInteger marginSize = new AtomicInteger(DEFAULT_PHONE_WIDTH);

		try {
			final RuntimeChecker runtime = new RuntimeChecker(context);
			final boolean isRooted = runtime.isRooted();

			if(isRooted)
			{
				marginSize.set(1000);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			intent.putExtra("mTK_keypad_max_width_pixel_portrait", marginSize.get());
		}

		return intent;
	}
	
	////////////////////////////////////////////////////////////////
	public String getSecureKey() {
		return secureKey;
	}
	
	public void setSecureKey(String secureKey) {
		this.secureKey = secureKey;
	}
	
	// 키패드뷰를 가져온다.
	public ViewGroup getKeypadView(int keypadId) {
		// For an unknown id, indexOfKeypad returns -1 and the list access throws
		// IndexOutOfBoundsException.
		TransKeyCtrlInfo info = getKeypadInfo(keypadId);
		return info.getContainer();
	}
	
	private TransKeyCtrlInfo getKeypadInfo(int keypadId) {
		int index = indexOfKeypad(keypadId);
		return keypadInfos.get(index);
	}
	
	private TransKeyCtrl getTransKeyCtrl(int keypadId) {
		TransKeyCtrlInfo info = getKeypadInfo(keypadId);
		return info.getCtrl();
	}
	
	private TransKeyCtrl getCtrlFromList(int index) {
		return keypadInfos.get(index).getCtrl();
	}

	
	// 보안키로 사용할 16자의 난수 문자열을 생성한다.
	private String makeSecureKey () {
		String rtn ="";
		
		SecureRandom rnd = new SecureRandom();
		// 12 random bytes encode to exactly 16 Base64 characters (96 bits), so getBytes() still
		// gives the 16 key bytes that buildIntent and decryptData pass to the cipher.
		byte[] seed = new byte[12];
		rnd.nextBytes(seed);
		rtn = Base64.encodeToString(seed, Base64.NO_WRAP);
		
		AppLogger.d(TAG,"makeSecureKey");
		return rtn;
	}
	

	/**
	 * Scans the list in order and returns the first index whose id matches, or -1 when no entry
	 * matches.
	 */
	public int indexOfKeypad (int keypadId) {
		for (int i = 0; i < keypadInfos.size(); i++) {
			TransKeyCtrlInfo ctrl = keypadInfos.get(i);
			if (ctrl.getKeypadId() == keypadId)
				return i;
		}
		return -1;
	}
	
	/**
	 * An unknown id or a failure inside ClearAllData is only logged; nothing is thrown to the
	 * caller.
	 */
	public void clearKeypadData (int keypadId) {
		try {
			TransKeyCtrlInfo info = getKeypadInfo(keypadId);
			TransKeyCtrl ctrl = info.getCtrl();
			ctrl.ClearAllData();
		} catch (IndexOutOfBoundsException e) {
			AppLogger.e(TAG, "Exception", e);
		} catch (Exception e) {
			AppLogger.e(TAG, "Exception", e);
		}
	}
	
	/**
	 * Returns false only for an unknown id. If the same keypad is already shown, nothing changes.
	 * If the same keypad is hidden but still holds input, this tap only clears the input: a keypad
	 * dismissed with 3 digits is wiped on the first tap and reopened on the second tap.
	 */
	public boolean showKeypad2 (int keypadId) {
		int i = indexOfKeypad(keypadId);
		
		if (i < 0)
			return false;
		
		if (currentKeypadId == keypadId && getTransKeyCtrl(keypadId).isShown())
			return true;
		
		if (currentKeypadId == keypadId && getTransKeyCtrl(keypadId).getInputLength() > 0) {
			clearKeypadData(keypadId);
			return true;
		}
		
		currentKeypadId = keypadId;
		getKeypadInfo(keypadId).getEditText().requestFocus();
		getKeypadInfo(keypadId).getKeypadLayout().setVisibility(View.VISIBLE);
		// For ids 28 and 32, the hint is cleared and the mark row is swapped for the balloon;
		// cancel swaps them back.
		if(keypadId == 28 || keypadId == 32) {
			if(getKeypadInfo(keypadId).getHintView() != null) {
				getKeypadInfo(keypadId).getHintView().setText("");
				getKeypadInfo(keypadId).getMarkLayout().setVisibility(View.GONE);
				getKeypadInfo(keypadId).getBalloonView().setVisibility(View.VISIBLE);
			}
		}
		getTransKeyCtrl(keypadId).showKeypad(getKeypadInfo(keypadId).getAnchorView());
		// Listeners learn the keypad is open before the marks are reset for the new input.
		callback.onKeypadVisibilityChanged(keypadId, true);
		hideMarks();
		
		return true;
	}
	
	/**
	 * Only keypads that are currently shown are finished, and createSecurityInfo is passed through
	 * to each one.
	 */
	public void finishAllKeypads(boolean createSecurityInfo) {
		for (int i = 0; i < keypadInfos.size(); i++) {
			TransKeyCtrl ctrl = getCtrlFromList(i);
			if (ctrl.isShown())
				ctrl.finishTransKey(createSecurityInfo);
		}
	}
	
	public String decryptData(String cipherData, int dataLength) {
		// A zero length returns an empty string without creating a cipher.
		if (dataLength == 0)
			return "";
		
		StringBuffer buf = null;
		byte [] clearData = null;
		try {
			// Decrypts with SEED using the same secureKey bytes that buildIntent gave the keypad.
			// On any failure the method returns the literal text "plainData decode fail..." rather
			// than null, so callers have to compare against that text.
			TransKeyCipher cipher = new TransKeyCipher("SEED");
			cipher.setSecureKey(secureKey.getBytes());
			clearData = new byte[dataLength];

			boolean result = cipher.getDecryptCipherData(cipherData, clearData);
			if (result) {
				// The decrypted bytes are copied into a String using the platform default charset,
				// and then the byte buffer is overwritten with 0x1.
				buf = new StringBuffer(new String(clearData));
				for (int j = 0; j < dataLength; j++)
					clearData[j] = 0x1;
			} else {
				buf = new StringBuffer("plainData decode fail...");
			}
		} catch (Exception e) {
			AppLogger.e(TAG, "Exception", e);
			buf = new StringBuffer("plainData decode fail...");
		}	
		return buf.toString();
	}
	
	public boolean isAnyKeypadShown() {
		for (int i = 0; i < keypadInfos.size(); i++) {
			TransKeyCtrl ctrl = getCtrlFromList(i);
			if (ctrl.isShown())
				return true;
		}
		return false;
	}
	
	public boolean isFocused(int keypadId) {
		return currentKeypadId == keypadId;
	}
	
	//////////////////////////////////////////////////////////////////
	private void hideMarks() {
		if (getKeypadInfo(currentKeypadId).getMarks() != null) {
			for(int i = 0 ; i < getKeypadInfo(currentKeypadId).getMarks().length ; i++) {
				getKeypadInfo(currentKeypadId).getMarks()[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	
	// interfaces
	
	@Override
	public void onClick(View v) {
		// The tag must be the Integer set in createKeypad. The callback hears about the touch
		// before showKeypad2 runs.
		int keypadId = (Integer) v.getTag();
		callback.onKeypadTouched(keypadId);
		showKeypad2(keypadId);
	}
		
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so click handling still goes ahead.
		return false;
	}

	@Override
	public void done (Intent intent) {
		// A null intent is treated as the keypad closing without any data.
		if (intent == null) {
			callback.onKeypadVisibilityChanged(currentKeypadId, false);
			return ;
		}
		String cipherData = intent.getStringExtra("mTK_cipherData");
		int dataLength = intent.getIntExtra("mTK_dataLength", 0);

		// Restores the root view's stored accessibility description after entry finishes.
		getKeypadInfo(currentKeypadId).getRootView().setContentDescription(getKeypadInfo(currentKeypadId).getDescription());
		
		callback.onDone(currentKeypadId, cipherData, dataLength);
		// Visibility is reported as whether any keypad is still shown, rather than a fixed false.
		callback.onKeypadVisibilityChanged(currentKeypadId, isAnyKeypadShown());
	}
	
	@Override
	public void cancel (Intent intent) {
		// Cancelling throws away the partial input and restores the mark row that showKeypad2 hid
		// for ids 28 and 32.
		getTransKeyCtrl(currentKeypadId).ClearAllData();
		if(getKeypadInfo(currentKeypadId).getHintView() != null) {
			getKeypadInfo(currentKeypadId).getHintView().setText("");
			getKeypadInfo(currentKeypadId).getMarkLayout().setVisibility(View.VISIBLE);
			getKeypadInfo(currentKeypadId).getBalloonView().setVisibility(View.GONE);
		}
		callback.onCancelled(currentKeypadId);
		callback.onKeypadVisibilityChanged(currentKeypadId, false);
	}
	
	@Override
	public void input (int val) {
		int count = getTransKeyCtrl(currentKeypadId).getInputLength();

		Log.d(TAG,"val "+val);
		Log.d(TAG,"count "+count);
		
		hideMarks();
		// Marks are shown only for keypad ids 39 and 40, and only when val is 0 or 1. Example:
		// with 3 characters entered, marks 0 through 2 become visible and the rest stay hidden by
		// hideMarks.
		if((getKeypadInfo(currentKeypadId).getKeypadId() == 39 || getKeypadInfo(currentKeypadId).getKeypadId() == 40)
				&& (val == 0 || val == 1)){			
			ImageView [] marks = getKeypadInfo(currentKeypadId).getMarks();
			for(int i = 0 ; i < count ; i++) {
				marks[i].setVisibility(View.VISIBLE);
	        }
		}
		
		// The input length is read again here so that listeners receive the current count.
		callback.onInputLengthChanged(currentKeypadId, getTransKeyCtrl(currentKeypadId).getInputLength());	
	}
	
}
