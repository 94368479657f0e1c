package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class CardClickListener4 implements View.OnClickListener {

    public final CardListView listView;

    public CardClickListener4(CardListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        CardListView.getCallback(listView).notifyCode(v.getId());
    }
}
