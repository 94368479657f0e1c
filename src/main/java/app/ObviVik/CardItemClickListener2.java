package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 목록에서 카드를 고름: 사진 카드는 사진, 번호 카드는 번호 보기
public class CardItemClickListener2 implements AdapterView.OnItemClickListener {
    public final Securitycard card;

    public CardItemClickListener2(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        card.selectedCardIndex = position;
        EncodedMessage selected = card.cards.get(position);
        if (!selected.suffix.isEmpty() && Securitycard.loadPhotoFrom(card, selected.suffix)) {
            card.showPhotoViewer();
        } else {
            card.viewMode = Securitycard.MODE_ZERO;
            card.spinnerIndexOne = Securitycard.MODE_ZERO;
            card.spinnerIndexTwo = Securitycard.MODE_ZERO;
            card.showCardNumberView();
        }
    }
}
