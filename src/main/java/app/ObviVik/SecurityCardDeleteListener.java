package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 카드 삭제 확인: 고른 카드(사진 카드면 사진 파일도)를 지우고 목록을 다시 보인다
public class SecurityCardDeleteListener implements DialogInterface.OnClickListener {
    public final Securitycard card;

    public SecurityCardDeleteListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (card.selectedCardIndex < 0 || card.selectedCardIndex >= card.cards.size()) {
            return;
        }
        Securitycard.deletePhotoFrom(card, card.cards.get(card.selectedCardIndex).suffix);
        card.cards.remove(card.selectedCardIndex);
        card.saveCardsWithCount();
        if (card.cards.isEmpty()) {
            Securitycard.showEmptyListFrom(card);
        } else {
            card.showCardList(12);
        }
    }
}
