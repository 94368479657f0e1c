package unnamed

import android.app.Activity
import android.content.Intent
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import mvvm.poc.payment.stackcardlauout.StackCardLayoutActivity

/**
 * 카드 목록에서 고른 카드를 결제 화면에 돌려준다(INTENT_EXTRA_CPM_ISPCARDCERT_INFO).
 */
class StackCardClickListener(private val activity: StackCardLayoutActivity) : StackCardAdapter.OnCardClickListener {
    override fun onCardClick(item: StackCardItem) {
        val card = activity.quatazaCardList.getOrNull(item.index) ?: return
        val data = Intent().putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", IspCertData().toBundle(IspCertData(card)))
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
