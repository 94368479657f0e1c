package app.ObviVik;

import android.view.View;

public class SubmitClickListener8 implements View.OnClickListener {
	public final MispAndroid320 activity;
	public SubmitClickListener8(MispAndroid320 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setFlag(activity.flagTarget, true);
	}
}
