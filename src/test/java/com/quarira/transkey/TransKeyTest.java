package com.quarira.transkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransKeyTest {
	private static final String SECURE_KEY = "4821937065182734";

	private Activity activity;
	private FrameLayout keypadContainer;
	private final List<Intent> done = new ArrayList<>();
	private final List<Intent> cancelled = new ArrayList<>();

	private final ITransKeyActionListener listener = new ITransKeyActionListener() {
		@Override
		public void done(Intent intent) {
			done.add(intent);
		}

		@Override
		public void cancel(Intent intent) {
			cancelled.add(intent);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	// the extras the poc screens (SecureKeypad, TransKeyCtrlView) pass for the six-digit payment password
	private Intent pinIntent(Class<?> target) {
		Intent intent = new Intent(activity, target);
		intent.putExtra("mTK_keypadType", 4);
		intent.putExtra("mTK_inputType", 3);
		intent.putExtra("mTK_maxLength", 6);
		intent.putExtra("mTK_minLength", 6);
		intent.putExtra("mTK_cryptType", 1);
		intent.putExtra("mTK_secureKey", SECURE_KEY.getBytes());
		// not mTK_showCursor: the cursor's images are looked up under hidden names
		intent.putExtra("mTK_Prevent_Capture", true);
		intent.putExtra("mTK_Use_Keypad_Animation", true);
		intent.putExtra("mTK_Use_ClearButton", false);
		return intent;
	}

	private TransKeyCtrl embeddedKeypad() {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		EditText editText = new EditText(activity);
		HorizontalScrollView scroll = new HorizontalScrollView(activity);
		LinearLayout keyLayout = new LinearLayout(activity);
		scroll.addView(keyLayout);
		ImageButton clear = new ImageButton(activity);
		keypadContainer = new FrameLayout(activity);
		RelativeLayout balloon = new RelativeLayout(activity);
		root.addView(editText);
		root.addView(scroll, new LinearLayout.LayoutParams(-1, 100));
		root.addView(clear);
		root.addView(keypadContainer);
		root.addView(balloon);
		activity.setContentView(root);

		TransKeyCtrl ctrl = new TransKeyCtrl(activity);
		ctrl.init(pinIntent(TransKeyActivity.class), keypadContainer, editText, scroll, keyLayout, clear, balloon);
		ctrl.setReArrangeKeapad(true);
		ctrl.setTransKeyListener(listener);
		return ctrl;
	}

	@Test
	public void embeddedKeypadIsRefusedWithoutLicence() {
		TransKeyCtrl ctrl = embeddedKeypad();

		ctrl.showKeypad(4);
		ShadowLooper.idleMainLooper();

		assertTrue(done.isEmpty());
		assertFalse(cancelled.isEmpty());
		assertEquals("-1", ShadowToast.getTextOfLatestToast());
		assertFalse(ctrl.isShown());
		assertEquals(View.GONE, keypadContainer.getVisibility());
		assertEquals(0, keypadContainer.getChildCount());
	}

	@Test
	public void fullScreenKeypadReturnsTheRefusalAsCancelledResult() {
		TransKeyActivity keypad = Robolectric.buildActivity(TransKeyActivity.class, pinIntent(TransKeyActivity.class)).setup().get();

		assertTrue(keypad.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(keypad).getResultCode());
		assertNotNull(shadowOf(keypad).getResultIntent());
	}

	@Test
	public void finishingOrCancellingReachesTheListener() {
		TransKeyCtrl ctrl = embeddedKeypad();

		ctrl.cancel();
		assertTrue(cancelled.isEmpty());

		ctrl.finishTransKey(true);
		assertEquals(1, done.size());
		assertEquals(0, ctrl.getInputLength());

		ctrl.finishTransKey(false);
		assertEquals(1, cancelled.size());
	}

	@Test
	public void webKeypadShowsAtAnIndexAndCancelsBeforeItHasAKeypadView() {
		keypadContainer = new FrameLayout(activity);
		activity.setContentView(keypadContainer);
		TransKeyWebCtrl ctrl = new TransKeyWebCtrl(activity);
		ctrl.init(pinIntent(TransKeyActivity.class), keypadContainer, null);
		ctrl.setTransKeyListener(listener);

		ctrl.showKeypad(4, 0);
		assertEquals(View.VISIBLE, keypadContainer.getVisibility());

		ctrl.finishTransKey(false);
		assertEquals(1, cancelled.size());
	}

	@Test
	public void dialogKeypadKeepsItsOwnWindowFromCapture() {
		TransKeyDialog dialog = new TransKeyDialog(activity);
		// not shown: its layouts are looked up under hidden names; init is where the flag is set
		dialog.init(pinIntent(TransKeyDialog.class));

		assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
	}

	@Test
	public void dialogKeypadTakesAHintTextSizeBeforeItsViewsExist() {
		Intent intent = pinIntent(TransKeyDialog.class);
		intent.putExtra("mTK_setHintTextSize", 20);
		TransKeyDialog dialog = new TransKeyDialog(activity);
		dialog.init(intent);

		assertEquals(0, dialog.getInputLength());
	}

	@Test
	public void keyBlocksAreSeedCipheredUnderTheCallersKey() {
		// RFC 4269 B.2: SEED, key 00..0f, plain text 00..00
		byte[] key = new byte[16];
		for (int i = 0; i < 16; i++) {
			key[i] = (byte) i;
		}
		TransKeyCipher seed = new TransKeyCipher("SEED");
		seed.setSecureKey(key);
		assertArrayEquals(hex("c11f22f20140505084483597e4370f43"), seed.encryptData(new byte[16], 16));

		// a key press as TransKeyCtrl ciphers it: keypad type + 1, key index + 1, random padding
		TransKeyCipher keypad = new TransKeyCipher("SEED");
		keypad.setSecureKey(SECURE_KEY.getBytes());
		byte[] press = { 5, 8, 91, 17, 33, 120, 64, 2, 77, 19, 101, 45, 6, 88, 23, 70 };
		byte[] cipherBlock = keypad.encryptData(press, 16);
		assertFalse(java.util.Arrays.equals(press, cipherBlock));

		TransKeyCipher caller = new TransKeyCipher("SEED");
		caller.setSecureKey(SECURE_KEY.getBytes());
		assertArrayEquals(press, caller.decryptData(cipherBlock, 16));
	}

	private static byte[] hex(String s) {
		byte[] out = TransKeyCipher.toByteArray(s);
		assertNotNull(out);
		return out;
	}
}
