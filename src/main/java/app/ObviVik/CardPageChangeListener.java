package app.ObviVik;

import androidx.viewpager.widget.ViewPager;

import kvp.jjy.MispAndroid320.newly.view.CardListView;

/**
 * 카드 리스트 페이지 변경 리스너
 */
public class CardPageChangeListener implements ViewPager.OnPageChangeListener {

    public final CardListView cardList;

    public CardPageChangeListener(CardListView cardList) {
        this.cardList = cardList;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int page) {
        CardListView.updateCardState(cardList, page);
        CardListView.getCallback(cardList).onPageChanged(page);
    }
}
