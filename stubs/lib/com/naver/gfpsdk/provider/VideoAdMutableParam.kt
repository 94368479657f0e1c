// Stand-in for the ad SDK's video ad parameters (com.naver.gfpsdk.provider).
package com.naver.gfpsdk.provider

import android.widget.FrameLayout
import com.naver.gfpsdk.GfpVideoAdOptions

data class VideoAdMutableParam(val videoAdOptions: GfpVideoAdOptions, val adVideoPlayer: AdVideoPlayer, val uiContainer: FrameLayout)
