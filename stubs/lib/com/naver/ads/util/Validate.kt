// Stand-in for the ad SDK's argument checks (com.naver.ads.util).
package com.naver.ads.util

object Validate {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
