package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 목록의 비밀번호 변경
public class SecurityCardButtonListener implements View.OnClickListener {
    public final Securitycard card;

    public SecurityCardButtonListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        Securitycard.showPasswordScreenFrom(card, 21);
    }
}
