package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView

/**
 * 결제 비밀번호(숫자 6자리) 보안 키패드를 container 안에 붙인다. 입력을 마치면 암호문만 onCipher 로
 * 넘긴다.
 */
class PaymentKeypad(activity: Activity, container: ViewGroup, private val onCipher: (String) -> Unit) {

    private val root = LayoutInflater.from(activity).inflate(R.layout.poc_include_pay_keypad, container, false) as ViewGroup
    private val keypad: TransKeyCtrlView
    private var keypadId = -1

    init {
        container.addView(root)
        keypad = TransKeyCtrlView(activity, root, object : TranseKeyCallback {
            override fun onResult(id: Int, cipherData: String, length: Int) {
                if (length > 0) onCipher(cipherData)
            }
        })
    }

    fun show() {
        if (keypadId < 0) {
            keypadId = keypad.addKeypadByType(PAYMENT_PASSWORD)
            keypad.findKeypadView(keypadId)?.let { root.findViewById<ViewGroup>(R.id.fl_keypad_input).addView(it) }
        }
        keypad.clearKeypadInput(keypadId)
        keypad.showKeypad3(keypadId)
    }

    companion object {
        /** TransKeyCtrlView 의 ISP 결제 비밀번호(숫자 6자리) */
        const val PAYMENT_PASSWORD = 26
    }
}
