package app.ObviVik;

import android.widget.RadioGroup;

public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MispAndroid320 activity;

    public RadioCheckListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_cert) {
            activity.showCertFragment(MispAndroid320.getCertFragment(activity));
        } else if (checkedId == R.id.btn_tab_sign) {
            activity.showSignFragment();
        }
    }
}
