package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 보안카드를 닫을지 묻는 창의 확인: 화면을 닫는다
public class SecurityCardDismissListener implements DialogInterface.OnClickListener {
    public final Securitycard card;

    public SecurityCardDismissListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        card.finish();
    }
}
