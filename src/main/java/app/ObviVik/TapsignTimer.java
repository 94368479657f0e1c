package app.ObviVik;

import android.os.CountDownTimer;
import android.os.Message;

import kr.co.calvilio.embtapsign.utilities.Utilities;

import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;
import kvp.jjy.MispAndroid320.tapsign.comms.Trance;

public class TapsignTimer extends CountDownTimer {

    public final Trance trance;

    public TapsignTimer(Trance trance, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.trance = trance;
    }

    @Override
    public void onFinish() {
        Utilities.Log(RaonHttpClient.unscramble(""), AccountInfo.xorTransform(""));
        Trance.setCancelled(this.trance, true);
        try {
            Trance.getWorkerThread(this.trance).interrupt();
        } catch (Exception e) {
            Utilities.ExceptionTrace(e);
        }
        Trance.setResultValue(this.trance, RaonHttpClient.unscramble(""));
        Trance.getUiHandler(this.trance).sendMessage(Message.obtain(Trance.getUiHandler(this.trance)));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Utilities.Log(RaonHttpClient.unscramble(""), new StringBuilder().insert(0, AccountInfo.xorTransform("")).append(millisUntilFinished).toString());
    }
}
