/*
 * Full-screen translucent dialog for viewing a stored card record. The constructor decrypts the
 * destination text with the nonce from the auth result and parses it into a Config session. If
 * decryption yields blank text or parsing fails, it shows a message, sets errorShown and stops
 * before any listener or title is set up. On success it wires the serial button, two input
 * watchers and a back button that dismisses the dialog. The static accessors let those listener
 * classes reach the private views and session.
 */
package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OcrSerialDialog extends Dialog {
	private String brand = "";
	private Config session;
	private EditText codeInput1;
	private TextView serialView;
	private EditText codeInput2;
	private ImageView serialButton;
	private TextView codeFrontView;
	private TextView indexFrontView;
	private TextView indexRearView;
	private TextView codeRearView;
	public final int mode = -1;
	/**
	 * The caller can check this right after construction to learn that the record could not be
	 * read and the dialog has no working controls.
	 */
	public boolean errorShown = false;
	public final ListDialog owner;
	
	/**
	 * The static accessors take the instance explicitly so the separate listener classes can read
	 * the private views and session.
	 */
	public static TextView getSerialView(OcrSerialDialog instance) {
		return instance.serialView;
	}
		
	public static EditText getCodeInput1(OcrSerialDialog instance) {
		return instance.codeInput1;
	}

	public static TextView getCodeRearView(OcrSerialDialog instance) {
		return instance.codeRearView;
	}

	public static TextView getIndexRearView(OcrSerialDialog instance) {
		return instance.indexRearView;
	}

	public static EditText getCodeInput2(OcrSerialDialog instance) {
		return instance.codeInput2;
	}

	public static ImageView getSerialButton(OcrSerialDialog instance) {
		return instance.serialButton;
	}

	public static TextView getIndexFrontView(OcrSerialDialog instance) {
		return instance.indexFrontView;
	}

	public static Config getSession(OcrSerialDialog instance) {
		return instance.session;
	}

	/**
	 * Returns the stored value, so a caller can assign and use the new session in one expression.
	 */
	public static Config setSession(OcrSerialDialog instance, Config session) {		
		return instance.session = session;
	}		

	public static TextView getCodeFrontView(OcrSerialDialog instance) {
		return instance.codeFrontView;
	}

	public OcrSerialDialog(final ListDialog owner, final Context context, final AuthResult result, final String destination) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.errorShown = false;
		this.owner = owner;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(48);
		setContentView(R.layout.saveservice_ocr_view_dialog);

		this.codeInput1 = ((EditText)findViewById(R.id.et_code1));
		this.codeInput2 = ((EditText)findViewById(R.id.et_code2));

		this.indexFrontView = ((TextView)findViewById(R.id.tv_index_front));
		this.indexRearView = ((TextView)findViewById(R.id.tv_index_rear));

		this.codeFrontView = ((TextView)findViewById(R.id.tv_code_front));
		this.codeRearView = ((TextView)findViewById(R.id.tv_code_rear));

		this.serialButton = ((ImageView)findViewById(R.id.btn_serial));

		this.serialView = ((TextView)findViewById(R.id.tv_serial));

		// 보안카드 기록은 서버가 돌려준 조각(destination)과 기기에 둔 조각(nonce)을 이어 붙여야 풀린다
		RecognitionManager presenter = ListDialog.getSaveServiceActivity(owner).getPresenter();
		// A null result skips decryption and leaves raw null, which then goes to the blank check.
		String raw = result == null ? null : presenter.decryptText(destination, result.getNonce());
		
		if (CommonUtil2.isBlank(raw)) {
			presenter.showMessageDialog(CardViewFactory.xorDecode(""));
			this.errorShown = true;
		} else {
			try {
				this.session = presenter.parseRecord(raw);
				// A null parse result is thrown so it takes the same message-and-flag path as a
				// parse exception.
				if (this.session == null) {
					throw new IllegalStateException("no security card record");
				}
			} catch (Exception e) {
				CommonUtil2.logException(e);
				presenter.showMessageDialog(PrefStore.xorDecode(""));
				this.errorShown = true;
				// Returning here leaves the serial button, the watchers and the title bar unset,
				// just as in the blank branch.
				return;
			}

			serialButton.setOnClickListener(new ResetClickListener6(this, owner));
			this.codeInput1.addTextChangedListener(new PinDigitWatcher(this, owner));
			// The two inputs get different watcher classes; both are given the dialog and owner,
			// so they can use the accessors above.
			this.codeInput2.addTextChangedListener(new AmountTextWatcher(this, owner));

			final DialogDismissClickListener onServiceButtonClickListener = new DialogDismissClickListener(this, owner);

			// Left button shows the back arrow and dismisses through the listener; -1 hides the
			// right button.
			setTitleBar(
					owner.getString(R.string.saveservice_ocr_view_title),
					R.drawable.hce_btn_back_top,
					-1,
					onServiceButtonClickListener
			);

			// Styling runs on the decor view last, so it also reaches the title bar views set up
			// just before.
			ListDialog.applyTextStyles(owner, getWindow().getDecorView());
		}
	}

	/**
	 * Both buttons get -1 and are hidden, and no listener is attached.
	 */
	public void setTitleText(String title) {
		setTitleBar(title, -1, -1, null);
	}

	/**
	 * -1 for leftRes or rightRes hides that button. Any other value is shown as its image, and
	 * both buttons share the one listener. A null button view is skipped, so layouts without
	 * either button still work.
	 */
	public void setTitleBar(String title, int leftRes, int rightRes, final View.OnClickListener listener) {
		final RelativeLayout header = (RelativeLayout) findViewById(R.id.relativeLayout_title);
		final TextView textTitle = (TextView) findViewById(R.id.tv_title);
		final ImageView titleLogo = (ImageView) findViewById(R.id.iv_title);
		final ImageView btnLeft = (ImageView) findViewById(R.id.btn_left);
		final ImageView btnRight = (ImageView) findViewById(R.id.btn_right);

		// A blank title swaps the text for a logo. The logo is chosen by comparing brand with two
		// decoded strings and falls back to the default logo when neither matches.
		if (CommonUtil2.isBlank(title)) {
			textTitle.setVisibility(View.GONE);
			titleLogo.setVisibility(View.VISIBLE);
			if (CardViewFactory.xorDecode("").equals(this.brand)) {
				titleLogo.setImageResource(R.drawable.hce_main_title_logo_bc);
			} else if (PrefStore.xorDecode("").equals(this.brand)) {
				titleLogo.setImageResource(R.drawable.hce_main_title_logo_kb);
			} else {
				titleLogo.setImageResource(R.drawable.hce_main_title_logo);
			}
		} else {
			textTitle.setVisibility(View.VISIBLE);
			titleLogo.setVisibility(View.GONE);
			textTitle.setText(title);
			// The title text is forced to opaque black, whatever color the layout sets.
			textTitle.setTextColor(0xff000000);
		}

		header.setBackgroundResource(R.drawable.hce_header);

		if(btnLeft != null) {
			if (leftRes == -1) {
				btnLeft.setVisibility(View.GONE);
			} else {
				btnLeft.setVisibility(View.VISIBLE);
				btnLeft.setImageResource(leftRes);
				btnLeft.setOnClickListener(listener);
			}
		}
		
		if(btnRight != null) {
			if (rightRes == -1) {
				btnRight.setVisibility(View.GONE);
			} else {
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setImageResource(rightRes);
				btnRight.setOnClickListener(listener);
			}
		}
	}
}
