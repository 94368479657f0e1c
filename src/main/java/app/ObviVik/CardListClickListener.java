package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class CardListClickListener implements View.OnClickListener {
    public final certCopy owner;

    public CardListClickListener(certCopy owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.showProgress(CardListView.xorDecode(""), true);
        this.owner.startCertImportThread();
    }
}
