package mvvm.poc.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.payment.PaymentUtil
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.PocDialogOnlinePaymentCompleteBinding

/**
 * 승인 완료: 가맹점, 상품, 결제 금액, 카드, 일시. 확인하면 가맹점이 준 돌아갈 주소로 가거나
 * (없으면) 결과를 호출한 앱에 남긴 채 닫는다.
 */
class OnlinePaymentCompleteDialog : DialogFragment() {

    companion object {
        const val TAG = "OnlinePaymentCompleteDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val root = PocDialogOnlinePaymentCompleteBinding.inflate(inflater, container, false).root
        val host = requireActivity() as PaymentOnlineActivity
        val info = host.paymentViewModel.paymentInfo
        root.findViewById<TextView>(R.id.tv_merchant).text = info.merchantName
        root.findViewById<TextView>(R.id.tv_goodname).text = info.goodName
        root.findViewById<TextView>(R.id.tv_price).text = getString(R.string.payment_amount_won, Utilities.formatAmount(info.paymentAmount))
        root.findViewById<TextView>(R.id.tv_cardname).text = info.cardName
        root.findViewById<TextView>(R.id.tv_date).text = info.date
        root.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dismiss()
            if (!Utilities.isEmpty(info.wapUrl)) {
                PaymentUtil.launchReturn(host, PaymentUtil.createReturnIntent(info.wapUrl))
            }
            host.finish()
        }
        return root
    }
}
