package app.ObviVik;

import android.view.View;

/** 푸시 한 건 삭제 확인 팝업의 버튼 (PushListFragment2): 표시된 첫 항목을 지우거나 표시를 푼다. */
public class DeleteDialogClickListener implements View.OnClickListener {
	public final PushListFragment2 fragment;

	public DeleteDialogClickListener(PushListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_check) {
			for (int i = 0; i < PushListFragment2.getPushItems(fragment).size(); i++) {
				PushItem item = (PushItem) PushListFragment2.getPushItems(fragment).get(i);
				if (item.isValid) {
					PushListFragment2.getPushManager(fragment).deleteFile(Long.toString(item.timestamp));
					PushListFragment2.getPushItems(fragment).remove(i);
					break;
				}
			}
			PushListFragment2.getListAdapter(fragment).notifyDataSetChanged();
			PushListFragment2.getCountText(fragment).setText(String.valueOf(PushListFragment2.getPushItems(fragment).size()));
			PushListFragment2.getPopupDialog(fragment).dismiss();
		} else if (view.getId() == R.id.btn_cancel) {
			for (int i = 0; i < PushListFragment2.getPushItems(fragment).size(); i++) {
				PushItem item = (PushItem) PushListFragment2.getPushItems(fragment).get(i);
				if (item.isValid) {
					item.isValid = false;
					break;
				}
			}
			PushListFragment2.getPopupDialog(fragment).dismiss();
		}
	}
}
