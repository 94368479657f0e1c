package app.ObviVik;

import android.view.View;

/**
 * TapSign 카드 관리: 목록에서 누른 카드를 주 카드로 고른다.
 */
public class ItemClickListener2 implements View.OnClickListener {
    public final TapSignManagementFragment owner;

    public ItemClickListener2(TapSignManagementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            TapSignManagementFragment.getMainActivity(owner).setCardIndex((Integer) tag);
            owner.refreshCards();
        }
    }
}
