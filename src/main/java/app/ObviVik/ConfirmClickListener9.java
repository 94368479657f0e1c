package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.tapsign.comms.Trance;

/**
 * TapSign 통신 재시도 창의 취소: 요청을 멈추고 실패로 알린다.
 */
public class ConfirmClickListener9 implements DialogInterface.OnClickListener {
    public final Trance trance;

    public ConfirmClickListener9(Trance trance) {
        this.trance = trance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Trance.setCancelled(this.trance, true);
        Trance.runFinishAndNotify(this.trance);
    }
}
