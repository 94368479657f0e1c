package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.CpmPreferInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import unnamed.PaymentQrCpmSignFragment

/**
 * QR 결제 인증 설정: 보여 주는 결제(CPM)의 결제 서명. 켜면 서명 등록 화면으로 가고, 끄면 등록한 서명을 지운다.
 */
class SettingQrAuthFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_qr_setting, container, false)
        rootView = view
        title = getString(R.string.qr_auth_setting_title)
        setTitle(view, title, clickMarker, hideMarker, View.OnClickListener { activity?.finish() })
        view.findViewById<View>(R.id.sw_setting_2).visibility = View.GONE
        val prefer = CpmPreferInfo()
        view.findViewById<SwitchCompat>(R.id.sw_setting_1).apply {
            setText(R.string.qr_auth_setting_sign)
            isChecked = prefer.isSignRegistered
            setOnCheckedChangeListener { _, on ->
                if (on) {
                    Utilities.showFragment(activity, PaymentQrCpmSignFragment(), null, "PaymentQrCpmSignFragment")
                } else {
                    prefer.setSignRegistered(false)
                    prefer.setSignData("")
                }
            }
        }
        return view
    }
}
