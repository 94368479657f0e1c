package mvvm.poc.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.PocDialogOnlinePaymentMoneyInputBinding

/**
 * 머니 카드로 결제할 때 쓸 머니 금액(0 ~ 결제 금액). 확인하면 그 카드로 결제를 잇는다.
 */
class OnlinePaymentMoneyInputDialog : DialogFragment() {

    companion object {
        const val TAG = "OnlinePaymentMoneyInputDialog"

        fun newInstance(card: IspCertData): OnlinePaymentMoneyInputDialog =
            OnlinePaymentMoneyInputDialog().apply {
                arguments = Bundle().apply { putParcelable("card", card) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = PocDialogOnlinePaymentMoneyInputBinding.inflate(inflater, container, false).root
        val host = requireActivity() as PaymentOnlineActivity
        val info = host.paymentViewModel.paymentInfo
        val input = root.findViewById<EditText>(R.id.et_money)
        val error = root.findViewById<TextView>(R.id.tv_money_error)
        root.findViewById<TextView>(R.id.tv_price).text = getString(R.string.payment_amount_won, Utilities.formatAmount(info.amount))
        input.setText(info.amount)
        root.findViewById<View>(R.id.btn_ok).setOnClickListener {
            val money = input.text.toString().replace(",", "").toLongOrNull()
            val amount = info.amount.toLongOrNull() ?: 0L
            if (money == null || money < 0 || money > amount) {
                error.text = getString(R.string.payment_money_input_error)
                error.visibility = View.VISIBLE
                return@setOnClickListener
            }
            info.setPbMoneyUsed(money.toString())
            @Suppress("DEPRECATION")
            val card = requireArguments().getParcelable<IspCertData>("card")
            dismiss()
            host.paymentViewModel.paymentProc?.processCertData(card)
        }
        root.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        return root
    }
}
