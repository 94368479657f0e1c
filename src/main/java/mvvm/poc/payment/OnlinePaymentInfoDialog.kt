package mvvm.poc.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.PocDialogOnlinePaymentInfoBinding

/**
 * 온라인 결제의 카드 선택: 가맹점, 상품, 금액, 할부와 결제할 카드. 머니 카드를 고르면 사용 금액을
 * 먼저 받는다.
 */
class OnlinePaymentInfoDialog : DialogFragment() {

    companion object {
        const val TAG = "OnlinePaymentInfoDialog"
    }

    private var cards = listOf<IspCertData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val root = PocDialogOnlinePaymentInfoBinding.inflate(inflater, container, false).root
        val host = requireActivity() as PaymentOnlineActivity
        val info = host.paymentViewModel.paymentInfo
        root.findViewById<TextView>(R.id.tv_merchant).text = info.merchantName
        root.findViewById<TextView>(R.id.tv_goodname).text = info.goodName
        root.findViewById<TextView>(R.id.tv_price).text = getString(R.string.payment_amount_won, Utilities.formatAmount(info.amount))
        root.findViewById<TextView>(R.id.tv_noint).text = info.installmentText
        val group = root.findViewById<RadioGroup>(R.id.rg_cards)
        cards = IspCertManager.getCertList().filter { !it.isDeleted && !it.isErrorCard }
        cards.forEachIndexed { index, card ->
            group.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                tag = index
                text = card.cardName + " " + card.cardNo4
                isChecked = index == 0
            })
        }
        val pay = root.findViewById<Button>(R.id.btn_pay)
        pay.isEnabled = cards.isNotEmpty()
        pay.setOnClickListener {
            Utilities.handleClick(it)
            val checked = group.findViewById<RadioButton>(group.checkedRadioButtonId) ?: return@setOnClickListener
            val card = cards[checked.tag as Int]
            val proc = host.paymentViewModel.paymentProc ?: return@setOnClickListener
            if (card.isQuatazaCard) {
                OnlinePaymentMoneyInputDialog.newInstance(card).show(parentFragmentManager, OnlinePaymentMoneyInputDialog.TAG)
            } else {
                proc.processCertData(card)
            }
        }
        root.findViewById<View>(R.id.btn_close).setOnClickListener { host.onBackPressed() }
        return root
    }
}
