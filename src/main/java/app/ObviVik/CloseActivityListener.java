package app.ObviVik;

import android.view.View;

/** 결제 완료 로컬 푸시 팝업의 X 버튼: 팝업을 닫는다. */
public class CloseActivityListener implements View.OnClickListener {
    public final LocalPushDialogPaymentEndActivity activity;

    public CloseActivityListener(LocalPushDialogPaymentEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
