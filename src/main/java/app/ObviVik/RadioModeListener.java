package app.ObviVik;

import android.widget.RadioGroup;

public class RadioModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MispAndroid320 activity;

    public final int iAction;

    public RadioModeListener(MispAndroid320 _ctx, int _i) {
        activity = _ctx;
        iAction = _i;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_cert) {
            activity.selectCertAuth(iAction);
        }

        if (checkedId == R.id.btn_phone) {
            activity.selectPhoneAuth(iAction);
        }
    }
}
