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
            ListDialog.getSaveServiceActivity(owner).getCardHolder()
                    .setCard(ListDialog.getListAdapter(owner).getItem(ListDialog.getSelectedPosition(owner)));
            owner.loadData();
            ListDialog.getMispDialog(owner).dismiss();
        } else if (view.getId() == kvp.jjy.MispAndroid320.R.id.btn_cancel) {
            ListDialog.getMispDialog(owner).dismiss();
        }
    }
}
