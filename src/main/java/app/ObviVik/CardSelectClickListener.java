package app.ObviVik;

import android.view.View;
import android.widget.LinearLayout;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;

/**
 * 카드 선택 클릭 리스너
 */
public class CardSelectClickListener implements View.OnClickListener {
    public final IspManagementFragment cardManager;
    public final CardMngHorizontallScrollView scrollView;
    public final LinearLayout cardContainer;
    public final int cardIndex;

    public CardSelectClickListener(IspManagementFragment cardManager, CardMngHorizontallScrollView scrollView,
                                   LinearLayout cardContainer, int cardIndex) {
        this.cardManager = cardManager;
        this.scrollView = scrollView;
        this.cardContainer = cardContainer;
        this.cardIndex = cardIndex;
    }

    @Override
    public void onClick(View v) {
        scrollView.smoothScrollToStart(0);
        // 선택한 카드 외의 나머지 카드 행은 원위치로 되돌림
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            View item = cardContainer.getChildAt(i);
            CardMngHorizontallScrollView srollView = (CardMngHorizontallScrollView) item.findViewById(R.id.mngCardListHrScrollView);
            if (srollView != null && srollView.getTag() != null) {
                String suffix = srollView.getTag().toString();
                if (suffix.startsWith(StringCodec.decodeString(""))) {
                    int index = Integer.valueOf(suffix.substring(suffix.indexOf(TextCodec.decodeXor("")) + 1));
                    if (index != cardIndex) {
                        srollView.smoothScrollToEnd();
                    }
                }
            }
        }
    }
}
