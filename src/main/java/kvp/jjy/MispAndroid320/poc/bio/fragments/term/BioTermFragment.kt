/*
 * Shows the biometric-authentication terms screen: one term checkbox, an "all" checkbox and an
 * expandable table, with the OK button enabled only while the term counts as accepted. On OK it
 * branches on the caller code from fidoAuthManager. Depending on that code it runs a server terms
 * check first for issuer "0204", prepares the certificate and moves on, or hands control to the
 * static agree callback. proceedNextStep checks that fingerprints are usable, then picks FIDO
 * auth, verification or registration from prePinAuthNeedOption. Verify results come back through
 * VerifyResultPublisher into a Handler, which logs them and unregisters the fragment after two
 * seconds. onCreate must read cardCode and issuerCode before onCreateView styles the OK button
 * with them.
 */
package kvp.jjy.MispAndroid320.poc.bio.fragments.term

import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.vp.fido.interfaces.VerifyObserver
import com.vp.fido.publisher.VerifyResultPublisher
import com.vp.fido.util.UtilitiesForAndroid

import kotlin.jvm.JvmStatic

import java.io.Serializable

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.bio.fragments.BioBaseFragment
import kvp.jjy.MispAndroid320.poc.bio.http.BioKBTermChecker
import kvp.jjy.MispAndroid320.poc.bio.util.FingerprintUtility
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil

import unnamed.AppLogger

/**
 * Acts as the click listener for every view it wires up, and as the VerifyObserver that receives
 * verification results once OK is tapped.
 */
class BioTermFragment : BioBaseFragment(), View.OnClickListener, VerifyObserver {

