/*
 * Handles a tap on one certificate entry in the activity's list, depending on the entry's kind. A
 * chip card shows a guide, switches the activity to screen 19 and turns off its sliding layout. A
 * valid entry starts login with mode 0. Any other entry becomes the only selected one, and the
 * attempt count and pending result are reset. In every case the entered password is cleared.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class MenuItemClickListener3 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CardCertificate item;
    public final int index;

    public MenuItemClickListener3(MispAndroid320 activity, CardCertificate item, int index) {
        this.activity = activity;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (this.item.isChipCard()) {
            MispAndroid320.showGuideMessage(this.activity,
                    TransKeyFullView.decode(""));
            Logger2.logInfo(TagDecoder.decode(""),
                    TransKeyFullView.decode(""));
            this.activity.switchScreen(19, false);
            this.activity.slidingLayout.setSlidingEnabled(false);
        } else if (this.item.isValid()) {
            Logger2.logInfo(TagDecoder.decode(""),
                    TransKeyFullView.decode(""));
            this.activity.startLogin(0);
        } else {
            int i = 0;
            // Clears the selected flag on every entry; j trails i, so each index from 0 to size-1
            // is visited once.
            for (int j = 0; i < this.activity.certificates.size(); j = i) {
                this.activity.certificates.get(j).setSelected(false);
                i = j + 1;
            }

            this.activity.certificates.get(this.index).setSelected(true);
            this.activity.selectedCertIndex = this.index;

            this.activity.loginAttemptCount = 0;
            this.activity.pendingResult = null;
        }

        this.activity.enteredPassword = "";
    }
}
