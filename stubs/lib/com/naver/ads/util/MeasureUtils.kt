// Stand-in for the ad SDK's measure helper (com.naver.ads.util).
package com.naver.ads.util

import android.view.View

object MeasureUtils {
    @JvmStatic
    fun measureExactly(view: View, width: Int, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
