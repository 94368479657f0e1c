/*
 * Translucent full-screen dialog that waits for a Tapsign card tap. onCreate dims the window
 * behind it and builds the views. Building the views also starts the tap animation and the owner's
 * Tapsign reader and sets the owner's shown and reading flags. dismiss and onStop both stop the
 * reader and clear tapsignReading, so reading ends however the dialog closes.
 */
package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TapsignPaymentDialog extends Dialog {
	public final MispAndroid320 owner;
	
	public TapsignPaymentDialog(MispAndroid320 context, Context parent) {
		super(parent, android.R.style.Theme_Translucent_NoTitleBar);
		owner = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// A new LayoutParams replaces the window attributes, carrying only the dim flag and the
		// 0.8 dim amount set here.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.8f;
		this.getWindow().setAttributes(layoutParams);

		initViews();
	}


	public void initViews() {
		this.setContentView(R.layout.tapsign_payment_dialog);
		
		Typeface typeface = Typeface.createFromAsset(MispAndroid320.getContextOf(owner).getAssets(), HandlerFactory.decodeXor(""));
		
		TextView titleView = (TextView) findViewById(R.id.titleTextView);
		titleView.setText(HttpCallFactory.xorDecode(""));
		titleView.setTypeface(typeface);
		
		RelativeLayout popHeader = (RelativeLayout) findViewById(R.id.rl_header);
		// The alternate header is used when CardTypes knows either of the owner's two card codes.
		if (CardTypes.isCardKnown(owner.primaryCardCode) || CardTypes.isCardKnown(owner.secondaryCardCode)) {
			popHeader.setBackgroundResource(R.drawable.popup_header_wr);
		}
		
		TextView closeView = (TextView) findViewById(R.id.dialogClose);
		closeView.setTypeface(typeface);
		closeView.setOnClickListener(new DismissDialogListener4(this));
		
		ImageView helpView = (ImageView) findViewById(R.id.tapsign_btn_help);
		helpView.setOnClickListener(new SendClickListener(this));
		
		TextView msgView = (TextView) findViewById(R.id.msgTextView);
		TextView msgView2 = (TextView) findViewById(R.id.msgTextView2);
		TextView msgView3 = (TextView) findViewById(R.id.msgTextView3);
		
		msgView.setTypeface(typeface);
		msgView2.setTypeface(typeface);
		msgView3.setTypeface(typeface);
		
		// This flag is set here, but neither dismiss nor onStop in this class clears it.
		owner.tapsignDialogShown = true;
		
		// 탭 애니메이션 시작
		ImageView frameAni = (ImageView) findViewById(R.id.iv_frameani);
		frameAni.setBackgroundResource(R.drawable.tapsign_tapani);
		// The cast works only if tapsign_tapani is an animation-list drawable, since getBackground
		// returns the drawable just set.
		AnimationDrawable frameAnimation = (AnimationDrawable) frameAni.getBackground();
		frameAnimation.start();
		
		// Reading starts only after the views exist, and each later dismiss or stop calls
		// stopReading.
		owner.tapsignReader.startReading();
		
		owner.tapsignReading = true;
		
	}
	

	@Override
	public void dismiss() {
		owner.tapsignReader.stopReading();
		owner.tapsignReading = false;
		super.dismiss();
	}

	/**
	 * Repeats the dismiss cleanup, so stopReading can run twice when dismissing also stops the
	 * dialog.
	 */
	@Override
	public void onStop() {
		owner.tapsignReader.stopReading();
		owner.tapsignReading = false;
		super.onStop();
	}

}
