package app.ObviVik;

import android.widget.RadioGroup;

public class CertTypeListener implements RadioGroup.OnCheckedChangeListener {
	public final ObviVik activity;

	public CertTypeListener(ObviVik activity) {
		this.activity = activity;
	}

	@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId) {
		case R.id.btn_cert :
			ObviVik.showCertType(activity);
			break;
		case R.id.btn_ars :
			ObviVik.showArsType(activity);
			break;
		case R.id.btn_tab_sign :
			ObviVik.showTabSignType(activity);
			break;
		case R.id.btn_sms :
			ObviVik.showSmsType(activity);
			break;
		}

	}

}
