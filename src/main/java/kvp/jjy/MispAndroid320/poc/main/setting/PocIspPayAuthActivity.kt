/*
 * Shows the stored ISP certificates that are not deregistered in a list, and lets the user
 * deregister one or start issuing a new one. onCreate inflates the binding, wires the title bar,
 * the event-bus subscription and the adapter listeners, then fills the list or shows the empty
 * view. Outside handlers reach the private dialog and issue flow through the companion's static
 * accessors. Confirming the dialog removes the card from the adapter and then from
 * fidoCertManager. As a VerifyObserver, onVerifyResult logs the verify result and then calls
 * deleteUI on the publisher.
 */
package kvp.jjy.MispAndroid320.poc.main.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.bio.FIDOManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.AppLogger
import unnamed.AnalyticsPageHandler
import unnamed.EventBus
import unnamed.IspCardAdapter
import unnamed.VcSerialEvent
import unnamed.IspCardEventHandler
import unnamed.OnCardAddedListener
import unnamed.OnCardChangedListener
import unnamed.OnCardRemovedListener
import unnamed.PocIspPayAuthBinding
import unnamed.ScrollTitleBinder
import com.vp.fido.interfaces.VerifyObserver
import com.vp.fido.publisher.VerifyResultPublisher
import com.vp.fido.util.UtilitiesForAndroid
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * PoC ISP 인증 결제 Activity
 *
 * 저장된 ISP 인증서 목록을 표시하며, 인증서 해제 및 발급 기능을 제공합니다.
 */
class PocIspPayAuthActivity : PocActivity(), VerifyObserver {

    // region Properties
    private var ispCertData: IspCertData? = null

    /**
     * Assigned in onCreate before any setup method runs; every setup method reads it, so none of
     * them may be called before the inflate.
     */
    private lateinit var binding: PocIspPayAuthBinding

    private val fidoManager: FIDOManager by lazy {
        FIDOManager.getInstance(this)
    }

    /**
     * Created on first use, for example when the user confirms the deregister dialog.
     */
    private val fidoCertManager: FIDOCertManager by lazy {
        FIDOCertManager.getInstance(this)
    }

    /**
     * A single instance is shared by the listeners, the RecyclerView and the removal in
     * showDeregisterDialog, so removing an item updates the visible list.
     */
    private val adapter: IspCardAdapter by lazy {
        IspCardAdapter()
    }
    // endregion

    // region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PocIspPayAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow setContentView because these methods read views from binding.
        setupScrollTitle()
        setupEventBus()
        setupAdapter()

        // ISP 인증서 목록 조회
        val fidoCertManager = FIDOCertManager.getInstance(this)
        // Keeps only certificates whose isDeregistered() is false; for example, three stored
        // certificates with one deregistered leave a list of two.
        val certList = IspCertManager.instance.getCertList()
            .filter { !it.isDeregistered() }
        Log.d(TAG, certList.toString())

        // Exactly one of emptyView and recyclerView is left visible.
        if (certList.isNotEmpty()) {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.apply {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(this@PocIspPayAuthActivity)
                adapter = this@PocIspPayAuthActivity.adapter
            }

            // Passes a new ArrayList copy of the filtered list rather than the filtered list
            // itself.
            val listOfCertData = fidoCertManager.getIspListInfo(ArrayList(certList))
            adapter.setItems(listOfCertData.toList())
        } else {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }
    // endregion

    // region Setup Methods
    private fun setupScrollTitle() {
        Analytics.trackPage(AnalyticsPageHandler)

        ScrollTitleBinder(
            scrollView = binding.scrollView,
            titleView = binding.titleView
        )

        // Both title buttons just close the screen.
        binding.titleView.setLeftButtonClickListener { finish() }
        binding.titleView.setRightButtonClickListener { finish() }
    }

    private fun setupEventBus() {
        // VcSerialEvent is subscribed with Dispatchers.Main, the coroutine dispatcher for the
        // Android main thread, and with a handler holding this activity.
        EventBus.instance.subscribe(
            this,
            Dispatchers.Main,
            VcSerialEvent::class.java,
            IspCardEventHandler(this)
        )
    }

