// Stand-in for the ad SDK's native simple ad provider API (com.naver.gfpsdk.provider).
package com.naver.gfpsdk.provider

import com.naver.gfpsdk.GfpNativeSimpleAdView

interface NativeSimpleApi {
    val mediaAltText: String?
    fun trackView(adView: GfpNativeSimpleAdView)
    fun untrackView(adView: GfpNativeSimpleAdView)
}
