package kvp.jjy.MispAndroid320.poc.utilities

import android.app.Activity
import android.content.Intent
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.payment.PaymentUtil

/**
 * 메뉴/알림의 링크를 연다. target 이 "sub" 이면 앱 안의 서브 화면(웹)에, "main" 이면 메인 화면에
 * (홈으로), 그 밖에는 밖의 브라우저로 연다.
 */
object MoveUrlUtilities {

    @JvmStatic
    fun move(activity: Activity?, url: String?, target: String?) {
        activity ?: return
        when (target) {
            "sub" -> activity.startActivity(Intent(activity, PocSubActivity::class.java).apply {
                putExtra("SUBMENU_CALL_PROCESS", 1)
                putExtra("URL", url)
            })
            "main" -> activity.startActivity(Intent(activity, PocMainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(PocMainActivity.EXTRA_MOVE_MAIN, "Y")
            })
            else -> PaymentUtil.openUrl(activity, url)
        }
    }

    @JvmStatic
    fun moveUrl(activity: Activity?, url: String?, target: String?) = move(activity, url, target)
}
