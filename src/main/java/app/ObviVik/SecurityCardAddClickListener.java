package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 목록의 사진 카드 추가: 열 장까지
public class SecurityCardAddClickListener implements View.OnClickListener {
    public final Securitycard card;

    public SecurityCardAddClickListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (card.cards.size() < 10) {
            card.photoBitmap = null;
            card.currentCard = new EncodedMessage();
            card.showAddCardPhoto(10);
        } else {
            card.showDialog(FontHelper.xorDecode(""), MyWebViewDialog.xorDecodeAlt(""), 1);
        }
    }
}
