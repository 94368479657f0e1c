/*
 * Recolours three radio buttons when the watched button becomes checked. The first two get the
 * tap_text_vp_diable colour, and the third gets tap_text_vp.
 */
package app.ObviVik;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public class RadioColorChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MispAndroid320 activity;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;

    public RadioColorChangeListener(MispAndroid320 activity, RadioButton firstRadio,
                             RadioButton secondRadio, RadioButton thirdRadio) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only checking triggers recolouring; unchecking leaves the colours as they are. The
        // button argument is not read, so the result is the same whichever button fired.
        if (isChecked) {
            // Colours are looked up from the activity's resources on every event rather than
            // cached.
            this.firstRadio.setTextColor(
                    activity.getResources().getColor(R.color.tap_text_vp_diable));
            this.secondRadio.setTextColor(
                    activity.getResources().getColor(R.color.tap_text_vp_diable));
            this.thirdRadio.setTextColor(
                    activity.getResources().getColor(R.color.tap_text_vp));
        }
    }
}
