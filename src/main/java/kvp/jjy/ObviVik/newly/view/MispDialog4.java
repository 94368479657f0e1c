/*
 * Shows a non-cancelable, title-less agreement dialog from the dialog_newly4 layout. It has a
 * title, a message, a term checkbox, a term-view button, and both cancel and check buttons. The
 * constructor stores the context and key pair and calls initView with MODE_BOTH. initView gives
 * all three buttons one MispDialog4ClickListener built with this dialog, styles the check button
 * from keyType and keyValue, and applies MispTextStyles to the window. Static accessors taking the
 * dialog, plus instance getters and setters, expose the context, checkbox, callback and a
 * MispWebViewDialog slot to code outside the class.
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
import app.ObviVik.CommonUtil2;
import app.ObviVik.FontHelper;
import app.ObviVik.CardTypes;
import app.ObviVik.ActionCodes;
import app.ObviVik.MispDialog4ClickListener;

public class MispDialog4 extends Dialog {
	public static final int MODE_CHECK_ONLY = 0;
	public static final int MODE_BOTH = 1;

	private Context 		 context;
	private Button 			 cancelButton;
	private Button           checkButton;
	private final String 	 TAG = MispDialog4.class.getSimpleName();
	private String 			 keyType = "";
	private String 			 keyValue = "";
	private CheckBox 		 termCheckBox;
	
	// 생체/KB 약관 보기 관련
	private BioKBTermConfirmCallback callback;
	/**
	 * Stays null until a setter stores a MispWebViewDialog; this class only holds it.
	 */
	private MispWebViewDialog webViewDialog;
	
	// accessors of the lifted click listener
	public static Context getContext(MispDialog4 d) { return d.context; }
	public static MispWebViewDialog getWebViewDialog(MispDialog4 d) { return d.webViewDialog; }
	/**
	 * Returns the value just assigned, so a caller can store and use the web view dialog in one
	 * expression.
	 */
	public static MispWebViewDialog setWebViewDialog(MispDialog4 d, MispWebViewDialog w) { return d.webViewDialog = w; }
	public static CheckBox getTermCheckBox(MispDialog4 d) { return d.termCheckBox; }
	public static BioKBTermConfirmCallback getCallback(MispDialog4 d) { return d.callback; }

	public MispWebViewDialog getWebViewDialog() {
		return webViewDialog;
	}

	public void setWebViewDialog(MispWebViewDialog webViewDialog) {
		this.webViewDialog = webViewDialog;
	}

	/**
	 * Returns the context exactly as passed to the constructor, the same value the static
	 * getContext(MispDialog4) returns.
	 */
	public Context getDialogContext() {
		return context;
	}

	public interface BioKBTermConfirmCallback extends Serializable {
		public void onConfirm(boolean isTermChecked);
	}
	
	public MispDialog4(Context context, String title, String msg, String keyType, String keyValue) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context 		= context;
		this.keyType 		= keyType;
		this.keyValue 		= keyValue;

		// Back presses and outside taps no longer cancel the dialog.
		this.setCancelable(false);

		// MODE_BOTH and plain text are fixed here, so initView makes both cancel and check
		// visible.
		initView(title, msg, MODE_BOTH, false);
	}
	
	private void initView(String title, String msg, int mode, boolean fromHtml) {
		setContentView(R.layout.dialog_newly4);

		final TextView 	tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		final TextView  tvMsg 	= (TextView) findViewById(R.id.tv_dialog_msg);
		cancelButton 			= (Button)   findViewById(R.id.btn_cancel);
		checkButton 			= (Button)   findViewById(R.id.btn_check);
		
		// Kept only as a local: after initView this button is reachable only through the view
		// tree, and its listener stays MispDialog4ClickListener even after setClickListener.
		Button termViewButton 	= (Button)   findViewById(R.id.btn_term_view);

		//약관 동의
		termCheckBox = (CheckBox) findViewById(R.id.check_term);

		if (fromHtml) {
			tvTitle.setText(Html.fromHtml(title));
			tvMsg  .setText(Html.fromHtml(msg  ));
		} else {
			tvTitle.setText(title);
			tvMsg  .setText(msg  );
		}

		if (CommonUtil2.isBlank(title)) { tvTitle.  setVisibility(View.GONE); }
		if (CommonUtil2.isBlank(msg  )) { tvMsg.    setVisibility(View.GONE); }

		// Selecting both first makes applyButtonStyle take its selected branch for the check
		// button.
		cancelButton.setSelected(true);
		checkButton.setSelected (true);

		applyButtonStyle(checkButton);

		// One listener instance, created during field initialization with this dialog, serves all
		// three buttons and is non-null here.
		cancelButton.setOnClickListener(clickListener);
		checkButton .setOnClickListener(clickListener);
		termViewButton.setOnClickListener(clickListener);
		
		if (mode == MODE_CHECK_ONLY) {
			cancelButton.setVisibility(View.GONE);
			checkButton. setVisibility(View.VISIBLE);
		} else {
			cancelButton.setVisibility(View.VISIBLE);
			checkButton. setVisibility(View.VISIBLE);
		}

		MispTextStyles textStyles = new MispTextStyles(context);
		textStyles.      applyToViews(getWindow().getDecorView(), textStyles);
	}

	/*######################################################################################################################
	 * 클릭 이벤트 목록 시작
	 ######################################################################################################################*/
	
	private View.OnClickListener clickListener = new MispDialog4ClickListener(this);

	/**
	 * Replaces the listener on cancel and check only; the term-view button keeps
	 * MispDialog4ClickListener.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		cancelButton.setOnClickListener(clickListener);
		checkButton .setOnClickListener(clickListener);
	}

	/*######################################################################################################################
	 * 클릭 이벤트 목록 끝
	 ######################################################################################################################*/
	
	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setCheckText(String text) {
		checkButton.setText(text);
	}

	/**
	 * keyType is compared with two decoded values in order, the first match wins, and null or any
	 * other keyType gets the vp selector; isCardPairC only switches the background between wr and
	 * bc, with btn_text_bc text either way.
	 */
	private void applyButtonStyle(Button button) {
		if (button.isSelected()) {
			if (ActionCodes.decodeXorString("").equals(keyType)) {
				if (CardTypes.isCardPairC(keyType, keyValue)) {
					button.setBackgroundResource(R.drawable.hce_btn_wr_selector);
					button.setTextColor(context.getResources().getColor(R.color.btn_text_bc));
				} else {
					button.setBackgroundResource(R.drawable.hce_btn_bc_selector);
					button.setTextColor(context.getResources().getColor(R.color.btn_text_bc));
				}
			} else if (FontHelper.xorDecode("").equals(keyType)) {
				button.setBackgroundResource(R.drawable.hce_btn_kb_selector);
				button.setTextColor(context.getResources().getColor(R.color.btn_text_kb));
			} else {
				button.setBackgroundResource(R.drawable.hce_btn_vp_selector);
				button.setTextColor(context.getResources().getColor(R.color.btn_text_vp));
			}
		} else {
			button.setTextColor(context.getResources().getColor(R.color.btn_text_disable));
		}
	}
	
	public CheckBox getTermCheckBox() {
		return termCheckBox;
	}
	
	public BioKBTermConfirmCallback getCallback() { return callback; }
	
	public void setCallback(BioKBTermConfirmCallback callback) { this.callback = callback; }
	
}
