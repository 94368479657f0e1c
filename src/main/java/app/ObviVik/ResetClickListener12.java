/*
 * On click, asks the activity to launch action 4 with decoded string arguments, then records 4 as
 * the final status with empty final text.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class ResetClickListener12 implements View.OnClickListener {
	
	public final MispAndroid320 activity;

	public ResetClickListener12(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchAction(4, 1, XorStrings.decodeXor(""), MyWebViewDialog.xorDecodeAlt(""), 2, XorStrings.decodeXor(""), 2, "");
		// Status and text are set only after launchAction returns, so launchAction still sees the
		// previous values.
		activity.finalStatus = 4;
		activity.finalText = "";
	}

}
