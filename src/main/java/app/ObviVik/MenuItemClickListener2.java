package app.ObviVik;

import android.view.View;

public class MenuItemClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final int buttonId;

    public MenuItemClickListener2(MispAndroid320 activity, int buttonId) {
        this.activity = activity;
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(View v) {
        if (buttonId == 21) {
            activity.openMenuPage(5, true);
        } else if (buttonId == 22) {
            activity.openMenuPage(10, true);
        } else if (buttonId == 23) {
            activity.openMenuPage(10, true);
        } else if (buttonId == 24) {
            activity.openMenuPage(16, true);
        } else if (buttonId == 25) {
            activity.openMenuPage(18, true);
        } else if (buttonId == 26) {
            activity.openMenuPage(21, true);
        } else if (buttonId == 27) {
            activity.openMenuPage(17, true);
        } else if (buttonId == 28) {
            activity.openMenuPage(11, true);
        } else if (buttonId == 29) {
            activity.openMenuPage(22, true);
        }
    }
}
