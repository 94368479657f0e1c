// Stand-in for the ad SDK's dp conversion on views (com.naver.gfpsdk).
package com.naver.gfpsdk

import android.util.TypedValue
import android.view.View

internal fun View.dp(value: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
