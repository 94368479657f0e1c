package kvp.jjy.MispAndroid320.newui.login.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import unnamed.EventBus
import unnamed.TermsAgreeEvent

/**
 * 로그인(가입) 약관 동의. 약관마다 동의 상자와 상세 보기(LoginTermsDetailActivity)가 있고, 상세 화면의
 * 동의는 TermsAgreeEvent 로 돌아와 상자에 반영된다. 필수 약관에 모두 동의해야 확인되며, 동의한 약관
 * 이름들을 EXTRA_AGREED_TERMS 로 돌려준다.
 */
class LoginTermsActivity : PocActivity() {

    enum class TermsType {
        ISP_SERVICE_USED,
        ADDITION_SERVICE,
        ISP_PERSONAL_INFO_COLLECT,
        ISP_PERSONAL_INFO_OFFER,
        ISP_PERSONAL_INFO_OFFER_CONSIGNMENT,
        POC_PERSONAL_INFO_COLLECT,
        POC_PERSONAL_INFO_GUIDANCE,
        POC_PERSONAL_INFO_ADDITION_GUIDANCE,
        POC_BC_MARKETING_CHANNEL,
        POC_PERSONAL_INFO_OFFER,
        APP_PUSH_ALERTS,
        POC_PERSONAL_INFO_OFFER_BC_TO_KT,
        POC_MAKETING_WAY_RECOMMEND,
        POC_MONEY_TERM,
        POC_MONEY_PERSONAL_INFO_COLLECT,
        POC_MY_ASSET_TERM,
        POC_MY_ASSET_PERSONAL_INFO_COLLECT,
        POC_GPS_SERVICE_USE,
        POC_GPS_PERSONAL_INFO_COLLECT
    }

    private val boxes = LinkedHashMap<TermsType, CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poc_activity_login_terms)
        findViewById<TextView>(R.id.tv_title).setText(R.string.login_terms_title)
        val list = findViewById<LinearLayout>(R.id.ll_terms)
        for (type in REQUIRED + OPTIONAL) {
            val row = layoutInflater.inflate(R.layout.poc_item_login_terms, list, false)
            val box = row.findViewById<CheckBox>(R.id.cb_terms)
            box.text = getString(if (type in REQUIRED) R.string.login_terms_required else R.string.login_terms_optional, label(type))
            box.setOnCheckedChangeListener { _, _ -> refresh() }
            row.findViewById<TextView>(R.id.tv_terms_view).setOnClickListener {
                LoginTermsDetailActivity.start(this, type, box.isChecked)
            }
            boxes[type] = box
            list.addView(row)
        }
        val all = findViewById<CheckBox>(R.id.cb_all)
        all.setOnClickListener { boxes.values.forEach { it.isChecked = all.isChecked } }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            val agreed = ArrayList(boxes.filterValues { it.isChecked }.keys.map { it.name })
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_AGREED_TERMS, agreed))
            finish()
        }
        findViewById<android.view.View>(R.id.btn_left).setOnClickListener { finish() }
        refresh()
        EventBus.subscribe(this, Dispatchers.Main, TermsAgreeEvent::class.java) { event ->
            boxes[event.termsType]?.isChecked = event.isAgree
        }
    }

    override fun onDestroy() {
        EventBus.unsubscribe(this)
        super.onDestroy()
    }

    private fun label(type: TermsType): String = getString(
        when (type) {
            TermsType.ISP_SERVICE_USED -> R.string.member_terms_new_title_1
            TermsType.ISP_PERSONAL_INFO_COLLECT -> R.string.member_terms_new_title_2_1
            TermsType.ISP_PERSONAL_INFO_OFFER -> R.string.member_terms_new_title_2_2
            TermsType.ISP_PERSONAL_INFO_OFFER_CONSIGNMENT -> R.string.member_terms_new_title_2_4
            else -> R.string.member_terms_new_title_1_2
        }
    )

    /** 필수 약관이 모두 동의되어야 확인을 누를 수 있다. */
    private fun refresh() {
        findViewById<TextView>(R.id.btn_confirm).isEnabled = REQUIRED.all { boxes[it]?.isChecked == true }
        findViewById<CheckBox>(R.id.cb_all).isChecked = boxes.values.all { it.isChecked }
    }

    companion object {
        const val EXTRA_AGREED_TERMS = "EXTRA_AGREED_TERMS"
        private val REQUIRED = listOf(
            TermsType.ISP_SERVICE_USED,
            TermsType.ISP_PERSONAL_INFO_COLLECT,
            TermsType.ISP_PERSONAL_INFO_OFFER,
            TermsType.ISP_PERSONAL_INFO_OFFER_CONSIGNMENT
        )
        private val OPTIONAL = listOf(TermsType.ADDITION_SERVICE)
    }
}
