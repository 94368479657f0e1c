package app.ObviVik;

import android.os.CountDownTimer;

/**
 * 카운트다운 타이머 - 종료 시 입력값을 전달하고 화면 종료
 */
public class SessionCountdownTimer extends CountDownTimer {
    public final MispAndroid320 activity;

    /**
     * 생성자 - activity, 총 시간(밀리초), 간격(밀리초)
     */
    public SessionCountdownTimer(MispAndroid320 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * 매 카운트마다 호출 (현재는 사용 안함)
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // 카운트다운 동안 아무 동작도 하지 않음
    }

    /**
     * 카운트다운 완료 시 호출 - 입력값이 있으면 전달 후 종료
     */
    @Override
    public void onFinish() {
        if (activity.pendingInput.length() > 0) {
            activity.submitInput(activity.encodeInput(activity.pendingInput));
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
