package app.ObviVik;

import android.view.View;

/**
 * 결제처리를 위한 리스너객체
 *
 */
public class DialogButtonListener implements View.OnClickListener {

	public final PaymentHandler dialogHolder;

	public DialogButtonListener(PaymentHandler holder) {
        this.dialogHolder = holder;
    }
	@Override
	public void onClick(View target) {
		if (target.getId() == R.id.btn_check) {
			dialogHolder.owner.handler.sendEmptyMessage(2);
			dialogHolder.owner.dialog.dismiss();
		}
		else if (target.getId() == R.id.btn_cancel) {
			PaymentTagFragment.invokeCancelPayment(dialogHolder.owner);
           dialogHolder.owner.dialog.dismiss();
		}
	}
}
