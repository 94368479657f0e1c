package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

/**
 * 태그 결제 화면의 서버 응답: 특수 응답은 알림창으로 보이고, 나머지는 카드 도우미가 해석한다.
 */
public class TranceResultCallback implements Trance.TranceCallback {
    public final PaymentTagFragment owner;

    public TranceResultCallback(PaymentTagFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response, int callId, int mode) {
        CommonUtil2.printDebug(ErrorCodes.applyXorMask(""), response);
        if (Trance.getInstance().isSpecialResult(response)) {
            owner.dialog = new MispDialog(PaymentTagFragment.getMainActivity(owner), response,
                    owner.getThemeName(), owner.getVariantName(), false);
            owner.dialog.setButtonListeners(new DialogButtonListener5(this));
            owner.dialog.show();
            return;
        }
        PaymentTagFragment.setResultReceived(owner, true);
        CardApiHelper helper = PaymentTagFragment.getMainActivity(owner).getOverlayHelper();
        if (helper != null) {
            helper.handleQueryResponse(response, callId, mode);
        }
    }
}
