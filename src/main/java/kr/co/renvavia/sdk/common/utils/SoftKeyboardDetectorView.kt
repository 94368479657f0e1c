package kr.co.renvavia.sdk.common.utils

import android.content.Context
import android.view.View

/**
 * Full-size view added over the content: the soft keyboard is taken as shown when the window height
 * shrinks by more than a quarter, and as hidden when it grows back.
 */
class SoftKeyboardDetectorView(context: Context) : View(context) {

    interface OnShownKeyboardListener {
        fun onShowSoftKeyboard()
    }

    interface OnHiddenKeyboardListener {
        fun onHiddenSoftKeyboard()
    }

    private var shownListener: OnShownKeyboardListener? = null
    private var hiddenListener: OnHiddenKeyboardListener? = null

    fun setOnShownKeyboard(listener: OnShownKeyboardListener) {
        shownListener = listener
    }

    fun setOnHiddenKeyboard(listener: OnHiddenKeyboardListener) {
        hiddenListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldh == 0 || w != oldw) return
        if (h < oldh - oldh / 4) {
            shownListener?.onShowSoftKeyboard()
        } else if (oldh < h - h / 4) {
            hiddenListener?.onHiddenSoftKeyboard()
        }
    }
}
