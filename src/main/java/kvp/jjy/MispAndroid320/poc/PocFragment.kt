/*
 * Serves as a shared base for the app's fragments. It styles a title bar found inside a passed
 * root view, picks logo, colour and button resources from a card code and an issuer code, and
 * passes navigation and event callbacks to the hosting activity. The title helpers look up fixed
 * view ids under the root and silently skip any that are missing. setCardInfo stores the codes in
 * the shared SignUpVo singleton and in this fragment, and fills the resource fields that
 * subclasses read afterwards. Navigation and callback calls cast getActivity() to a specific
 * activity type and do nothing under any other host or none.
 */
package kvp.jjy.MispAndroid320.poc

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo
import kvp.jjy.MispAndroid320.poc.info.SignUpVo
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.mydata.MydataPubCertActivity
import kvp.jjy.MispAndroid320.poc.scraping.CardIssueActivity
import kvp.jjy.MispAndroid320.poc.view.PocTextStyles

import mvvm.poc.payment.PaymentOnlineActivity

import unnamed.OnStateChangedListener
import unnamed.LogUtils2

/**
 * Open so screens can subclass it; its OnStateChangedListener handler is empty, and subclasses may
 * override it.
 */
open class PocFragment : Fragment(), OnStateChangedListener {
    /**
     * Set by subclasses to their inflated layout; onResume uses it for the accessibility
     * announcement and skips that while it is null.
     */
    @JvmField
    var rootView: View? = null

    // Title button markers: hide the button, or keep its image and only attach the click listener
    @JvmField
    val hideMarker: Int = -1
    /**
     * Both markers are negative, so they cannot equal an Android resource id, which is always
     * positive.
     */
    @JvmField
    val clickMarker: Int = -2

    /**
     * Hex colour strings parsed on each use by the underline and text colour helpers, chosen by
     * card code and issuer code.
     */
    private val blueColor: String = "#0068ac"
    private val redColor: String = "#e83d44"
    private val yellowColor: String = "#fabe00"

    /**
     * Shown as the activity title and spoken to accessibility services on each resume.
     */
    @JvmField
    var title: String = ""

    /** 화면 제목과 제목줄 버튼(버튼 그림 리소스, 또는 hideMarker/clickMarker) */
    @JvmField
    var actionBarTitle: String = ""
    /**
     * Defaults: no left button, and a right button that keeps its layout image and only gets a
     * listener.
     */
    @JvmField
    var leftButtonType: Int = hideMarker
    @JvmField
    var rightButtonType: Int = clickMarker
    @JvmField
    var rightButtonText: String = ""
    /**
     * Copies of the codes last passed to setCardInfo, with null stored as an empty string.
     */
    var cardCode: String = ""
    var issuerCode: String = ""

    /**
     * Resource ids filled by setCardInfo; until it runs they stay 0, which names no resource, so
     * read them only afterwards.
     */
    var buttonRes = 0x0
    var grayColorRes = 0x0
    var bottomButtonRes = 0x0
    var roundButtonRes = 0x0
    var whiteColorRes = 0x0

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the activity title is restored whenever this fragment comes
        // back to the foreground.
        getActivity()?.setTitle(this.title)

