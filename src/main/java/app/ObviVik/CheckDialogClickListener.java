package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.R;
import kvp.jjy.ObviVik.newly.view.MispDialog3;

/** 약관 확인 팝업의 버튼: 팝업을 닫고, 확인이면 약관 체크 여부를 콜백에 넘긴다. */
public class CheckDialogClickListener implements View.OnClickListener {
	public final MispDialog3 dialog;

	public CheckDialogClickListener(MispDialog3 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (v.getId() == R.id.btn_check && dialog.getCallback() != null) {
			dialog.getCallback().onConfirm(dialog.getTermCheckBox() != null && dialog.getTermCheckBox().isChecked());
		}
	}
}
