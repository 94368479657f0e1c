/*
 * Holds the options for rewarded and rewarded interstitial ads, created through the Builder. build
 * passes the builder to the constructor, which copies its experience type into a read-only
 * property. The experience type defaults to EXPERIENCE_TYPE_REWARDED (0). clickHandler starts null
 * and can be assigned only inside this class.
 */
package com.naver.gfpsdk

import androidx.annotation.IntDef
import com.naver.ads.util.ClickHandler
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Represents options for the Rewarded and Rewarded Interstitial Ads.
 *
 * @see GfpRewardedAdOptions.Builder
 */
class GfpRewardedAdOptions(builder: Builder) {
    class Builder {
        @ExperienceType
        internal var experienceType: Int = EXPERIENCE_TYPE_REWARDED

        fun setExperienceType(@ExperienceType experienceType: Int) = apply {
            this.experienceType = experienceType
        }

        fun build(): GfpRewardedAdOptions {
            return GfpRewardedAdOptions(this)
        }
    }

    /**
     * SOURCE retention means the 0-or-1 restriction is checked only by lint, so setExperienceType
     * still accepts any Int at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(EXPERIENCE_TYPE_REWARDED, EXPERIENCE_TYPE_REWARDED_INTERSTITIAL)
    annotation class ExperienceType

    companion object {
        const val EXPERIENCE_TYPE_REWARDED = 0

        const val EXPERIENCE_TYPE_REWARDED_INTERSTITIAL = 1
    }

    @ExperienceType
    @get:ExperienceType
    val experienceType: Int = builder.experienceType

    var clickHandler: ClickHandler? = null
        private set

}
