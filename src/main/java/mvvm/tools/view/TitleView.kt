/*
 * Title bar built from layout_title. Its title text, title colour and left and right button images
 * can come from TitleView XML attributes or from the setters. Showing a left button moves the
 * title's left margin from 24 dp to 6 dp. The bar can be moved vertically in three ways: slideIn
 * and slideOut through the view's property animator, animateShow with a single ObjectAnimator, and
 * translateBy or setOffsetY, which set translationY directly.
 */
package mvvm.tools.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import kvp.jjy.MispAndroid320.R
import unnamed.DensityUtil
import unnamed.LogUtils2
import unnamed.TitleShowAnimatorListener

class TitleView : RelativeLayout {
    private val titleView: TextView
    private val leftButton: ImageButton
    private val chatBotButton : ImageButton
    private val rightButton: ImageButton
    private val pushCountView: TextView

    var animator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The child views must be inflated before the findViewById calls; otherwise those calls
        // return null and the non-null fields fail.
        inflate(context, R.layout.layout_title, this)

        titleView = findViewById(R.id.tv_title)
        leftButton = findViewById(R.id.ib_left)
        chatBotButton = findViewById(R.id.ib_chatbot)
        rightButton = findViewById(R.id.ib_right)
        pushCountView = findViewById(R.id.tv_push_cnt)

        // This is the default margin. The left drawable branch below overrides it with 6 dp, so it
        // must come first.
        DensityUtil.DpLeftMargin(titleView, 24)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)

        // indices into R.styleable.TitleView
        titleView.text = typedArray.getString(2)
        val titleColor = typedArray.getString(3)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // attribute must hold a value such as #rrggbb.
        titleColor?.let {
            titleView.setTextColor(Color.parseColor(it))
        }

        val leftDrawable = typedArray.getDrawable(0)
        leftDrawable?.let {
            leftButton.visibility = View.VISIBLE
            leftButton.setBackgroundDrawable(it)
            setLeftMarginTitleView(6)
        }

        val rightDrawable = typedArray.getDrawable(1)
        rightDrawable?.let {
            rightButton.visibility = View.VISIBLE
            rightButton.setBackgroundDrawable(it)
        }

        // Recycled only after every attribute has been read, because reads after recycle are not
        // allowed.
        typedArray.recycle()
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }

    /**
     * Size is in dp units rather than sp, so the user's font scale has no effect.
     */
    fun setTitleTextSize(dp: Int) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat())
    }

    /**
     * Has the same effect as a left drawable from XML: the button becomes visible and the title
     * margin becomes 6 dp.
     */
    fun setLeftButtonImageResource(@DrawableRes res: Int) {
        leftButton.visibility = View.VISIBLE
        leftButton.setBackgroundResource(res)
        setLeftMarginTitleView(6)
    }

    fun setLeftButtonClickListener(onClick: View.OnClickListener) {
        leftButton.setOnClickListener(onClick)
    }

    fun setRightButtonImageResource(@DrawableRes res: Int) {
        rightButton.visibility = View.VISIBLE
        rightButton.setBackgroundResource(res)
    }

    fun setRightButtonClickListener(onClick: View.OnClickListener) {
        rightButton.setOnClickListener(onClick)
    }

    /**
     * Restores the default menu image and hides the push count, but leaves the right button's
     * visibility and click listener as they were.
     */
    fun resetRightButton() {
        rightButton.setBackgroundResource(R.drawable.btn_appbar_menu_dark)
        pushCountView.visibility = View.GONE
    }

    fun setRightButtonContentDescription(res: String) {
        rightButton.contentDescription = res
    }

    /**
     * Sets the same right button listener as setRightButtonClickListener, so whichever is called
     * last wins.
     */
    fun setNewBadgeClickListener(onClick: OnClickListener) {
        rightButton.setOnClickListener(onClick)
    }

    /**
     * The property animator starts on the next frame, so the interpolator set after translationY
     * still applies to this run.
     */
    fun slideIn() {
        animate().apply {
            translationY(0f)
            interpolator = DecelerateInterpolator(2f)
        }
    }

    fun slideOut() {
        animate().apply {
            // Uses the height at call time. Before layout that height is 0, so the bar would not
            // move.
            translationY((-1 * height).toFloat())
            interpolator = AccelerateInterpolator(2f)
        }
    }

    /**
     * Positive sizes move the bar up: 120 gives translationY -120, with no animation.
     */
    fun setOffsetY(heightPx: Int) {
        translationY = (-1 * heightPx).toFloat()
    }

    /**
     * Hiding or showing the left button only toggles visibility; the title margin set earlier
     * stays as it is.
     */
    fun hideLeftButton() {
        leftButton.visibility = GONE
    }

    fun showLeftButton() {
        leftButton.visibility = VISIBLE
    }

    fun hideRightButton() {
        rightButton.visibility = GONE
    }

    fun showRightButton() {
        rightButton.visibility = VISIBLE
    }

    fun setLeftMarginTitleView(dp: Int){
        DensityUtil.DpLeftMargin(titleView, dp)
    }

    fun showChatBot() {
        LogUtils2.show(chatBotButton)
    }

    fun hideChatBot() {
        LogUtils2.hide(chatBotButton)
    }

    fun setIbChatBotClickListener(onClick : OnClickListener) {
        chatBotButton.setOnClickListener(onClick)
    }

    /**
     * Animates from the current offset to 0 over 500 ms. A second call does nothing while animator
     * is still set.
     */
    fun animateShow() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f).apply {
                duration = 500
                start()
                addListener(TitleShowAnimatorListener(this@TitleView))
            }
        }
    }

    /**
     * Never moves the bar further up than -height. With height 150, a step that would take
     * translationY to -170 ends at -150. At -150 the check fails, so later calls do nothing.
     */
    fun translateBy(y: Int) {
        if (translationY > -height) {
            translationY -= app.ObviVik.encrypt.Math.abs(y)

            if (translationY < -height) {
                translationY = -height.toFloat()
            }
        }
    }
}
