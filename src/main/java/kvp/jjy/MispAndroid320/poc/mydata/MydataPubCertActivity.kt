package kvp.jjy.MispAndroid320.poc.mydata

import android.os.Bundle
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.addcert.PubCertCopyFragment
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

/**
 * 마이데이터용 공동인증서 가져오기: PC 에서 인증서를 복사해 오고(PubCertCopyFragment) 결과를 알린다.
 */
class MydataPubCertActivity : PocActivity() {

    private var eventCallback: EventCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poc_activity_card_issue)
        if (savedInstanceState == null) {
            Utilities.replaceFragment(this, PubCertCopyFragment(), intent.extras, false, false, false, "PubCertCopyFragment")
        }
    }

    fun setEventCallback(callback: EventCallback?) {
        eventCallback = callback
    }

    /** 가져오기를 마치고 돌아간다 */
    fun navigateNext() {
        setResult(RESULT_OK)
        finish()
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
