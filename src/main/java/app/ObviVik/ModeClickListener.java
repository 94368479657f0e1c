/*
 * Click listener that selects mode 1 on the activity, records it as the previous mode too, and
 * asks the activity to redraw its mode view.
 */
package app.ObviVik;

import android.view.View;

public class ModeClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ModeClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.modeSelected = true;
        this.activity.currentMode = 1;
        this.activity.previousMode = this.activity.currentMode;
        this.activity.updateModeView();
    }
}
