/*
 * Runs a fingerprint registration screen for one VC serial: it opens with that serial, starts a
 * FIDO flow at once, and records fingerprint use for the serial on success. beginFingerprintAuth
 * resets the shared VerifyResultPublisher observers, registers this activity as UI observer and
 * FIDO callback, then starts FIDO. The result returns through onVerifyResult, which deregisters
 * and routes to success, cancellation or a retry-later popup on the UI thread. The
 * observersRegistered flag blocks a second start until a teardown path clears it.
 */
package kvp.jjy.MispAndroid320.poc.main.setting

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.vp.fido.VPCManager
import com.vp.fido.interfaces.VerifyObserver
import com.vp.fido.publisher.VerifyResultPublisher
import com.vp.fido.util.UtilitiesForAndroid
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.bio.FIDOManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthInterface
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback
import unnamed.AlertDialogBuilder
import unnamed.EventBus
import unnamed.PocSetIspFingerprintBinding
import unnamed.VcSerialEvent

/**
 * ISP 생체인증 설정 화면
 */
class PocSetIspFingerprintActivity : PocActivity(), VerifyObserver, FIDOAuthInterface {

    /**
     * Read lazily from the launch intent and may be null; it is passed unchanged to saveAuthInfo
     * and VcSerialEvent.
     */
    private val vcSerial by lazy { intent.getStringExtra(VC_SERIAL_EXTRA_KEY) }
    private lateinit var binding: PocSetIspFingerprintBinding

    /**
     * Set only after startFido is called; cleared by endFingerprintAuth and showTryLaterPopup so a
     * tap can start a new attempt.
     */
    private var observersRegistered = false