    companion object {
        @JvmStatic
        fun newInstance(): BioTermFragment {
            val fragment = BioTermFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * Does nothing if the view is already unclickable, so an earlier pending restore is not
         * doubled; otherwise it blocks clicks and restores them 1000 ms later. The no-argument
         * Handler needs the calling thread to have a Looper.
         */
        fun disableClickTemporarily(view: View) {
            if (view.isClickable) {
                Handler().postDelayed({ view.isClickable = true }, 1000)
                view.isClickable = false
            }
        }

        /**
         * The callback lives in the companion object, so it is shared by every instance and
         * outlives any single fragment; it must be set before OK is tapped for caller codes 103
         * and 105.
         */
        fun setBioAgreeCallback(agreeCallback: BioTermAgreeCallback?) {
            this.agreeCallback = agreeCallback
        }

        private var agreeCallback: BioTermAgreeCallback? = null
    }

    interface BioTermAgreeCallback : Serializable {
        fun onAgreed()
    }

    /**
     * Read from arguments with getInt, so it is 0 when absent; proceedNextStep maps 1 to FIDO
     * auth, 3 to verification, and 0 or 2 to registration.
     */
    private var prePinAuthNeedOption = 0

    /**
     * Nullable because Bundle.getString returns null for a missing key, and it is passed on as is.
     */
    private var vcSerial: String? = ""
    private var bankCode = ""

    private lateinit var termsTable: TableLayout
    private lateinit var underlineLayout: LinearLayout
    private lateinit var termsAllArrow: ImageView
    private lateinit var termsAllCheckBox: CheckBox
    private lateinit var okButton: Button
    private lateinit var termCheckBox: CheckBox

    private var fingerprintUtility: FingerprintUtility? = null

    /**
     * Recomputes acceptance on every change of the term checkbox and keeps the "all" box, OK
     * button and underline colour in step; for example issuerCode "0204" gives the KB line colour
     * even for a Wr card, because that test comes first.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (checkTermsAll2()) {
            termsAllCheckBox.isChecked = true
            okButton.isEnabled = true

            if ("0204" == issuerCode) {
                underlineLayout.setBackgroundResource(R.color.poc_line_kb)
            } else if (CardCoInfo.isWrCard(cardCode)) {
                underlineLayout.setBackgroundResource(R.color.poc_btn_bg_wr)
            } else {
                underlineLayout.setBackgroundResource(R.color.poc_btn_bg_bc)
            }
        } else {
            termsAllCheckBox.isChecked = false
            underlineLayout.setBackgroundResource(R.color.poc_line_grey)
            okButton.isEnabled = false
        }
    }

    /**
     * cardCode and issuerCode fall back to "" when missing; setCardInfo and the fingerprint helper
     * are set up even with no arguments, and later code dereferences fingerprintUtility with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.log("DEFAULT", "onCreate()")
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            vcSerial = bundle.getString("VCSERIAL")
            cardCode = bundle.getString("CARDCODE") ?: ""
            issuerCode = bundle.getString("ISSUERCODE") ?: ""
            prePinAuthNeedOption = bundle.getInt("INTENT_EXTRA_BIO_PRE_PIN_AUTH_NEED")
            bankCode = bundle.getString("INTENT_EXTRA_BANKCD", "")
            AppLogger.log("DEFAULT", "onCreate() vcserial : $vcSerial")
            AppLogger.log("DEFAULT", "onCreate() cardCode : $cardCode")
            AppLogger.log("DEFAULT", "onCreate() issuerCode : $issuerCode")
            AppLogger.log("DEFAULT", "onCreate() prePinAuthNeedOption : $prePinAuthNeedOption")
            AppLogger.log(
                "DEFAULT",
                "onCreate() mFAMngr.getCallerFragment() : " + fidoAuthManager.getCallerCode()
            )
            AppLogger.log("DEFAULT", "onCreate() bankCd : $bankCode")
        }

        setCardInfo(cardCode, issuerCode)
        fingerprintUtility = FingerprintUtility.getInstance(activity as Context?)
    }

    /**
     * Starts with the terms table collapsed and OK disabled; only checking the term enables OK.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.poc_fragment_bio_term, container, false
        )!!
        rootView = view

        termsTable = view.findViewById(R.id.tl_terms)
        underlineLayout = view.findViewById(R.id.underline_terms)
        termsAllArrow = view.findViewById(R.id.iv_terms_all)
        termsAllCheckBox = view.findViewById(R.id.cb_terms_all)

        termCheckBox = view.findViewById(R.id.cb_term)

        termsAllArrow.setImageResource(R.drawable.poc_ico_arr_list_open)
        termsAllArrow.contentDescription = getString(R.string.talkback_poc_fragment_bio_term_chk_lable_open)
        termsTable.visibility = View.GONE

        okButton = view.findViewById(R.id.btn_ok)
        setButtonBackground(okButton, cardCode, issuerCode)
        okButton.isEnabled = false
        okButton.setOnClickListener(this)
        termsAllArrow.setOnClickListener(this)
        termsAllCheckBox.setOnClickListener(this)

        // Only the term checkbox uses a checked listener; the "all" box uses a click listener, so
        // setting it in code from checkedListener does not re-enter onClick.
        termCheckBox.setOnCheckedChangeListener(checkedListener)

        view.findViewById<View>(R.id.iv_term).setOnClickListener(this)
        view.findViewById<FrameLayout>(R.id.blank).setOnClickListener(this)

        setTitleBar(
            view, getString(R.string.poc_fragment_bio_setting),
            titleBarLeftType, titleBarRightType, this
        )

        val activity: Activity? = activity
        if (activity is PocSubActivity) {
            Utilities.setClickListeners(view, this)
        }

        return view
    }

    /**
     * isShown is false when the table or any ancestor is hidden or detached; in that case this
     * opens the table.
     */
    private fun toggleTermsTable() {
        if (termsTable.isShown) {
            termsAllArrow.setImageResource(R.drawable.poc_ico_arr_list_open)
            termsAllArrow.contentDescription = getString(R.string.talkback_poc_fragment_bio_term_chk_lable_open)
            termsTable.visibility = View.GONE
        } else {
            termsAllArrow.setImageResource(R.drawable.poc_ico_arr_list_close)
            termsAllArrow.contentDescription = getString(R.string.talkback_poc_fragment_bio_term_chk_lable_close)
            termsTable.visibility = View.VISIBLE
        }
    }

    /**
     * Copies the "all" box state onto the term checkbox, which fires checkedListener and so
     * updates OK and the underline. setCheckBoxChecked skips boxes that are not shown, which is
     * why the click handler opens the table first.
     */
    private fun updateTermsState() {
        AppLogger.log("DEFAULT", "setTerms " + termsAllCheckBox.isChecked)
        if (!termsAllCheckBox.isChecked) {
            termsAllCheckBox.isChecked = false
            setCheckBoxChecked(termCheckBox, false)
        } else {
            termsAllCheckBox.isChecked = true
            setCheckBoxChecked(termCheckBox, true)
        }
    }

    private fun checkTermsAll2(): Boolean {
        AppLogger.log("DEFAULT", "checkTermsAll() : " + isCheckBoxAccepted(termCheckBox))
        return isCheckBoxAccepted(termCheckBox)
    }

    /**
     * A checkbox that is not on screen counts as accepted, so a hidden term never blocks OK.
     */
    private fun isCheckBoxAccepted(cb: CheckBox): Boolean {
        return !cb.isShown || cb.isChecked
    }

    private fun setCheckBoxChecked(cb: CheckBox, checked: Boolean) {
        if (cb.isShown) {
            cb.isChecked = checked
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_left -> goBackFrom(fidoAuthManager.getCallerCode())
            R.id.btn_hamburger, R.id.btn_right -> {
                val activity: Activity = requireActivity()
                activity.finish()
            }
            R.id.btn_ok -> {
                // Registers for verify results before the flow starts, so results from FIDO
                // screens reach onVerifyResult; the handler removes the registration later.
                VerifyResultPublisher.getInstance().addUI(this)
                Utilities.throttleClick(v)
                checkAndProceed()
            }
            R.id.iv_terms_all -> toggleTermsTable()
            R.id.cb_terms_all -> {
                if (!termsTable.isShown) {
                    toggleTermsTable()
                }
                updateTermsState()
            }
            R.id.iv_term -> {
                // QuataZa mode with a non-empty id takes precedence over the issuer check when
                // choosing which terms page to show.
                if ("" != PayBoocInfo.getQuataZaId()
                    && PayBoocInfo.isQuataZaMode()
                ) {
                    PocDialogUtil.showLargeTextDialog(
                        activity as Activity?, termCheckBox.text.toString(),
                        RfConstants.getTermsBaseUrl() + "/terms/html/bc_fidoauth_bio.html"
                    )
                } else if (issuerCode == "0204") {
                    PocDialogUtil.showLargeTextDialog(
                        activity as Activity?, termCheckBox.text.toString(),
                        RfConstants.getTermsBaseUrl() + "/terms/html/kb_fidoauth_fingerprint.html"
                    )
                } else {
                    PocDialogUtil.showLargeTextDialog(
                        activity as Activity?, termCheckBox.text.toString(),
                        RfConstants.getTermsBaseUrl() + "/terms/html/bc_fidoauth_bio.html"
                    )
                }
            }
        }
    }

    /**
     * Acceptance is checked again here; if it fails an alert is shown and nothing else runs.
     */
    private fun checkAndProceed() {
        AppLogger.log("DEFAULT", "check()")
        AppLogger.log(
            "DEFAULT",
            "check() mFAMngr.getCallerFragment() : " + fidoAuthManager.getCallerCode()
        )
        if (checkTermsAll2()) {
            AppLogger.logWarn("DEFAULT", " check() getCallerFragment : " + fidoAuthManager.getCallerCode())
            // branch on the code of the calling screen
            when (fidoAuthManager.getCallerCode()) {
                // For callers 1 and 102 with issuer "0204", a server terms check runs first. Type
                // 64 with result 1 continues, result 0 shows a network error toast, and other
                // types or results are ignored.
                1, 102 -> if ("0204" == issuerCode) {
                    val handler = BioKBTermChecker.BioKBTermCheckResultCallback { type, result ->
                        when (type) {
                            64 -> when (result) {
                                0 -> Toast.makeText(
                                    activity,
                                    "서버 통신 중 오류가 발생하였습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT
                                ).show()
                                1 -> proceedNextStep()
                                else -> {}
                            }
                            else -> {}
                        }
                    }
                    // The 64 passed here is the type the callback above matches on.
                    BioKBTermChecker(activity as Activity?, vcSerial, 64, handler).startCheck()
                } else {
                    // The certificate is prepared before proceedNextStep, which calls
                    // recordAgreement and so prepareCert again once the device check passes.
                    fidoCertManager.prepareCert(activity as Context?, true)
                    proceedNextStep()
                }
                2, 3 -> {
                    fidoCertManager.prepareCert(activity as Context?, true)
                    proceedNextStep()
                }
                // With no callback set, this returns before recording the agreement; 105 behaves
                // the same way through the safe call. Caller codes not listed do nothing.
                103 -> {
                    val handler = agreeCallback ?: return
                    recordAgreement()
                    handler.onAgreed()
                }
                105 -> {
                    agreeCallback?.apply {
                        recordAgreement()
                        onAgreed()
                    }
                }
            }
        } else {
            PocDialogUtil.showAlert(
                activity as Activity?, getString(R.string.intro_terms_alert)
            )
        }
    }

    /** 생체인증 약관 동의를 보관한다 */
    private fun recordAgreement() {
        fidoCertManager.prepareCert(activity, true)
    }

    /**
     * Stops silently when the device check fails, because checkDeviceBioRegistered has already
     * shown a message.
     */
    private fun proceedNextStep() {
        if (checkDeviceBioRegistered()) {
            AppLogger.log("DEFAULT", "nextSetBioTermInfo() checkDeviceBioInfoReged() true")
            AppLogger.log("DEFAULT", "nextSetBioTermInfo() prePinAuthNeedOption : $prePinAuthNeedOption")
            AppLogger.log(
                "DEFAULT", "nextSetBioTermInfo() mFAMngr.getCallerFragment() : " + fidoAuthManager.getCallerCode()
            )
            if (prePinAuthNeedOption == 1) {
                fidoAuthManager.startFidoAuth(
                    activity as Activity?, cardCode, issuerCode, vcSerial
                )
            } else if (prePinAuthNeedOption == 3) {
                val activity: FragmentActivity = requireActivity()
                Utilities.startVerification(activity, 3, vcSerial, "", "")
            } else if (prePinAuthNeedOption == 0 || prePinAuthNeedOption == 2) {
                // Callers 1, 2, 3 and 102 register through regFidoAuth with the bank code from
                // arguments; any other caller uses startRegistration.
                if (fidoAuthManager.getCallerCode() == 2 || fidoAuthManager.getCallerCode() == 3 || fidoAuthManager.getCallerCode() == 1 || fidoAuthManager.getCallerCode() == 102) {
                    regFidoAuth(bankCode)
                } else {
                    fidoAuthManager.startRegistration()
                }
            }

            // Runs after any of the branches, including an option value none of them matches, as
            // long as the device check passed.
            recordAgreement()
        } else {
            AppLogger.log("DEFAULT", "nextSetBioTermInfo() checkDeviceBioInfoReged() false")
        }
    }

    /**
     * Only auth type 3 can return true. For example, type 3 with the sensor enabled but no
     * enrolled fingerprint shows the no-finger message and returns false; any other type returns
     * false with no message.
     */
    private fun checkDeviceBioRegistered(): Boolean {
        var isEnable = false
        val fidoType = fidoAuthManager.getSelectedAuthType()
        AppLogger.log(
            "DEFAULT", "checkDeviceBioInfoReged() getSelectedAuthType : $fidoType"
        )
        // 3: fingerprint
        if (fidoType == 3) {
            AppLogger.log(
                "DEFAULT",
                "checkDeviceBioInfoReged() isEnableFingerprint : " + fingerprintUtility!!.isFingerprintEnabled()
            )
            AppLogger.log(
                "DEFAULT",
                "checkDeviceBioInfoReged() isExistFingerprint : " + fingerprintUtility!!.isFingerprintExist()
            )
            if (fingerprintUtility!!.isFingerprintEnabled()) {
                if (fingerprintUtility!!.isFingerprintExist()) {
                    isEnable = true
                } else {
                    showMessage(getString(R.string.poc_popup_bio_device_no_finger))
                }
            } else {
                showMessage(getString(R.string.poc_popup_bio_device_can_not_use_finger))
            }
        }

        return isEnable
    }

    /**
     * Converts the intent and posts it with what = 0, so handleMessage runs on the handler's
     * Looper thread rather than the caller's.
     */
    override fun onVerifyResult(resultIntent: Intent) {
        AppLogger.log(
            "DEFAULT",
            "========================================= onVerifyResult called!! ========================================="
        )
        val result = UtilitiesForAndroid.getVerifyResultVO(resultIntent)
        fidoResultHandler.sendMessage(fidoResultHandler.obtainMessage(0, result))
    }

    /**
     * Logs the result fields and then, two seconds later, unregisters this fragment from the
     * publisher; it takes no other action on the result.
     */
    private var fidoResultHandler: Handler = object : Handler() {
        private val fragment = this@BioTermFragment
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val res = msg.obj as com.vp.fido.verify.VerifyResult
            val opCode = res.operationCode
            val resultCode: Int = res.result
            val reqType: Int = res.requestType
            // Falls back to 0 when fidoAuthManager is null.
            val fidoType: Int =
                (fidoAuthManager?.getSelectedAuthType() ?: 0)

            AppLogger.log("DEFAULT", "opCode : $opCode")
            AppLogger.log("DEFAULT", "BioTerm resultCode : $resultCode")
            AppLogger.log("DEFAULT", "reqType : $reqType")
            AppLogger.log("DEFAULT", "selectedAuthType : $fidoType")

            Handler().postDelayed({
                VerifyResultPublisher.getInstance().deleteUI(fragment)
            }, 2000)
        }
    }

    fun getFidoResultHandler(): Handler {
        return fidoResultHandler
    }

    /**
     * onVerifyResult always posts to the current handler, so a replacement must do its own
     * deleteUI or the fragment stays registered.
     */
    fun setFidoResultHandler(handler: Handler) {
        fidoResultHandler = handler
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("DEFAULT", "onResume()")
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log("DEFAULT", "onPause()")
    }

    /**
     * The lifecycle overrides only log; the publisher registration is removed only by the delayed
     * call in fidoResultHandler.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("DEFAULT", "onDestroy()")
    }
}
