/*
 * Home screen title bar whose notice button records a login or guest analytics action and then
 * opens AlertsActivity for a result through the host FragmentActivity. setActivity must be called
 * before the button is tapped, because the click path reads that activity. setAlarmButton shows or
 * hides a count badge, and its width and text come from the new alarm count. show() animates the
 * bar back to rest, and translateBy() moves it upward as scroll offsets arrive.
 */
package mvvm.tools.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import kotlin.math.abs
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.utilities.Funnels
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.poc.alerts.AlertsActivity
import unnamed.Analytics
import unnamed.AppConfig
import unnamed.AppLogger
import unnamed.GuestNoticeAction
import unnamed.HomeTitleBinding
import unnamed.LogUtils2
import unnamed.LoginNoticeAction
import unnamed.PushCounter
import unnamed.ShowAnimatorListener

open class HomeTitleViewSimple : RelativeLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Set only through setActivity. A notice tap before that throws
     * UninitializedPropertyAccessException, because openNotifications reads this property.
     */
    private lateinit var activity: FragmentActivity
    val binding: HomeTitleBinding
    /**
     * Public, so code outside this class can clear it. show() starts a new animation only while it
     * is null.
     */
    var animator: ObjectAnimator? = null

    init {
        // attachToRoot is true, so the inflated layout becomes this view's child and binding is
        // ready before the click listener below is attached.
        binding = HomeTitleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.btnNotice.setOnClickListener {
            if (AppConfig.isLoggedIn()) {
                Analytics.track(LoginNoticeAction)
            } else {
                Analytics.track(GuestNoticeAction)
            }

            openNotifications()
        }
    }

    /**
     * When the badge is shown, its text and width are recomputed on each call from the current
     * count by getBadgeText.
     */
    fun setAlarmButton(isShowBadge: Boolean) {
        if (isShowBadge) {
            LogUtils2.show(binding.tvPushCnt)
            binding.tvPushCnt.setTextColor(Color.parseColor("#ffffff"))
            binding.tvPushCnt.setBackgroundResource(R.drawable.bg_fa5273_r100)
            binding.tvPushCnt.text = binding.tvPushCnt.context.getBadgeText()
        } else {
            LogUtils2.hide(binding.tvPushCnt)
        }
    }

    fun show() {
        if (animator == null) {
            // Animates from the current offset back to 0 over 500 ms. While a previous animator is
            // still referenced, this call does nothing.
            animator = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f).apply {
                duration = 500
                start()
                addListener(ShowAnimatorListener(this@HomeTitleViewSimple))
            }
        }
    }

    /**
     * Moves the bar up by the magnitude of y, whatever the scroll direction, and never past
     * -height. With height 150 and translationY -130, a y of 40 or -40 gives -170, which is
     * clamped to -150. From then on the check fails, so later calls do nothing.
     */
    fun translateBy(y: Int) {
        if (translationY > -height) {
            translationY -= abs(y)

            if (translationY < -height) {
                translationY = -height.toFloat()
            }
        }
    }

    private fun Context.getBadgeText(): String {
        val cnt = PushCounter.getNewAlarmCount()
        AppLogger.log("getNewAllimBadgeCnt", "cnt : $cnt")

        // Width is set as a side effect. Counts of 10 and up get 28 dp, and 0 to 9 get 20 dp. For
        // example, 7 gives 20 dp and "7", 42 gives 28 dp and "42", and 150 gives 28 dp and "99+".
        binding.tvPushCnt.layoutParams.width =
            if (cnt > 9) Utilities.convertDpToPixel(28) else Utilities.convertDpToPixel(20)

        return if (cnt > 99) {
            "99+"
        } else {
            "$cnt"
        }
    }

    fun setActivity(requireActivity: FragmentActivity) {
        this.activity = requireActivity
    }

    private fun openNotifications() {
        val intent = Intent(activity, AlertsActivity::class.java)
        intent.putExtra("CARDCODE", "0100")
        // The result comes back to the host activity's onActivityResult with this request code,
        // not to this view.
        activity.startActivityForResult(intent, 309)

        Funnels.logEvent(FunnelsType.pb_notibox_entr)
    }
}
