package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 전체 번호 보기 닫기: 번호를 찾으러 불린 경우엔 그 결과로 돌아가고, 아니면 목록으로
public class CancelClickListener implements View.OnClickListener {
    public final Securitycard card;

    public CancelClickListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (card.getCallingActivity() != null) {
            card.finishWithResultCode();
        } else {
            card.showCardList(10);
        }
    }
}
