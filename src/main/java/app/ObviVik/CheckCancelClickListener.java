/*
 * Handles the two buttons of the ListDialog's confirmation dialog: check removes the entry at the
 * owner's selected position through the save-service presenter, reloads the list and closes the
 * dialog, while cancel only closes it.
 */
package app.ObviVik;

import android.view.View;

/**
 * Click listener for the OK/Cancel buttons of a ListDialog.
 */
public class CheckCancelClickListener implements android.view.View.OnClickListener {
    public final ListDialog owner;

    public CheckCancelClickListener(ListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == kvp.jjy.MispAndroid320.R.id.btn_check) {
            // 길게 누른 보안카드를 지운다
            AuthResult entry = ListDialog.getListAdapter(owner).getItem(ListDialog.getSelectedPosition(owner));
            // When no entry is found, the removal is skipped, yet the list is still reloaded and
            // the dialog still dismissed.
            if (entry != null) {
                ListDialog.getSaveServiceActivity(owner).getPresenter().removeEntry(entry);
            }
            // Reloading after removal makes the list reflect the deletion before the dialog
            // closes.
            owner.loadData();
            ListDialog.getMispDialog(owner).dismiss();
        } else if (view.getId() == kvp.jjy.MispAndroid320.R.id.btn_cancel) {
            ListDialog.getMispDialog(owner).dismiss();
        }
    }
}
