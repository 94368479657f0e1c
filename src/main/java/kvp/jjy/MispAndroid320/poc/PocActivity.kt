package kvp.jjy.MispAndroid320.poc

import android.content.Intent
import android.os.Bundle

import com.tms.sdk.push.NotificationClickAppCompatActivity
import unnamed.AlertDialogBuilder

/**
 * poc 화면 공통 부모. 떠 있는 화면 목록(AppInfo)에 자신을 올리고 내린다.
 */
open class PocActivity : NotificationClickAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInfo.addActivity(this)
    }

    override fun onDestroy() {
        AppInfo.removeActivity(this)
        super.onDestroy()
    }

    /**
     * 이 화면을 연 화면에 전할 메시지를 결과로 남긴다(결과 취소, INTENT_EXTRA_ERROR_MSG).
     * 화면을 닫는 것은 부른 쪽이 한다.
     */
    open fun forwardToScreen(key: String?) {
        val data = Intent()
        if (key != null) data.putExtra(EXTRA_FORWARD_MESSAGE, key)
        setResult(RESULT_CANCELED, data)
    }

    /** 안내 팝업: 확인을 누르면 onConfirm 을 부른다. */
    fun showMessage(message: String, onConfirm: () -> Unit) {
        AlertDialogBuilder().setMessage(message).setPositiveButton { onConfirm() }.show(this)
    }

    companion object {
        const val EXTRA_FORWARD_MESSAGE = "INTENT_EXTRA_ERROR_MSG"
    }
}
