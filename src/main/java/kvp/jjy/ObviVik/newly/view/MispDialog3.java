/*
 * Shows a non-cancelable, title-less notice dialog from the dialog_newly3 layout with a title, a
 * message, a term checkbox and a check button. The only constructor stores the context and key
 * pair, blocks cancelling, and calls initView with MODE_CHECK_ONLY and plain text, so the cancel
 * button stays hidden. initView wires CheckDialogClickListener to both buttons, styles the check
 * button from keyType and keyValue, and applies MispTextStyles to the window. The checkbox and an
 * AuthNoticeConfirmCallback are reachable through public getters; the callback stays null until
 * setCallback is called.
 */
package kvp.jjy.ObviVik.newly.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.Serializable;

import kvp.jjy.ObviVik.R;
import app.ObviVik.PrefStore;
import app.ObviVik.CheckDialogClickListener;
import app.ObviVik.CommonUtil2;
import app.ObviVik.HttpFetchThread;
import app.ObviVik.CardTypes;

public class MispDialog3 extends Dialog {
	public static final int MODE_CHECK_ONLY = 0;
	public static final int MODE_BOTH = 1;

	private Context context;
	private Button cancelButton, checkButton;
	private final String TAG = MispDialog3.class.getSimpleName();
	private String keyType = "", keyValue = "";

	/**
	 * The boolean passed to onConfirm reports whether the term checkbox was checked; this class
	 * only stores the callback.
	 */
	public interface AuthNoticeConfirmCallback extends Serializable {
		public void onConfirm(boolean isTermChecked);
	}

	public MispDialog3(Context context, String title, String msg,
			String keyType, String keyValue) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = context;
		this.keyType = keyType;
		this.keyValue = keyValue;

		// Back presses and outside taps no longer cancel the dialog; it closes only when code such
		// as the button listener dismisses it.
		this.setCancelable(false);

		// Fixed arguments: only the check button shows, and title and message are set as plain
		// text.
		initView(title, msg, MODE_CHECK_ONLY, false);
	}

	private void initView(String title, String msg, int mode, boolean fromHtml) {
		setContentView(R.layout.dialog_newly3);

		final TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		final TextView tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		checkButton = (Button) findViewById(R.id.btn_check);
		// Fills the field declared further down, which getTermCheckBox returns; it is set once the
		// constructor has finished.
		termCheckBox = (CheckBox) findViewById(R.id.check_term);

		if (fromHtml) {
			tvTitle.setText(Html.fromHtml(title));
			tvMsg.setText(Html.fromHtml(msg));
		} else {
			tvTitle.setText(title);
			tvMsg.setText(msg);
		}

		if (CommonUtil2.isBlank(title)) {
			tvTitle.setVisibility(View.GONE);
		}

		if (CommonUtil2.isBlank(msg)) {
			tvMsg.setVisibility(View.GONE);
		}

		// Selecting both buttons first makes applyButtonStyle take its selected branch for the
		// check button.
		cancelButton.setSelected(true);
		checkButton.setSelected(true);

		applyButtonStyle(checkButton);

		// CheckDialogClickListener was created with this dialog during field initialization,
		// before the constructor body, so it is non-null here.
		cancelButton.setOnClickListener(clickListener);
		checkButton.setOnClickListener(clickListener);

		if (mode == MODE_CHECK_ONLY) {
			cancelButton.setVisibility(View.GONE);
			checkButton.setVisibility(View.VISIBLE);
		} else {
			// MODE_BOTH
			cancelButton.setVisibility(View.VISIBLE);
			checkButton.setVisibility(View.VISIBLE);
		}

		MispTextStyles textStyles = new MispTextStyles(context);
		textStyles.applyToViews(getWindow().getDecorView(), textStyles);
	}

	private View.OnClickListener clickListener = new CheckDialogClickListener(this);

	/**
	 * Replaces CheckDialogClickListener on both buttons; the term checkbox is left untouched.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		cancelButton.setOnClickListener(clickListener);
		checkButton.setOnClickListener(clickListener);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setCheckText(String text) {
		checkButton.setText(text);
	}

	/**
	 * Same order as in the other dialogs: keyType is compared with two decoded values, the first
	 * match wins, and null or any other keyType falls to the vp selector; isCardPairC only
	 * switches the background between wr and bc.
	 */
	private void applyButtonStyle(Button button) {
		if (button.isSelected()) {
			if (HttpFetchThread.xorDecode("").equals(keyType)) {
				if (CardTypes.isCardPairC(keyType, keyValue)) {
					button.setBackgroundResource(R.drawable.hce_btn_wr_selector);
					button.setTextColor(context.getResources().getColor(
							R.color.btn_text_bc));
				} else {
					button.setBackgroundResource(R.drawable.hce_btn_bc_selector);
					button.setTextColor(context.getResources().getColor(
							R.color.btn_text_bc));
				}
			} else if (PrefStore.xorDecode("").equals(keyType)) {
				button.setBackgroundResource(R.drawable.hce_btn_kb_selector);
				button.setTextColor(context.getResources().getColor(
						R.color.btn_text_kb));
			} else {
				button.setBackgroundResource(R.drawable.hce_btn_vp_selector);
				button.setTextColor(context.getResources().getColor(
						R.color.btn_text_vp));
			}
		} else {
			button.setTextColor(context.getResources().getColor(
					R.color.btn_text_disable));
		}
	}

	// 약관동의 체크박스
	private CheckBox termCheckBox;

	/**
	 * Null until setCallback; this class never invokes it.
	 */
	private AuthNoticeConfirmCallback callback;

	public CheckBox getTermCheckBox() {
		return termCheckBox;
	}

	public AuthNoticeConfirmCallback getCallback() {
		return callback;
	}

	public void setCallback(AuthNoticeConfirmCallback callback) {
		this.callback = callback;
	}

}