    companion object {
        private const val VC_SERIAL_EXTRA_KEY: String = "EXTRA_VC_SERIAL"
        private const val LOG_TAG: String = "PocSetIspFingerprint"

        @JvmStatic
        fun start(activity: Activity, vcSerial: String?) {
            activity.startActivity(
                Intent(activity, PocSetIspFingerprintActivity::class.java)
                    .putExtra(VC_SERIAL_EXTRA_KEY, vcSerial)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PocSetIspFingerprintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClickListener { finish() }

        binding.imgFingerprint.setOnClickListener {
            beginFingerprintAuth()
        }

        //지문 인증창 자동실행
        beginFingerprintAuth()
    }

    /**
     * Old observers are cleared before this activity is added, and callbacks are wired before
     * startFido so a listener exists when FIDO begins.
     */
    private fun beginFingerprintAuth() {
        // The publisher is a singleton, so registering twice would deliver each result twice. Taps
        // on the image are ignored until endFingerprintAuth clears this flag.
        if (observersRegistered) return

        //static이라서 observer를 중복해서 등록하면 안된다.이전 것들을 전부 지우고 시작.
        VPCManager.getInstance(this).onVerifyResult(-1)
        VerifyResultPublisher.getInstance().initFIDOObservers()
        VerifyResultPublisher.getInstance().initUIObservers()

        //activity 핸들러 교체
        VerifyResultPublisher.getInstance().addUI(this)
        FIDOAuthManager.getInstance().setFidoAuthCallback(this)

        //Fido 초기화
        FIDOManager.getInstance().setActivity(this)
        // AuthType 적재
        FIDOManager.getInstance().startFido("VP10")
        observersRegistered = true
        startFingerprintAnimation()
    }

    /**
     * Called from onPause, showPopup and the cancel path, so it can run when no flow is active.
     */
    private fun endFingerprintAuth() {
        //observer 제거
        VerifyResultPublisher.getInstance().deleteUI(this)
        VerifyResultPublisher.getInstance().onVerifyResult(-1)
        VerifyResultPublisher.getInstance().setNewUIVerifyResult(1, 3, VPCManager.getOperation())

        FIDOAuthManager.getInstance().stopAuth(this)
        observersRegistered = false
        stopFingerprintAnimation()
    }

    /**
     * Does nothing if the resource is not an AnimationDrawable.
     */
    private fun startFingerprintAnimation() {
        val bg = ContextCompat.getDrawable(this, R.drawable.poc_bio_fp_anim)
        if (bg is AnimationDrawable) {
            binding.imgFingerprint.background = bg
            bg.start()
        }
    }

    private fun stopFingerprintAnimation() {
        val bg = binding.imgFingerprint.background
        if (bg is AnimationDrawable) bg.stop()
        binding.imgFingerprint.background = ContextCompat.getDrawable(this, R.drawable.img_log_on_finger_print)
    }

    /**
     * Runs only for a result onVerifyResult counts as success; the event carries the same serial.
     */
    private fun onAuthSuccess() {
        FIDOManager.getInstance().setFingerprintEnabled(true)
        // VC SERIAL 과 사용자 키값 저장
        FIDOManager.getInstance()
            .saveAuthInfo(vcSerial, "2216#0002")
        EventBus.post(
            VcSerialEvent(vcSerial)
        )
        finish()
    }

    /**
     * Matches endFingerprintAuth except for deleteUI, since onVerifyResult has already removed
     * this observer.
     */
    private fun showTryLaterPopup() {
        val message = getString(R.string.popup_msg_try_fingerprint_auth_later)
        AlertDialogBuilder().setContentText(message)
            .show(this)

        //observer값을 지운다.
        VerifyResultPublisher.getInstance().onVerifyResult(-1)
        VerifyResultPublisher.getInstance().setNewUIVerifyResult(1, 3, VPCManager.getOperation())

        //acitivity dissmiss되면서 서비스도 함께 clear 한다.
        FIDOAuthManager.getInstance().stopAuth(this)
        observersRegistered = false
        stopFingerprintAnimation()
    }

    /**
     * Tears the flow down before showing the message with the caller's callback.
     */
    override fun showPopup(msg: String, popupCallback: PopupCallback?) {
        Log.d(LOG_TAG, "showDialog $msg")
        endFingerprintAuth()
        AlertDialogBuilder().setMessage(msg)
            .setPopupCallback(popupCallback)
            .show(this)
    }

    /**
     * These four callbacks take no action; cancellation is read from the result code in
     * onVerifyResult instead.
     */
    override fun onFidoAuthCancel() {
    }

    override fun onFidoAuthError() {
    }

    override fun onFidoAuthReset() {
    }

    override fun onFidoAuthDismissed() {
    }

    /**
     * Deregistering first keeps later results from reaching this screen; each outcome touches
     * views, so it is posted with runOnUiThread.
     */
    override fun onVerifyResult(intent: Intent?) {
        Log.d(LOG_TAG, "========================================= onVerifyResult called!! =========================================")

        VerifyResultPublisher.getInstance().deleteUI(this)

        val verifyResultVO = UtilitiesForAndroid.getVerifyResultVO(intent)
        val opCode = verifyResultVO.operationCode
        val resultCode = verifyResultVO.result
        val reqType = verifyResultVO.requestType
        val selectedAuthType = FIDOAuthManager.getInstance().getSelectedAuthType()

        Log.i(LOG_TAG, "opCode : $opCode")
        Log.i(LOG_TAG, "PaymentInfo resultCode : $resultCode")
        Log.i(LOG_TAG, "reqType : $reqType")
        Log.i(LOG_TAG, "selectedAuthType : $selectedAuthType")
        Log.i(LOG_TAG, "isReRegistration : " + FIDOAuthManager.getInstance().isReRegistration())

        // Example: opCode Reg with result 1404 is a success, while Auth with 1404 is not and falls
        // through to the cancel check.
        val isAuthSuccess =
            ("Auth" == opCode && resultCode == 1200) ||
                    ("Reg" == opCode && resultCode == 1200) ||
                    ("Reg" == opCode && resultCode == 1404)

        // Result code 3 ends the flow quietly with no popup; any other failure shows the
        // retry-later popup.
        val isCancelled = resultCode.toShort() == 3.toShort()

        if (isAuthSuccess) {
            Log.i(LOG_TAG, "성공")
            runOnUiThread { onAuthSuccess() }
        } else {
            Log.i(LOG_TAG, "실패")
            if (isCancelled) {
                runOnUiThread { endFingerprintAuth() }
            } else {
                runOnUiThread { showTryLaterPopup() }
            }
        }
    }

    /**
     * Nothing in this class restarts the flow on return, so a tap on the image is needed to begin
     * again.
     */
    override fun onPause() {
        super.onPause()
        endFingerprintAuth()
    }
}
