/*
 * Opens the full-screen secure keypad when the selected item has a non-empty value. It passes 21,
 * the ISP code from the certificate loaded for the current user, and 0. After input starts, it
 * stores the keypad's random key on the activity, sets currentState to 6 and clears inputText. An
 * exception before those assignments is logged and they are skipped.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

/**
 * Launches the TransKeyFullView security keypad for the selected item.
 */
public class TransKeyLaunchListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public TransKeyLaunchListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Make virtual keypad
        if (activity.items.get(activity.selectedIndex).getValue() == null
                || "".equals(activity.items.get(activity.selectedIndex).getValue())) {
            return;
        }
        TransKeyFullView transKey = new TransKeyFullView(this.activity);
        try {
            transKey.startKeyInput(
                    21,
                    IspCertManager.getInstance().loadIspCert(activity.getApplicationContext(), MispAndroid320.getUserId(activity)).getIspCode(),
                    0);
            activity.randomKey = transKey.getRandomKey();
            activity.currentState = 6;
            activity.inputText = "";
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
    }
}
