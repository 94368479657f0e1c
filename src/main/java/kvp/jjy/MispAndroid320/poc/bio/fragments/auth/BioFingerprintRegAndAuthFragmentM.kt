/*
 * Runs fingerprint verification for a FIDO registration or authentication screen hosted by
 * FIDORegAndAuthActivity, using a keystore-backed cipher wrapped in a CryptoObject. The lifecycle
 * drives it. onAttach reads the starting option and registers the fragment as the activity's FIDO
 * callback. onResume calls startFingerService2, which builds a FingerprintHandler, creates the
 * key, initialises the cipher and starts listening, and onPause cancels listening. Results return
 * through the FingerprintAuthCallback methods: each outcome is appended to the record list shared
 * with BioFingerprintRegAndAuthFragmentLegacy, and failures are counted in a MispPreference entry
 * that picks the retry message or ends the session once four failures are stored. UI steps are
 * posted through uiHandler so they run on the main looper in the order they were sent.
 */
package kvp.jjy.MispAndroid320.poc.bio.fragments.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

import javax.crypto.Cipher
import javax.crypto.SecretKey

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.bio.fragments.BioBaseFragment
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthInterface
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOInfo
import kvp.jjy.MispAndroid320.poc.bio.main.FIDORegAndAuthActivity
import kvp.jjy.MispAndroid320.poc.bio.util.FingerprintUtility
import kvp.jjy.MispAndroid320.poc.bio.util.Utility
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference

import unnamed.Analytics
import unnamed.AppLogger
import unnamed.FingerprintAuthCallback
import unnamed.FingerprintHandler

/**
 * Serves three roles: the click listener for the header button, the receiver of fingerprint
 * results from FingerprintHandler, and the FIDO auth entry point the activity calls.
 */
