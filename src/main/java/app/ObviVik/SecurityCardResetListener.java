package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 전체 번호 보기의 편집: 고른 카드를 고치는 입력 화면
public class SecurityCardResetListener implements View.OnClickListener {
    public final Securitycard card;

    public SecurityCardResetListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.hasSavedInput = false;
        card.showAddCardNumber(11);
    }
}
