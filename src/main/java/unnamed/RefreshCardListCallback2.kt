package unnamed

import androidx.fragment.app.Fragment
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.newui.event.RefreshCardListEvent
import mvvm.poc.payment.offline.inapp.PbInAppActivity

/** 다른 화면에서 카드가 바뀌면 인앱 결제 화면의 카드 목록을 다시 읽는다. */
class RefreshCardListCallback2(private val activity: PbInAppActivity) : (RefreshCardListEvent) -> Unit {
    override fun invoke(event: RefreshCardListEvent) {
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)
        when (fragment) {
            is PaymentInfoFragment -> fragment.refreshCardList(false)
            is MpmPaymentInfoFragment -> fragment.refreshCardList()
        }
    }
}
