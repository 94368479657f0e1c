package kvp.jjy.MispAndroid320.poc.mcb;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page selection: remembers the position, shows the card's name and number and the indicator. The
 * card that already pays for the transit card can't be chosen again, so next is off for it.
 */
public class McbChangePaymentCardFragment$1 implements ViewPager.OnPageChangeListener {
    public final McbChangePaymentCardFragment fragment;

    public McbChangePaymentCardFragment$1(McbChangePaymentCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= this.fragment.cardList.size()) return;
        this.fragment.selectedCardIndex = position;
        this.fragment.cardNameView.setText(this.fragment.getCardDisplayName(this.fragment.cardList.get(position)));
        this.fragment.cardNoView.setText(this.fragment.cardList.get(position).getCardNo4());
        this.fragment.updateIndicator(position);
        McbChangeCardAdapter adapter = (McbChangeCardAdapter) this.fragment.cardListPager.getAdapter();
        this.fragment.nextButton.setEnabled(adapter == null || !adapter.isMainCard(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
