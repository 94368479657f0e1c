package kvp.jjy.MispAndroid320.newui.login.terms

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

/** 약관·안내 웹 화면 공통 설정: 스크립트, DOM 저장소, 글자 크기 100%, 캐시 없이 읽기 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setting() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.textZoom = 100
    settings.cacheMode = WebSettings.LOAD_NO_CACHE
}
