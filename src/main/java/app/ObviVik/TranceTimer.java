package app.ObviVik;

import android.os.CountDownTimer;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class TranceTimer extends CountDownTimer {

    public final Trance trance;

    public TranceTimer(Trance trance, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.trance = trance;
    }

    @Override
    public void onFinish() {
        LogUtil.debug(TagCodec.decode(""), (Object) android.support.v7.appcompat.R.iiiiiiIIiiI(""));
        Trance.setCancelled(this.trance, true);
        try {
            Trance.getWorkerThread(this.trance).interrupt();
        } catch (Exception e) {
            LogUtil.trace(e);
        }
        Trance.setResultText(this.trance, TagCodec.decode(""));
        Trance.getHandler(this.trance).sendMessage(Message.obtain(Trance.getHandler(this.trance)));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogUtil.debug(TagCodec.decode(""), (Object) new StringBuilder().insert(0, android.support.v7.appcompat.R.iiiiiiIIiiI("")).append(millisUntilFinished).toString());
    }
}
