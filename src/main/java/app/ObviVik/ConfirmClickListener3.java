package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.AppInfo;

public class ConfirmClickListener3 implements View.OnClickListener {
    public final AppLockPasswordFragment owner;

    public ConfirmClickListener3(AppLockPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.btn_check) {
            return;
        }
        try {
            AppLockPasswordFragment.getDialog(this.owner).dismiss();
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
        AppInfo.getInstance().finishAllActivities();
    }
}
