/*
 * Keypad click handler that turns a fixed key code into a call to the activity's inputDigit with a
 * mapped value. Every call passes false as the second argument.
 */
package app.ObviVik;

import android.view.View;

public class KeypadClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final int keyCode;

    public KeypadClickListener2(MispAndroid320 activity, int keyCode) {
        this.activity = activity;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(View v) {
        // Mapping: 21→5, 22→10, 23→10, 24→16, 25→18, 26→21, 27→17, 28→11, 29→22. Any other code
        // does nothing, so a key built with 30 has no effect.
        if (this.keyCode == 21) {
            this.activity.inputDigit(5, false);
        } else if (this.keyCode == 22) {
            this.activity.inputDigit(10, false);
        } else if (this.keyCode == 23) {
            this.activity.inputDigit(10, false);
        } else if (this.keyCode == 24) {
            this.activity.inputDigit(16, false);
        } else if (this.keyCode == 25) {
            this.activity.inputDigit(18, false);
        } else if (this.keyCode == 26) {
            this.activity.inputDigit(21, false);
        } else if (this.keyCode == 27) {
            this.activity.inputDigit(17, false);
        } else if (this.keyCode == 28) {
            this.activity.inputDigit(11, false);
        } else if (this.keyCode == 29) {
            this.activity.inputDigit(22, false);
        }
    }
}
