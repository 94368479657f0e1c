package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class DialogButtonListener3 implements View.OnClickListener {

    public final ResponseCallback callback;
    public final MispDialog dialog;

    public DialogButtonListener3(ResponseCallback callback, MispDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            this.dialog.dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            CardMenuFragment.startIssueActivityFor(this.callback.host, 0);
            this.dialog.dismiss();
        }
    }
}
