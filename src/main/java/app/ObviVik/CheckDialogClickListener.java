package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MispDialog3;

/**
 * 약관 동의 확인 대화상자의 버튼: 확인이면 체크 여부를 콜백에 알리고 닫는다
 */
public class CheckDialogClickListener implements View.OnClickListener {

	public final MispDialog3 dialog;

	public CheckDialogClickListener(MispDialog3 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_check) {
			if (dialog.getCallback() != null) {
				dialog.getCallback().onConfirm(dialog.getTermCheckBox().isChecked());
			}
			dialog.dismiss();
		} else if (view.getId() == R.id.btn_cancel) {
			dialog.dismiss();
		}
	}
}
