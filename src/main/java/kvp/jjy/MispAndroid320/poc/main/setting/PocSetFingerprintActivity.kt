/*
 * Lets the user turn fingerprint sign-in on or off. onCreate first requires fingerprint hardware
 * and at least one enrolled finger, and otherwise shows only an error dialog that closes the
 * screen. The toggle either removes the existing registration or sends the user to password setup,
 * bio terms or password authentication. Tapping the fingerprint image, or receiving a
 * PocTimeoutEvent, starts a FIDO session through startFidoVerify, and the SDK answers through
 * onVerifyResult. Results reach other screens as FingerprintSettingEvent and
 * FingerprintEnableEvent posts on EventBus, and the uiShown flag keeps only one session running at
 * a time.
 */
package kvp.jjy.MispAndroid320.poc.main.setting

import android.widget.Toast
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.vp.fido.VPCManager
import com.vp.fido.interfaces.VerifyObserver
import com.vp.fido.publisher.VerifyResultPublisher
import com.vp.fido.util.UtilitiesForAndroid
import com.vp.fido.verify.VerifyResult
import kotlinx.coroutines.Dispatchers
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.bio.FIDOManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthInterface
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager
import kvp.jjy.MispAndroid320.poc.bio.util.FingerprintUtility
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.BioTermsDialog
import unnamed.EventBus
import unnamed.FingerprintEnableEvent
import unnamed.FingerprintSettingEvent
import unnamed.PocSetFingerprintBinding
import unnamed.PocTimeoutEvent
import kotlin.jvm.JvmStatic

/**
 * 지문 설정 화면
 *
 * 지문 등록/비활성화 화면입니다.
 */
class PocSetFingerprintActivity : PocActivity(), VerifyObserver, FIDOAuthInterface {

