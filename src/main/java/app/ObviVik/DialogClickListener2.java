package app.ObviVik;

import android.content.DialogInterface;

/**
 * 아무 동작도 하지 않는 다이얼로그 버튼 리스너.
 */
public class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final MarketingConsentFragment owner;

    public DialogClickListener2(MarketingConsentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
