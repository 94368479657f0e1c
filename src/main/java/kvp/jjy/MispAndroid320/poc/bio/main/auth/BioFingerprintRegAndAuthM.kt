/*
 * Drives one fingerprint verification session on the Marshmallow fingerprint API and turns each
 * sensor result into retry, lock or result reporting for the FIDO flow. startFingerService picks
 * the sensor path, generates a user-authentication-bound AES key, wraps an encrypt-mode cipher in
 * a CryptoObject and hands it to FingerprintHandler, which calls back into this class. Every
 * success or failure is appended to the shared fingerprintRecordList of
 * BioFingerprintRegAndAuthFragmentLegacy. Failures are counted in a MispPreference entry, and the
 * count decides which popup appears. The third failed attempt ends the session.
 */
package kvp.jjy.MispAndroid320.poc.bio.main.auth

import android.app.Activity
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.widget.Button
import android.widget.ImageView

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.vp.fido.VPCManager
import com.vp.fido.publisher.VerifyResultPublisher

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.ProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

import javax.crypto.Cipher
import javax.crypto.SecretKey

import app.ObviVik.MispAppInfo
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.bio.fragments.auth.BioFingerprintRegAndAuthFragmentLegacy
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOInfo
import kvp.jjy.MispAndroid320.poc.bio.util.FingerprintUtility
import kvp.jjy.MispAndroid320.poc.bio.util.Utility
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference

import unnamed.EventBus
import unnamed.AppLogger
import unnamed.FingerprintAuthCallback
import unnamed.FingerprintAuthEvent
import unnamed.FingerprintHandler

/**
 * Passed as the FingerprintAuthCallback to FingerprintHandler, so the sensor's outcomes arrive in
 * the overrides further down.
 */
