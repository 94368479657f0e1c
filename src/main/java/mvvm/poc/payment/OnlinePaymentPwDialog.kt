package mvvm.poc.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import mvvm.PocDialogOnlinePaymentPwBinding
import unnamed.PaymentKeypad

/**
 * 결제 비밀번호: 보안 키패드(6자리)로 받아 암호문만 서버 확인에 넘긴다. 아래의
 * OnlinePaymentPinFidoFragment 로 지문 인증을 고를 수 있다.
 */
class OnlinePaymentPwDialog : DialogFragment() {

    companion object {
        const val TAG = "OnlinePaymentPwDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val root = PocDialogOnlinePaymentPwBinding.inflate(inflater, container, false).root
        val host = requireActivity() as PaymentOnlineActivity
        root.findViewById<TextView>(R.id.tv_cardname).text = host.paymentViewModel.paymentInfo.cardName
        val keypad = PaymentKeypad(host, root.findViewById(R.id.fl_keypad)) { cipher ->
            if (host.paymentViewModel.paymentProc?.checkIspPwd(cipher) != true) {
                PocDialogUtil.showAlert(host, getString(R.string.payment_pwd_in_progress))
            }
        }
        root.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
            host.paymentViewModel.goBack(host)
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_pin_fido, OnlinePaymentPinFidoFragment())
                .commitNow()
        }
        keypad.show()
        return root
    }
}
