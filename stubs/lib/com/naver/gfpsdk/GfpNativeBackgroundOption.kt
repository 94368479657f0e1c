// Stand-in for the ad SDK's native background option (com.naver.gfpsdk): margins and width in dp.
package com.naver.gfpsdk

class GfpNativeBackgroundOption(
    val leftMargin: Number? = null,
    val topMargin: Number? = null,
    val rightMargin: Number? = null,
    val bottomMargin: Number? = null,
    val maxWidth: Number? = null
)
