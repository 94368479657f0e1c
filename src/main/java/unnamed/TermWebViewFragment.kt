package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View

/**
 * 약관 웹 화면: AllWebViewFragment 에 제목줄과 아래 확인 버튼(INTENT_IS_BOTTOM_HIDE 면 숨김)을 더한다.
 * 확인은 결과 OK 로 화면을 닫는다.
 */
class TermWebViewFragment : AllWebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(kvp.jjy.MispAndroid320.R.id.relativeLayout_title).visibility = View.VISIBLE
        val confirm = view.findViewById<View>(kvp.jjy.MispAndroid320.R.id.btn_terms_confirm)
        confirm.visibility = if (arguments?.getBoolean("INTENT_IS_BOTTOM_HIDE", false) == true) View.GONE else View.VISIBLE
        confirm.setOnClickListener {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
