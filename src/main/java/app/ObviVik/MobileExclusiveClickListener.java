package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;

public class MobileExclusiveClickListener implements View.OnClickListener {

    public final MobileExclusiveActivity activity;

    public MobileExclusiveClickListener(MobileExclusiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check){
            MobileExclusiveActivity.getDialogOf(activity).dismiss();
            MobileExclusiveActivity.getHelperOf(activity)
                    .openMainMenu();
        } else if (v.getId() == R.id.btn_cancel) {
            MobileExclusiveActivity.getDialogOf(activity).dismiss();
        }
    }
}
