/*
 * Lets JavaScript in a WebView end or close the activity that hosts it. Each constructor stores
 * its activity as the shared BaseActivity type and does not keep the WebView argument. videoEnd
 * finishes the activity two seconds after the page calls it. videoClose builds a non-cancelable
 * confirm dialog from string resources and hides the status bar; only its cancel button finishes
 * the activity.
 */
package kr.co.renvavia.sdk.common.utils

import android.os.Build
import android.os.Handler
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.view.WindowInsets
import kr.co.renvavia.sdk.R
import kr.co.renvavia.sdk.common.activity.BaseActivity
import kr.co.renvavia.sdk.common.dialog.CustomConfirmDialog
import kr.co.renvavia.sdk.ui.activity.advertise.AdFullActivity
import kr.co.renvavia.sdk.ui.activity.advertise.AdvertiseContract
import kr.co.renvavia.sdk.ui.activity.webview.WebViewActivity

class AndroidBridge {
    private val TAG = "AndroidBridge"
    /**
     * Nullable, though both constructors set it, so the methods null-check it before use.
     */
    var webViewContext: BaseActivity<AdvertiseContract.View, AdvertiseContract.Presenter>?

    constructor(appView: WebView, webViewContext: AdFullActivity) {
        this.webViewContext = webViewContext as BaseActivity<AdvertiseContract.View, AdvertiseContract.Presenter>
    }

    constructor(appView: WebView, webViewContext: WebViewActivity) {
        this.webViewContext = webViewContext as BaseActivity<AdvertiseContract.View, AdvertiseContract.Presenter>
    }

    @JavascriptInterface
    fun videoEnd() {
        // Finishing is posted through a Handler on the calling thread's looper to run 2000 ms
        // later, not immediately.
        val h = Handler()
        h.postDelayed(
            { this.webViewContext?.finish() }, 2000
        )
    }

    @JavascriptInterface
    fun videoClose() {
        Logger.log(Logger.LogState.E, "videoClose: call method")
        if (this.webViewContext != null) {
            //UI 형성
            val title: String = webViewContext!!.getString(R.string.sdk_notice)
            val message: String = webViewContext!!.getString(R.string.cauly_video_popup_message)
            val cancel: String = webViewContext!!.getString(R.string.cancel)
            val accept: String = webViewContext!!.getString(R.string.ok)


            val customConfirmDialog = webViewContext?.let {
                CustomConfirmDialog(
                    it, title, message,
                    cancel, accept,
                    R.layout.view_custom_confirm_popup,
                    R.id.acceptTextView, R.id.cancelTextView,
                    object : CustomConfirmDialog.OnConfirmCallback {
                        override fun onOk() {
                        }

                        // Only the cancel button ends the host activity; onOk above is empty, so
                        // accepting leaves the activity open.
                        override fun onCancel() {
                            webViewContext!!.finish()
                        }
                    })
            }

            // Below API 30 the legacy systemUiVisibility flags make the dialog fullscreen; from
            // API 30 the WindowInsetsController hides the status bars instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                customConfirmDialog?.apply {
                    window?.decorView?.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN)
                }
            } else {
                customConfirmDialog?.apply {
                    window?.let {
                        it.decorView.windowInsetsController!!.hide(WindowInsets.Type.statusBars())
                    }
                }
            }

            // Non-cancelable, so a back press or an outside touch does not dismiss the dialog.
            customConfirmDialog?.setCancelable(false)
            // Showing a dialog on a finishing activity's window can fail, so the dialog is not
            // shown then.
            if (!webViewContext!!.isFinishing) {
                customConfirmDialog?.show()
            }
        }
    }
}
