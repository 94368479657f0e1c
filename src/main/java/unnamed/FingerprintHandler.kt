package unnamed

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

/**
 * 지문 센서 입력을 시작/중지하고 결과를 FingerprintAuthCallback 으로 돌려준다.
 */
class FingerprintHandler(
    context: Context?,
    private val fingerprintManager: FingerprintManagerCompat,
    private val authCallback: FingerprintAuthCallback
) : FingerprintManagerCompat.AuthenticationCallback() {

    private var cancellationSignal: CancellationSignal? = null
    private var selfCancelled = false

    val isHardwareDetected: Boolean
        get() = fingerprintManager.isHardwareDetected

    /** 센서 입력을 시작한다. 센서가 없거나 지문이 등록되지 않았으면 아무것도 하지 않는다 */
    fun authenticate(cryptoObject: FingerprintManagerCompat.CryptoObject?) {
        if (!fingerprintManager.isHardwareDetected || !fingerprintManager.hasEnrolledFingerprints()) {
            return
        }
        val signal = CancellationSignal()
        cancellationSignal = signal
        selfCancelled = false
        fingerprintManager.authenticate(cryptoObject, 0, signal, this, null)
    }

    /** 센서 입력을 멈춘다. 이때 오는 취소 통지는 전달하지 않는다 */
    fun cancel() {
        cancellationSignal?.let {
            selfCancelled = true
            it.cancel()
        }
        cancellationSignal = null
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
        authCallback.onAuthenticated()
    }

    override fun onAuthenticationFailed() {
        authCallback.onAuthenticationFailed()
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
        when (errMsgId) {
            ERROR_CANCELED -> if (!selfCancelled) authCallback.onUserCancel()
            ERROR_LOCKOUT, ERROR_LOCKOUT_PERMANENT -> authCallback.onManyTry(errString?.toString() ?: "")
            else -> authCallback.onError()
        }
    }

    private companion object {
        // android.hardware.fingerprint.FingerprintManager 의 오류 코드
        const val ERROR_CANCELED = 5
        const val ERROR_LOCKOUT = 7
        const val ERROR_LOCKOUT_PERMANENT = 9
    }
}
