/*
 * Click handler for one row of the bank card adapter. It briefly disables the clicked view, then
 * reports the stored card index to the adapter's listener.
 */
package app.ObviVik;

import android.view.View;

public class DelayedClickListener implements View.OnClickListener {
    public final BankCardAdapter owner;
    public final int index;

    public DelayedClickListener(BankCardAdapter owner, int cardIndex) {
        this.owner = owner;
        this.index = cardIndex;
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        BankCardAdapter.getListener(owner).onItemChanged(index);
    }
}
