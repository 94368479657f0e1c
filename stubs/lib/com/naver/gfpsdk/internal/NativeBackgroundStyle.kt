// Stand-in for the ad SDK's native background style (com.naver.gfpsdk.internal): margins and width in dp.
package com.naver.gfpsdk.internal

interface NativeBackgroundStyle {
    fun leftMargin(): Number?
    fun topMargin(): Number?
    fun rightMargin(): Number?
    fun bottomMargin(): Number?
    fun maxWidth(): Number?
}