class BioFingerprintRegAndAuthFragmentM : BioBaseFragment(), View.OnClickListener,
    FingerprintAuthCallback, FIDOAuthInterface {

    private val TAG = "BioFingerprintRegAndAuthFragmentM"

    /**
     * Compared with startOption in handleAuthFailure. A startOption that matches neither constant
     * skips both message branches, so a failure only stops listening.
     */
    private val OPTION_REGISTER = 100

    private val OPTION_AUTH = 101

    private var cardCode3: String? = ""
    private var issuerCode2: String? = ""
    private var startOption = 0

    private var activity: FIDORegAndAuthActivity? = null

    private var fingerprintUtility: FingerprintUtility? = null

    /**
     * Numerically equal to OPTION_REGISTER, but it is only compared with the requestCode in
     * onActivityResult.
     */
    private val REQUEST_CODE_FINGER = 100

    private var fingerprintHelper: FingerprintHandler? = null

    private val TIMEOUT_MS = 800
    private val POPUP_TIMEOUT = 10

    private val MSG_SHOW_POPUP = 1
    private val MSG_AUTH_DONE = 2

    /**
     * Stays 0. uiHandler checks its branches in order, so this value must differ from
     * MSG_SHOW_POPUP and MSG_AUTH_DONE, or it would capture their messages.
     */
    private var progressMessage = 0

    private var cryptoObject: FingerprintManagerCompat.CryptoObject? = null

    private var touchImage: ImageView? = null

    companion object {
        private const val NO_VALUE = -1
        private const val STATE_ENABLED = 2
        /**
         * Lives in the companion, so every instance shares it. Once it is set to STATE_ENABLED,
         * later starts skip the isFingerprintEnabled check for the rest of the process, because no
         * shown code resets it.
         */
        private var fingerprintDeviceVendor = NO_VALUE
    }

    /* 지문 인식 화면 상태 메시지 처리 */
    private val uiHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SHOW_POPUP -> onFingerprintPopupShown()
                progressMessage -> onAuthFailMessage()
                // Success finishes with 1. The failure, cancel and error paths call finishActivity
                // with -1.
                MSG_AUTH_DONE -> activity!!.finishActivity(1)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The activity field is set only for a FIDORegAndAuthActivity host. With any other host,
        // the !! on the callback assignment below throws.
        if (activity is FIDORegAndAuthActivity) {
            this.activity = activity
        }

        // Without arguments, startOption stays 0, which matches neither OPTION_REGISTER nor
        // OPTION_AUTH.
        if (arguments != null) {
            startOption = requireArguments().getInt("fido_starting_option")
            issuerCode2 = requireArguments().getString("ISSUERCODE")
            cardCode3 = requireArguments().getString("CARDCODE")
            AppLogger.logDebug("DEFAULT", "mStartOption : $startOption")
        }

        fingerprintUtility = FingerprintUtility.getInstance(this.activity)

        this.activity!!.FIDOAuthCallback = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.logDebug("DEFAULT", "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (fidoAuthManager == null) {
            AppLogger.logInfo("DEFAULT", "mFAMngr is null")
        }

        initFidoAuth(fidoAuthManager!!.getCertManager(), fidoAuthManager!!.getAuthManager())

        rootView = inflater.inflate(R.layout.poc_fragment_bio_fingert_verify, container, false) as ViewGroup

        /* 지문등록/검증 화면 최초 레이아웃 visibility gone으로 설정 */
        if (vpcManager.exeOption != 2) {
            rootView?.visibility = View.GONE
        }

        touchImage = rootView?.findViewById<View>(R.id.img_touching) as ImageView
        touchImage!!.setBackgroundResource(R.drawable.fingerprint_recognize_animation)
        // Tapping reruns the whole start chain: a new handler, a new key and a new cipher. Before
        // the first initFingerprintHelper, fingerprintHelper is null and the tap does nothing.
        touchImage!!.setOnClickListener {
            fingerprintHelper?.run {
                if (isHardwareDetected) {
                    startFingerService2()
                }
            }
        }

        setupHeader(
            rootView = rootView!!,
            headerTitle = getString(R.string.poc_fragment_finger),
            headerIcon = headerIcon,
            headerIconId = headerIconId,
            onClickListener = this
        )

        setupRootView(rootView = rootView!!)

        return rootView
    }

    override fun onResume() {
        AppLogger.logDebug("DEFAULT", "onResume")
        super.onResume()
        // Listening restarts every time the fragment resumes, which pairs with the cancel in
        // onPause.
        startFingerService2()
    }

    private fun showNotRegisteredDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("등록된 지문이 없습니다. 설정 메뉴에서 지문을 등록한 후 다시 시도해 주세요.")
        builder.setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int ->
            AppLogger.logInfo("DEFAULT", "move to setting menu in M")
            // The dialog is not cancelable, so this button is the only way out, and it closes the
            // activity with -1.
            activity!!.finishActivity(-1)
        }
        builder.setCancelable(false)
        builder.setTitle(R.string.notice)
        builder.show()
    }

    /* [M] 지문인식 서비스 시작 */
    private fun startFingerService2() {
        AppLogger.logInfo("DEFAULT", "startFingerService called!!")
        AppLogger.logInfo("DEFAULT", "mFingerprintDeviceVendor : $fingerprintDeviceVendor")
        when (fingerprintDeviceVendor) {
            // If fingerprints are not enabled, nothing is shown. The state stays NO_VALUE, so the
            // next call checks again.
            NO_VALUE -> {
                if (fingerprintUtility!!.isFingerprintEnabled) {
                    fingerprintDeviceVendor = STATE_ENABLED
                    AppLogger.logInfo("DEFAULT", "startFingerService() isEnableFingerprint_M")

                    initFingerprintHelper()
                }
            }
            STATE_ENABLED -> {
                AppLogger.logInfo("DEFAULT", "startFingerService() isEnableFingerprint_M")
                initFingerprintHelper()
            }
        }
    }

    private fun initFingerprintHelper() {
        // A new handler is built on every start, before the enrollment check. Because of that, the
        // touch listener and stopFingerprintListening have an instance to act on even while the
        // not-registered dialog is showing.
        fingerprintHelper = FingerprintHandler(
            context = activity,
            fingerprintManager = FingerprintManagerCompat.from(activity!!),
            authCallback = this
        )

        if (fingerprintUtility!!.hasEnrolledFingerprints()) {
            moveFingerprintVerify3()
        } else {
            showNotRegisteredDialog()
        }
    }

    private fun moveFingerprintVerify3() {
        AppLogger.logInfo("DEFAULT", "moveFingerprintVerify() called!!")
        if (fingerprintDeviceVendor == STATE_ENABLED) {
            // The key is generated again under the same name on every start, before the cipher is
            // initialised with whatever key the keystore returns for that name.
            createFingerprintKey()
            if (initCipherForAuth()) { /* [Android M]지문 인식을 위한 cipher 생성*/
                // The popup hook is posted before authenticate is called, and it runs later on the
                // main looper.
                uiHandler.sendEmptyMessage(MSG_SHOW_POPUP)
                cryptoObject =
                    FingerprintManagerCompat.CryptoObject(fingerprintUtility!!.getCipher())
                fingerprintHelper!!.authenticate(cryptoObject)
                AppLogger.logInfo("DEFAULT", "mashmellow fingerprint service start")
            }
        }
    }

    override fun onPause() {
        AppLogger.logDebug("DEFAULT", "onPause()")
        super.onPause()
        stopFingerService2()
    }

    override fun onDestroy() {
        AppLogger.logDebug("DEFAULT", "onDestroy()")
        super.onDestroy()
    }

    /* [M] 지문인식 서비스 종료 */
    fun stopFingerService2() {
        AppLogger.logInfo("DEFAULT", "stopFingerService() isEnableFingerprint_M")
        stopFingerprintListening()
    }

    private fun stopFingerprintListening() {
        // This does nothing until initFingerprintHelper has run; onPause, failure handling and
        // stopFIDOAuth2 all reach this line.
        fingerprintHelper?.cancel()
    }

    // 지문등록 정상동작 확인 후 검증자 호출
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.logInfo("DEFAULT", "onActivityResult requestCode : $requestCode")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FINGER) {
            if (fingerprintUtility!!.hasEnrolledFingerprints()) {
                // Clears the shared outcome history, so the consecutive-failure checks in
                // handleAuthFailure start fresh after enrollment.
                BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.clear()
                moveFingerprintVerify3()
            } else {
                Toast.makeText(
                    activity,
                    "지문을 등록한 후 다시 시도해 주세요.",
                    Toast.LENGTH_LONG
                ).show()
                activity!!.finishActivity(-1)
            }
        }
    }



    fun onFingerprintPopupShown() {
        startingFingerprintHook2()
    }

    fun onAuthFailMessage() {
        authFailedHook2()
    }

    override fun onClick(view: View) {
        if (R.id.btn_right == view.id) {
            activity!!.onBackPressed()
        }
    }

    private fun authFailedHook2() {}

    /* 지문 인식 시작시 */
    private fun startingFingerprintHook2() {
    }

    /***
     * 지문 일치 여부 확인 메소드
     * @param bPass : 매칭 성공 유무
     */
    private fun checkVerifiedFingerprintRecord2(bPass: Boolean) {
        AppLogger.logInfo("DEFAULT", "checkVerifiedFingerprintRecord() called!!")
        // The outcome is appended before branching, so handleAuthFailure sees this failure as the
        // last entry of the list.
        BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.add(bPass)

        if (!bPass) {
            handleAuthFailure()
        } else {  // 성공 : FIDO 인증 결과 처리 로직
            // A success clears the shared history and calls resetFailedFingerCount.
            BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.clear()
            Utility().resetFailedFingerCount(getActivity())
        }
    }

    private fun handleAuthFailure() {
        // Listening stops before any dialog appears. The retry button restarts it through
        // startFingerService2.
        stopFingerService2()

        /* 오류메시지 처리 */
        uiHandler.sendEmptyMessage(progressMessage)

        AppLogger.logInfo("DEFAULT", "*****************************************************************************")
        AppLogger.logInfo("DEFAULT", "FIDORegAndAuthActivity mFAMngr.getVCSerial() : ${fidoAuthManager!!.getVcSerial()}")
        AppLogger.logInfo("DEFAULT", "mStartOption : $startOption")

        for (i in BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.indices) {
            AppLogger.logInfo("DEFAULT", "BioFingerprintRegAndAuthFragmentLegacy.mArrayFingerprintRecordList $i : ${BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList[i]}")
        }

        AppLogger.logInfo("DEFAULT", "*****************************************************************************")
        fidoAuthManager!!.getVcSerial()

        var message = ""

        // In the registration flow, the failure shows the not-registered message, and the stored
        // failure count is left untouched.
        if (startOption == OPTION_REGISTER) {
            message = getString(R.string.popup_msg_fingerprint_is_not_registry)

            showAlertDialog(message) {
                if (it == R.id.btn_right) {
                    startFingerService2()
                    uiHandler.sendEmptyMessage(MSG_SHOW_POPUP)
                }
            }
        }

        val authFailedPreferences = MispPreference("fido_auth_failed_cnt")
        // This holds the number of failures stored before the current one. It is incremented only
        // at the end of the OPTION_AUTH branch.
        val fingerprintFailedCount: Int =
            authFailedPreferences.getValue("finger_auth_failed_cnt", 0) as Int

        if (startOption == OPTION_AUTH) {
            // The stored count picks the suffix. For example, a count of 0 shows (1/5). A count of
            // 2 shows (3/5) only when the last two records are both failures.
            when (fingerprintFailedCount) {
                0 -> message =
                    ("""<font color="red">${FIDOInfo.failMessageParts[0]}</font>${FIDOInfo.failMessageParts[1]}""" + "(1/5)")
                1 -> {
                    // Here lastIndex points at the failure just appended, so checking one record
                    // always passes.
                    if (isLastFailuresSuccessful(
                            BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.size - 1,
                            1
                        )
                    ) message =
                        ("""<font color="red">${FIDOInfo.failMessageParts[0]}</font>${FIDOInfo.failMessageParts[1]}""" + "(2/5)")
                }
                2 -> {
                    if (isLastFailuresSuccessful(
                            BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.size - 1,
                            2
                        )
                    ) message =
                        ("""<font color="red">${FIDOInfo.failMessageParts[0]}</font>${FIDOInfo.failMessageParts[1]}""" + "(3/5)")
                }
                3 -> {
                    if (isLastFailuresSuccessful(
                            BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.size - 1,
                            3
                        )
                    ) message =
                        ("""<font color="red">${FIDOInfo.failMessageParts[0]}</font>${FIDOInfo.failMessageParts[1]}""" + "(4/5)")
                }
                4 -> {
                    // At a stored count of 4, the many-try message replaces the retry dialog.
                    // Confirming ends the session and notifies FIDOAuthRegTryFailCallback. The
                    // early return skips the increment.
                    message =
                        ("""<font color="red">${FIDOInfo.manyTryMessageParts[0]}</font>${FIDOInfo.manyTryMessageParts[1]}""")
                    showAlertDialog(message) {
                        if (it == R.id.btn_right) {
                            dispatchAfterInitFido()

                            FIDORegAndAuthActivity.FIDOAuthRegTryFailCallback?.onTryFailed()
                        }
                    }
                    return
                }
            }


            // The retry button restarts listening and reposts the popup hook.
            showAlertDialog(message) {
                if (it == R.id.btn_right) {
                    startFingerService2()
                    uiHandler.sendEmptyMessage(MSG_SHOW_POPUP)
                }
            }

            // Each failure moves the next one to the following branch. For example, a count of 3
            // becomes 4, which triggers the many-try dialog on the next failure.
            authFailedPreferences.setValue(
                "finger_auth_failed_cnt",
                fingerprintFailedCount + 1
            )
        }
    }

    /* lastIndex부터 거꾸로 howManyFails개의 기록이 모두 실패인지 확인 */
    private fun isLastFailuresSuccessful(lastIndex: Int, howManyFails: Int): Boolean {
        // Returns true only when all howManyFails records, walking back from lastIndex, are false.
        // For example, with [true, false, false] and lastIndex 2: a howManyFails of 2 checks
        // indices 2 and 1 and returns true, while 3 reaches index 0, finds true and returns false.
        // Running out of records also returns false.
        var lastIndex = lastIndex
        for (i in 0 until howManyFails) {
            if (lastIndex < 0) {
                return false
            }

            if (BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList[lastIndex--]) {
                return false
            }
        }
        return true
    }

    private fun dispatchAfterInitFido() {
        // Sends the analytics event with the VC serial before the FIDO session is cleared and the
        // activity closes with -1.
        Analytics.sendEvent(fidoAuthManager!!.getVcSerial(), "2216#0002")

        /* FIDO 인증 취소 처리 */
        activity!!.clearFidoSession()
        activity!!.finishActivity(-1)
    }

    /**
     * 지문 인증에 사용할 키 생성
     */
    fun createFingerprintKey() {
        try {
            // The Android keystore must be loaded with a null parameter before keys can be
            // generated or read.
            fingerprintUtility!!.getKeyStore().load(null)

            val keyName = fingerprintUtility!!.getKeyName()

            val builder: KeyGenParameterSpec.Builder =
                KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setKeySize(256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and later, enrolling a new fingerprint invalidates the key.
                // initCipherForAuth then catches KeyPermanentlyInvalidatedException.
                builder.setInvalidatedByBiometricEnrollment(true)
            }
            fingerprintUtility!!.getKeyGenerator().init(builder.build())
            fingerprintUtility!!.getKeyGenerator().generateKey()
        } catch (e: NoSuchAlgorithmException) {
            AppLogger.logError("DEFAULT", "Failed to createKey", e)
        } catch (e: InvalidAlgorithmParameterException) {
            AppLogger.logError("DEFAULT", "Failed to createKey", e)
        } catch (e: CertificateException) {
            AppLogger.logError("DEFAULT", "Failed to createKey", e)
        } catch (e: IOException) {
            AppLogger.logError("DEFAULT", "Failed to createKey", e)
        }
    }

    /**
     * Returns true only after the cipher has been initialised. Any exception is logged and yields
     * false, so moveFingerprintVerify3 shows no popup and does not start listening.
     */
    private fun initCipherForAuth(): Boolean {
        fingerprintUtility?.let {
            try {
                    it.getKeyStore().load(null)

                    // A missing key returns null, and the cast then throws. The catch for
                    // Exception handles that.
                    val key = fingerprintUtility!!.getKeyStore().getKey(fingerprintUtility!!.getKeyName(), null) as SecretKey

                    fingerprintUtility!!.getCipher().init(Cipher.ENCRYPT_MODE, key)

                    return true
                } catch (e: KeyPermanentlyInvalidatedException) {
                    AppLogger.logError("DEFAULT", "Exception", e)
                } catch (e: KeyStoreException) {
                    AppLogger.logError("DEFAULT", "Failed to init Cipher", e)
                } catch (e: CertificateException) {
                    AppLogger.logError("DEFAULT", "Failed to init Cipher", e)
                } catch (e: UnrecoverableKeyException) {
                    AppLogger.logError("DEFAULT", "Failed to init Cipher", e)
                } catch (e: IOException) {
                    AppLogger.logError("DEFAULT", "Failed to init Cipher", e)
                } catch (e: NoSuchAlgorithmException) {
                    AppLogger.logError("DEFAULT", "Failed to init Cipher", e)
                } catch (e: InvalidKeyException) {
                    AppLogger.logError("DEFAULT", "Failed to init Cipher", e)
                } catch (e: Exception) {
                    AppLogger.logError("DEFAULT", "Failed to init Cipher", e)
                }
        }

        return false
    }

    override fun onAuthenticated() {
        AppLogger.logDebug("DEFAULT", "onAuthenticated()")

        // The three steps are ordered on purpose: post the progress hook, record the success, then
        // post MSG_AUTH_DONE. The handler runs the finish after the hook.
        uiHandler.sendEmptyMessage(progressMessage)

        checkVerifiedFingerprintRecord2(true)
        uiHandler.sendEmptyMessage(MSG_AUTH_DONE)
    }

    override fun onAuthenticationFailed() {
        AppLogger.logDebug("DEFAULT", "onAuthenticationFailed()")
        val fingerprintFailedCount = MispPreference("fido_auth_failed_cnt")
            .getValue("finger_auth_failed_cnt", 0) as Int

        // A stored count of 4 means this is the fifth failure. The activity is marked as in
        // progress and listening stops before handleAuthFailure shows the many-try dialog.
        if (fingerprintFailedCount == 4) {
            activity!!.setAuthInProgress(true)
            stopFingerprintListening()
        }

        uiHandler.sendEmptyMessage(progressMessage)

        checkVerifiedFingerprintRecord2(false)
    }

    override fun onError() {
        AppLogger.logDebug("DEFAULT", "onError()")
        uiHandler.sendEmptyMessage(progressMessage)
        // Any hardware or system error ends in a popup whose confirm button clears the FIDO
        // session and closes with -1.
        activity!!.setAuthInProgress(true)
        val msg = getString(R.string.unknown_fingerprint_error)

        showErrorPopup(msg)
    }

    override fun onManyTry(msg: String) {
        AppLogger.logDebug("DEFAULT", "onManyTry()")
        uiHandler.sendEmptyMessage(progressMessage)
        activity!!.setAuthInProgress(true)

        // Shows the text passed in by FingerprintHandler through the same session-ending popup.
        showErrorPopup(msg)
    }

    override fun onUserCancel() {
        AppLogger.logInfo("DEFAULT", "$TAG  onUserCancel: ")
        // A user cancel only stops listening. No dialog is shown and the activity stays open.
        stopFingerService2()
    }

    private fun showErrorPopup(message: String) {
        showAlertDialog(message) {
            if (it == R.id.btn_right) {
                activity!!.clearFidoSession()
                activity!!.finishActivity(-1)
            }
        }
    }

    // [M]
    override fun startFidoAuth() {
        // The activity reaches these two methods through the FIDOAuthCallback reference set in
        // onAttach.
        AppLogger.logInfo("DEFAULT", "fidoAuthCallback startFIDOAuth()")
        startFingerService2()
    }

    // [M]
    override fun stopFidoAuth() {
        AppLogger.logInfo("DEFAULT", "fidoAuthCallback stopFIDOAuth()")
        stopFingerService2()
    }

    override fun onFidoAuthCancel() {
    }

    override fun onFidoAuthDismissed() {
    }

    /**
     * Popup requests that arrive through the interface are ignored here. This fragment shows its
     * dialogs itself through showAlertDialog.
     */
    override fun showPopup(msg: String, callback: PopupCallback) {
    }
}
