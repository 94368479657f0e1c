package app.ObviVik;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

/** 시간 선택 팝업에서 고른 시간을 보고 있는 탭(시작/끝)의 시간으로 둔다. */
public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final MispSetup_Push owner;

    public TimeSetListener(MispSetup_Push owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (this.owner.selectedTab == 0) {
            this.owner.startHour = hourOfDay;
            this.owner.startMinute = minute;
        } else {
            this.owner.endHour = hourOfDay;
            this.owner.endMinute = minute;
        }
    }
}
