package mvvm.poc.payment

import android.os.Bundle
import androidx.activity.viewModels
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.payment.PaymentProc
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import mvvm.PocActivityOnlinePaymentBinding
import mvvm.common.MvvmActivity
import unnamed.AppLogger
import unnamed.OfflinePaymentViewModel

/**
 * 온라인(가맹점 웹/앱) ISP 결제 화면. 결제는 paymentViewModel 의 PaymentProc 이 진행하고, 이 화면은
 * 단계마다 다이얼로그를 띄운다: 카드 선택(머니 카드는 사용 금액), 결제 비밀번호(보안 키패드)와 지문,
 * 완료. 포인트/상품권 화면과 웹 인증은 container 에 뜬다.
 */
class PaymentOnlineActivity : MvvmActivity<PocActivityOnlinePaymentBinding>() {

    companion object {
        const val TAG = "PaymentOnlineActivity"
    }

    override val layoutId: Int = R.layout.poc_activity_online_payment

    val paymentViewModel: OfflinePaymentViewModel by viewModels()

    private var eventCallback: EventCallback? = null

    fun setEventCallback(callback: EventCallback?) {
        eventCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.d(TAG, "onCreate()")
        if (paymentViewModel.paymentProc == null) {
            paymentViewModel.startOnline(this, intent)
        }
        paymentViewModel.paymentProc?.screenCallback = EventCallback { requestCode, _ ->
            when (requestCode) {
                PaymentProc.EVENT_CARD_CHECKED -> showPassword()
                PaymentProc.EVENT_PASSWORD_VERIFIED -> dismiss(OnlinePaymentPwDialog.TAG)
            }
        }
    }

    /** 1 은 카드 선택, 2 는 완료 */
    fun showStep(step: Int) {
        if (isFinishing) return
        dismiss(OnlinePaymentPwDialog.TAG)
        if (step == 2) {
            dismiss(OnlinePaymentInfoDialog.TAG)
            OnlinePaymentCompleteDialog().show(supportFragmentManager, OnlinePaymentCompleteDialog.TAG)
        } else if (supportFragmentManager.findFragmentByTag(OnlinePaymentInfoDialog.TAG) == null) {
            OnlinePaymentInfoDialog().show(supportFragmentManager, OnlinePaymentInfoDialog.TAG)
        }
    }

    fun showPassword() {
        dismiss(OnlinePaymentInfoDialog.TAG)
        if (supportFragmentManager.findFragmentByTag(OnlinePaymentPwDialog.TAG) == null) {
            OnlinePaymentPwDialog().show(supportFragmentManager, OnlinePaymentPwDialog.TAG)
        }
    }

    private fun dismiss(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun onBackPressed() {
        eventCallback?.let {
            it.onEvent(0, null)
            return
        }
        PocDialogUtil.showConfirmDialog(this, getString(R.string.payment_popup_cancel_confirm),
            getString(R.string.poc_btn_close), getString(R.string.payment_btn_cancel_payment)) { index ->
            if (index == R.id.btn_right) paymentViewModel.cancelPayment(this)
        }
    }
}
