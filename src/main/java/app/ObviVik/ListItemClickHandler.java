package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class ListItemClickHandler implements IntCallback2 {
    public final ListDialog owner;

    public ListItemClickHandler(ListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexChanged(int position) {
        ListDialog.setSelectedPosition(owner, position);

        if (ListDialog.getListAdapter(owner).getItem(position).isChecked()) {
            int passwordLength = ListDialog.getSaveServiceActivity(owner).getIssueProc().getPasswordLength();
            if (passwordLength >= 10) {
                ListDialog.getSaveServiceActivity(owner).getIssueProc().setPassword(
                        TransKeyFullView.xorString(""));
            } else {
                ListDialog.getSaveServiceActivity(owner).showFragment(100, null);
            }
        } else {
            Trance.getInstance().setCallback(
                    ListDialog.getTranceCallback(owner));
            ListDialog.getSaveServiceActivity(owner).getIssueProc().setCardNumber(
                    ListDialog.getListAdapter(owner).getItem(position).getCardNo());
        }
    }

    @Override
    public void onIndexSelected(int position) {
        ListDialog.setSelectedPosition(owner, position);
        owner.showMessage(CardListView.xorDecode(""));
    }
}
