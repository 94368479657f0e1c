/*
 * Shows a full-screen translucent popup with a message, an optional title and one accept button,
 * and reports acceptance through OnConfirmCallback. The constructors only store texts, IDs and the
 * callback. onCreate dims the window and calls setLayout, which fills the views and records them
 * in ignoredViews. dispatchTouchEvent checks taps against those views, so setLayout must run
 * before any touch arrives.
 */
package kr.co.renvavia.sdk.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import kr.co.renvavia.sdk.R

class CustomDialog : Dialog {
    private var alertLayout: View? = null
    private var mOKClickListener: View.OnClickListener? = null
    private var self: Dialog? = null
    /**
     * Views whose on-screen areas count as inside the popup; a tap outside all of them closes the
     * dialog when customViewID is 0.
     */
    private val ignoredViews: MutableList<View?> = ArrayList()
    private var customViewID:Int = 0
    private var title: String? = null
    var mContent: String? = null
    private var buttonTxt:String? = null
    private var openID:Int = 0
    private var confirmCallback: OnConfirmCallback? = null
    private var isCardRegistry: Boolean = false

    constructor(
        context: Context?,
        title: String?,
        content: String,
        buttonTxt: String?,
        customID:Int,
        openID:Int,
        confirmCallback: OnConfirmCallback
    ) : super(context!!, android.R.style.Theme_Translucent_NoTitleBar) {
        this.customViewID = customID
        this.title = title
        this.mContent = content
        this.buttonTxt = buttonTxt
        this.openID = openID
        this.confirmCallback = confirmCallback
    }

    constructor(
        context: Context?,
        title: String?,
        content: String,
        buttonTxt: String?,
        customID:Int,
        openID:Int,
        isCardRegistry: Boolean,
        confirmCallback: OnConfirmCallback
    ) : super(context!!, android.R.style.Theme_Translucent_NoTitleBar) {
        this.customViewID = customID
        this.title = title
        this.mContent = content
        this.buttonTxt = buttonTxt
        this.openID = openID
        this.isCardRegistry = isCardRegistry
        this.confirmCallback = confirmCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        self = this
        // A fresh LayoutParams replaces the window attributes, so only the dim flag and a 0.6 dim
        // amount are set before size and transparent background.
        val lpWindow = WindowManager.LayoutParams()
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lpWindow.dimAmount = 0.6f
        window!!.attributes = lpWindow
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setLayout()
    }

    private fun setLayout() {
        // Sets the popup animation on the window's current attributes before the content view is
        // inflated.
        val wlp = window!!.attributes
        wlp.windowAnimations = R.style.ad_dialog_animation
        setContentView(R.layout.view_custom_popup)
        alertLayout = findViewById(R.id.alert_layout)
        val txtContent = findViewById<View>(R.id.txtContent) as TextView
        txtContent.text = mContent
        // A null title leaves the layout's own title text in place.
        if (title != null) {
            val tvTitle = findViewById<View>(R.id.tvTitle) as TextView
            tvTitle.text = title
        }
        val acceptTv = findViewById<View>(R.id.acceptTv) as TextView
        val acceptLayout = findViewById<View>(R.id.acceptLayout) as LinearLayout
        acceptTv.text = buttonTxt
        addIgnoredViews(alertLayout)
        addIgnoredViews(acceptTv)
        addIgnoredViews(acceptLayout)
        // Either branch dismisses first; a set click listener replaces the confirm callback rather
        // than running alongside it.
        if (mOKClickListener != null) acceptLayout.setOnClickListener { view ->
            self!!.dismiss()
            mOKClickListener?.onClick(view)
        } else acceptLayout.setOnClickListener {
            self!!.dismiss()
            confirmCallback?.onOk()
        }
    }

    /**
     * Returns true as soon as the touch point lies within the global visible rectangle of any
     * recorded view; with no recorded views it returns false.
     */
    private fun isInside(ev: MotionEvent): Boolean {
        val viewRect = Rect()
        for (i in ignoredViews) {
            i!!.getGlobalVisibleRect(viewRect)
            if (viewRect.contains(ev.x.toInt(), ev.y.toInt())) return true
        }
        return false
    }

    private fun addIgnoredViews(v: View?) {
        ignoredViews.add(v)
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed already cancels a cancelable dialog; this line adds the confirm
        // callback in card-registry mode.
        if(isCardRegistry) confirmCallback?.onOk() else self!!.dismiss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Outside-tap dismissal applies only when customViewID is 0; the event is always passed on
        // to super afterwards.
        if(customViewID==0) {
            val dialogBounds = Rect()
            alertLayout!!.getGlobalVisibleRect(dialogBounds)
            if (!isInside(ev) && ev.action == MotionEvent.ACTION_DOWN) {
                dismiss()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Notified when the accept button is pressed with no click listener set, or on back in
     * card-registry mode.
     */
    interface OnConfirmCallback{
        fun onOk()
    }
}
