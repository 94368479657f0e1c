package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.view.MyWebViewDialog;

public class ResetClickListener12 implements View.OnClickListener {
	
	public final ObviVik activity;

	public ResetClickListener12(ObviVik activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchAction(4, 1, XorStrings.decodeXor(""), MyWebViewDialog.xorDecodeAlt(""), 2, XorStrings.decodeXor(""), 2, "");
		activity.finalStatus = 4;
		activity.finalText = "";
	}

}