class BioFingerprintRegAndAuthM(private val mActivity: Activity) : BioFingerprintRegAndAuthBase(),
    FingerprintAuthCallback {
    private val TAG = "BioFingerprintRegAndAuthM"
    private val mRegRequestCode = 100
    private val mVerifyRequestCode = 100
    private val mAuthRequestCode = 101
    private val mVpcManager: VPCManager
    private val mFingerprintUtility: FingerprintUtility
    private var mRetryCount = 0
    private var mCryptoObject: FingerprintManagerCompat.CryptoObject? = null
    private var mButton: Button? = null
    private var mImageView: ImageView? = null
    private var mFingerprintHandler: FingerprintHandler? = null

    /**
     * Both managers are shared instances obtained from the Activity, so state such as exeOption
     * and the keystore is common to every instance of this class.
     */
    init {
        mVpcManager = VPCManager.getInstance(mActivity)
        mFingerprintUtility = FingerprintUtility.getInstance(mActivity)
    }

    /**
     * Callers may call this again to retry; the retry popups do so. Each call builds a new handler
     * and a new key.
     */
    fun startFingerService() {

        AppLogger.d(TAG, "startFingerService called!!")
        AppLogger.d(TAG, "mFingerprintDeviceVendor : $mFingerprintDeviceVendor")

        // The vendor is stored in the companion, so once one instance has detected the M sensor,
        // later instances skip the isFingerprintEnabled check. If fingerprint is not enabled, the
        // vendor stays unknown and nothing starts.
        if (mFingerprintDeviceVendor == VENDOR_UNKNOWN) {

            if (mFingerprintUtility.isFingerprintEnabled) {
                mFingerprintDeviceVendor = VENDOR_FINGERPRINT_M
                AppLogger.d(TAG, "startFingerService() isEnableFingerprint_M")
                initFingerprintHelper()
            }
        } else if (mFingerprintDeviceVendor == VENDOR_FINGERPRINT_M) {
            AppLogger.d(TAG, "startFingerService() isEnableFingerprint_M")
            initFingerprintHelper()
        }
    }

    private fun initFingerprintHelper() {

        val fingerprintManagerCompat = FingerprintManagerCompat.from(mActivity)
        // The handler is created before the hardware check, so stopFingerprintVerify can cancel it
        // even when no sensor was found.
        mFingerprintHandler = FingerprintHandler(mActivity, fingerprintManagerCompat, this)

        // Check whether the device has a Fingerprint sensor.
        if (mFingerprintUtility.isHardwareDetected()) {
            moveFingerprintVerify()
        } else {
            showPopup(
                mActivity,
                mActivity.getString(R.string.poc_popup_bio_device_no_finger),
                null
            )
        }
    }

    /**
     * Authentication starts only if both key generation and cipher initialisation succeed;
     * otherwise it returns quietly and no popup is shown.
     */
    private fun moveFingerprintVerify() {
        AppLogger.d(TAG, "moveFingerprintVerify() called!!")
        if (mFingerprintDeviceVendor == VENDOR_FINGERPRINT_M) {
            if (createKey()) {
                if (initCipher()) {
                    mCryptoObject = FingerprintManagerCompat.CryptoObject(mFingerprintUtility.cipher)
                    // The non-null assertion relies on initFingerprintHelper, the only caller,
                    // having assigned the handler just before.
                    mFingerprintHandler!!.authenticate(mCryptoObject)
                    AppLogger.d(TAG, "mashmellow fingerprint service start")
                }
            }
        }
    }

    fun stopFingerService() {
        AppLogger.d(TAG, "stopFingerService() isEnableFingerprint_M")
        stopFingerprintVerify()
    }

    private fun stopFingerprintVerify() {
        // This does nothing until initFingerprintHelper has run, because the handler is only
        // created there.
        mFingerprintHandler?.cancel()
    }

    /**
     * Records every attempt in the shared list. A success clears the whole history and resets the
     * failed count, so consecutive-failure checks only look at attempts made since the last
     * success.
     */
    private fun checkVerifiedFingerprintRecord(result: Boolean) {
        AppLogger.d(TAG, "checkVerifiedFingerprintRecord() called!!")

        BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.add(result)

        if (!result) {
            handleAuthFailure()
            return
        }

        BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.clear()
        Utility().resetFailedFingerCount(mActivity)
    }

    /**
     * Cancels the sensor first, so the popup is never shown while a scan is still pending. Retries
     * restart it through the popup callbacks.
     */
    private fun handleAuthFailure() {
        stopFingerService()
        var result = false

        AppLogger.d(TAG, "*****************************************************************************")

        AppLogger.d(TAG, "FIDORegAndAuthActivity FIDOAuthManager.getInstance().getVCSerial() : " + FIDOAuthManager.getInstance().vcSerial )
        AppLogger.d(TAG, "mStartOption : " + VPCManager.getOperation())

        // After the loop, result holds the last recorded value. It stays false if the list is
        // empty.
        for (i in BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.indices) {
            result = BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList[i]
            AppLogger.d(
                TAG, "BioFingerprintRegAndAuthFragmentLegacy" +
                        ".mArrayFingerprintRecordList " + i + " : " + result
            )
        }
        AppLogger.d(TAG, "*****************************************************************************")

        val vcSerial = FIDOAuthManager.getInstance().vcSerial

        // With exeOption 2 and the app in QUATAZA_STATE, only a message is shown and the method
        // returns. No count is stored, and the popup has no callback that restarts the sensor.
        if (2 == mVpcManager.exeOption) {
            val mispAppInfo =
                mActivity.application as MispAppInfo
            if (mispAppInfo.getAppState() === MispAppInfo.APP_STATE.QUATAZA_STATE) {
                val errMsg: String
                errMsg = if (result) {
                    mActivity.getString(R.string.popup_msg_fingerprint_is_not_registry)
                } else {
                    """
     ${mActivity.getString(R.string.popup_msg_try_fingerprint_auth_error)}
     지문 아이콘을 터치해 주세요.
     """.trimIndent()
                }
                showPopup(mActivity, errMsg, null)
                return
            }
        }

        // During registration, a failure never counts toward the lock. The right button simply
        // restarts the sensor.
        if ("Reg" == VPCManager.getOperation()) {
            val errMsg =
                mActivity.getString(R.string.popup_msg_fingerprint_is_not_registry)
            val popupCallback = PopupCallback { buttonId ->
                when (buttonId) {
                    R.id.btn_right -> startFingerService()
                }
            }
            showPopup(mActivity, errMsg, popupCallback)

        } else {
            val mispPreference = MispPreference("fido_auth_failed_cnt")
            // The stored count is read before this failure is added. It is written back only at
            // the end of the Auth branch.
            val failCnt = mispPreference["finger_auth_failed_cnt", 0] as Int

            if ("Auth" == VPCManager.getOperation()) {
                var errMsg = ""

                // Trace: a stored count of 0 shows "(1/3)" and stores 1. A count of 1 shows
                // "(2/3)" and stores 2. A count of 2 locks and returns without storing. Any other
                // count matches no branch, so an empty message is shown and the count still goes
                // up by one.
                when (failCnt) {
                    0 -> {
                        errMsg = ("<font color=\"red\">" + FIDOInfo.retryMsg[0] + "</font>" + FIDOInfo.retryMsg[1]
                        ) + "(1/3)"
                    }
                    1 -> {
                        // Checks only the newest record. On the path from
                        // checkVerifiedFingerprintRecord, that is the false just added.
                        if (hasConsecutiveFailures(
                                BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList.size - 1,
                                1
                            )
                        ) {
                            errMsg = ("<font color=\"red\">" + FIDOInfo.retryMsg[0] + "</font>" + FIDOInfo.retryMsg[1]
                            ) + "(2/3)"
                        }
                    }
                    // This is the third failure. A failed FingerprintAuthEvent is posted before
                    // the registration state is inspected.
                    2 -> {
                        EventBus.instance
                            .post(FingerprintAuthEvent(false), 0L)

                        // If regInfo is present, the certificate and FIDO state are cleared
                        // silently with no popup. Otherwise the user gets a lock popup whose right
                        // button performs the reset.
                        if (FIDOAuthManager.getInstance().regInfo != null) {
                            FIDOCertManager.getInstance(mActivity)
                                .removeCert(FIDOAuthManager.getInstance().vcSerial, "2216#0002")
                            clearFidoState(mActivity)
                            FIDOAuthManager.getInstance()
                                .regInfo.clearState()
                        } else {
                            val mLockMsg =
                                ("<font color=\"red\">" + FIDOInfo.lockMsg[0] + "</font>"
                                        + FIDOInfo.lockMsg[1])
                            val popupCallback1 = PopupCallback { buttonId ->
                                when (buttonId) {
                                    R.id.btn_right -> {
                                        resetFingerprintCertInfo()
                                        FIDOAuthManager.getInstance().reset(mActivity)
                                        stopFingerService()
                                    }
                                }
                            }
                            showPopup(mActivity, mLockMsg, popupCallback1)
                        }
                        // Returns before the counter update, so the stored count stays at 2 after
                        // a lock.
                        return
                    }
                }

                val popupCallback1 = PopupCallback { buttonId ->
                    when (buttonId) {
                        R.id.btn_right -> startFingerService()
                    }
                }

                showPopup(mActivity, errMsg, popupCallback1)
                // The count is saved after the popup is requested, so a second failure that
                // arrives while the popup is up still reads the old count.
                val newAuthFailedCnt = failCnt + 1
                mispPreference.put("finger_auth_failed_cnt", newAuthFailedCnt)
            }
        }
    }

    /**
     * 지문 인식 실패 시 연속으로 지정 횟수만큼 실패 여부를 판단한다.
     * @param startPos          연속 실패 횟수를 판단할 시작 위치
     * @param numberOfVerify    연속 실패 횟수
     * @return true : 모두 실패, false : 일부 또는 하나도 실패 없음.
     */
    private fun hasConsecutiveFailures(startPos: Int, numberOfVerify: Int): Boolean {
        // Walks backwards from startPos over numberOfVerify entries. For example, startPos 4 and
        // numberOfVerify 2 checks indices 4 and 3. Any true entry means the run is broken.
        try {
            for (i in startPos downTo startPos - numberOfVerify + 1) {
                if (BioFingerprintRegAndAuthFragmentLegacy.fingerprintRecordList[i]) {
                    return false
                }
            }
        } catch (error: ArrayIndexOutOfBoundsException) {
            // An ArrayIndexOutOfBoundsException is only logged, and control falls through to
            // return true.
            error.printStackTrace()
        } catch (error: Throwable) {
            // Any other failure, such as a negative index when the list is empty, is also treated
            // as all failed.
            return true
        }

        return true
    }

    /**
     * Run from the lock popup. It drops the certificate for the current vcSerial, clears FIDO
     * state and reports a failed verification (-1) to both result consumers.
     */
    private fun resetFingerprintCertInfo() {
        AppLogger.d(
            TAG, "resetFingerprintCertInfo() getVCSerial : " +
                    FIDOAuthManager.getInstance().vcSerial
        )
        FIDOCertManager.getInstance(mActivity).removeCert(
            FIDOAuthManager.getInstance().vcSerial,
            "2216#0002"
        )
        clearFidoState(mActivity)
        mVpcManager.onVerifyResult(-1)
        VerifyResultPublisher.getInstance().setNewUIVerifyResult(
            0,
            3,
            null
        )
    }

    /**
     * Generates a 256-bit AES/CBC/PKCS7 key under the utility's alias on every start. The key can
     * only be used after fingerprint authentication. Returns false, after logging, for the listed
     * checked failures.
     */
    fun createKey(): Boolean {
        try {
            // Loading with null initialises the Android KeyStore, which has no password or stream.
            mFingerprintUtility.keyStore.load(null)

            val builder: KeyGenParameterSpec.Builder
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            builder = KeyGenParameterSpec.Builder(
                mFingerprintUtility.keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setKeySize(256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)

            // From API 24 on, enrolling a new fingerprint permanently invalidates the key, so
            // earlier authorisations cannot carry over to new fingers.
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setInvalidatedByBiometricEnrollment(true)
            }
            mFingerprintUtility.keyGenerator.init(builder.build())
            mFingerprintUtility.keyGenerator.generateKey()
            return true
        } catch (e: NoSuchAlgorithmException) {
            AppLogger.d(TAG, "Failed to createKey")
            return false
        } catch (e: InvalidAlgorithmParameterException) {
            AppLogger.d(TAG, "Failed to createKey")
            return false
        } catch (e: CertificateException) {
            AppLogger.d(TAG, "Failed to createKey")
            return false
        } catch (e: IOException) {
            AppLogger.d(TAG, "Failed to createKey")
            return false
        } catch (e: ProviderException) {
            AppLogger.d(TAG, "Failed to createKey")
            return false
        }
    }

    /**
     * Fetches the key just generated and initialises the shared cipher for encryption. The cipher
     * is only usable once the fingerprint authorises it through the CryptoObject.
     */
    private fun initCipher(): Boolean {
        try {
            mFingerprintUtility.keyStore.load(null)
            val key = mFingerprintUtility.keyStore.getKey(mFingerprintUtility.keyName, null)
            mFingerprintUtility.cipher.init(Cipher.ENCRYPT_MODE, key as SecretKey)
            return true
        } catch (e: KeyPermanentlyInvalidatedException) {
            // An invalidated key fails without a log entry. Authentication then does not start.
            return false
        } catch (e: KeyStoreException) {
            AppLogger.d(TAG, "Failed to init Cipher")
            return false
        } catch (e: CertificateException) {
            AppLogger.d(TAG, "Failed to init Cipher")
            return false
        } catch (e: UnrecoverableKeyException) {
            AppLogger.d(TAG, "Failed to init Cipher")
            return false
        } catch (e: IOException) {
            AppLogger.d(TAG, "Failed to init Cipher")
            return false
        } catch (e: NoSuchAlgorithmException) {
            AppLogger.d(TAG, "Failed to init Cipher")
            return false
        } catch (e: InvalidKeyException) {
            AppLogger.d(TAG, "Failed to init Cipher")
            return false
        }
    }

    /**
     * Records the success, which clears the history and the failed count, before reporting 1 to
     * the VPC manager.
     */
    override fun onAuthenticated() {
        AppLogger.e(TAG, "onAuthenticated()")
        checkVerifiedFingerprintRecord(true)
        mVpcManager.onVerifyResult(1)
    }

    /**
     * Reads the stored count again here, separately from handleAuthFailure.
     */
    override fun onAuthenticationFailed() {
        val mispPreference = MispPreference("fido_auth_failed_cnt")
        val failCnt = mispPreference["finger_auth_failed_cnt", 0] as Int
        AppLogger.e(TAG, "onAuthenticationFailed()  failCnt : $failCnt")

        // At a count of exactly 3, the sensor is cancelled without recording the attempt or
        // showing a popup.
        if (failCnt == 3) {
            stopFingerprintVerify()
        } else {
            checkVerifiedFingerprintRecord(false)
        }
    }

    /**
     * Resets the FIDO auth manager before showing the generic error popup. The sensor is not
     * restarted.
     */
    override fun onError() {
        AppLogger.e(TAG, "onError()")
        FIDOAuthManager.getInstance().reset(mActivity)
        showErrorPopup(mActivity.getString(R.string.unknown_fingerprint_error))
    }

    /**
     * The handler supplies the message. Dismissing the popup reports a failed verification through
     * showCancelPopup.
     */
    override fun onManyTry(errMsg: String) {
        AppLogger.e("DEFAULT", "onManyTry()")
        showCancelPopup(errMsg)
    }

    /**
     * Reports the cancellation as a failed verification and passes the current operation to the
     * publisher.
     */
    override fun onUserCancel() {
        AppLogger.d(TAG, TAG + "  onUserCancel " )
        mVpcManager.onVerifyResult(-1)
        VerifyResultPublisher.getInstance().setNewUIVerifyResult(
            0,
            3,
            VPCManager.getOperation()
        )
    }

    /**
     * The callback ignores the button pressed, so this popup only informs the user.
     */
    private fun showErrorPopup(mLockMsg: String) {
        showPopup(mActivity, mLockMsg, PopupCallback { })
    }

    /**
     * Any button on this popup reports -1 and publishes the result with the current operation, the
     * same as onUserCancel.
     */
    private fun showCancelPopup(mLockMsg: String) {
        val popupCallback = PopupCallback {
            mVpcManager.onVerifyResult(-1)
            VerifyResultPublisher.getInstance().setNewUIVerifyResult(
                0,
                3,
                VPCManager.getOperation()
            )
        }
        showPopup(mActivity, mLockMsg, popupCallback)
    }

    companion object {
        private const val VENDOR_UNKNOWN = -1
        private const val VENDOR_FINGERPRINT_M = 2
        /**
         * Shared by every instance for the life of the process. It is set only by
         * startFingerService and never reset to unknown.
         */
        private var mFingerprintDeviceVendor = VENDOR_UNKNOWN
    }
}
