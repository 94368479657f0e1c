package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 전체 번호 보기에서 칸 골라 보기로
public class ToggleClickListener5 implements View.OnClickListener {
    public final Securitycard card;

    public ToggleClickListener5(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.viewMode = Securitycard.MODE_ZERO;
        card.showCardNumberView();
    }
}
