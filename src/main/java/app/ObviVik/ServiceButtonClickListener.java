/*
 * Handles clicks on the save-service and premium buttons by setting the main activity's right
 * drawer state from the fragment's two card flags, with mode 2 or mode 1 respectively.
 */
package app.ObviVik;

import android.view.View;

public class ServiceButtonClickListener implements ViewClickCallback {
    public final CardMenuFragment owner;
    public ServiceButtonClickListener(CardMenuFragment owner) { this.owner = owner; }

    @Override public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_saveservice) { CardMenuFragment.getMainActivity(owner).setRightDrawerState(CardMenuFragment.isPrimaryCard(owner), CardMenuFragment.isSecondaryCard(owner), 2); }
        else if (view.getId() == R.id.btn_premium) { CardMenuFragment.getMainActivity(owner).setRightDrawerState(CardMenuFragment.isPrimaryCard(owner), CardMenuFragment.isSecondaryCard(owner), 1); }

        // Runs on every click, whether or not a button matched, and posts message 0 to the
        // fragment's delay handler after 500 ms.
        owner.delayHandler.sendEmptyMessageDelayed(0, 500);
    }
}
