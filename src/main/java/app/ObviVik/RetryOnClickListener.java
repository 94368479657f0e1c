package app.ObviVik;

import android.content.DialogInterface;

/**
 * 보안카드 비밀번호 변경 완료 안내의 확인: 보안카드 목록으로 돌아간다.
 */
public class RetryOnClickListener implements DialogInterface.OnClickListener {
    public final PinConfirmClickListener3 owner;

    public RetryOnClickListener(PinConfirmClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.securityCard.showCardList(0);
    }
}
