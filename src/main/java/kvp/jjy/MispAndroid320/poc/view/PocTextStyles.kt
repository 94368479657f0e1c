package kvp.jjy.MispAndroid320.poc.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.ObviVik.MispAppInfo

/**
 * poc 화면 글자 모양: 앱 글꼴을 뷰 아래의 모든 글자 뷰에 입힌다. 글꼴을 읽지 못했으면 바꾸지 않는다.
 */
object PocTextStyles {

    @JvmField
    val Companion = this

    @JvmStatic
    fun apply(root: View?) {
        val typeface = MispAppInfo.instance()?.typeface ?: return
        applyTypeface(root, typeface)
    }

    @JvmStatic
    fun applyStyle(root: View?) = apply(root)

    @JvmStatic
    fun applyTo(root: View?) = apply(root)

    private fun applyTypeface(view: View?, typeface: android.graphics.Typeface) {
        when (view) {
            is TextView -> view.setTypeface(typeface, view.typeface?.style ?: 0)
            is ViewGroup -> for (i in 0 until view.childCount) applyTypeface(view.getChildAt(i), typeface)
        }
    }
}
