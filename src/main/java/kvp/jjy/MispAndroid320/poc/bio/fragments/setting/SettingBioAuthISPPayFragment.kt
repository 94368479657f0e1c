package kvp.jjy.MispAndroid320.poc.bio.fragments.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.bio.fragments.BioBaseFragment
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOInfo
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

/**
 * 생체인증 설정의 "ISP 등록인증서" 탭: ISP 인증서마다 지문 등록 여부를 보여 주고, 누르면 등록하거나 해지한다.
 */
class SettingBioAuthISPPayFragment : BioBaseFragment(), View.OnClickListener {

    private var listLayout: LinearLayout? = null
    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_bio_setting_list, container, false)
        rootView = view
        view.findViewById<TextView>(R.id.tv_login_pay).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_isp_pay).isSelected = true
        view.findViewById<TextView>(R.id.tv_account_pay).setOnClickListener(this)
        listLayout = view.findViewById(R.id.ll_list)
        emptyView = view.findViewById(R.id.info2)
        setTitle(view, getString(R.string.poc_fragment_bio_setting), backButtonRes, rightButtonRes, this)
        return view
    }

    override fun onResume() {
        super.onResume()
        showCerts()
    }

    private fun showCerts() {
        val list = listLayout ?: return
        list.removeAllViews()
        val certs = IspCertManager.instance.getCertList().filter { !it.isDeregistered() }
        emptyView?.visibility = if (certs.isEmpty()) View.VISIBLE else View.GONE
        for (cert in certs) {
            val row = layoutInflater.inflate(R.layout.poc_dialog_large_card_item, list, false)
            row.findViewById<TextView>(R.id.tv_card_name).text = cert.cardName
            val registered = fidoCertManager.isRegistered(cert.vcSerial, FIDOInfo.AAID_FINGER)
            row.findViewById<ImageView>(R.id.iv_registered).visibility = if (registered) View.VISIBLE else View.INVISIBLE
            row.setOnClickListener {
                if (registered) {
                    showCancelDeregDialog(getString(R.string.poc_bio_popup_msg_dereg_finger), PopupCallback { id ->
                        if (id == R.id.btn_right) {
                            fidoCertManager.removeCert(cert.vcSerial, FIDOInfo.AAID_FINGER)
                            showCerts()
                        }
                    })
                } else {
                    fidoAuthManager.setSelectedAuthType(FIDOInfo.AUTH_TYPE_FINGER)
                    fidoAuthManager.setAuthType(CALLER_ISP_PAY)
                    fidoAuthManager.setKeyId(cert.vcSerial)
                    fidoAuthManager.startFidoAuth(requireActivity(), cert.cardCode, cert.issuerCode, cert.vcSerial)
                }
            }
            list.addView(row)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_left -> goBack()
            R.id.btn_right -> if (activity is PocSubActivity) requireActivity().finish()
            R.id.tv_login_pay -> Utilities.changeFragment(activity, SettingBioAuthLoginPayFragment.getInstance(), arguments, "SettingBioAuthLoginPayFragment")
            R.id.tv_account_pay -> showAuthDialogForAccount(arguments)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): SettingBioAuthISPPayFragment {
            val fragment = SettingBioAuthISPPayFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
