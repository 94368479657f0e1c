/*
 * Click handler for one entry in the activity's pay type list, built with that entry's index.
 * Screen-link and menu-link items navigate away, and any other item becomes the only selected
 * entry. Every click clears the typed input.
 */
package app.ObviVik;

import android.view.View;

public class PayTypeClickListener implements View.OnClickListener {
    public final int position;
    public final MispAndroid320 activity;
    public final PayTypeItem item;

    public PayTypeClickListener(MispAndroid320 obviVik, PayTypeItem payTypeItem, int index) {
        this.activity = obviVik;
        this.item = payTypeItem;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        if (this.item.isScreenLink()) {
            activity.showScreen(0x0f, false);
        } else if (this.item.isMenuLink()) {
            activity.openMenu(1);
        } else {
            // Clears every item first, so only the clicked position stays selected. It then
            // records that position and resets the retry count and the cached pay info for the new
            // choice.
            int i = 0;
            while (i < activity.payTypeItems.size()) {
                ((PayTypeItem) activity.payTypeItems.get(i)).setSelected(false);
                i++;
            }
            ((PayTypeItem) activity.payTypeItems.get(this.position)).setSelected(true);
            activity.selectedIndex = this.position;
            activity.retryCount = 0;
            activity.selectedPayInfo = null;
        }
        activity.inputView.setText("");
        activity.passwordInput = "";
    }
}
