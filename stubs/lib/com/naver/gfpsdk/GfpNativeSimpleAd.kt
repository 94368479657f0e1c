// Stand-in for the ad SDK's native simple ad (com.naver.gfpsdk): the loaded ad's provider API.
package com.naver.gfpsdk

import com.naver.gfpsdk.provider.NativeSimpleApi

open class GfpNativeSimpleAd(private val api: NativeSimpleApi?) {
    fun getNativeSimpleApi(): NativeSimpleApi? = api
}
