package app.ObviVik;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

/**
 * Switches a MispSetup_Push screen to its second time tab. It records tab 1, loads the stored end
 * hour and minute into the time picker, and restyles the two option labels.
 */
public class PushTimeClickListener implements View.OnClickListener {
    public final MispSetup_Push owner;
    public final TextView firstOption;
    public final TextView secondOption;

    public PushTimeClickListener(final MispSetup_Push owner1, final TextView firstOption, final TextView secondOption) {
        this.owner = owner1;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public void onClick(final View view) {
        this.owner.selectedTab = 1;
        this.owner.timePickerDialog.updateTime(this.owner.endHour, this.owner.endMinute);
        // -3355444 is opaque light gray (0xFFCCCCCC) and -16777216 is opaque black; typeface style
        // 0 is normal.
        this.firstOption.setBackgroundColor(-3355444);
        this.firstOption.setTextColor(-16777216);
        this.firstOption.setTypeface(Typeface.SANS_SERIF, 0);
        // -1 is opaque white and style 1 is bold, so the second label gets a white background and
        // bold text, unlike the first.
        this.secondOption.setBackgroundColor(-1);
        this.secondOption.setTextColor(-16777216);
        this.secondOption.setTypeface(Typeface.SANS_SERIF, 1);
    }
}
