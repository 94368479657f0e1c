package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

import app.ObviVik.customview.horizontallistview.HLCardInfo;

public class CardItemClickListener implements AdapterView.OnItemClickListener {
    public final ObviVik activity;

    public CardItemClickListener(final ObviVik activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        this.activity.selectedType = ((HLCardInfo)ObviVik.getCardList(this.activity).get(n)).getType();
        this.activity.cardListVisible = false;
        this.activity.cardAdapter.refreshItems();
        this.activity.applyCardSelection(this.activity.selectedType);
        this.activity.refreshCardDisplay();
    }
}
