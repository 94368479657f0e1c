package kvp.jjy.MispAndroid320.poc.scraping

import android.os.Bundle
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil

/**
 * 카드 발급 신청: 공동인증서를 고르고(CardIssueCertFragment), 개인이면 주민등록번호를 받아
 * (CardIssueJuminNumFragment) 증빙을 스크래핑한다(CardIssueScrappingFragment).
 * 결과는 INTENT_EXTRA_CARD_ISSUE_PARAMS 로 돌려준다.
 */
class CardIssueActivity : PocActivity() {

    private var eventCallback: EventCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poc_activity_card_issue)
        if (savedInstanceState == null) {
            Utilities.replaceFragment(this, CardIssueCertFragment.newInstance(), intent.extras, false, false, false, "CardIssueCertFragment")
        }
    }

    fun setEventCallback(callback: EventCallback?) {
        eventCallback = callback
    }

    /** 인증서 화면의 다음: 고른 인증서 없이 전화 심사로 신청한다 (빈 결과로 끝낸다) */
    fun navigateNext() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun showExitDialog(title: String, message: String, cancelText: String) {
        PocDialogUtil.showTwoButtonDialog(this, if (title.isEmpty()) message else "$title\n$message", cancelText,
            getString(R.string.card_issue_cancel_continue)) { id ->
            if (id == R.id.btn_left) {
                SmartAIB.getInstance(this)?.cancelScrapping()
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val callback = eventCallback
        if (callback != null) {
            callback.onEvent(0, null)
        } else {
            super.onBackPressed()
        }
    }
}