        // For the title "Payment" this announces "Payment 화면 입니다"; nothing is spoken while
        // rootView is null.
        this.rootView?.announceForAccessibility("${this.title} 화면 입니다")
    }

    fun forwardToMain(position: Int) {
        // as? yields null for any other host or a detached fragment, and the method then returns
        // without navigating.
        val activity: PocMainActivity = getActivity() as? PocMainActivity ?: return
        activity.navigateTo(position)
    }

    fun enableMainFlag() {
        val activity: PocMainActivity = getActivity() as? PocMainActivity ?: return
        activity.setMainFlag(true)
    }

    open fun forwardToActivity(key: String?) {
        // By default the key, null included, goes to PocActivity; under any other host nothing
        // happens.
        val activity = getActivity() as? PocActivity ?: return
        activity.forwardToScreen(key)
    }

    /**
     * Puts the medium logo from getCardLogoRes into iv_title_logo; a null root or a layout without
     * that view leaves everything unchanged.
     */
    fun setCardLogo(rootView: View?, cardCode: String, issuerCode: String?) {
        if (rootView == null) {
            return
        }
        val iv_right: ImageView? = LogUtils2.findView(rootView, R.id.iv_title_logo)
        if (iv_right == null) {
            return
        }

        iv_right.setImageResource(getCardLogoRes(cardCode, issuerCode))
    }


    /**
     * Issuer tests run in order and the first match wins. Example: cardCode "0204" with an issuer
     * matching none of the CardCoInfo tests gives logo_kb_md, while any other cardCode gives
     * ic_img_logo_quataza_red without looking at the issuer.
     */
    fun getCardLogoRes(cardCode: String, issuerCode: String?): Int {
        return when (cardCode) {
            "0204" -> {
                when {
                    CardCoInfo.isKakaoBank(issuerCode) -> R.drawable.logo_kakaobank_md
                    CardCoInfo.isKbStock(issuerCode) -> R.drawable.logo_kbstock_md
                    CardCoInfo.isHwh(issuerCode) -> R.drawable.logo_hwh_md
                    CardCoInfo.isKona(issuerCode) -> R.drawable.logo_kona_md
                    CardCoInfo.isPayco(issuerCode) -> R.drawable.logo_payco_md
                    CardCoInfo.isIaurora(issuerCode) -> R.drawable.logo_iaurora_md
                    CardCoInfo.isKbToss(issuerCode) -> R.drawable.logo_kbtoss_md
                    CardCoInfo.isJbBank(issuerCode) -> R.drawable.logo_jbbank_md
                    CardCoInfo.isKbFirfin(issuerCode) -> R.drawable.logo_kbfirfin_md
                    CardCoInfo.isDanal(issuerCode) -> R.drawable.logo_danal_md
                    else -> R.drawable.logo_kb_md
                }
            }
            else -> R.drawable.ic_img_logo_quataza_red
        }
    }

    /**
     * Same order and fallbacks as getCardLogoRes but with the small variants; setTitlePayment uses
     * these for the title logo.
     */
    fun getCardSmallLogoRes(cardCode: String, issuerCode: String?): Int {
        return when (cardCode) {
            "0204" -> {
                when {
                    CardCoInfo.isKakaoBank(issuerCode) -> R.drawable.logo_kakaobank_sm
                    CardCoInfo.isKbStock(issuerCode) -> R.drawable.logo_kbstock_sm
                    CardCoInfo.isHwh(issuerCode) -> R.drawable.logo_hwh_sm
                    CardCoInfo.isKona(issuerCode) -> R.drawable.logo_kona_sm
                    CardCoInfo.isPayco(issuerCode) -> R.drawable.logo_payco_sm
                    CardCoInfo.isIaurora(issuerCode) -> R.drawable.logo_iaurora_sm
                    CardCoInfo.isKbToss(issuerCode) -> R.drawable.logo_kbtoss_sm
                    CardCoInfo.isJbBank(issuerCode) -> R.drawable.logo_jbbank_sm
                    CardCoInfo.isKbFirfin(issuerCode) -> R.drawable.logo_kbfirfin_sm
                    CardCoInfo.isDanal(issuerCode) -> R.drawable.logo_kbdanal_sm
                    else -> R.drawable.logo_kb_sm
                }
            }
            else -> R.drawable.ic_img_logo_quataza_red
        }
    }

    @JvmOverloads
    fun setTitlePayment(
        rootView: View?,
        title: String?,
        cardCode: String,
        issuerCode: String?,
        res: Int = hideMarker,
        click: View.OnClickListener? = null
    ) {
        if (rootView == null) {
            return
        }
        val tv_title: TextView? = LogUtils2.findView(rootView, R.id.tv_title)
        val iv_title: ImageView? = LogUtils2.findView(rootView, R.id.iv_title_logo)
        val iv_right: ImageView? = LogUtils2.findView(rootView, R.id.btn_right)


        if (title != null && tv_title != null) {
            tv_title.setText(title)
        }

        if (iv_title != null) {
            iv_title.setImageResource(getCardSmallLogoRes(cardCode, issuerCode))
        }

        // hideMarker hides the right button, clickMarker shows it with its layout image and the
        // listener, and any other value is also used as its image resource.
        if (iv_right != null) {
            if (res == hideMarker) {
                LogUtils2.hide(iv_right)
            } else if (res == clickMarker) {
                LogUtils2.show(iv_right).setOnClickListener(click)
            } else {
                LogUtils2.show(iv_right).setOnClickListener(click)
                iv_right.setImageResource(res)
            }
        }
    }


    /**
     * color is matched by type: a String is parsed as a colour such as "#0068ac", an Int is used
     * as a resource id rather than a raw colour value, and any other type is ignored.
     */
    fun setTitleBackground(rootView: View?, color: Any) {
        if (rootView == null) {
            return
        }
        val lvt: View? = LogUtils2.findView(rootView, R.id.relativeLayout_title)
        if (lvt == null) {
            return
        }

        if (color is String) {
            lvt.setBackgroundColor(LogUtils2.parseColor(color))
        } else if (color is Int) {
            lvt.setBackgroundResource(color)
        }
    }

    /**
     * The one click listener is attached to both buttons, so it must tell them apart by view id
     * when both are shown.
     */
    @JvmOverloads
    fun setTitle(
        rootView: View?,
        title: String?,
        left: Int = hideMarker,
        right: Int = hideMarker,
        click: View.OnClickListener? = null
    ) {
        if (rootView == null) {
            return
        }
        val tv_title: TextView? = LogUtils2.findView(rootView, R.id.tv_title)
        val iv_left: ImageView? = LogUtils2.findView(rootView, R.id.btn_left)
        val iv_right: ImageView? = LogUtils2.findView(rootView, R.id.btn_right)
        val iv_under_line: View? = LogUtils2.findView(rootView, R.id.underline)

        if (title != null && tv_title != null) {
            tv_title.setText(title)
        }

        // Only this left icon turns the title text to #ffffff; any other left value keeps the
        // layout's text colour.
        if (R.drawable.ico_menu_2_white == left) {
            val play: TextView? = tv_title
            if (play != null) {
                play.setTextColor(LogUtils2.parseColor("#ffffff"))
            }
        }

        if (iv_left != null) {
            if (left == hideMarker) {
                LogUtils2.hide(iv_left)
            } else if (left == clickMarker) {
                // Shown buttons are made focusable so accessibility and key navigation can reach
                // them.
                LogUtils2.show(iv_left).isFocusable = true
                iv_left.setOnClickListener(click)
            } else {
                LogUtils2.show(iv_left).isFocusable = true
                iv_left.setImageResource(left)
                iv_left.setOnClickListener(click)
            }
        }


        if (iv_right != null) {
            if (right == hideMarker) {
                LogUtils2.hide(iv_right)
            } else if (right == clickMarker) {
                LogUtils2.show(iv_right).isFocusable = true
                iv_right.setOnClickListener(click)
            } else {
                LogUtils2.show(iv_right).isFocusable = true
                iv_right.setImageResource(right)
                iv_right.setOnClickListener(click)
            }
        }

        if(iv_under_line != null) {
            // The underline is INVISIBLE when the left button is shown or missing from the layout,
            // and VISIBLE only when it exists but is not shown; isShown also needs every ancestor
            // to be visible.
            iv_under_line.visibility = if(iv_left?.isShown ?: true) View.INVISIBLE else View.VISIBLE
        }
    }


    /**
     * 제목과 오른쪽 버튼만 있는 제목줄. rightText 는 버튼의 접근성 설명이 된다.
     */
    fun setTitleWithRightButton(
        rootView: View?,
        title: String?,
        right: Int,
        rightText: String?,
        click: View.OnClickListener?
    ) {
        // The left button is always hidden here; the right button follows the same markers as in
        // setTitle.
        setTitle(rootView, title, hideMarker, right, click)
        val iv_right: ImageView? = LogUtils2.findView(rootView, R.id.btn_right)
        // A null or empty rightText keeps whatever description the layout already had.
        if (iv_right != null && !rightText.isNullOrEmpty()) {
            iv_right.contentDescription = rightText
        }
    }


    /**
     * Writes both codes to the SignUpVo singleton, where other screens can read them, and to this
     * fragment; null becomes an empty string in both places.
     */
    fun setCardInfo(issuerCode: String?, cardCode: String?) {
        SignUpVo.getInstance().setCardCode(cardCode ?: "")
        SignUpVo.getInstance().setIssuerCode(issuerCode ?: "")
        this.issuerCode = issuerCode ?: ""
        this.cardCode = cardCode ?: ""

        // This theme choice reads the issuer code: "0204" selects the five yellow resources, and
        // any other value, empty included, selects the red ones.
        if ("0204" == this.issuerCode) {
            this.buttonRes = R.drawable.poc_button_design_yellow
            this.grayColorRes = R.color.poc_button_design_yellow_gray
            this.roundButtonRes = R.drawable.poc_button_round_design_yellow
            this.whiteColorRes = R.color.poc_button_design_yellow_white
            this.bottomButtonRes = R.drawable.poc_bottom_button_design_yellow
        } else {
            this.buttonRes = R.drawable.poc_button_design_red
            this.grayColorRes = R.color.poc_button_design_red_gray
            this.roundButtonRes = R.drawable.poc_button_round_design_red
            this.whiteColorRes = R.color.poc_button_design_red_white
            this.bottomButtonRes = R.drawable.poc_bottom_button_design_red
        }
    }


    fun applyTextStyle(root: View?) {
        if (root == null) {
            return
        }
        // Delegates to PocTextStyles, skipping a null root.
        PocTextStyles.applyStyle(root)
    }


    /**
     * Note the argument order differs from setUnderlineColor; null entries are skipped there.
     */
    fun setUnderlineColors(issuerCode: String, cardCode: String, vararg views: View?) {
        for (view in views) {
            setUnderlineColor(view, issuerCode, cardCode)
        }
    }

    fun setUnderlineColor(vi: View?, issuerCode: String, cardCode: String) {
        if (vi == null)
            return
        LogUtils2.log(
            "issuerCode : " + issuerCode + "  cardCode : " + cardCode,
            "setUnderlineColor : "
        );
        // Precedence: cardCode "0204" gives yellowColor whatever the issuer, then an issuer
        // passing CardCoInfo.isWr gives blueColor, else redColor. Example: cardCode "0204" with a
        // Wr issuer still gets yellowColor.
        if ("0204" == cardCode) {
            vi.setBackgroundColor(LogUtils2.parseColor(yellowColor));
        } else if (CardCoInfo.isWr(issuerCode)) {
            vi.setBackgroundColor(LogUtils2.parseColor(blueColor));
        } else {
            vi.setBackgroundColor(LogUtils2.parseColor(redColor));
        }
        // The view is forced visible and redrawn, so a view hidden in the layout appears once
        // coloured.
        LogUtils2.show(vi)
        vi.invalidate();
    }

    fun setTextColorForCard(tv: TextView?, issuerCode: String?, cardCode: String) {
        if (tv == null) {
            return
        }

        // Same precedence as setUnderlineColor, applied to the text colour, and the view is made
        // visible too.
        if ("0204" == cardCode) {
            tv.setTextColor(LogUtils2.parseColor(yellowColor));
        } else if (CardCoInfo.isWr(issuerCode)) {
            tv.setTextColor(LogUtils2.parseColor(blueColor));
        } else {
            tv.setTextColor(LogUtils2.parseColor(redColor));
        }
        LogUtils2.show(tv)
    }

    fun setButtonBackground(vi: View?, issuerCode: String?, cardCode: String) {
        if (vi == null) {
            return
        }

        // Same precedence again, choosing a background selector drawable instead of a flat colour.
        if ("0204" == cardCode) {
            vi.setBackgroundResource(R.drawable.poc_btn_kb_selector)
        } else if (CardCoInfo.isWr(issuerCode)) {
            vi.setBackgroundResource(R.drawable.poc_btn_wr_selector)
        } else {
            vi.setBackgroundResource(R.drawable.poc_btn_bc_selector)
        }
    }

    fun getCardImageWidth(): Int {
        // A throwaway ImageView only serves to read the drawable's intrinsic width in pixels; the
        // layout params do not change that value. The activity is its context, so call this while
        // the fragment is attached.
        var iv_test = ImageView(getActivity())
        iv_test.setImageResource(R.drawable.poc_card_sm)
        iv_test.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return iv_test.drawable.intrinsicWidth
    }

    fun getCardImageHeight(): Int {
        // Same as getCardImageWidth but returns the intrinsic height.
        var iv_test = ImageView(getActivity())
        iv_test.setImageResource(R.drawable.poc_card_sm)
        iv_test.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return iv_test.drawable.intrinsicHeight
    }

    /**
     * Empty here; subclasses that need state updates override it.
     */
    override fun onStateChanged(state: Int, taskid: Int) {

    }


    /**
     * 화면 이벤트(뒤로가기 등)를 받을 콜백. 넣으면 떠 있는 화면에 등록한다.
     */
    var eventCallback: EventCallback? = null
        set(value) {
            field = value
            // A non-null callback is registered with the current host at once; null only clears
            // this field and tells the activity nothing, and before attachment there is no host to
            // reach.
            if (value != null) setEventCallback2(value)
        }

    open fun setEventCallback2(eventCallback: EventCallback) {
        // Each supported host takes the callback through its own setEventCallback, with
        // differently named parameters; any other host type, or none, gets nothing.
        val activity = getActivity()
        if (activity is PocSubActivity) {
            (getActivity() as PocSubActivity).setEventCallback(eventCallback = eventCallback)
        } else if (activity is MydataPubCertActivity) {
            (getActivity() as MydataPubCertActivity).setEventCallback(callback = eventCallback)
        } else if (activity is CardIssueActivity) {
            (getActivity() as CardIssueActivity).setEventCallback(callback = eventCallback)
        } else if (activity is PaymentOnlineActivity) {
            (getActivity() as PaymentOnlineActivity).setEventCallback(callback = eventCallback)
        }
    }

}
