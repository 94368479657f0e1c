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
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

/**
 * 생체인증 설정의 "계좌결제위임" 탭: 회원의 계좌 결제를 지문으로 승인하도록 등록하거나 해지한다.
 */
class SettingBioAuthAccountPayFragment : BioBaseFragment(), View.OnClickListener {

    private var listLayout: LinearLayout? = null

    /** 계좌 결제용 등록 키: 회원번호에 계좌 결제 구분을 붙인다 */
    private val accountKey: String
        get() = ACCOUNT_KEY_PREFIX + PayBoocInfo.getMemberId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_bio_setting_list, container, false)
        rootView = view
        view.findViewById<TextView>(R.id.tv_login_pay).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_isp_pay).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_account_pay).isSelected = true
        view.findViewById<View>(R.id.info2).visibility = View.GONE
        listLayout = view.findViewById(R.id.ll_list)
        setTitle(view, getString(R.string.poc_fragment_bio_setting), backButtonRes, rightButtonRes, this)
        return view
    }

    override fun onResume() {
        super.onResume()
        showState()
    }

    private fun showState() {
        val list = listLayout ?: return
        list.removeAllViews()
        val row = layoutInflater.inflate(R.layout.poc_dialog_large_card_item, list, false)
        row.findViewById<TextView>(R.id.tv_card_name).text = getString(R.string.poc_bio_account_pay)
        val registered = fidoCertManager.isRegistered(accountKey, FIDOInfo.AAID_FINGER)
        row.findViewById<ImageView>(R.id.iv_registered).visibility = if (registered) View.VISIBLE else View.INVISIBLE
        row.setOnClickListener {
            if (registered) {
                showCancelDeregDialog(getString(R.string.poc_bio_popup_msg_dereg_finger), PopupCallback { id ->
                    if (id == R.id.btn_right) {
                        fidoCertManager.removeCert(accountKey, FIDOInfo.AAID_FINGER)
                        showState()
                    }
                })
            } else {
                fidoAuthManager.setSelectedAuthType(FIDOInfo.AUTH_TYPE_FINGER)
                fidoAuthManager.setAuthType(CALLER_ACCOUNT_PAY)
                fidoAuthManager.setKeyId(accountKey)
                fidoAuthManager.startFidoAuth(requireActivity(), cardCode, issuerCode, accountKey)
            }
        }
        list.addView(row)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_left -> goBack()
            R.id.btn_right -> if (activity is PocSubActivity) requireActivity().finish()
            R.id.tv_login_pay -> Utilities.changeFragment(activity, SettingBioAuthLoginPayFragment.getInstance(), arguments, "SettingBioAuthLoginPayFragment")
            R.id.tv_isp_pay -> Utilities.changeFragment(activity, SettingBioAuthISPPayFragment.getInstance(), arguments, "SettingBioAuthISPPayFragment")
        }
    }

    companion object {
        private const val ACCOUNT_KEY_PREFIX = "ACCOUNT_"
        /** BioBaseFragment.goBackFrom 의 계좌 결제 설정 코드 */
        private const val CALLER_ACCOUNT_PAY = 3

        @JvmStatic
        fun getInstance(): SettingBioAuthAccountPayFragment {
            val fragment = SettingBioAuthAccountPayFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
