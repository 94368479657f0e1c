package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 태그 결제 화면의 진행: 1 시작(카운트다운), 2 다시 시도, 6 초 단위 카운트다운, 7 시간 초과, 8 닫기, 9 새로고침
 */
public class PaymentHandler extends Handler {
    public final PaymentTagFragment owner;

    public PaymentHandler(PaymentTagFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PaymentTagFragment.setResultReceived(owner, false);
                PaymentTagFragment.invokeShowCountdown(owner);
                break;
            case 2:
            case 9:
                if (PaymentTagFragment.getMainActivity(owner).getOverlayHelper() != null) {
                    PaymentTagFragment.getMainActivity(owner).getOverlayHelper().sendAuthData(ErrorCodes.applyXorMask(""));
                }
                sendEmptyMessage(1);
                break;
            case 6:
                if (!PaymentTagFragment.isCountdownActive(owner) || PaymentTagFragment.isResultReceived(owner)) {
                    break;
                }
                if (PaymentTagFragment.decrementCountdown(owner) > 1) {
                    PaymentTagFragment.getTimeText(owner).setText("" + PaymentTagFragment.getCountdownSeconds(owner));
                    sendEmptyMessageDelayed(6, 1000);
                } else {
                    sendEmptyMessage(7);
                }
                break;
            case 7:
                PaymentTagFragment.setCountdownActive(owner, false);
                PaymentTagFragment.getTimeText(owner).setText("0");
                PaymentTagFragment.getCountdownLayout(owner).setVisibility(View.GONE);
                PaymentTagFragment.getReloadLayout(owner).setVisibility(View.VISIBLE);
                PaymentTagFragment.invokeShowDialog(owner, ErrorCodes.applyXorMask(""), new ConfirmCancelClickListener(this));
                break;
            case 8:
                PaymentTagFragment.invokeCancelPayment(owner);
                break;
            default:
                break;
        }
    }
}
