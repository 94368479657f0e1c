package kvp.jjy.MispAndroid320.newui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.data.QuatazaMoneyInfo
import mvvm.data.unifyData.UnifyResponse
import unnamed.AlertDialogBuilder
import unnamed.LoginSession
import unnamed.NetworkRequester

/**
 * 간편결제 로그인. 보안 키패드로 받은 비밀번호를 서버 로그인(url_check_login_auth)으로 확인하고 세션
 * (PayBoocInfo, LoginSession)을 채운다. 부른 화면에는 RESULT_OK 와 로그인 방식(INTENT_EXTRA_LOGIN_TYPE),
 * 응답 코드(INTENT_EXTRA_BC_RESCODE)를 돌려주고, 부른 쪽이 넘긴 extra(본인확인 번호, 교통카드 변경 값 ...)도
 * 그대로 실어 보낸다.
 */
class LoginActivity : PocActivity() {

    private lateinit var transKeyView: TransKeyCtrlView

    private val transKeyCallback = object : TranseKeyCallback {
        override fun onResult(id: Int, cipherData: String, length: Int) {
            if (length > 0) requestLogin(cipherData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poc_activity_login)

        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.login_title)
        findViewById<View>(R.id.btn_close).setOnClickListener { finish() }

        transKeyView = TransKeyCtrlView(this, findViewById(R.id.login_root), transKeyCallback)
        transKeyView.addKeypadByType(KEYPAD_LOGIN)
        findViewById<ViewGroup>(R.id.fl_login_input).addView(transKeyView.findKeypadView(KEYPAD_LOGIN))
        transKeyView.showKeypad3(KEYPAD_LOGIN)
    }

    override fun onDestroy() {
        transKeyView.hideKeypad(false)
        super.onDestroy()
    }

    private fun requestLogin(password: String) {
        PocProgressDialog.showProgressWithCodes(this, "", "")
        NetworkRequester.getInstance(this).request(
            getString(R.string.url_check_login_auth),
            PayBoocInfo.getQuataZaNumber(),
            password,
            transKeyView.getTransKey(),
            false,
            "",
            false,
            { data -> onLoggedIn(data) },
            { _, message -> onLoginFailed(message) },
            intent.getStringExtra(EXTRA_SEQNO) ?: ""
        )
    }

    /** 로그인 응답으로 세션을 채우고 부른 화면에 결과를 돌려준다 */
    private fun onLoggedIn(data: Map<*, *>) {
        PocProgressDialog.hideProgress()
        val gson = Gson()
        val reply = gson.toJsonTree(data).asJsonObject
        val unify = gson.fromJson(reply, UnifyResponse::class.java)
        PayBoocInfo.setLogin(unify, text(reply, "loginToken"), unify.mngAuthIfRVO.response.jnMemId)
        val money = reply.get("moneyInfo")
        PayBoocInfo.setQuatazaMoneyInfo(if (money != null && money.isJsonObject) gson.fromJson(money, QuatazaMoneyInfo::class.java) else null)
        PayBoocInfo.setEncryptedKeys(text(reply, "encKey"), text(reply, "defaultEncKey"))
        PayBoocInfo.setBackUrl(text(reply, "backUrl"))
        LoginSession(this).setLoggedIn(true)

        val result = Intent()
        intent.extras?.let { result.putExtras(it) }
        result.putExtra(EXTRA_LOGIN_TYPE, LOGIN_TYPE_PASSWORD)
        result.putExtra(EXTRA_RES_CODE, RES_CODE_OK)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /** 비밀번호가 틀렸거나 통신이 안 됨: 안내하고 다시 입력받는다 */
    private fun onLoginFailed(message: String) {
        PocProgressDialog.hideProgress()
        transKeyView.clearKeypadInput(KEYPAD_LOGIN)
        AlertDialogBuilder().setMessage(message).show(this)
    }

    private fun text(json: JsonObject, key: String): String {
        val value = json.get(key)
        return if (value == null || value.isJsonNull) "" else value.asString
    }

    companion object {
        /** 로그인 결과 요청 번호 */
        const val REQUEST_LOGIN = 8002
        /** 교통카드 결제카드 변경 전 로그인 요청 번호 */
        const val REQUEST_MCB_LOGIN = 8012

        const val EXTRA_TITLE = "INTENT_EXTRA_LOGIN_TITLE"
        const val EXTRA_SEQNO = "INTENT_EXTRA_SEQNO"
        const val EXTRA_LOGIN_TYPE = "INTENT_EXTRA_LOGIN_TYPE"
        const val EXTRA_RES_CODE = "INTENT_EXTRA_BC_RESCODE"

        /** 앱 비밀번호 로그인 */
        const val LOGIN_TYPE_PASSWORD = "AP"
        const val RES_CODE_OK = "0000"

        /** 로그인 비밀번호 키패드(숫자 6자리) */
        private const val KEYPAD_LOGIN = 32

        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, data: Intent? = null) {
            val intent = Intent(activity, LoginActivity::class.java)
            data?.extras?.let { intent.putExtras(it) }
            activity.startActivityForResult(intent, REQUEST_LOGIN)
        }

        @JvmStatic
        fun launch(activity: Activity) {
            start(activity)
        }

        /** 본인확인에서 받은 번호(INTENT_EXTRA_SEQNO)를 실어 로그인한다 */
        @JvmStatic
        fun handleSeqNo(activity: Activity, data: Intent) {
            start(activity, data)
        }

        /** intent 의 extra 를 싣고 title 을 제목으로 로그인한다 */
        @JvmStatic
        fun startLogin(activity: Activity, intent: Intent, title: String) {
            intent.setClass(activity, LoginActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivityForResult(intent, REQUEST_MCB_LOGIN)
        }
    }
}
