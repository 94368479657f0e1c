package com.quarira.transkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kvp.jjy.ObviVik.R;

// Full-screen keypad: takes the mTK_* extras of the embedded keypad, shows it on its own screen and returns its
// result intent (RESULT_OK when done, RESULT_CANCELED when cancelled).
public class TransKeyActivity extends Activity implements ITransKeyActionListener {
	// key tables by keypad type: 4 number, 5 lower case, 6 upper case, 7 symbol, 8 symbol shifted, 9 special
	static final int[] numberKeyTable = KeypadView.numberKeyCodes;
	static final int[] lowerKeyTable = KeypadView.textKeyCodes;
	static final int[] upperKeyTable = KeypadView.textKeyCodesAlt;
	static final int[] symbolKeyTable = KeypadView.symbolKeyCodes;
	static final int[] symbolShiftKeyTable = KeypadView.extraKeyCodes;
	static final int[] specialKeyTable = KeypadView.specialKeyCodes;

	private TransKeyCtrl transKeyCtrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transkey_activity);

		transKeyCtrl = new TransKeyCtrl(this);
		transKeyCtrl.init(getIntent(), (FrameLayout) findViewById(R.id.keypadContainer),
				(EditText) findViewById(R.id.editText), (HorizontalScrollView) findViewById(R.id.keyscroll),
				(LinearLayout) findViewById(R.id.keylayout), (ImageButton) findViewById(R.id.clearall),
				(RelativeLayout) findViewById(R.id.keypadBallon));
		transKeyCtrl.setTransKeyListener(this);
		transKeyCtrl.showKeypad(getIntent().getIntExtra("mTK_keypadType", 5));
	}

	@Override
	public void onBackPressed() {
		if (transKeyCtrl.isShown()) {
			transKeyCtrl.cancel();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void done(Intent intent) {
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void cancel(Intent intent) {
		setResult(RESULT_CANCELED, intent);
		finish();
	}
}
