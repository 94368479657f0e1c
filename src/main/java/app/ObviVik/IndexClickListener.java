package app.ObviVik;

import android.view.View;

/**
 * 카드 선택 인덱스 클릭 리스너
 */
public class IndexClickListener implements View.OnClickListener {
    public final BankCardAdapter adapter;
    public final int position;

    public IndexClickListener(BankCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        BankCardAdapter.getIndexListener(adapter).onItemSelected(position);
    }
}
