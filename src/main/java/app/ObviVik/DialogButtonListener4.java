package app.ObviVik;

import android.view.View;

/**
 * 다이얼로그 버튼 리스너 (PushListFragment용)
 */
public class DialogButtonListener4 implements View.OnClickListener {
    public final PushListFragment dialog;

    public DialogButtonListener4(PushListFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            int i = 0;
            while (i < PushListFragment.getItems(dialog).size()) {
                if (((PushItem) PushListFragment.getItems(dialog).get(i)).isValid) {
                    PushListFragment.getPushDb(dialog).deleteFile(
                            Long.toString(((PushItem) PushListFragment.getItems(dialog).get(i)).timestamp));
                    PushListFragment.getItems(dialog).remove(i--);
                }
                i++;
            }
            PushListFragment.getAdapter(dialog).notifyDataSetChanged();
            PushListFragment.getCountView(dialog).setText(
                    String.valueOf(PushListFragment.getItems(dialog).size()));
            PushListFragment.getDialog(dialog).dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            int i = 0;
            while (i < PushListFragment.getItems(dialog).size()) {
                ((PushItem) PushListFragment.getItems(dialog).get(i++)).isValid = false;
            }
            PushListFragment.getDialog(dialog).dismiss();
        }
    }
}
