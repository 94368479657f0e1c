package mvvm.poc.payment.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.CpmPreferInfo
import mvvm.poc.payment.offline.cpm.PocFragmentQrCpmPayment2Binding

/**
 * 보여 주는 결제(CPM) 서명 등록: 약관에 동의하면 이 사용자의 서명("사용자키-등록시각")을 저장하고
 * 결제 화면의 CPM 흐름을 다시 고른다. 하위 메뉴 화면에서는 결과를 남기고 닫는다(결제 화면이 흐름을 다시 고른다).
 */
class RegQrSignFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PocFragmentQrCpmPayment2Binding.inflate(inflater, container, false)
        rootView = binding.root
        binding.primaryButton.isEnabled = false
        binding.agreeCheckBox.setOnCheckedChangeListener { _, checked -> binding.primaryButton.isEnabled = checked }
        binding.primaryButton.setOnClickListener {
            val prefer = CpmPreferInfo()
            prefer.setSignData(PayBoocInfo.getUserKey() + "-" + System.currentTimeMillis())
            prefer.setSignRegistered(true)
            prefer.setNewPrefer(false)
            val host = activity
            if (host is UnionPaymentOfflineActivity) host.routeCpmFlow()
            else host?.run { setResult(android.app.Activity.RESULT_OK); finish() }
        }
        binding.closeButton.setOnClickListener { activity?.onBackPressed() }
        return binding.root
    }
}
