package unnamed

import android.view.View
import android.widget.TextView
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import mvvm.poc.payment.overseasMoneyPayment.OverseasMoneyPaymentOfflineActivity
import mvvm.poc.payment.stackcardlauout.StackCardLayoutActivity

/**
 * 해외 머니 QR 결제의 카드 시트를 채운다: 카드 이름을 보이고, 누르면 다른 카드를 고르는
 * StackCardLayoutActivity(결과 333)를 연다.
 */
class CardInfoLoader(activity: OverseasMoneyPaymentOfflineActivity) {
    init {
        val sheet = activity.binding.contentLayout
        val card = IspCertData().fromBundle(activity.intent.getBundleExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO"))
        sheet.findViewById<TextView>(R.id.tv_cardname)?.text = card.cardName
        sheet.visibility = View.VISIBLE
        sheet.findViewById<View>(R.id.cl_card_name)?.setOnClickListener {
            Analytics.trackClick("PaymentCardList")
            StackCardLayoutActivity.start(activity, 333)
        }
    }
}
