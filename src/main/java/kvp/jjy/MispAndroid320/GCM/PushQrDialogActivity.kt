package kvp.jjy.MispAndroid320.GCM

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import kvp.jjy.MispAndroid320.R
import unnamed.UnifyHelper

/**
 * QR 결제 승인 알림이 왔을 때 뜨는 팝업. 확인을 누르면 영수증 화면(PushQrNotiActivity)을 연다.
 * 떠 있는 동안 getInstance() 가 자신을 돌려주어, 영수증 화면이 열리면 이 팝업을 닫는다.
 */
class PushQrDialogActivity : Activity() {
    private var pushMsgFile: String? = null
    private var isImportant = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pushMsgFile = intent.getStringExtra(PushQrNotiActivity.EXTRA_PUSH_MSG_FILE_NAME)
        isImportant = intent.getBooleanExtra(PushQrNotiActivity.EXTRA_IMPORTANCE, true)
        val payInfo = UnifyHelper(applicationContext).readPayInfo(pushMsgFile)
        if (payInfo == null) {
            finish()
            return
        }
        instance = this
        setContentView(R.layout.push_dialog_2)
        findViewById<TextView>(R.id.tv_push_dialog_title).text = payInfo.merchantName
        findViewById<TextView>(R.id.tv_push_dialog_msg).text = payInfo.approvalPrice
        findViewById<View>(R.id.webView).visibility = View.GONE
        findViewById<View>(R.id.btn_push_dialog_call).visibility = View.GONE
        findViewById<View>(R.id.btn_push_dialog_check).setOnClickListener {
            startActivity(Intent(this, PushQrNotiActivity::class.java)
                .putExtra(PushQrNotiActivity.EXTRA_PUSH_MSG_FILE_NAME, pushMsgFile)
                .putExtra(PushQrNotiActivity.EXTRA_IMPORTANCE, isImportant))
        }
        val close = View.OnClickListener { finish() }
        findViewById<View>(R.id.btn_push_dialog_x).setOnClickListener(close)
        findViewById<View>(R.id.btn_push_dialog_close).setOnClickListener(close)
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        private var instance: Activity? = null

        @JvmStatic
        fun getInstance(): Activity? = instance
    }
}
