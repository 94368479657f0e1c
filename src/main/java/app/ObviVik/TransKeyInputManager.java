/*
 * Manages a set of secure keypad input boxes inside one root view, all sharing one random secure
 * key made in the constructor. addInputByType maps a field code to a layout and keypad settings,
 * inflates an input group, builds a TransKeyCtrl configured through an Intent of extras, and
 * stores it in a holder list. A click on any view of a box carries the box id as a tag to onClick,
 * which tells the callback and then selectInputBox closes the other keypads and opens this one.
 * The keypad library reports back through input, cancel and done, which act on currentId and pass
 * lengths and encrypted data to the ResultCallback.
 */
package app.ObviVik;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.ITransKeyActionListenerEx;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyCtrl;

import java.security.SecureRandom;
import java.util.ArrayList;

import app.ObviVik.encrypt.mUtil;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

/**
 * Acts as the click and touch listener for every view of every box, and as both keypad listeners
 * of every TransKeyCtrl it creates, so all keypad events arrive here and are routed by currentId.
 */
public class TransKeyInputManager implements View.OnClickListener, View.OnTouchListener, ITransKeyActionListener,
		ITransKeyActionListenerEx {

	/**
	 * Kept in the order boxes were added; every lookup is a linear scan by id, and with duplicate
	 * ids the first match wins.
	 */
	private ArrayList<TransKeyInputHolder> inputBoxes = new ArrayList<TransKeyInputHolder>();
	private Context context;
	/**
	 * Set once in the constructor and never replaced; the same bytes go into every keypad intent
	 * and into decryptInput's cipher, so it must stay fixed while any box is in use.
	 */
	private String secureKey;                                // 보안키패드를 사용하기 위한 임시 비밀키
	private ResultCallback callback;
	/**
	 * Id of the box whose keypad was last opened; it starts at 0, which none of the field codes in
	 * addInputByType uses, until selectInputBox sets it.
	 */
	private int currentId ;
	private ViewGroup spareGroup;
	private ViewGroup rootView;

	/**
	 * Passed as the timeout for the card fields (codes 1 and 11 to 16); the ISP and centered
	 * fields pass defaultZero instead.
	 */
	private final int defaultTimeout = 60; // 보안키패드 입력 타임아웃 기본값
	private final int defaultZero = 0;

	/**
	 * The secure key is made before any box exists, because every keypad built later embeds it.
	 */
	public TransKeyInputManager(Context context, ViewGroup rootView,  ResultCallback callback) {
		this.context = context;
		this.rootView = rootView;
		this.callback = callback;
		initSecureKey();
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	private void initSecureKey() {
		this.secureKey = this.generateRandomKey();
	}

	public String getSecureKey() {
		return this.secureKey;
	}

	/**
	 * The id must belong to an added box; otherwise indexOfInputBox gives -1 and ArrayList.get
	 * throws. The returned group is inflated without a parent, so the caller attaches it.
	 */
	public ViewGroup getInputView(int inputId) {
		return inputBoxes.get(this.indexOfInputBox(inputId)).getContainer();
	}

	/**
	 * Maps a field code to its label, hint, lengths and timeout and adds one box. Codes 41 to 43
	 * use the centered layout. For example, code 1 passes keypad type 4, input type 2, length 16,
	 * finish length 15 and timeout 60. The result is the box id on success, or -1 when the code is
	 * unknown (the switch has no default) or the keypad could not be created.
	 */
	public int addInputByType(int inputId) {

		int id = -1;

		switch (inputId) {

		case 1:
			id = this.addTransKeyBox(1, 4, 2, context.getString(R.string.issue_label_cardno),
					context.getString(R.string.issue_input_hint_cardno), 16, 15, context.getString(R.string.issue_input_minlength_cardno), defaultTimeout);
			break;
		case 11:
			id = this.addTransKeyBox(11, 4, 2, context.getString(R.string.issue_label_act),
					context.getString(R.string.issue_input_hint_act), 30, 1, context.getString(R.string.issue_input_minlength_act), defaultTimeout);
			break;
		case 12:
			id = this.addTransKeyBox(12, 4, 2, context.getString(R.string.issue_label_exp),
					context.getString(R.string.issue_input_hint_exp_month), 2, 2, context.getString(R.string.issue_input_minlength_exp_month), defaultTimeout);
			break;
		case 13:
			id = this.addTransKeyBox(13, 4, 2, context.getString(R.string.issue_label_exp),
					context.getString(R.string.issue_input_hint_exp_year), 2, 2, context.getString(R.string.issue_input_minlength_exp_year), defaultTimeout);
			break;
		case 14:
			id = this.addTransKeyBox(14, 4, 3, context.getString(R.string.issue_label_cvc),
					context.getString(R.string.issue_input_hint_cvc), 3, 3, context.getString(R.string.issue_input_minlength_cvc), defaultTimeout);
			break;
		case 15:
			id = this.addTransKeyBox(15, 4, 3, context.getString(R.string.issue_label_cardpwd),
					context.getString(R.string.issue_input_hint_cardpwd_bc), 4, 2, context.getString(R.string.issue_input_minlength_cardpwd), defaultTimeout);
			break;
		case 16:
			id = this.addTransKeyBox(16, 4, 3, context.getString(R.string.issue_label_cardpwd),
					context.getString(R.string.issue_input_hint_cardpwd_kb), 2, 2, context.getString(R.string.issue_input_minlength_cardpwd), defaultTimeout);
			break;

		// isp
		case 21:
			id = this.addTransKeyBox(21, 4, 2,
					context.getString(R.string.issue_label_isppwd), context
							.getString(R.string.issue_input_hint_isppwd_number), 6, 6,
					context.getString(R.string.issue_input_minlength_isppwd), defaultZero);
			break;
		case 22:
			id = this.addTransKeyBox(22, 4,
					2, context.getString(R.string.issue_label_isppwd_check),
					context.getString(R.string.issue_input_hint_isppwd_number), 6, 6,
					context.getString(R.string.issue_input_minlength_isppwd), defaultZero);
			break;
		case 23:
			id = this.addTransKeyBox(23, 5, 2,
					context.getString(R.string.issue_label_isppwd), context
							.getString(R.string.issue_input_hint_isppwd), 14, 6,
					context.getString(R.string.issue_input_minlength_isppwd), defaultZero);
			break;
		case 24:
			id = this.addTransKeyBox(24, 5, 2,
					context.getString(R.string.issue_label_isppwd), context
							.getString(R.string.issue_input_hint_isppwd), 14, 8,
					context.getString(R.string.issue_input_minlength_isppwd), defaultZero);
			break;
		case 25:
			id = this.addTransKeyBox(25, 5, 2,
					context.getString(R.string.issue_label_isppwd_check),
					context.getString(R.string.issue_input_hint_isppwd), 14, 8,
					context.getString(R.string.issue_input_minlength_isppwd), defaultZero);
			break;

		case 41:
			id = this.addTransKeyBoxCentered(41, 4, 2, context.getString(R.string.issue_label_cardpwd),
					context.getString(R.string.mobile_exclusive_issue_cardpw_input_hint), 4, 4, context.getString(R.string.issue_input_minlength_cardpwd), defaultZero);
			break;
		case 42:
			id = this.addTransKeyBoxCentered(42, 4,
					2, context.getString(R.string.issue_label_isppwd),
					context.getString(R.string.mobile_exclusive_issue_isppw_input_hint), 6, 6,
					context.getString(R.string.issue_input_minlength_isppwd), defaultZero);
			break;
		case 43:
			id = this.addTransKeyBoxCentered(43, 4,
					2, context.getString(R.string.issue_label_isppwd_check),
					context.getString(R.string.mobile_exclusive_issue_isppw_reinput_hint), 6, 6,
					context.getString(R.string.issue_input_minlength_isppwd), defaultZero);
			break;

		}

		return id;
	}

	/**
	 * Returns the list index the box had before removal, or -1 if no box has that id; only the
	 * first box with the id is removed.
	 */
	public int removeInputBox(int id) {
		for (int i = 0; i < inputBoxes.size(); i++) {
			if (inputBoxes.get(i).getId() == id) {
				inputBoxes.remove(i);
				return i;
			}
		}

		return -1;
	}

	/**
	 * Only empties the list; it does not call finishTransKey on any keypad.
	 */
	public void clearInputBoxes() {
		inputBoxes.clear();
	}

	/**
	 * Called by the keypad on each key; it reports the current box's new input length through
	 * onCodePair.
	 */
	@Override
	public void input(int keyType) {
		callback.onCodePair(currentId, inputBoxes.get(indexOfInputBox(currentId)).getTransKeyCtrl().getInputLength());
	}

	/**
	 * On cancel the current box's entered data is cleared, then the callback learns the stage and
	 * the box's flag is turned off.
	 */
	@Override
	public void cancel(Intent intent) {
		inputBoxes.get(indexOfInputBox(currentId)).getTransKeyCtrl().ClearAllData();
		callback.notifyStage(currentId);
		CommonUtil2.printDebugInt(IndexedView.decode(""), currentId);
		CommonUtil2.printDebugValue(DialogTitleKey.decode(""), false);
		callback.setFlag(currentId, false);
	}

	/**
	 * With a null intent the callback gets an empty message of length 0 and the flag is turned off
	 * before returning.
	 */
	@Override
	public void done(Intent intent) {
		CommonUtil2.printDebugInt(DialogTitleKey.decode(""), currentId);
		if(intent == null) {
			CommonUtil2.printDebug(IndexedView.decode(""), DialogTitleKey.decode(""));
			callback.showMessage(currentId, "", 0);
			CommonUtil2.printDebugInt(IndexedView.decode(""), currentId);
			CommonUtil2.printDebugValue(DialogTitleKey.decode(""), false);
			callback.setFlag(currentId, false);
			return ;
		}

		// The encrypted text and its plain length are read from extras; the length is what sizes
		// decryptInput's buffer.
		String encData = intent.getStringExtra(IndexedView.decode("")); // 암호화 데이터
		intent.getStringExtra(DialogTitleKey.decode(""));
		intent.getByteArrayExtra(IndexedView.decode(""));
		int dataLength = intent.getIntExtra(DialogTitleKey.decode(""), 0);

		decryptInput(encData, dataLength);

		// The callback receives the encrypted string, not the decrypted text, together with the
		// input length.
		callback.showMessage(currentId, encData, dataLength);
		CommonUtil2.printDebugInt(IndexedView.decode(""), currentId);
		CommonUtil2.printDebugValue(DialogTitleKey.decode(""), false);
		callback.setFlag(currentId, false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	/**
	 * Every view wired in addTransKeyBox carries its box id as an Integer tag, which is how a
	 * click finds its box.
	 */
	@Override
	public void onClick(View v) {
		int id = (Integer)v.getTag();
		callback.notifyCode(id);
		selectInputBox(id);
	}

	/**
	 * Returns true without doing anything if this box is already current and its keypad is shown.
	 * Otherwise it returns false for an unknown id, closes all open keypads, makes this box
	 * current, focuses its EditText, shows its keypad and sets its flag.
	 */
	public boolean selectInputBox(int id) {

		CommonUtil2.printDebugInt(IndexedView.decode(""), id);
		CommonUtil2.printDebugInt(DialogTitleKey.decode(""), currentId);
		if (this.currentId == id && inputBoxes.get(indexOfInputBox(id)).getTransKeyCtrl().isShown()) {
			return true;
		}

		if (this.indexOfInputBox(id) < 0) {
			return false;
		}

		CommonUtil2.printDebugInt(IndexedView.decode(""), inputBoxes.get(indexOfInputBox(id)).getTransKeyCtrl().getInputLength());
		// Open keypads are closed with clear set to true only when the target box is still empty;
		// if it already holds input, clear is false.
		boolean var = true;
		if (inputBoxes.get(indexOfInputBox(id)).getTransKeyCtrl().getInputLength() > 0) {
			var = false;
		}
		CommonUtil2.printDebugValue(DialogTitleKey.decode(""), var);

		finishAllKeypads(var);

		this.currentId = id;
		int index = this.indexOfInputBox(currentId);
		CommonUtil2.printDebugInt(IndexedView.decode(""), index);
		inputBoxes.get(index).getEditText().requestFocus();
		inputBoxes.get(index).getTransKeyCtrl().showKeypad(inputBoxes.get(index).getInputType());
		callback.setFlag(id, true);
		return true;
	}

	/**
	 * Calls finishTransKey only on keypads that report isShown, passing the same clear flag to
	 * each.
	 */
	public void finishAllKeypads(boolean clear) {
		CommonUtil2.printDebugValue(IndexedView.decode(""), clear);
		for (int i = 0; i < inputBoxes.size(); i++) {
			CommonUtil2.printDebugValue(new StringBuilder().insert(0, DialogTitleKey.decode("")).append(i).toString(), inputBoxes.get(i).getTransKeyCtrl().isShown());
			if (inputBoxes.get(i).getTransKeyCtrl().isShown()) {
				CommonUtil2.printDebugInt(IndexedView.decode(""), i);
				inputBoxes.get(i).getTransKeyCtrl().finishTransKey(clear);
			}
		}
	}

	/**
	 * Clears only the box with this id; an unknown id makes get throw because the index is -1.
	 */
	public void clearInputData(int id) {

		int index = this.indexOfInputBox(id);
		inputBoxes.get(index).getTransKeyCtrl().ClearAllData();
	}

	/**
	 * Scans in add order and returns the id of the first box with no input, or -1 when every box
	 * has input or there are none.
	 */
	public int getFirstEmptyInputId() {
		this.indexOfInputBox(currentId);
		for (int i = 0; i < inputBoxes.size(); i++) {
			if (inputBoxes.get(i).getTransKeyCtrl().getInputLength() == 0) {
				return inputBoxes.get(i).getId();
			}
		}

		return -1;
	}

	/**
	 * Opens the keypad of the first added box and returns its id, or -1 when no box exists.
	 */
	public int focusFirstInput() {
		if (inputBoxes.size() >= 1) {
			this.selectInputBox(inputBoxes.get(0).getId());
			return inputBoxes.get(0).getId();
		} else {
			return -1;
		}
	}

	public boolean isAnyKeypadShown() {
		for (int i = 0; i < inputBoxes.size(); i++) {
			if (inputBoxes.get(i).getTransKeyCtrl().isShown()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Compares against currentId only; it says nothing about whether that box's keypad is shown.
	 */
	public boolean isCurrentInput(int id) {
		if (id == this.currentId) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the index of the input box with the given id, or -1 if there is none.
	 */
	private int indexOfInputBox(int id) {

		for (int i = 0; i < inputBoxes.size(); i++) {
			if (inputBoxes.get(i).getId() == id) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Inflates one input group and hands its EditText, key scroll, key layout and clear button to
	 * a new TransKeyCtrl. The keypad container and balloon layout come from rootView and are
	 * shared by all boxes. A holder is added only when the control was created; otherwise -1 is
	 * returned and nothing is recorded.
	 */
	private int addTransKeyBox(int viewid, int keypadType, int inputType, String title, String hint, int inputlen, int finishlen, String finishMsg, int timeout) {
		ViewGroup inputGroup = (ViewGroup) ((LayoutInflater) context.getSystemService(IndexedView.decode(""))).inflate(R.layout.include_tranceinput, null, false);

		TransKeyCtrl transKeyCtrl = createTransKeyCtrl(keypadType, inputType, title, hint, inputlen, finishlen, finishMsg, true,
				(FrameLayout)rootView.findViewById(R.id.keypadContainer), // 디바이스의 키패드를 자신만의 키패드 레이아웃으로 표기하기 위하여 사용
				(EditText) inputGroup.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText),
				(HorizontalScrollView) inputGroup.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll), // 키패드의 스크롤뷰
				(LinearLayout) inputGroup.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout), // 키 배열
				(ImageButton) inputGroup.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall), // clearall 클릭시 입력값 초기화
				(RelativeLayout) rootView.findViewById(R.id.keypadBallon), timeout);

		Button button = (Button) inputGroup.findViewById(R.id.trance_btn_input);
		EditText edit = (EditText)inputGroup.findViewById(R.id.editText);
		ViewGroup scrollview = (ViewGroup) inputGroup.findViewById(R.id.keyscroll);
		ViewGroup fakeKey = (ViewGroup)inputGroup.findViewById(R.id.keylayout);
		View linear = inputGroup.findViewById(R.id.ll_ctrlkeypad);
		// The input button is hidden but still tagged and wired like the other views.
		button.setVisibility(View.GONE);
		button.setOnClickListener(this);
		edit.setOnClickListener(this);
		edit.setOnTouchListener(this);
		scrollview.setOnClickListener(this);
		fakeKey.setOnTouchListener(this);
		inputGroup.setOnClickListener(this);
		inputGroup.setOnTouchListener(this);
		linear.setOnClickListener(this);
		// The tags set here are what onClick reads back to know which box was touched.
		inputGroup.setTag(viewid);
		button.setTag(viewid);
		edit.setTag(viewid);
		scrollview.setTag(viewid);
		fakeKey.setTag(viewid);
		linear.setTag(viewid);

		MispTextStyles mStyle = new MispTextStyles(context);
		mStyle.applyToViews(inputGroup, mStyle);

		// The views are wired and styled before this check, so a failed control still leaves an
		// inflated group that is not recorded.
		if (transKeyCtrl == null) {

			return -1;
		} else {
			TransKeyInputHolder holder = new TransKeyInputHolder(viewid, keypadType, transKeyCtrl, inputGroup, edit);
			inputBoxes.add(holder);
		}

		return viewid;
	}

	/**
	 * Same steps and return rule as addTransKeyBox, using the centered input layout.
	 */
	private int addTransKeyBoxCentered(int viewid, int keypadType, int inputType, String title, String hint, int inputlen, int finishlen, String finishMsg, int timeout) {
		ViewGroup inputGroup = (ViewGroup) ((LayoutInflater) context.getSystemService(DialogTitleKey.decode(""))).inflate(R.layout.include_tranceinput_gravity_center, null, false);

		TransKeyCtrl transKeyCtrl = createTransKeyCtrl(keypadType, inputType, title, hint, inputlen, finishlen, finishMsg, true,
				(FrameLayout)rootView.findViewById(R.id.keypadContainer), // 디바이스의 키패드를 자신만의 키패드 레이아웃으로 표기하기 위하여 사용
				(EditText) inputGroup.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText),
				(HorizontalScrollView) inputGroup.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll), // 키패드의 스크롤뷰
				(LinearLayout) inputGroup.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout), // 키 배열
				(ImageButton) inputGroup.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall), // clearall 클릭시 입력값 초기화
				(RelativeLayout) rootView.findViewById(R.id.keypadBallon), timeout);

		Button button = (Button) inputGroup.findViewById(R.id.trance_btn_input);
		EditText edit = (EditText)inputGroup.findViewById(R.id.editText);
		ViewGroup scrollview = (ViewGroup) inputGroup.findViewById(R.id.keyscroll);
		ViewGroup fakeKey = (ViewGroup)inputGroup.findViewById(R.id.keylayout);
		View linear = inputGroup.findViewById(R.id.ll_ctrlkeypad);
		button.setVisibility(View.GONE);
		button.setOnClickListener(this);
		edit.setOnClickListener(this);
		edit.setOnTouchListener(this);
		scrollview.setOnClickListener(this);
		fakeKey.setOnTouchListener(this);
		inputGroup.setOnClickListener(this);
		inputGroup.setOnTouchListener(this);
		linear.setOnClickListener(this);
		inputGroup.setTag(viewid);
		button.setTag(viewid);
		edit.setTag(viewid);
		scrollview.setTag(viewid);
		fakeKey.setTag(viewid);
		linear.setTag(viewid);

		MispTextStyles mStyle = new MispTextStyles(context);
		mStyle.applyToViews(inputGroup, mStyle);


		if (transKeyCtrl == null) {
			return -1;
		} else {
			TransKeyInputHolder holder = new TransKeyInputHolder(viewid, keypadType, transKeyCtrl, inputGroup, edit);
			inputBoxes.add(holder);
		}
		return viewid;
	}

	// 모바일용 입력키패드 표기를 위한 환경 불러오기 - 시작
	private TransKeyCtrl createTransKeyCtrl(int keypadType, int inputType, String title, String hint,
											int inputlen, int finishlen, String finishMsg, boolean reArrangeKeypad,
											FrameLayout baseFrame, EditText inputBox, HorizontalScrollView keyPadHorizontalScrollView,
											LinearLayout keyPadLayout, ImageButton keypadCleanBtn, RelativeLayout popupLayout, int timeout){
		// Any exception during construction or setup gives null, which the add methods turn into a
		// return of -1.
		TransKeyCtrl transKeyCtrl = null;
		try{
			transKeyCtrl = new TransKeyCtrl(context);
			transKeyCtrl.init(buildTransKeyIntent(keypadType, inputType, title, hint, inputlen, finishlen, finishMsg, timeout) // 키보드 설정 값 설정
					,baseFrame // 디바이스의 키패드 레이아웃을 자신만의 키패드 레이아웃으로 설정
					,inputBox // EditText 입력필드
					,keyPadHorizontalScrollView // 키패드의 스크롤뷰
					,keyPadLayout // 키 배열
					,keypadCleanBtn // clearall 클릭시 입력값 초기화
					,popupLayout/*풍선도움말용 레이아웃*/ );

			// Callers always pass true here.
			transKeyCtrl.setReArrangeKeapad(reArrangeKeypad); // 키패드 셔플 처리 여부
			// Both listener interfaces point back to this manager, so input, cancel and done from
			// every keypad land in the same three methods.
			transKeyCtrl.setTransKeyListener(this); // 키패드 입력 완료 시 처리를 위한 Listener

			transKeyCtrl.setTransKeyListenerEx(this); // 키패드 입력 완료 시 처리를 위한 Listener

		}catch (Exception e) {
			transKeyCtrl = null;
			e.printStackTrace();
		}

		return transKeyCtrl;
	}
	// 모바일용 입력키패드 표기를 위한 환경 불러오기 - 끝


	// 보안PAD의 여러 설정과 보안키를 Intent 객체에 설정하는 함수
	private Intent buildTransKeyIntent(int inputType, int keypadType, String title, String contentDesc,
			int fieldLength, int maxSecureLength, String errorMsg, int timeout) {

		CommonUtil2.printDebugInt(DialogTitleKey.decode(""), inputType);
		CommonUtil2.printDebugInt(IndexedView.decode(""), keypadType);
		CommonUtil2.printDebug(DialogTitleKey.decode(""), title);
		CommonUtil2.printDebug(IndexedView.decode(""), contentDesc);
		CommonUtil2.printDebugInt(DialogTitleKey.decode(""), fieldLength);
		CommonUtil2.printDebugInt(IndexedView.decode(""), maxSecureLength);
		CommonUtil2.printDebug(DialogTitleKey.decode(""), errorMsg);
		CommonUtil2.printDebugInt(IndexedView.decode(""), timeout);
		CommonUtil2.printDebugValue(DialogTitleKey.decode(""), context.getResources().getDimension(R.dimen.inputbox_font_size));
		Intent intent = new Intent(context, TransKeyActivity.class);

		intent.putExtra(IndexedView.decode(""), inputType);
		intent.putExtra(DialogTitleKey.decode(""), keypadType);
		intent.putExtra(IndexedView.decode(""), title);
		intent.putExtra(DialogTitleKey.decode(""), false);
		intent.putExtra(IndexedView.decode(""), fieldLength);
		intent.putExtra(DialogTitleKey.decode(""), maxSecureLength);
		intent.putExtra(IndexedView.decode(""), errorMsg);
		intent.putExtra(DialogTitleKey.decode(""), 1);
		// The bytes come from the default charset of String.getBytes; decryptInput converts the
		// key the same way, so both sides receive matching key bytes.
		intent.putExtra(IndexedView.decode(""), secureKey.getBytes()); // 보안키 값 전달
		intent.putExtra(DialogTitleKey.decode(""), contentDesc);
		intent.putExtra(IndexedView.decode(""), 0);
		intent.putExtra(DialogTitleKey.decode(""), true);
		intent.putExtra(IndexedView.decode(""), timeout); // 타임아웃 설정
		intent.putExtra(DialogTitleKey.decode(""), false);
		intent.putExtra(IndexedView.decode(""), DialogTitleKey.decode(""));
		intent.putExtra(IndexedView.decode(""), 2);
		intent.putExtra(DialogTitleKey.decode(""), true);
		intent.putExtra(IndexedView.decode(""), true);
		intent.putExtra(DialogTitleKey.decode(""), 1);
		intent.putExtra(IndexedView.decode(""), true);
		intent.putExtra(DialogTitleKey.decode(""), false);


		return intent;
	}

	// 보안키패드 완료 버튼 클릭 시 전송되는 암호화 데이터를 복호화 하는 함수
	public String decryptInput(String encData, int inputLen) {

		if(inputLen == 0) {
			return "";
		}
		String plainText = null;

		try {
			TransKeyCipher transKeyCipher = new TransKeyCipher(IndexedView.decode(""));
			transKeyCipher.setSecureKey(secureKey.getBytes()); // 키패드 입력 완료가 이루어진 후에도 복호화를 위한 키 값은 사용자 보관 필요함

			// The buffer holds exactly inputLen bytes, so the plain text is as long as the length
			// the keypad reported.
			byte[] decdata = new byte[inputLen];

			if (transKeyCipher.getDecryptCipherData(encData, decdata)) {
				plainText = new String(decdata);
				// Once copied into the String, every buffer byte is overwritten with 0x01 so the
				// entered bytes do not stay in the array.
				for(int i = 0; i < decdata.length; i++) {
					decdata[i] = 0x01;	// 일부러 메모리 데이터에 변조를 준다
				}
			} else {
				plainText = DialogTitleKey.decode("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plainText;
	}

	// 랜덤키 생성을 위한 함수
	private String generateRandomKey() {
		SecureRandom rand = new SecureRandom();
		String key = "";

		for (int i = 0; i < 16; i++) {
			int tmp = rand.nextInt() % 10;
			if (tmp < 0)
				tmp = tmp * (-1);
			key += Integer.toString(tmp);
		}

		key = mUtil.encodeDoubled(key).substring(0, 16);

		return key;
	}


	// whether the secure keypad of this manager is on screen (the main menu keeps back presses from it)
	public boolean showing = false;

	public boolean isShowing() {
		return showing;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}
}

