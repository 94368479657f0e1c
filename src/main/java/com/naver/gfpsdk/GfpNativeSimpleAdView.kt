/*
 * Hosts a native simple ad inside a FrameLayout with three kinds of children. A media view is
 * centred and sets the size, a full-size additional container is kept on top, and an optional
 * background container is kept at index 0. setNativeSimpleAd moves view tracking from the previous
 * api to the new one. onMeasure sizes everything from the media view, and onLayout centres each
 * visible child. initializeBackgroundContainer creates the background and the shared margin
 * params. updateBackgroundAlpha and updateBackgroundMargins change nothing, and return false,
 * until it has run.
 */
package com.naver.gfpsdk

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import com.naver.ads.util.MeasureUtils
import com.naver.ads.util.Validate
import com.naver.gfpsdk.internal.NativeAdView
import com.naver.gfpsdk.internal.NativeBackgroundStyle
import com.naver.gfpsdk.internal.NativeBackgroundView
import com.naver.gfpsdk.provider.NativeSimpleApi

class GfpNativeSimpleAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), NativeAdView {

    /**
     * maxWidth is in pixels; onMeasure caps the background width with it only when it is at least
     * 1 and below the view's width, so 0 means no cap.
     */
    internal class BackgroundContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
        internal var maxWidth = 0
    }

    val mediaView: GfpMediaView = GfpMediaView(context)

    val additionalContainer: FrameLayout = FrameLayout(context)

    @VisibleForTesting
    internal var backgroundContainer: BackgroundContainer? = null

    @VisibleForTesting
    internal var backgroundLayoutParams: LayoutParams? = null

    @VisibleForTesting
    internal var api: NativeSimpleApi? = null

    init {
        mediaView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        additionalContainer.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        addView(mediaView)
        addView(additionalContainer)
    }

    @VisibleForTesting
    fun setNativeSimpleAd(nativeSimpleAd: GfpNativeSimpleAd) {
        val newApi = Validate.checkNotNull(nativeSimpleAd.getNativeSimpleApi(), "NativeSimpleApi is null.")
        // Binding the same api again is a no-op, so the view is never tracked twice by one api.
        if (api == newApi) {
            return
        }

        // The old api stops tracking before the new one starts, so at most one api tracks this
        // view.
        api?.untrackView(this)
        api = newApi
        // A null alt text leaves the media view's current content description unchanged.
        newApi.mediaAltText?.let(mediaView::setContentDescription)
        newApi.trackView(this)
    }

    /**
     * FrameLayout's shorter addView overloads funnel into this one, so every add ends with the
     * additional container raised above the new child.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        super.bringChildToFront(additionalContainer)
    }

    override fun bringChildToFront(child: View) {
        super.bringChildToFront(child)
        // Skipping the re-raise when the additional container itself is raised avoids a redundant
        // second call.
        if (additionalContainer != child) {
            super.bringChildToFront(additionalContainer)
        }
    }

    override fun removeView(view: View) {
        // The media view and additional container are fixed children, so this path silently
        // ignores requests to remove them.
        if (additionalContainer != view && mediaView != view) {
            super.removeView(view)
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // Re-adding in this order restores the stacking: background at the back, media in the
        // middle, additional container on top.
        backgroundContainer?.let { super.addView(it) }
        super.addView(mediaView)
        super.addView(additionalContainer)
    }

    /**
     * Each non-GONE child is centred and margins are ignored. For example, a 300 px wide parent
     * with a 200 px child gives left = 50.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child: View? = getChildAt(i)?.takeIf { it.visibility != GONE }
            if (child != null) {
                val left = (r - l - child.measuredWidth) / 2
                val top = (b - t - child.measuredHeight) / 2
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        measureChild(mediaView, widthMeasureSpec, heightMeasureSpec)

        val contentWidth = mediaView.measuredWidth
        val contentHeight = mediaView.measuredHeight

        // Width is at least suggestedMinimumWidth, while height comes only from the media view,
        // each resolved against the parent's spec.
        val width = resolveSize(suggestedMinimumWidth.coerceAtLeast(contentWidth), widthMeasureSpec)
        val height = resolveSize(contentHeight, heightMeasureSpec)

        // AdChoices view match layout of mediaView.
        for (i in 0 until additionalContainer.childCount) {
            val child = additionalContainer.getChildAt(i)
            if (child is GfpAdMuteView) {
                val adChoicesContainer = child.adChoicesContainer
                val layoutParams = adChoicesContainer.layoutParams as LayoutParams
                // These sizes are written before the additional container is measured below, so
                // they apply in this same pass.
                layoutParams.width = contentWidth
                layoutParams.height = contentHeight
                layoutParams.gravity = Gravity.CENTER
                adChoicesContainer.layoutParams = layoutParams
            }
        }

        // The overlay gets exactly this view's final size so it covers the media area.
        MeasureUtils.measureExactly(additionalContainer, width, height)

        backgroundContainer?.let {
            val maxWidth = it.maxWidth
            // With width 300, maxWidth 0 or 400 gives 300 and maxWidth 250 gives 250; onLayout
            // then centres the 250 px background at left 25.
            val backgroundWidth = if (maxWidth in 1 until width) maxWidth else width
            MeasureUtils.measureExactly(it, backgroundWidth, height)
        }

        setMeasuredDimension(width, height)
    }

    // Uses inputValue, or altValue when inputValue is null; defValue when both are null or the conversion fails.
    internal fun asFloat(inputValue: Number?, altValue: Number? = null, defValue: Float = 0f): Float {
        return runCatching { (inputValue ?: altValue)?.toFloat() }.getOrNull() ?: defValue
    }

    fun initializeBackgroundContainer(
        style: NativeBackgroundStyle?,
        backgroundOption: GfpNativeBackgroundOption?
    ) {
        // With no existing background and nothing to apply, no container is created.
        if (backgroundContainer == null && style == null && backgroundOption == null) {
            return
        }

        // A new params object replaces the old one on each call; updateBackgroundMargins later
        // mutates this instance in place.
        backgroundLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Each margin prefers the style value, falls back to the option value, and becomes 0 when
        // both are missing.
        backgroundLayoutParams?.setMargins(
            dp(asFloat(style?.leftMargin(), backgroundOption?.leftMargin)),
            dp(asFloat(style?.topMargin(), backgroundOption?.topMargin)),
            dp(asFloat(style?.rightMargin(), backgroundOption?.rightMargin)),
            dp(asFloat(style?.bottomMargin(), backgroundOption?.bottomMargin))
        )

        // An existing background view is restyled in place. Otherwise a new container is built,
        // and its maxWidth is fixed here at creation, so later calls do not change it.
        backgroundContainer?.getChildAt(0)?.let { view ->
            view.layoutParams = backgroundLayoutParams
            if (view is NativeBackgroundView) {
                view.applyStyle(style, backgroundOption)
            }
        } ?: BackgroundContainer(context).also {
            it.maxWidth = it.dp(asFloat(style?.maxWidth(), backgroundOption?.maxWidth))
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
            backgroundContainer = it

            NativeBackgroundView(context).also { view ->
                view.applyStyle(style, backgroundOption)
                view.layoutParams = backgroundLayoutParams
                backgroundContainer?.addView(view, 0)
            }
        }

        // Removing and re-adding guarantees index 0 even when the container is already a child.
        backgroundContainer?.let {
            removeView(it) // Keep the background behind the other children
            addView(it, 0)
            it.clipChildren = false
        }

        // Clipping is disabled here and in the direct parent so background drawing that extends
        // past these bounds is not cut off.
        clipChildren = false
        (parent as? ViewGroup)?.clipChildren = false
    }

    /**
     * Returns true whenever a container exists, even an empty one, and false otherwise; only the
     * first child's alpha changes.
     */
    fun updateBackgroundAlpha(alpha: Float) = backgroundContainer?.run {
        if (childCount > 0) { // Update first child only
            getChildAt(0).let {
                it.alpha = alpha
                it.invalidate()
            }
        }
        true
    } ?: false

    /**
     * A negative argument keeps that side's current margin; for example, left = -1 and top = 8
     * change only the top. Returns true only when both params and a non-empty container exist, and
     * a null shadowBasis is treated as 0.
     */
    fun updateBackgroundMargins(left: Int, top: Int, right: Int, bottom: Int, shadowBasis: Int?): Boolean {
        backgroundLayoutParams?.let { params ->
            backgroundContainer?.takeIf { it.childCount > 0 }?.run {
                params.setMargins(left.takeIf { it >= 0 } ?: params.leftMargin,
                        top.takeIf { it >= 0 } ?: params.topMargin,
                        right.takeIf { it >= 0 } ?: params.rightMargin,
                        bottom.takeIf { it >= 0 } ?: params.bottomMargin)

                backgroundContainer?.getChildAt(0)?.let {
                    if (it is NativeBackgroundView) {
                        it.updateShadow(shadowBasis ?: 0)
                    }
                    // Assigning layoutParams requests a layout, so it is skipped while the child
                    // is already being laid out.
                    if (!it.isInLayout) {
                        it.layoutParams = params
                    }
                }

                return true
            }
        }

        return false
    }

}
