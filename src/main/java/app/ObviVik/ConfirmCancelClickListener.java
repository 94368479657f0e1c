package app.ObviVik;

import android.view.View;

public class ConfirmCancelClickListener implements View.OnClickListener {

	public final PaymentHandler holder;
	
	public ConfirmCancelClickListener(PaymentHandler holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_check) {
			holder.owner.handler.sendEmptyMessage(1);
			holder.owner.dialog.dismiss();
		} else if(v.getId() == R.id.btn_cancel) {
			PaymentTagFragment.setCountdownActive(this.holder.owner, false);
			holder.owner.dialog.dismiss();
		}
	}

}
