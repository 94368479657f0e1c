package app.ObviVik;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public class RadioChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MispAndroid320 activity;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;

    public RadioChangeListener(MispAndroid320 activity, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        this.activity = activity;
        this.radioButton1 = radioButton;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.radioButton1.setTextColor(this.activity.getResources().getColor(R.color.tap_text_vp_diable));
            this.radioButton2.setTextColor(this.activity.getResources().getColor(R.color.tap_text_vp));
            this.radioButton3.setTextColor(this.activity.getResources().getColor(R.color.tap_text_vp_diable));
        }
    }
}
