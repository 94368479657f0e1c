/*
 * Full-screen translucent dialog that shows content text, an optional title and two buttons, and
 * reports the choice through OnConfirmCallback. The constructors only store values. onCreate dims
 * and stretches the window, then setLayout inflates the popup, binds the text and attaches the
 * click listeners. Each button dismisses the dialog before it calls onOk or onCancel. When
 * customViewId is 0, dispatchTouchEvent also dismisses the dialog on a touch down that lands
 * outside the registered popup views.
 */
package kr.co.renvavia.sdk.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import kr.co.renvavia.sdk.R

class CustomConfirmDialog : Dialog {
    /**
     * Set in onCreate so the click lambdas can dismiss this dialog.
     */
    private var self: Dialog?=null
    /**
     * Views whose on-screen bounds count as the popup; a touch inside any of them does not dismiss
     * the dialog.
     */
    private val ignoredViews = ArrayList<View?>()

    private var alertLayout: View? = null
    /**
     * 0 turns on dismissal by an outside touch in dispatchTouchEvent.
     */
    private var customViewId: Int = 0
    private var title : String? = null
    private var mContent : String? = null
    /**
     * When null, the content text keeps the colour from the layout.
     */
    private var mContentColor : Int? = null
    /**
     * Size in dp; when null, the layout's size is kept.
     */
    private var mContentSize : Float? = null
    private var cancelButtonText : String? = null
    private var confirmButtonText : String? = null
    private var openID : Int = 0
    private var closeID : Int = 0

    private var confirmCallback: OnConfirmCallback?=null

    interface OnConfirmCallback {
        fun onOk()
        fun onCancel()
    }

    /**
     * context!! throws NullPointerException on a null context; title stays null, so the title view
     * keeps the layout's text.
     */
    constructor(context: Context?, content:String, cancelButtonText: String?, confirmButtonText: String?, customID:Int, openID:Int, closeID:Int, confirmCallback: OnConfirmCallback?) : super(context!!, android.R.style.Theme_Translucent_NoTitleBar) {
        this.customViewId = customID
        this.mContent = content
        this.cancelButtonText = cancelButtonText
        this.confirmButtonText = confirmButtonText
        this.openID = openID
        this.closeID = closeID
        this.confirmCallback = confirmCallback
    }

    constructor(context: Context?, title: String, content:String, cancelButtonText: String?, confirmButtonText: String?, customID:Int, openID:Int, closeID:Int, confirmCallback: OnConfirmCallback? ) : super(context!!, android.R.style.Theme_Translucent_NoTitleBar) {
        this.customViewId = customID
        this.mContent = content
        this.title = title
        this.cancelButtonText = cancelButtonText
        this.confirmButtonText = confirmButtonText
        this.openID = openID
        this.closeID = closeID
        this.confirmCallback = confirmCallback
    }

    /**
     * Same as the titled constructor, and also overrides the content colour and size.
     */
    constructor(context: Context?, title: String, content:String, cancelButtonText: String?, confirmButtonText: String?, customID:Int, openID:Int, closeID:Int, contentColor:Int, contentSize:Float, confirmCallback: OnConfirmCallback? ) : super(context!!, android.R.style.Theme_Translucent_NoTitleBar) {
        this.customViewId = customID
        this.mContent = content
        this.title = title
        this.cancelButtonText = cancelButtonText
        this.confirmButtonText = confirmButtonText
        this.openID = openID
        this.closeID = closeID
        this.mContentColor = contentColor
        this.mContentSize = contentSize
        this.confirmCallback = confirmCallback
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        self = this
        val wlmp = WindowManager.LayoutParams()
        // A fresh LayoutParams replaces the window attributes wholesale; FLAG_DIM_BEHIND with
        // dimAmount 0.6 darkens the screen behind by 60%.
        wlmp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        wlmp.dimAmount = 0.6f
        this.window!!.attributes = wlmp
        this.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Touching outside the window and pressing back also cancel the dialog; neither path calls
        // confirmCallback.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        setLayout()
    }

    private fun setLayout() {
        // The animation style is set before the content view is attached.
        window!!.attributes.windowAnimations = R.style.ad_dialog_animation
        setContentView(R.layout.view_custom_confirm_popup)

        alertLayout = findViewById<View>(kr.co.renvavia.sdk.R.id.confirmLayout)

        val textViewContent = findViewById<TextView>(kr.co.renvavia.sdk.R.id.textViewContent)
        val cancelTextView = findViewById<TextView>(kr.co.renvavia.sdk.R.id.cancelTextView)
        val acceptTextView = findViewById<TextView>(kr.co.renvavia.sdk.R.id.acceptTextView)

        textViewContent.text = mContent
        cancelTextView.text = cancelButtonText
        acceptTextView.text = confirmButtonText

        mContentColor?.let {
            textViewContent.setTextColor(it)
        }
        mContentSize?.let {
            // COMPLEX_UNIT_DIP means a value of 14f gives 14 dp, which does not scale with the
            // user's font-size setting the way sp would.
            textViewContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it)
        }





        // The title view is looked up and filled only when a title was passed.
        title?.let{
            val textViewTitle = findViewById<TextView>(kr.co.renvavia.sdk.R.id.textViewTitle)
            textViewTitle.text = it

        }


        // Registers the popup body so that isInside treats touches on it as inside.
        addIgnoredViews(alertLayout)

        acceptTextView.setOnClickListener {
            // The dialog is dismissed first, so the callback runs after it has closed.
            self!!.dismiss()
            confirmCallback?.onOk()
        }

        cancelTextView.setOnClickListener {
            self!!.dismiss()
            confirmCallback?.onCancel()
        }

    }


    private fun addIgnoredViews(view: View?) {
        ignoredViews.add(view)
    }


    /**
     * Compares the touch x and y, truncated to ints, with each registered view's global visible
     * rectangle; it returns true on the first match and false for an empty list.
     */
    private fun isInside(ev: MotionEvent): Boolean {
        var result = false
        val viewR = Rect()

        for (curView in ignoredViews)
        {
            curView!!.getGlobalVisibleRect(viewR)
            if (viewR.contains(ev.x.toInt(), ev.y.toInt()))
            {
                result = true
                break
            }
        }
        return result
    }



    /**
     * Example: an ACTION_DOWN outside confirmLayout dismisses the dialog, while an ACTION_UP there
     * does not; in every case the event still goes to super, so button clicks keep working.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (customViewId == 0) {
            val rect = Rect()
            alertLayout!!.getGlobalVisibleRect(rect)

            // A touch down outside the popup closes the dialog
            if (!isInside(ev) && ev.action == MotionEvent.ACTION_DOWN) {
                dismiss()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

}
