package app.ObviVik;

import android.view.View;

// btn_check/btn_cancel 클릭 시 다이얼로그 dismiss
public class DismissClickListener3 implements View.OnClickListener {

    public final CardApiHelper owner;

    public DismissClickListener3(CardApiHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            owner.messageDialog.dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            owner.messageDialog.dismiss();
        }
    }
}
