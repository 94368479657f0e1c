/*
 * Builds a video ad manager by passing its arguments to GfpVideoAdManagerBase. The shorter
 * constructor omits the linear ad type and play time offset. getMutableParam bundles the video
 * options, player and UI container into one parameter object.
 */
package com.naver.gfpsdk

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import com.naver.gfpsdk.provider.AdVideoPlayer
import com.naver.gfpsdk.provider.VideoAdMutableParam

class GfpVideoAdManager : GfpVideoAdManagerBase {

    @VisibleForTesting
    internal constructor(
        context: Context,
        adParam: AdParam,
        adVideoPlayer: AdVideoPlayer,
        adContainer: FrameLayout,
        linearAdType: LinearAdType,
        playTimeOffsetMillis: Long
    ) : super(
        context = context,
        adParam = adParam,
        adVideoPlayer = adVideoPlayer,
        adContainer = adContainer,
        linearAdType = linearAdType,
        adPlaytimeOffsetMillis = playTimeOffsetMillis
    )

    @VisibleForTesting
    internal constructor(
        context: Context,
        adParam: AdParam,
        adVideoPlayer: AdVideoPlayer,
        adContainer: FrameLayout
    ) : super(
        context = context,
        adParam = adParam,
        adVideoPlayer = adVideoPlayer,
        adContainer = adContainer
    )

    override fun getMutableParam() = VideoAdMutableParam(videoAdOptions, adVideoPlayer, uiContainer)

    /**
     * Only the timeout is copied from the properties; a null argument leaves the current timeout
     * unchanged.
     */
    override fun setGfpVideoProperties(gfpVideoProperties: GfpVideoProperties?) {
        gfpVideoProperties?.run {
            super.timeoutMillis = this.timeoutMillis
        }
    }


}
