/*
 * A time picker dialog that, where reflection succeeds, limits the minute wheel to 10-minute steps
 * and writes each change into the push setup's start or end time, chosen by its selected tab.
 * onAttachedToWindow configures the stepped wheel and then reloads the stored time. onTimeChanged
 * and updateTime convert between wheel index and real minutes while stepEnabled is true. If any
 * reflective step fails, the flag stays false and minutes pass through unchanged.
 */
package app.ObviVik;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class MinuteStepTimePickerDialog extends TimePickerDialog implements TimePicker.OnTimeChangedListener {

    /**
     * Step size in minutes; with 10 the wheel holds indices 0 to 5, labelled 0, 10 and so on up to
     * 50.
     */
    private static final int minuteStep = 10;
    /**
     * Set true only after the minute wheel has been reconfigured, and decides whether minute
     * values are indices or real minutes.
     */
    private boolean stepEnabled = false;
    private int minute = 0;
    private TimePicker timePicker;

    public final MispSetup_Push setup;

    public MinuteStepTimePickerDialog(MispSetup_Push setup,
                             Context context,
                             OnTimeSetListener listener,
                             int hour,
                             int minute,
                             boolean is24HourView) {
        super(context, listener, hour, minute, is24HourView);
        this.setup = setup;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        // With the stepped picker the minute value is an index of 10-minute steps
        if (stepEnabled) {
            // Index 3 on the wheel is stored as 30.
            this.minute = minute * minuteStep;
        } else {
            this.minute = minute;
        }

        // Tab 0 edits the start time; any other tab edits the end time.
        if (setup.selectedTab == 0) {
            setup.startHour = hour;
            setup.startMinute = this.minute;
        } else {
            setup.endHour = hour;
            setup.endMinute = this.minute;
        }
    }

    @Override
    public void updateTime(int hour, int minute) {
        // Real minutes become a wheel index by integer division, so 37 maps to index 3 and is
        // shown as 30.
        int adjustedMinute = stepEnabled ? minute / minuteStep : minute;
        super.updateTime(hour, adjustedMinute);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reset first, so a failed setup on a later attach leaves conversion off.
        stepEnabled = false;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (sdkVersion >= 11) {
            try {
                // Look up the internal picker ids by reflection to restrict minutes to 10-minute steps
                Class<?> timePickerClass = Class.forName(
                        LocalizedTextResolver.decodeXor("")
                );

                Field timePickerField = timePickerClass.getField(
                        Trance.xorDecode("")
                );
                timePicker = (TimePicker) findViewById(timePickerField.getInt(null));

                Field minuteField = timePickerClass.getField(
                        LocalizedTextResolver.decodeXor("")
                );
                int minuteId = minuteField.getInt(null);
                NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(minuteId);
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue((60 / minuteStep) - 1);

                List<String> displayedValues = new ArrayList<String>();
                for (int i = 0; i < 60; i += minuteStep) {
                    displayedValues.add(
                            String.format(
                                    Trance.xorDecode(""),
                                    i
                            )
                    );
                }

                minutePicker.setDisplayedValues(
                        (String[]) displayedValues.toArray(new String[0])
                );
                // Enabled only once the labels are in place, and before the stored time is pushed
                // back through updateTime so that it is converted to an index.
                stepEnabled = true;

                if (setup.selectedTab == 0) {
                    updateTime(setup.startHour, setup.startMinute);
                } else {
                    updateTime(setup.endHour, setup.endMinute);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
