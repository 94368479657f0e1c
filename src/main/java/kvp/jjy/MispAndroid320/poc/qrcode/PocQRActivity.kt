package kvp.jjy.MispAndroid320.poc.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.QrCpmPaymentFragment
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.common.MvvmActivity
import mvvm.poc.payment.offline.PocActivityOfflinePaymentBinding
import unnamed.OfflinePaymentViewModel
import unnamed.OfflineQrScanFragment

/**
 * QR 결제 화면(poc_activity_offline_payment): 가맹점 QR 을 찍어 결제하거나(기본), 보여 주는
 * 결제(INTENT_EXTRA_ISCPM). 결제할 카드는 INTENT_EXTRA_CPM_ISPCARDCERT_INFO 로 받는다. 결과는
 * INTENT_EXTRA_PAYBOOCMONEY(_RESULT)와 가맹점의 INTENT_EXTRA_FORWARDURL/CANCELURL 을 담아 돌려준다.
 */
class PocQRActivity : MvvmActivity<PocActivityOfflinePaymentBinding>() {

    companion object {
        @JvmStatic
        fun startCpm(activity: Activity, card: IspCertData, isAutoPayment: Boolean, isMini: Boolean, requestCode: Int) {
            val intent = Intent(activity, PocQRActivity::class.java)
            intent.putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", IspCertData().toBundle(card))
            intent.putExtra("INTENT_EXTRA_ISCPM", true)
            intent.putExtra("isAutoPayment", isAutoPayment)
            intent.putExtra("isMini", isMini)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override val layoutId: Int = R.layout.poc_activity_offline_payment

    val viewModel: OfflinePaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setVm(viewModel)
        // 결제하지 않고 나가면 실패 결과
        setResult(RESULT_CANCELED, Intent(intent).putExtra("INTENT_EXTRA_PAYBOOCMONEY_RESULT", false))
        if (savedInstanceState != null) return
        val args = Bundle(intent.extras ?: Bundle())
        val fragment = if (intent.getBooleanExtra("INTENT_EXTRA_ISCPM", false)) QrCpmPaymentFragment() else OfflineQrScanFragment()
        Utilities.replaceFragment(this, fragment, args, false, false, false, fragment.javaClass.simpleName)
    }
}
