/*
 * Password login screen that takes input through a secure TransKey keypad. onCreate inflates the
 * binding, wires the close button, adds the keypad view for type 114 into keypadContainer and
 * shows it. The static login accessor forwards a password to requestLogin. requestLogin shows a
 * progress dialog and sends the user number, the password and the keypad's value with two result
 * handlers. Back and close both post PasswordBackEvent. onDestroy hides the keypad.
 */
package kvp.jjy.MispAndroid320.poc.main.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import unnamed.EventBus
import unnamed.NetworkRequester
import unnamed.PasswordAuthBinding
import unnamed.PasswordBackEvent
import unnamed.LoginSuccessHandler
import unnamed.LoginFailureHandler
import unnamed.TransKeyCallbackImpl

class PocPasswordAuthActivity : PocActivity() {
    // region Properties
    private lateinit var binding: PasswordAuthBinding

    private val networkRequester: NetworkRequester by lazy { NetworkRequester.getInstance(this) }
    /**
     * Lazy because binding.keypadContainer exists only after onCreate inflates. The delay also
     * means transKeyCallback, declared below, is already set when this runs.
     */
    private val transKeyView: TransKeyCtrlView by lazy { TransKeyCtrlView(this, binding.keypadContainer, transKeyCallback) }
    /**
     * Built when the activity instance is constructed, with this activity.
     */
    private val transKeyCallback: TranseKeyCallback = TransKeyCallbackImpl(this)
    // endregion

    // region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupClickListeners()
        setupTransKeypad()
    }

    override fun onDestroy() {
        // Hides the keypad before the superclass teardown runs.
        hideTransKeypad()
        super.onDestroy()
    }

    /**
     * 뒤로가기 키 처리
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // The event is posted before the default back handling finishes the activity.
        EventBus.instance.post(PasswordBackEvent())
        super.onBackPressed()
    }
    // endregion

    // region Setup Methods
    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            // Posts the same event as the back key, so listeners see both exits alike.
            EventBus.instance.post(PasswordBackEvent())
            finish()
        }
    }

    private fun setupTransKeypad() {
        // The same type 114 is used to add, find and show; all three calls must match.
        transKeyView.addKeypadByType(114)
        binding.keypadContainer.addView(
            transKeyView.findKeypadView(114)
        )

        // TransKey 설정
        transKeyView.showKeypad3(114)
    }
    // endregion

    // region Helper Methods
    /**
     * 로그인 요청
     */
    private fun requestLogin(pass: String) {
        // Fixed values: encryption off, an empty FIDO result and the Samsung flag off.
        val encryption = false
        val fidoResult = ""
        val isSamsungFidoChecked = false
        val quataZaNumber = PayBoocInfo.getQuataZaNumber()
        val encData = transKeyView.getTransKey()
        // The progress dialog opens before the request; this method never dismisses it.
        PocProgressDialog.showProgressWithCodes(this, "", "")

        networkRequester.request(
            getString(R.string.url_check_login_auth),
            quataZaNumber,  // 사용자 번호
            pass,  // 비밀번호
            encData,  // 보안 키패드 입력값
            encryption,
            fidoResult,
            isSamsungFidoChecked,
            LoginSuccessHandler(this),
            LoginFailureHandler(this)
        )
    }

    private fun hideTransKeypad() {
        transKeyView.hideKeypad(false)
    }
    // endregion

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PocPasswordAuthActivity::class.java))
        }

        /** 키패드 입력을 마친 비밀번호로 로그인을 요청한다 */
        @JvmStatic
        fun login(activity: PocPasswordAuthActivity, password: String) {
            // Companion access to the private requestLogin.
            activity.requestLogin(password)
        }
    }
}
