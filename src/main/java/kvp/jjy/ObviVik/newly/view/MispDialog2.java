/*
 * Builds a title-less confirmation dialog from the dialog_newly2 layout with a title, a message, a
 * check button and a cancel button that shows only when the mode is not MODE_CHECK_ONLY. Every
 * constructor stores the context and the key pair and then calls initView. initView fills and
 * hides the texts, wires the default DismissDialogClickListener3, colours the check button from
 * keyType and keyValue in applyButtonStyle, and applies the MispTextStyles typeface to the whole
 * window. After construction, callers may swap the listener or the button texts through the public
 * setters.
 */
package kvp.jjy.ObviVik.newly.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kvp.jjy.ObviVik.R;
import app.ObviVik.CommonUtil2;
import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;
import app.ObviVik.CardTypes;
import app.ObviVik.DismissDialogClickListener3;
import app.ObviVik.XorStrings;

public class MispDialog2 extends Dialog {
	/**
	 * Read only in initView: MODE_CHECK_ONLY hides the cancel button, and any other int, not just
	 * MODE_BOTH, shows both buttons.
	 */
	public static final int MODE_CHECK_ONLY = 0;
	public static final int MODE_BOTH = 1;

	private Context context;
	private Button cancelButton, checkButton;
	/**
	 * Read by applyButtonStyle; every constructor overwrites these defaults before initView runs,
	 * so a null argument stays null and then matches none of the key comparisons.
	 */
	private String keyType = "", keyValue = "";

	public MispDialog2(Context context, String title, String msg, int iconId,
			String keyType, String keyValue) {

		super(context);

		// Must run before initView calls setContentView, since Android rejects window features
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// These fields are set before initView because applyButtonStyle, called from it, reads
		// context, keyType and keyValue.
		this.context = context;
		this.keyType = keyType;
		this.keyValue = keyValue;

		// initView inflates the layout first; only after that can the following findViewById find
		// iv_popup and set the icon.
		initView(title, msg, MODE_CHECK_ONLY, false);

		((ImageView) findViewById(R.id.iv_popup)).setImageResource(iconId);
	}

	public MispDialog2(Context context, String title, String msg, int iconId,
			String keyType, String keyValue, int mode) {

		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = context;
		this.keyType = keyType;
		this.keyValue = keyValue;

		initView(title, msg, mode, false);

		((ImageView) findViewById(R.id.iv_popup)).setImageResource(iconId);
	}

	/**
	 * Constructors without iconId leave iv_popup as the layout defines it.
	 */
	public MispDialog2(Context context, String title, String msg,
			String keyType, String keyValue) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = context;
		this.keyType = keyType;
		this.keyValue = keyValue;

		initView(title, msg, MODE_CHECK_ONLY, false);

	}

	/**
	 * The only constructor that can render title and message as HTML through Html.fromHtml.
	 */
	public MispDialog2(Context context, String title, String msg,
			String keyType, String keyValue, int mode, boolean fromHtml) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = context;
		this.keyType = keyType;
		this.keyValue = keyValue;

		initView(title, msg, mode, fromHtml);
	}

	private void initView(String title, String msg, int mode, boolean fromHtml) {
		setContentView(R.layout.dialog_newly2);

		TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		TextView tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		checkButton = (Button) findViewById(R.id.btn_check);

		if (fromHtml) {
			tvTitle.setText(Html.fromHtml(title));
			tvMsg.setText(Html.fromHtml(msg));
		} else {
			tvTitle.setText(title);
			tvMsg.setText(msg);
		}

		// Hiding is decided after setText, so a title that CommonUtil2.isBlank reports blank
		// collapses with View.GONE and takes no space.
		if (CommonUtil2.isBlank(title)) {
			tvTitle.setVisibility(View.GONE);
		}

		if (CommonUtil2.isBlank(msg)) {
			tvMsg.setVisibility(View.GONE);
		}

		// Both buttons are marked selected first, so applyButtonStyle takes its selected branch
		// here; only the check button is restyled, and the cancel button keeps its layout look.
		cancelButton.setSelected(true);
		checkButton.setSelected(true);

		applyButtonStyle(checkButton);

		// clickListener is already set here: field initializers run after super() and before the
		// rest of the constructor body, even though the field is declared below.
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
		
		// Applied last, so the typeface reaches every TextView in the window, buttons included.
		MispTextStyles textStyles = new MispTextStyles(context);
		textStyles.applyToViews(getWindow().getDecorView(), textStyles);
	}

	/**
	 * Built with this dialog during field initialization, so the listener receives a dialog whose
	 * constructor has not finished yet.
	 */
	private View.OnClickListener clickListener = new DismissDialogClickListener3(
			this);

	/**
	 * Replaces the default listener on both buttons; whatever DismissDialogClickListener3 did on
	 * click then happens only if the new listener does it too.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		cancelButton.setOnClickListener(clickListener);
		checkButton.setOnClickListener(clickListener);
	}

	/**
	 * In MODE_CHECK_ONLY the cancel button is GONE, so this text shows only in the other mode.
	 */
	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setCheckText(String text) {
		checkButton.setText(text);
	}

	/**
	 * Chooses background selector and text colour by comparing keyType with two decoded values in
	 * order; the first match wins, and any other keyType, null included, gets the vp style. Inside
	 * the first match, CardTypes.isCardPairC only switches between the wr and bc backgrounds, and
	 * the text colour stays btn_text_bc. An unselected button keeps its background and only gets
	 * the disabled text colour.
	 */
	private void applyButtonStyle(Button button) {
		if (button.isSelected()) {
			if (XorStrings.decodeXor("").equals(keyType)) {
				if (CardTypes.isCardPairC(keyType, keyValue)) {
					button.setBackgroundResource(R.drawable.hce_btn_wr_selector);
					button.setTextColor(context.getResources().getColor(
							R.color.btn_text_bc));
				} else {
					button.setBackgroundResource(R.drawable.hce_btn_bc_selector);
					button.setTextColor(context.getResources().getColor(
							R.color.btn_text_bc));
				}
			} else if (CResUtils.decodeXorString("").equals(keyType)) {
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
}
