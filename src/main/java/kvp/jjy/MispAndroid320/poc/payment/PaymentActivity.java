package kvp.jjy.MispAndroid320.poc.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocActivity;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;

import unnamed.WebViewFragment;

/**
 * ISP 결제 화면. 가맹점 웹 페이지(VIEW 인텐트의 주소)나 앱(INTENT_EXTRA_TID, INTENT_EXTRA_PAYFROM)이
 * 띄우고, 결제는 PaymentProc 이 진행한다. 결과는 돌아갈 주소나 setResult 로 돌려준다.
 */
public class PaymentActivity extends PocActivity {

    private PaymentProc paymentProc;

    public PaymentProc getPaymentProc() {
        return paymentProc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poc_activity_payment);
        startPayment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 새 결제 요청은 진행 중인 결제를 바꾼다
        setIntent(intent);
        startPayment(intent);
    }

    private void startPayment(Intent intent) {
        paymentProc = new PaymentProc(this);
        paymentProc.init(intent);
        if (Utilities.INSTANCE.isEmpty(paymentProc.getPaymentInfo().getTid())) {
            PocDialogUtil.showMessageWithCallback(this, getString(R.string.payment_error_no_tid), index -> finish());
            return;
        }
        paymentProc.reqTransData(true);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof PaymentCompleteFragment) {
            ((PaymentCompleteFragment) fragment).finishPayment(true);
        } else if (fragment instanceof WebViewFragment && ((WebViewFragment) fragment).canGoBack()) {
            ((WebViewFragment) fragment).goBack();
        } else if (paymentProc == null) {
            super.onBackPressed();
        } else {
            PocDialogUtil.showConfirmDialog(this, getString(R.string.payment_popup_cancel_confirm),
                    getString(R.string.poc_btn_close), getString(R.string.payment_btn_cancel_payment), index -> {
                        if (index == R.id.btn_right) {
                            if (paymentProc.getIspCertData() != null) {
                                paymentProc.requestPaymentCancel("USER");
                            } else {
                                paymentProc.closePayment();
                            }
                        }
                    });
        }
    }
}
