package app.ObviVik;

import android.view.View;

public class ServiceButtonClickListener implements ViewClickCallback {
    public final CardMenuFragment owner;
    public ServiceButtonClickListener(CardMenuFragment owner) { this.owner = owner; }

    @Override public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_saveservice) { CardMenuFragment.getServiceHelper(owner).requestService(CardMenuFragment.getHostActivity(owner), CardMenuFragment.getSelectedCard(owner),  2); }
        else if (view.getId() == R.id.btn_premium) { CardMenuFragment.getServiceHelper(owner).requestService(CardMenuFragment.getHostActivity(owner), CardMenuFragment.getSelectedCard(owner), 1); }

        owner.handler.sendEmptyMessageDelayed(0, 500);
    }
}
