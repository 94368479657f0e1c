// Stand-in for the ad SDK's native background view (com.naver.gfpsdk.internal): a plain view with an elevation shadow.
package com.naver.gfpsdk.internal

import android.content.Context
import android.view.View
import com.naver.gfpsdk.GfpNativeBackgroundOption

class NativeBackgroundView(context: Context) : View(context) {
    var style: NativeBackgroundStyle? = null
        private set
    var option: GfpNativeBackgroundOption? = null
        private set

    fun applyStyle(style: NativeBackgroundStyle?, option: GfpNativeBackgroundOption?) {
        this.style = style
        this.option = option
    }

    fun updateShadow(shadowBasis: Int) {
        elevation = shadowBasis.toFloat()
    }
}
