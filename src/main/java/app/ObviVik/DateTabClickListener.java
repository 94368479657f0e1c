package app.ObviVik;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

/** 방해 금지 시간 팝업의 "시작" 탭: 시작 시간을 고르게 한다. */
public class DateTabClickListener implements View.OnClickListener {
    public final MispSetup_Push owner;
    public final TextView startTab;
    public final TextView endTab;

    public DateTabClickListener(MispSetup_Push owner, TextView startTab, TextView endTab) {
        this.owner = owner;
        this.startTab = startTab;
        this.endTab = endTab;
    }

    @Override
    public void onClick(View view) {
        this.owner.selectedTab = 0;
        this.owner.timePickerDialog.updateTime(this.owner.startHour, this.owner.startMinute);
        this.startTab.setBackgroundColor(Color.WHITE);
        this.startTab.setTextColor(Color.BLACK);
        this.startTab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        this.endTab.setBackgroundColor(Color.LTGRAY);
        this.endTab.setTextColor(Color.GRAY);
        this.endTab.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }
}