    companion object {
        private const val LOG_TAG = "PocSetFingerprint"
        /**
         * Intent extra that onRegisterSuccess reads; when it is true, a successful registration
         * shows a toast and closes this screen instead of staying on it.
         */
        private const val EXTRA_FINISH_REGISTRY_DONE_KEY = "EXTRA_IS_FINISH_REGISTRY_DONE"

        @JvmStatic
        fun start(activity: Activity, isFinishRegistryDone: Boolean = false) {
            // Passes false for the bio-auth-only flag, so a device without fingerprint hardware
            // gets the generic error message.
            startWithFlags(activity, isFinishRegistryDone, false)
        }

        @JvmStatic
        fun startWithFlags(activity: Activity, isFinishRegistryDone: Boolean, isBioAuthenticOnly: Boolean) {
            val intent = Intent(activity, PocSetFingerprintActivity::class.java)
            intent.putExtra(EXTRA_FINISH_REGISTRY_DONE_KEY, isFinishRegistryDone)
            // This literal key must match the one read in onCreate, because the two are not shared
            // through a constant.
            intent.putExtra("EXTRA_IS_BIO_AUTH_ONLY", isBioAuthenticOnly)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned first thing in onCreate; every listener and callback below reads it.
     */
    private lateinit var binding: PocSetFingerprintBinding

    private val fidoManager: FIDOManager by lazy { FIDOManager(this) }
    private val fidoCertManager: FIDOCertManager by lazy { FIDOCertManager(this) }
    /**
     * Read once, on first use; a later change to PayBoocInfo.userKey does not reach this instance.
     */
    private val authKey: String by lazy { PayBoocInfo.userKey }

    /**
     * True from startFidoVerify until stopFidoVerify. It stops a second tap or timeout event from
     * registering observers and starting FIDO again mid-session.
     */
    private var uiShown = false

    // ========================================================================
    //  LifeCycle
    // ========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PocSetFingerprintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isBioAuthOnly = intent?.getBooleanExtra("EXTRA_IS_BIO_AUTH_ONLY", false) ?: false

        // Returns before any listener or EventBus subscription is set up, so the screen offers
        // nothing but the dialog.
        if (!FingerprintUtility.getInstance(this).isHardwareDetected()) {
            if (isBioAuthOnly) {
                val localizedMsg = getString(R.string.poc_popup_bio_device_can_not_use_finger4)
                val description = getString(R.string.poc_popup_bio_device_can_not_use_finger2)
                showErrorDialog(localizedMsg, description)
            } else {
                val errMsg = getString(R.string.poc_popup_bio_device_can_not_use_finger)
                showErrorDialog(errMsg, "")
            }
            return
        }

        if (!FingerprintUtility.getInstance(this).hasEnrolledFingerprints()) {
            val errMsg = getString(R.string.poc_popup_bio_device_no_finger)
            val title = getString(R.string.poc_popup_bio_device_no_finger_title)
            showErrorDialog(errMsg, title)
            return
        }

        // While a verification is running, back asks to cancel. Otherwise it closes and reports
        // the current checkbox state, the same way onBackPressed does.
        binding.backButton.setOnClickListener {
            if (binding.verifyingLayout.visibility == View.VISIBLE) {
                confirmCancel()
            } else {
                finish()
                EventBus.post(FingerprintSettingEvent(binding.fingerprintCheck.isChecked))
            }
        }

        // Checks run in this order. Checked means confirm, then disable. Unchecked with no
        // password set opens the password popup. No terms agreement opens the terms dialog. Only
        // when all three pass does it go to password authentication.
        binding.toggleButton.setOnClickListener {
            if (binding.fingerprintCheck.isChecked) {
                showChangeConfirm {
                    disableFingerprint()
                }
            } else if (needsPasswordSetup()) {
                showSetPasswordPopup(PocPasswordActivity.SetPasswordNextMoveType.FINGERPRINT, this)
            } else if (!hasCertificate()) {
                showBioTermsDialog()
            } else {
                PocPasswordAuthActivity.start(this)
            }
        }

        // Ignored while a session is active, because startFidoVerify returns early when uiShown is
        // set.
        binding.fingerprintImage.setOnClickListener {
            startFidoVerify()
        }

        // 이벤트 수신 시 지문 인증 시작
        EventBus.subscribe(this, Dispatchers.Main, PocTimeoutEvent::class.java) {
            // Delivered on the main thread because startFidoVerify changes views.
            startFidoVerify()
        }

        // Reflects whether the lazily created FIDOManager holds a registration for authKey when
        // the screen is created.
        binding.fingerprintCheck.isChecked = isFingerprintEnabled()

        Analytics.logEvent { }
    }

    // ========================================================================
    //  Helper
    // ========================================================================

    private fun showErrorDialog(localizedMsg: String, title: String) {
        // Any confirm here posts a disabled setting and closes the screen. The title may be an
        // empty string, as in the missing-hardware case.
        AlertDialogBuilder().setMessage(localizedMsg)
            .setTitle(title)
            .setOnConfirmClickListener {
                EventBus.post(FingerprintSettingEvent(false))
                finish()
            }.show(this)
    }

    /**
     * Reads the terms-agreement state from FIDOCertManager rather than checking for a stored
     * certificate itself.
     */
    private fun hasCertificate(): Boolean =
        fidoCertManager.isTermAgreed(this, false)

    // ========================================================================
    //  FIDO 등록/해제
    // ========================================================================

    private fun showBioTermsDialog() {
        // If the dialog closes with true, clicking the toggle again re-runs its handler with fresh
        // state, so an agreement recorded now moves the flow forward.
        BioTermsDialog.newInstance("0100").apply {
            setOnCloseListener { value, _ ->
                if (value) {
                    binding.toggleButton.performClick()
                }
            }
            show(supportFragmentManager, "BioTermsAgreeDialog")
        }
    }

    /**
     * Uses the lazy FIDOManager(this) instance, while the verification flow uses
     * FIDOManager.getInstance().
     */
    private fun isFingerprintEnabled(): Boolean =
        fidoManager.isRegistered(authKey)

    /** 등록 상태에 따른 등록완료/미등록 뷰 전환 */
    private fun setRegisteredView(isRegistered: Boolean) {
        // startFidoVerify switches to the registered view and stopFidoVerify switches back.
        if (isRegistered) {
            binding.registeredView.visibility = View.VISIBLE
            binding.unregisteredView.visibility = View.GONE
        } else {
            binding.registeredView.visibility = View.GONE
            binding.unregisteredView.visibility = View.VISIBLE
        }
    }

    // ========================================================================
    //  SDK UI Callback & Fido Logic
    // ========================================================================

    /**
     * FIDO 등록 기능 호출
     */
    private fun startFidoVerify() {
        // Guards against double starts; stopFidoVerify clears the flag.
        if (uiShown) return
        binding.readyLayout.visibility = View.GONE
        binding.verifyingLayout.visibility = View.VISIBLE

        // Clears any previous result before a new session begins.
        VPCManager.getInstance(this).onVerifyResult(-1)

        // Resets both observer lists before adding this activity; adding first would let the reset
        // remove it, and onVerifyResult would never be called.
        VerifyResultPublisher.getInstance().initFIDOObservers()
        VerifyResultPublisher.getInstance().initUIObservers()
        VerifyResultPublisher.getInstance().addUI(this)

        // Routes showPopup and the other FIDOAuthInterface calls to this activity.
        FIDOAuthManager.getInstance().setFidoAuthCallback(this)

        FIDOManager.getInstance().setActivity(this)
        // The singleton needs this activity before startFido runs.
        FIDOManager.getInstance().startFido("VP10")

        startAnimation()
        setRegisteredView(true)
        uiShown = true
    }

    private fun stopFidoVerify() {
        // Detaches this observer before resetting the publisher's result, so the reset is not
        // handled as an outcome here.
        VerifyResultPublisher.getInstance().deleteUI(this)
        VerifyResultPublisher.getInstance().onVerifyResult(-1)
        VerifyResultPublisher.getInstance().setNewUIVerifyResult(1, 3, VPCManager.getOperation())

        FIDOAuthManager.getInstance().stopAuth(this)

        stopAnimation()
        setRegisteredView(false)
        // Cleared last so a later tap or event can start a new session. onPause calls this too, so
        // leaving the screen always ends a session.
        uiShown = false
    }

    // ========================================================================
    //  Utility Function
    // ========================================================================

    private fun startAnimation() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.poc_bio_fp_anim)
        // If the resource is not an AnimationDrawable, the background is left as it was.
        if (drawable is AnimationDrawable) {
            binding.fingerprintImage.background = drawable
            drawable.start()
        }
    }

    private fun stopAnimation() {
        val bg = binding.fingerprintImage.background
        if (bg is AnimationDrawable) {
            bg.stop()
        }
        // Always restores the static fingerprint icon, whether or not an animation was running.
        binding.fingerprintImage.background = ContextCompat.getDrawable(this, R.drawable.ic_login_finger_print)
    }

    private fun disableFingerprint() {
        binding.fingerprintCheck.isChecked = false
        // Removes the stored certificate for authKey, then reports the change to other screens
        // with FingerprintEnableEvent(false).
        fidoCertManager.removeCert(authKey, "2216#0002")

        val description = getString(R.string.poc_bio_auth_delete)
        Toast.makeText(this, description, Toast.LENGTH_SHORT).show()
        EventBus.post(FingerprintEnableEvent(false))
    }

    private fun needsPasswordSetup(): Boolean {
        // Missing response data counts as no setup needed. A present pwdSetYn of "N" or null
        // returns true, and only "Y" returns false.
        val response = PayBoocInfo.unifyResponse ?: return false
        val unifyData = response.mngAuthIfRVO
        if (unifyData == null || unifyData.response == null) {
            return false
        }
        return unifyData.response?.pwdSetYn != "Y"
    }

    private fun showSetPasswordPopup(nextMoveType: PocPasswordActivity.SetPasswordNextMoveType, activity: Activity?) {
        // A null activity shows nothing. On confirm, the password screen opens with FINGERPRINT as
        // the next step.
        if (activity == null) return

        AlertDialogBuilder()
            .setMessage(activity.getString(R.string.poc_setting_need_set_password))
            .setOnConfirmClickListener {
                PocPasswordActivity.openChangePasswordWithNextMove(activity, true, nextMoveType)
            }.show(activity)
    }

    // ========================================================================
    //  FIDOAuthInterface
    // ========================================================================

    override fun onFidoRegDone() {}
    /**
     * Both callbacks do nothing; success arrives through onVerifyResult instead.
     */
    override fun onFidoAuthDone() {}

    private fun onRegisterSuccess() {
        // Ends the session first, which detaches the observer and clears uiShown, and then records
        // the registration on the singleton under authKey.
        stopFidoVerify()
        FIDOManager.getInstance().setFingerprintEnabled(true)
        FIDOManager.getInstance().saveAuthInfo(authKey, "2216#0002")

        binding.readyLayout.visibility = View.VISIBLE
        binding.verifyingLayout.visibility = View.GONE
        binding.fingerprintCheck.isChecked = true

        EventBus.post(FingerprintEnableEvent(true))

        val isFinishRegistryDone = intent?.getBooleanExtra(EXTRA_FINISH_REGISTRY_DONE_KEY, false) ?: false
        // True only when the screen was started with the registry-done extra set. Example:
        // start(activity, true) toasts reg_02 and finishes with FingerprintSettingEvent(true).
        if (isFinishRegistryDone == true) {
            val description =  getString(R.string.poc_bio_auth_reg_02)
            Toast.makeText(this, description, Toast.LENGTH_SHORT).show()

            finish()
            EventBus.post(FingerprintSettingEvent(true))
        } else {
            val description =  getString(R.string.poc_bio_auth_reg)
            Toast.makeText(this, description, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onAuthFailed() {
        // The dialog is shown, and stopFidoVerify then resets the session at once without waiting
        // for confirm.
        AlertDialogBuilder()
            .setMessage(getString(R.string.popup_msg_try_fingerprint_auth_later))
            .show(this)
        stopFidoVerify()
    }

    override fun onBackPressed() {
        // Same rule as the back button: an active verification must be confirmed as cancelled
        // before the screen can leave.
        if (binding.verifyingLayout.visibility == View.VISIBLE) {
            confirmCancel()
            return
        }
        super.onBackPressed()
        EventBus.post(FingerprintSettingEvent(binding.fingerprintCheck.isChecked))
    }

    private fun showChangeConfirm(function: () -> Unit) {
        // The negative handler is empty, so only confirm runs function.
        AlertDialogBuilder()
            .setMessage(getString(R.string.poc_bio_auth_change))
             . setNegativeButton(getString(R.string.button_cancel)) {
             }.setOnConfirmClickListener {
                    function.invoke()
                }.show(this)
    }

    private fun confirmCancel() {
        AlertDialogBuilder()
            .setMessage(getString(R.string.poc_bio_auth_cancel))
             . setNegativeButton(getString(R.string.poc_btn_cancel)) {

             }.setPositiveButton(getString(R.string.poc_btn_confirm)) {
                // Ends the session before finishing, then reports fingerprint as not enabled.
                stopFidoVerify()
                finish()
                EventBus.post(FingerprintSettingEvent(false))
            }.show(this)
    }

    // ========================================================================
    //  VerifyObserver
    // ========================================================================

    override fun onVerifyResult(data: Intent?) {
        Log.d(LOG_TAG, "========================================= onVerifyResult called!! =========================================")
        // Detaches right away; only branches that expect another result attach again.
        VerifyResultPublisher.getInstance().deleteUI(this)

        val vrVO: VerifyResult = UtilitiesForAndroid.getVerifyResultVO(data)
        val resultCode = vrVO.getResult()
        val reqType = vrVO.getRequestType()
        val operationCode = vrVO.getOperationCode()
        val selectedAuthType = FIDOAuthManager.getInstance().getSelectedAuthType()

        Log.i(LOG_TAG, "opCode : $operationCode")
        Log.i(LOG_TAG, "PaymentInfo resultCode : $resultCode")
        Log.i(LOG_TAG, "reqType : $reqType")
        Log.i(LOG_TAG, "selectedAuthType : $selectedAuthType")
        Log.i(LOG_TAG, "isReRegistration : ${FIDOAuthManager.getInstance().isReRegistration()}")

        // Code 1200 counts as success for both Reg and Auth. The UI work is posted with
        // runOnUiThread because this callback may arrive on another thread.
        if (("Auth" == operationCode && resultCode == 1200) || ("Reg" == operationCode && resultCode == 1200)) {
            Log.i(LOG_TAG, "성공")
            runOnUiThread { onRegisterSuccess() }
        } else if ("Reg" == operationCode && resultCode == 1404) {
            // Reg with 1404 only re-attaches and keeps waiting, and the verifying layout stays
            // visible.
            VerifyResultPublisher.getInstance().addUI(this)
        } else if (("Auth" == operationCode && resultCode == 1404) && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            fidoCertManager.resetCertificate()
            VerifyResultPublisher.getInstance().deleteUI(this)
            FIDOAuthManager.getInstance().restartAuth(this)
            VerifyResultPublisher.getInstance().addUI(this)
            runOnUiThread { AlertDialogBuilder()
                .setTitle("알림")
                .setMessage("안드로이드 OS 10의 경우, 바이오 인증 재설정이 필요합니다.\n재설정 부탁드립니다.")
                .setOnConfirmClickListener { stopFidoVerify() }
                .show(this) }
        } else if (
            ("Reg" == operationCode && resultCode.toShort() == 3.toShort()) ||
            ("Auth" == operationCode && resultCode.toShort() == 3.toShort())
        ) {
            Log.i(LOG_TAG, "reg fingerprint cancel")
            runOnUiThread { stopFidoVerify() }
        } else {
            Log.i(LOG_TAG, "실패")
            // Code 3 under any other operation also ends quietly; every other code shows the
            // failure dialog.
            if (resultCode.toShort() == 3.toShort()) {
                runOnUiThread { stopFidoVerify() }
            } else {
                runOnUiThread { onAuthFailed() }
            }
        }
    }

    // ========================================================================
    //  FidoAuthInterface
    // ========================================================================

    override fun startFidoAuth() {
        // Logs only; the session is started and stopped through startFidoVerify and
        // stopFidoVerify.
        Log.d(LOG_TAG, "startFIDOReg")
    }

    override fun stopFidoAuth() {
        Log.d(LOG_TAG, "stopFIDOReg")
    }

    override fun showPopup(msg: String, popupCallback: PopupCallback?) {
        Log.d(LOG_TAG, "showDialog $msg")
        // Ends the session before any popup, which clears uiShown so the retry below can start
        // again.
        stopFidoVerify()
        if (!isFinishing) {
            // Only the not-registered message restarts verification on confirm. Any other message
            // is handed to the caller's popupCallback.
            if (msg == getString(R.string.popup_msg_fingerprint_is_not_registry)) {
                AlertDialogBuilder().setContent(msg)
                    .setOnConfirmClickListener {
                        startFidoVerify()
                    }.show(this)
            } else {
                AlertDialogBuilder().setContent(msg).setPopupCallback(popupCallback)
                    .show(this)
            }
        }
    }

    // ========================================================================
    //  LifeCycle
    // ========================================================================

    override fun onPause() {
        super.onPause()
        // Runs whenever the screen leaves the foreground, including when PocPasswordAuthActivity
        // opens.
        stopFidoVerify()
    }

    override fun onDestroy() {
        // Removes the PocTimeoutEvent subscription set up in onCreate.
        EventBus.unsubscribe(this)
        super.onDestroy()
    }
}
