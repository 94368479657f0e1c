package kr.co.renvavia.sdk.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Extra "intentObject" of the SDK's screens: the page to open and the transition (12 = slide).
 */
@Parcelize
data class IntentData(var link: String? = null, var aniType: Int = 0) : Parcelable
