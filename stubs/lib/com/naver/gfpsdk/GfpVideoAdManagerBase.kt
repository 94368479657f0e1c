// Stand-in for the ad SDK's video ad manager base (com.naver.gfpsdk): keeps its parameters; no ad server.
package com.naver.gfpsdk

import android.content.Context
import android.widget.FrameLayout
import com.naver.gfpsdk.provider.AdVideoPlayer
import com.naver.gfpsdk.provider.VideoAdMutableParam

class AdParam

enum class LinearAdType { PRE_ROLL, MID_ROLL, POST_ROLL }

class GfpVideoAdOptions

class GfpVideoProperties(val timeoutMillis: Long)

abstract class GfpVideoAdManagerBase(
    val context: Context,
    val adParam: AdParam,
    val adVideoPlayer: AdVideoPlayer,
    val adContainer: FrameLayout,
    val linearAdType: LinearAdType = LinearAdType.PRE_ROLL,
    val adPlaytimeOffsetMillis: Long = 0L
) {
    var videoAdOptions: GfpVideoAdOptions = GfpVideoAdOptions()
    val uiContainer: FrameLayout = adContainer
    open var timeoutMillis: Long = 60_000L

    abstract fun getMutableParam(): VideoAdMutableParam

    abstract fun setGfpVideoProperties(gfpVideoProperties: GfpVideoProperties?)
}
