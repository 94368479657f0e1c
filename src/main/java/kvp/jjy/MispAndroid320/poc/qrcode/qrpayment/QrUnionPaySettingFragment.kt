package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.CpmPreferInfo

/**
 * 은련 QR 결제 설정: 결제 지역(중국)과 결제할 수 있는 카드사만 보기(CpmPreferInfo). newInstance 의 mode 는
 * arguments 의 MODE 로 남는다.
 */
class QrUnionPaySettingFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_qr_setting, container, false)
        rootView = view
        title = getString(R.string.qr_union_setting_title)
        setTitle(view, title, clickMarker, hideMarker, View.OnClickListener { activity?.finish() })
        val prefer = CpmPreferInfo()
        view.findViewById<SwitchCompat>(R.id.sw_setting_1).apply {
            setText(R.string.qr_union_setting_nation_cn)
            isChecked = prefer.isNationCn
            setOnCheckedChangeListener { _, on -> prefer.setNation(if (on) "CN" else "") }
        }
        view.findViewById<SwitchCompat>(R.id.sw_setting_2).apply {
            setText(R.string.qr_union_setting_cardco_restricted)
            isChecked = prefer.isCardCoRestricted
            setOnCheckedChangeListener { _, on -> prefer.setCardCoRestricted(on) }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(mode: Int) = QrUnionPaySettingFragment().apply { arguments = bundleOf("MODE" to mode) }
    }
}