    private fun setupAdapter() {
        // Each listener is built with this activity.
        adapter.setOnRemoveListener(OnCardRemovedListener(this))
        adapter.setOnAddListener(OnCardAddedListener(this))
        adapter.setOnChangeListener(OnCardChangedListener(this))
    }
    // endregion

    // region Helper Methods
    companion object {
        private const val TAG = "PocIspPayAuthActivity"

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PocIspPayAuthActivity::class.java))
        }

        /** 목록 처리기가 쓰는 접근자 */
        @JvmStatic
        fun showDeregister(activity: PocIspPayAuthActivity, type: String, message: String, vcSerial: String) =
            activity.showDeregisterDialog(type, message, vcSerial)

        /**
         * The companion may call the private startIssue, so this accessor exposes it as a static
         * call.
         */
        @JvmStatic
        fun issue(activity: PocIspPayAuthActivity) = activity.startIssue()
    }

    /**
     * 인증서 발급 화면(IssueActivity)으로 이동
     */
    private fun startIssue() {
        startActivity(
            Intent(this, IssueActivity::class.java).apply {
                // Extra keys are plain strings, so a misspelt key is not caught at compile time.
                putExtra("issueType", 0)
                putExtra("CARDCODE", "0100")
                putExtra("CALL_PROCESS", 2100)
                putExtra("INTENT_EXTRA_BACK_RESULT_CANCEL_PROCESS", true) // 뒤로가기시 캔슬처리
            }
        )
    }

    /**
     * 해제 처리 공통
     *
     * @param type 카드사고유코드
     * @param message 메시지
     * @param vcSerial 일련번호
     */
    private fun showDeregisterDialog(type: String, message: String, vcSerial: String) {
        // The cancel button has an empty action, so nothing is removed.
        AlertDialogBuilder()
            .setMessage(message)
            .setNegativeButton(getString(R.string.button_cancel)) {
            }
            .setPositiveButton(getString(R.string.poc_btn_dereg)) {
                // Only an exact match on this type adds a confirmation message; removal below runs
                // for every type.
                if (type == "2216#0002") {
                    showMessage(getString(R.string.poc_bio_popup_msg_dereg_finger_confirm))
                }
                // The argument order differs: removeItem takes (type, vcSerial) but removeCert
                // takes (vcSerial, type).
                adapter.removeItem(type, vcSerial)
                fidoCertManager.removeCert(vcSerial, type)
            }
            .show(this)
    }

    /**
     * 단순 메시지 출력
     *
     * @param message 메시지
     */
    private fun showMessage(message: String) {
        // No buttons are set; only the message is shown.
        AlertDialogBuilder()
            .setMessage(message)
            .show(this)
    }

    /**
     * FIDO 인증서 등록 여부 조회
     */
    private fun isCertRegistered(): Boolean {
        // Passes false to isRegistered.
        return fidoCertManager.isRegistered(false)
    }
    // endregion

    // region Event Observer
    override fun onVerifyResult(intent: Intent) {
        AppLogger.logBanner(
            TAG,
            "========================================= onVerifyResult called!! ========================================="
        )
        // The decoded fields are only logged; nothing here branches on them.
        val verifyResultVO = UtilitiesForAndroid.getVerifyResultVO(intent)
        val opCode = verifyResultVO.operationCode
        val resultCode = verifyResultVO.result
        val reqType = verifyResultVO.requestType
        val selectedAuthType = FIDOAuthManager.getInstance().selectedAuthType

        AppLogger.d(TAG, "opCode : $opCode")
        AppLogger.d(TAG, "PaymentInfo resultCode : $resultCode")
        AppLogger.d(TAG, "reqType : $reqType")
        AppLogger.d(TAG, "selectedAuthType : $selectedAuthType")
        AppLogger.d(TAG, "isReRegistration : " + FIDOAuthManager.getInstance().isReRegistration)

        // Runs on every call, after the logging.
        VerifyResultPublisher.getInstance().deleteUI(this)
    }
    // endregion

}
