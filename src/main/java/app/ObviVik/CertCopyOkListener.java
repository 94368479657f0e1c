package app.ObviVik;

import android.app.Activity;
import android.view.View;

public class CertCopyOkListener implements View.OnClickListener {

	public final certCopy activity;

	public CertCopyOkListener(certCopy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_OK, activity.launchIntent);
		activity.finish();
	}
}
