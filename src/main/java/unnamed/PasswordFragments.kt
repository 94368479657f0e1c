package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfCallback
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity.SetPasswordNextMoveType
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocUserAuthFragment.UserAuthState
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import retrofit2.Response

private const val RESULT_OK_CODE = "0000"
private const val KEYPAD_PASSWORD = 28

/** 서버에 JSON 을 보내고 성공(0000) 여부와 안내 문구를 돌려준다 */
private fun postAuth(fragment: Fragment, pathRes: Int, body: JsonObject, done: (Boolean, String, Map<*, *>) -> Unit) {
    PocProgressDialog.showProgressWithCodes(fragment.requireActivity(), "", "")
    RfClient.getService(RfConstants.getBaseUrl()).requestAny2(fragment.getString(pathRes), body)
        .enqueue(RfCallback(0, object : ResponseCallback<ResponseVO<Any>> {
            override fun onResponse(response: Response<ResponseVO<Any>>, code: Int) {
                PocProgressDialog.hideProgress()
                val vo = response.body()
                done(vo != null && RESULT_OK_CODE == vo.resultCode, vo?.resultMsg ?: "", vo?.data as? Map<*, *> ?: emptyMap<String, Any>())
            }

            override fun onFailure(response: Response<ResponseVO<Any>>, message: String, code: Int) {
                PocProgressDialog.hideProgress()
                done(false, message, emptyMap<String, Any>())
            }
        }))
}

/** 회원을 가리키는 값 (서버가 회원을 찾는 키) */
private fun memberKeys(body: JsonObject) {
    body.addProperty("quataZaNumber", PayBoocInfo.getQuataZaNumber())
    body.addProperty("hpNum", AppInfo.phoneNumberPadded.trim())
}

/**
 * 결제 비밀번호 설정/재설정/변경: 보안 키패드로 새 비밀번호를 두 번 받아 같으면 서버에 저장하고 PocResultEvent 를 보낸다.
 */
class PaymentSetPasswordFragment : Fragment(), TranseKeyCallback {
    private var callerIntent: Intent? = null
    private var transKeyView: TransKeyCtrlView? = null
    private var messageView: TextView? = null
    private var firstCipher = ""
    private var firstLength = 0
    private var confirming = false

    fun setCallerIntent(intent: Intent) {
        callerIntent = intent
    }

    private val isReset: Boolean
        get() = arguments?.getBoolean("INTENT_EXTRA_RESET_PASSWORD", false) ?: false

    private val nextMoveType: SetPasswordNextMoveType
        get() = arguments?.getSerializable("INTENT_EXTRA_SET_PASSWORD_NEXT_MOVE") as? SetPasswordNextMoveType
            ?: SetPasswordNextMoveType.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_set_password, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.poc_password_set_title)
        messageView = view.findViewById(R.id.tv_message)
        view.findViewById<View>(R.id.btn_forgot).visibility = View.GONE
        val keypadContainer = view.findViewById<FrameLayout>(R.id.keypad_container)
        val keypad = TransKeyCtrlView(requireActivity(), keypadContainer, this)
        keypad.addKeypadByType(KEYPAD_PASSWORD)
        keypadContainer.addView(keypad.findKeypadView(KEYPAD_PASSWORD))
        transKeyView = keypad
        showFirstEntry()
        EventBus.post(PocStatusEvent(isReset || nextMoveType != SetPasswordNextMoveType.NONE))
        return view
    }

    private fun showFirstEntry() {
        confirming = false
        messageView?.text = getString(R.string.poc_password_input_new)
        transKeyView?.showKeypad3(KEYPAD_PASSWORD)
    }

    override fun onResult(id: Int, cipherData: String, length: Int) {
        val keypad = transKeyView ?: return
        if (!confirming) {
            firstCipher = cipherData
            firstLength = length
            confirming = true
            messageView?.text = getString(R.string.poc_password_input_confirm)
            keypad.clearKeypadInput(KEYPAD_PASSWORD)
            keypad.showKeypad3(KEYPAD_PASSWORD)
            return
        }
        if (length != firstLength || keypad.decryptData(cipherData, length) != keypad.decryptData(firstCipher, firstLength)) {
            AlertDialogBuilder().setMessage(getString(R.string.poc_password_not_match)).show(requireActivity())
            keypad.clearKeypadInput(KEYPAD_PASSWORD)
            showFirstEntry()
            return
        }
        val body = JsonObject()
        memberKeys(body)
        body.addProperty("newPassword", cipherData)
        body.addProperty("keyString", keypad.getTransKey())
        body.addProperty("resetYn", if (isReset) "Y" else "N")
        postAuth(this, R.string.url_set_pay_password, body) { ok, message, _ ->
            if (ok) {
                callerIntent?.let { requireActivity().setResult(Activity.RESULT_OK, it) }
                EventBus.post(PocResultEvent(true))
            } else {
                AlertDialogBuilder().setMessage(message).show(requireActivity())
                keypad.clearKeypadInput(KEYPAD_PASSWORD)
                showFirstEntry()
            }
        }
    }

    /** 회원 가입 중 뒤로: 가입을 그만둘지 묻는다 */
    fun onSignUpBack() {
        AlertDialogBuilder().setMessage(getString(R.string.member_finish_msg))
            .setNegativeButton(getString(R.string.button_cancel), View.OnClickListener { })
            .setPositiveButton(getString(R.string.button_ok), View.OnClickListener { requireActivity().finish() })
            .show(requireActivity())
    }

    /** 뒤로: 확인 입력 중이면 처음 입력으로, 아니면 앞 화면으로 */
    fun onBack() {
        if (confirming) {
            transKeyView?.clearKeypadInput(KEYPAD_PASSWORD)
            showFirstEntry()
        } else {
            EventBus.post(PasswordTrackingEvent())
            val fm = parentFragmentManager
            if (fm.backStackEntryCount > 0) fm.popBackStack() else requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        transKeyView?.hideKeypad(false)
        super.onDestroyView()
    }
}

