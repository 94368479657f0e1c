// Stand-in for the ad SDK's ad mute (AdChoices) view (com.naver.gfpsdk).
package com.naver.gfpsdk

import android.content.Context
import android.widget.FrameLayout

class GfpAdMuteView(context: Context) : FrameLayout(context) {
    val adChoicesContainer: FrameLayout = FrameLayout(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
