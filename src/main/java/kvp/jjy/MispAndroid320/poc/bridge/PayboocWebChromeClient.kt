package kvp.jjy.MispAndroid320.poc.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * poc 웹 화면 공통 WebChromeClient. 웹의 파일 선택을 받아 고르기 화면을 열고(요청 코드 2002),
 * 결과는 화면(PocSubActivity.onActivityResult)이 filePathCallbackLollipop 으로 돌려준다.
 */
class PayboocWebChromeClient(private val activity: Activity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        filePathCallbackLollipop?.onReceiveValue(null)
        filePathCallbackLollipop = filePathCallback
        filePathCameraPath = null
        val chooser = Intent.createChooser(fileChooserParams.createIntent(), null)
        return try {
            activity.startActivityForResult(chooser, REQUEST_FILE_CHOOSER)
            true
        } catch (e: Exception) {
            clearCallbacks()
            false
        }
    }

    companion object {
        const val REQUEST_FILE_CHOOSER = 2002

        @JvmStatic
        var filePathCallbackLollipop: ValueCallback<Array<Uri>>? = null

        @JvmStatic
        var filePathCameraPath: String? = null

        @JvmStatic
        fun clearCallbacks() {
            filePathCallbackLollipop = null
            filePathCameraPath = null
        }
    }
}
