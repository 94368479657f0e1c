package kvp.jjy.MispAndroid320.poc.scraping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil

/**
 * 개인 고객의 주민등록번호 입력 (보안 키패드, 숫자 입력). 받으면 스크래핑으로 간다.
 */
class CardIssueJuminNumFragment : PocFragment(), View.OnClickListener {

    private var transKeyView: TransKeyCtrlView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.card_issue_jumin_num, container, false)
        rootView = v
        title = getString(R.string.card_issue_title)
        setTitle(v, title, clickMarker, hideMarker, this)
        val keypadContainer: ViewGroup = v.findViewById(R.id.keypadContainer)
        val keypad = TransKeyCtrlView(requireActivity(), keypadContainer, keypadCallback)
        transKeyView = keypad
        keypad.addKeypadByType(1)
        keypadContainer.addView(keypad.findKeypadView(1))
        keypad.showKeypad3(1)
        return v
    }

    private val keypadCallback = object : TranseKeyCallback {
        override fun onResult(id: Int, cipherData: String, length: Int) {
            val jumin = transKeyView?.decryptData(cipherData, length) ?: ""
            if (jumin.length != 13) {
                PocDialogUtil.showAlert(activity, getString(R.string.card_issue_jumin_error))
                transKeyView?.clearKeypadInput(1)
                return
            }
            SmartAIB.getInstance(requireActivity())?.setJuminNumber(jumin)
            Utilities.replaceFragment(activity, CardIssueScrappingFragment.newInstance(), null, false, false, false, "CardIssueScrappingFragment")
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_left) activity?.onBackPressed()
    }

    companion object {
        fun newInstance(): CardIssueJuminNumFragment = CardIssueJuminNumFragment()
    }
}
