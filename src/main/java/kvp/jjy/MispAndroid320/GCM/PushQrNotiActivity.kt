/*
 * Handles a payment push by reading saved payment details from a file named in the intent and
 * showing them in a WebView. onCreate either starts the unify initialization coroutine or builds
 * the result page at once. On every path through onCreate the message file is deleted and any open
 * PushQrDialogActivity is finished. onResume and onPause keep the shared foreground flag in
 * AppInfo in step with this screen.
 */
package kvp.jjy.MispAndroid320.GCM

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import mvvm.data.unifyData.UnifyResponse
import unnamed.AppLogger
import unnamed.LogUtils2
import unnamed.PaymentInfo2
import unnamed.QrWebViewClient
import unnamed.ServiceStateHolder
import unnamed.UnifyHelper
import unnamed.UnifyInitCoroutine
import unnamed.UnifyInitParams
import unnamed.WebViewDebugger

class PushQrNotiActivity : Activity() {
    var helper: UnifyHelper? = null
    var payInfo: PaymentInfo2? = null
    private var context: Context? = null
    var pushMsgFile: String? = ""
    var isImportant: Boolean = false
    internal var unifyResponse: UnifyResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.d("DEFAULT", "onCreate()")
        super.onCreate(savedInstanceState)
        context = this@PushQrNotiActivity

        val intent = intent
        pushMsgFile = intent.getStringExtra(EXTRA_PUSH_MSG_FILE_NAME)
        // Importance defaults to true when the extra is absent.
        isImportant = intent.getBooleanExtra(EXTRA_IMPORTANCE, true)
        val unifyHelper = UnifyHelper(applicationContext)
        helper = unifyHelper
        payInfo = unifyHelper.readPayInfo(pushMsgFile)
        // With no payment info there is nothing to show, so the activity finishes, but the cleanup
        // below still runs.
        if (payInfo == null) {
            finish()
        } else {
            unifyHelper.initialize()

            // Initialization runs when the state holder asks for it, or when both the user id and
            // the user key are empty. Only otherwise is the page shown at once.
            if (ServiceStateHolder.needsUnifyInit()) {
                sendUnifyInitProp()
            } else {
                if (PayBoocInfo.getUserId().isNullOrEmpty() && PayBoocInfo.getUserKey().isEmpty()) {
                    sendUnifyInitProp()
                } else {
                    showQrNotification()
                }
            }
        }

        // Runs on both branches after readPayInfo, so the message file is removed whether or not
        // it held valid data.
        unifyHelper.removeFile(pushMsgFile)
        closePushDialog()
    }

    internal fun showQrNotification() {
        setContentView(R.layout.poc_activity_qr_notification)
        val wvQrNoti = findViewById<WebView>(R.id.wb_qr_notification)

        wvQrNoti.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            textZoom = 100
        }

        wvQrNoti.webChromeClient = WebChromeClient()
        wvQrNoti.webViewClient = QrWebViewClient(this@PushQrNotiActivity)

        val info = payInfo!!

        // Only pay types 24 and 25 load a page; any other type leaves the WebView empty.
        when (info.payType) {
            24, 25 -> {
                var url = ""
                url += info.webUrl

                var merchantName = ""
                try {
                    // The merchant name is encoded in EUC-KR, so "A B&C" becomes "A+B%26C" and
                    // cannot split the query. If that charset is unsupported, the raw name is
                    // appended instead.
                    merchantName += "?merchantName=" + URLEncoder.encode(info.merchantName, "euc-kr")
                } catch (e: UnsupportedEncodingException) {
                    merchantName += "?merchantName=" + info.merchantName
                }

                // The merchant part opens the query with "?". The other fields follow after "&"
                // without encoding.
                url += merchantName
                url += "&approvalPrice=" + info.approvalPrice
                url += "&approvalDate=" + info.approvalDate
                url += "&approvalTime=" + info.approvalTime
                url += "&approvalNum=" + info.approvalNum
                url += "&approvalType=" + info.approvalType

                AppLogger.d("DEFAULT", "QR Notification Webview url : $url")

                WebViewDebugger.attach(wvQrNoti)

                CoroutineScope(Dispatchers.Main).launch {
                    wvQrNoti.loadUrl(url)
                }
            }
        }
    }

    private fun sendUnifyInitProp() {
        // Clears the stored unify id, then launches UnifyInitCoroutine on the IO dispatcher with
        // this activity and its simple class name.
        AppInfo.setUnifyId("")
        LogUtils2.d("sendUnifyInitProp params : ")

        val activityName = this::class.java.simpleName
        val params = UnifyInitParams(activityName)

        CoroutineScope(Dispatchers.IO).launch(block = UnifyInitCoroutine(params, this@PushQrNotiActivity, null))
    }

    /**
     * Finishes the QR dialog activity if an instance is registered.
     */
    private fun closePushDialog() {
        if (PushQrDialogActivity.getInstance() != null) {
            (PushQrDialogActivity.getInstance() as PushQrDialogActivity).finish()
        }
    }

    override fun onStart() {
        super.onStart()
        AppLogger.d("DEFAULT", "onStart")
    }

    override fun onResume() {
        super.onResume()
        AppInfo.setForeground(true)
    }

    override fun onStop() {
        super.onStop()
        AppLogger.d("DEFAULT", "onStop")
    }

    override fun onPause() {
        super.onPause()
        AppInfo.setForeground(false)
    }

    companion object {
        const val EXTRA_PUSH_MSG_FILE_NAME = "pushMsgFileName"
        const val EXTRA_IMPORTANCE = "importance"
        const val ACTION_CLOSE_POPUP = "action_close_push_popup_dialog"
    }
}