/**
 * 지금 결제 비밀번호 확인: 맞으면 PocPaymentEvent(변경으로), "비밀번호를 잊었어요" 는 AuthEvent(본인 인증으로).
 */
class CheckPasswordFragment : Fragment(), TranseKeyCallback {
    private var transKeyView: TransKeyCtrlView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_set_password, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.poc_password_check_title)
        view.findViewById<TextView>(R.id.tv_message).text = getString(R.string.poc_password_input_current)
        view.findViewById<View>(R.id.btn_forgot).setOnClickListener { EventBus.post(AuthEvent()) }
        val keypadContainer = view.findViewById<FrameLayout>(R.id.keypad_container)
        val keypad = TransKeyCtrlView(requireActivity(), keypadContainer, this)
        keypad.addKeypadByType(KEYPAD_PASSWORD)
        keypadContainer.addView(keypad.findKeypadView(KEYPAD_PASSWORD))
        keypad.showKeypad3(KEYPAD_PASSWORD)
        transKeyView = keypad
        return view
    }

    override fun onResult(id: Int, cipherData: String, length: Int) {
        val keypad = transKeyView ?: return
        val body = JsonObject()
        memberKeys(body)
        body.addProperty("password", cipherData)
        body.addProperty("keyString", keypad.getTransKey())
        postAuth(this, R.string.url_check_login_auth, body) { ok, message, _ ->
            if (ok) {
                EventBus.post(PocPaymentEvent())
            } else {
                AlertDialogBuilder().setMessage(message).show(requireActivity())
                keypad.clearKeypadInput(KEYPAD_PASSWORD)
                keypad.showKeypad3(KEYPAD_PASSWORD)
            }
        }
    }

    override fun onDestroyView() {
        transKeyView?.hideKeypad(false)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = CheckPasswordFragment()
    }
}

/**
 * 휴대폰 본인 인증: 등록된 번호로 인증번호를 받아 확인하면 PocSessionEvent 를 보낸다.
 */
class UserAuthFragment : Fragment() {
    private var state = UserAuthState.NONE
    private var codeInput: EditText? = null
    private var actionButton: Button? = null
    private var messageView: TextView? = null

    private val authType: String
        get() = arguments?.getString(ARG_AUTH_TYPE) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_user_auth, container, false)
        view.findViewById<TextView>(R.id.tv_phone).text = AppInfo.phoneNumberPadded.trim()
        messageView = view.findViewById(R.id.tv_message)
        codeInput = view.findViewById(R.id.et_certify_number)
        actionButton = view.findViewById(R.id.btn_ok)
        actionButton?.setOnClickListener { onAction() }
        showState(UserAuthState.SHOW_USER_NUMBER)
        return view
    }

    private fun showState(newState: UserAuthState) {
        state = newState
        val checking = newState == UserAuthState.CHECK_CERTIFY_NUMBER
        codeInput?.visibility = if (checking) View.VISIBLE else View.GONE
        messageView?.text = getString(if (checking) R.string.poc_user_auth_input_code else R.string.poc_user_auth_send_code)
    }

    private fun onAction() {
        val body = JsonObject()
        memberKeys(body)
        body.addProperty("authType", authType)
        body.addProperty("resetYn", if (arguments?.getBoolean(ARG_IS_RESET) == true) "Y" else "N")
        if (state == UserAuthState.SHOW_USER_NUMBER) {
            postAuth(this, R.string.url_sms_auth_send, body) { ok, message, _ ->
                if (ok) showState(UserAuthState.CHECK_CERTIFY_NUMBER)
                else AlertDialogBuilder().setMessage(message).show(requireActivity())
            }
        } else {
            body.addProperty("certifyNumber", codeInput?.text?.toString() ?: "")
            postAuth(this, R.string.url_sms_auth_check, body) { ok, message, _ ->
                if (ok) EventBus.post(PocSessionEvent())
                else AlertDialogBuilder().setMessage(message).show(requireActivity())
            }
        }
    }

    companion object {
        private const val ARG_AUTH_TYPE = "AUTH_TYPE"
        private const val ARG_IS_RESET = "IS_RESET"

        @JvmStatic
        fun newInstance(authType: String, isReset: Boolean) = UserAuthFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_AUTH_TYPE, authType)
                putBoolean(ARG_IS_RESET, isReset)
            }
        }
    }
}
