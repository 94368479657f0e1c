package app.ObviVik;

import android.widget.RadioGroup;

public class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final MispAndroid320 activity;
    public final int position;

    public RadioCheckedListener(MispAndroid320 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int idx) {
        if (idx == R.id.btn_cert) {
            this.activity.onCertSelected(this.position);
        }
        if (idx == R.id.btn_phone) {
            this.activity.onPhoneSelected(this.position);
        }
    }
}
