/*
 * Routes taps on drawer rows to activity screens by row position, and every handled row then
 * closes the sliding menu and disables sliding. Rows 3 and 4 open the keypad for card entry with
 * the same limits and differ only in cardMode. While the activity is locked, both rows show an
 * alert instead of the keypad.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

import app.ObviVik.encrypt.Number;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final MispAndroid320 activity;

    public DrawerItemClickListener(MispAndroid320 activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0 : activity.showHome(); activity.slidingMenu.closeMenu(); activity.slidingMenu.setSlidingEnabled(false); break;
            case 1 : activity.showSaveMenu(); activity.slidingMenu.closeMenu(); activity.slidingMenu.setSlidingEnabled(false); break;
            // Request parameter, request data and screen mode 19 are set before showServiceInfo is
            // called, so they are already in place when it runs.
            case 2 : activity.requestParam = ""; activity.requestData = ""; activity.screenMode = 19; activity.showServiceInfo(); activity.slidingMenu.closeMenu(); activity.slidingMenu.setSlidingEnabled(false); break;
            case 3 : {
                if (!activity.isLocked) {
                    activity.requestData = "";
                    activity.setTitleText(Number.decode(""));
                    // Keypad state is set before keypadView is swapped in: screen mode 1, at most
                    // 14 input characters, input step 3 and cardMode 1, where row 4 uses cardMode
                    // 0.
                    activity.screenMode = 1; activity.inputMaxLength = 14; activity.inputStep = 3; activity.cardMode = 1;
                    activity.setContentView(activity.keypadView);
                } else { activity.showAlertDialog(CardKeyCodec.decode(""), Number.decode(""), CardKeyCodec.decode(""), "", 21); }
                activity.slidingMenu.closeMenu(); activity.slidingMenu.setSlidingEnabled(false); break;
            }
            case 4 : {
                if (!activity.isLocked) {
                    activity.requestData = "";
                    activity.setTitleText(Number.decode(""));
                    activity.screenMode = 1; activity.inputMaxLength = 14; activity.inputStep = 3; activity.cardMode = 0;
                    activity.setContentView(activity.keypadView);
                } else { activity.showAlertDialog(CardKeyCodec.decode(""), Number.decode(""), CardKeyCodec.decode(""), "", 21); }
                activity.slidingMenu.closeMenu(); activity.slidingMenu.setSlidingEnabled(false); break;
            }
            // Positions beyond 4 change nothing and leave the menu open and slidable.
            default : break;
        }
    }
}
