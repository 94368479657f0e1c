/*
 * Maps the checked radio button to one of four static display methods on the activity; any other
 * checked id, such as -1 when the check is cleared, does nothing.
 */
package app.ObviVik;

import android.widget.RadioGroup;

public class CertTypeListener implements RadioGroup.OnCheckedChangeListener {
	public final MispAndroid320 activity;

	public CertTypeListener(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId) {
		case R.id.btn_cert :
			MispAndroid320.showCertType(activity);
			break;
		case R.id.btn_ars :
			MispAndroid320.showArsType(activity);
			break;
		case R.id.btn_tab_sign :
			MispAndroid320.showTabSignType(activity);
			break;
		case R.id.btn_sms :
			MispAndroid320.showSmsType(activity);
			break;
		}

	}

}
