/*
 * Shows an indeterminate progress dialog whose animation drawable is chosen by a type code. On API
 * level 10 or lower it shows a second spinner-style ProgressDialog as well. On newer levels it
 * inflates a custom layout and starts the drawable as the image background. show and dismiss
 * mirror this split, keyed on the animated flag.
 */
package kvp.jjy.ObviVik.newly.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import kvp.jjy.ObviVik.R;
import app.ObviVik.StringChecker;
import app.ObviVik.AppConstants2;

public class MyProgressDialog extends ProgressDialog {
	private Context context;
	/**
	 * Separate dialog used only on API level 10 or lower, shown and dismissed alongside this one.
	 */
	private ProgressDialog legacyDialog;

	private AnimationDrawable animation;

	private ImageView progressImage;

	/**
	 * Defaults to true, so the one-argument constructor animates with the generic drawable.
	 */
	private boolean   animated = true;

	private int     drawableRes;
	private int type = -1;

	public MyProgressDialog(Context context){
		super(context, R.style.NewDialog);
		
		this.context = context;
		legacyDialog = new ProgressDialog(this.context);
		drawableRes = R.drawable.custom_progress_dialog_animation;
		this.type = -1;
	}

	/**
	 * Type -1 disables animation and leaves drawableRes at 0. Types 1 to 3 pick a brand drawable,
	 * and any other value falls back to the generic animation.
	 */
	public MyProgressDialog(Context context, int type, String cardName){
		super(context, R.style.NewDialog);
		
		this.context = context;
		legacyDialog = new ProgressDialog(this.context);
		this.type = type;
		//애니메이션 없음 - type -1
		//비씨     - type 1
		//레드 - type 2
		//큐패스- type 3

		if(this.type == -1) {
			animated = false;
		} else if(this.type == 1) {
			animated = true;
			// For type 1, the card name chooses between two variants of the same brand's progress
			// drawable.
			if (StringChecker.isCardKnown(cardName)) {
				drawableRes = R.drawable.hce_bcpay_wr_progress;
			} else {
				drawableRes = R.drawable.hce_bcpay_progress;
			}

		} else if(this.type == 2) {
			animated = true;
			drawableRes = R.drawable.hce_redpay_progress;
		} else if(this.type == 3) {
			animated = true;
			drawableRes = R.drawable.hce_qpass_progress;
		} else {
			animated = true;
			drawableRes = R.drawable.custom_progress_dialog_animation;
		}
	}

	public int getType() {
		return this.type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK_INT 10 or lower selects the legacy path, so the custom layout and image are never
		// set up there.
		if(android.os.Build.VERSION.SDK_INT <= 10) {
			legacyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			legacyDialog.setMessage(AppConstants2.xorDecode(""));
			if(animated) {
				legacyDialog.setIndeterminateDrawable(context.getResources().getDrawable(drawableRes));
			}
		} else {
			setContentView(R.layout.progress_dialog_newly);
			
			progressImage = (ImageView) findViewById(R.id.progress_animation);
			// With type -1, drawableRes is 0, which removes any background instead of setting one.
			progressImage.setBackgroundResource(drawableRes);
			// The cast assumes drawableRes is an animation-list drawable whenever animated is
			// true.
			if(animated) {
				((AnimationDrawable) progressImage.getBackground()).start();
			}
		}
	}

	@Override
	public void show() {
		// The base dialog is always shown. The extra work below happens only when animated is
		// true.
		super.show();
		if(animated) {
			if(android.os.Build.VERSION.SDK_INT <= 10) {
				legacyDialog.show();
			} else {
				if(animation != null) {
					animation.start();
				}
			}
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if(animated) {
			if(android.os.Build.VERSION.SDK_INT <= 10) {
				legacyDialog.dismiss();
			} else {
				if(animation != null) {
					animation.stop();
				}
			}
		}
	}
}
