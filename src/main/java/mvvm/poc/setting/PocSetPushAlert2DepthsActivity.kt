/*
 * Push-alert settings screen for the push type chosen in start(), which stores it in a shared
 * companion field before launching. onCreate leaves the app via a dialog when there is no member
 * id. Otherwise it sets up the binding, builds the encrypted ciNo and baroYn, and sends a setting
 * request through PushAlertViewModel. Results come back through a debounced observer and the
 * success and failure callbacks. onResume closes the screen when the session key is empty and
 * otherwise refreshes the device-notification prompt.
 */
package mvvm.poc.setting

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmStatic
import kvp.jjy.MispAndroid320.R
import app.ObviVik.encrypt.CipherAES256
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.DebouncedObserver
import unnamed.LiveDataUtils
import unnamed.LogUtils2
import unnamed.PhoneAlarmBottomSheet
import unnamed.PushAlertScreenLog
import unnamed.PushAlertViewModel
import unnamed.PushInduceClickLog
import unnamed.PushInduceShowLog
import unnamed.PushSettingFailureCallback
import unnamed.PushSettingResultObserver
import unnamed.PushSettingSuccessCallback

class PocSetPushAlert2DepthsActivity : PocActivity() {
    lateinit var binding: PocSetPushAlert2DepthsActivityBinding
    private val viewModel: PushAlertViewModel by lazy { ViewModelProvider(this)[PushAlertViewModel::class.java] }
    var ciNo: String = ""
    private var baroYn: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PocSetPushAlert2DepthsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Returning here skips the binding setup, the request and the result observer. Only the
        // exit dialog remains.
        if (PayBoocInfo.getMemberId().isEmpty()) {
            AlertDialogBuilder()
                .setMessage(getString(R.string.poc_popup_msg_do_not))
                .setConfirmClickListener(View.OnClickListener { AppInfo.exitApp() })
                .show(this)
            return
        }

        // currentPushType is null unless start() set it, and null falls into the else branch
        // below.
        binding.setBindingPushType(currentPushType)
        binding.viewModel = viewModel

        Analytics.logScreenView(PushAlertScreenLog.INSTANCE)
        prepareRequestParams()
        PocProgressDialog.show(this, "", "")

        // Only OPENPAY sends a request. Any other type calls finish(), but the rest of onCreate
        // still runs because finish does not return.
        when (currentPushType) {
            PushType.OPENPAY -> {
                val push_stringId = getString(R.string.poc_set_push_alerts_open_app)
                binding.titleView.setTitleText(push_stringId)
                binding.cardAlarmLabel.text = push_stringId
                binding.cardBenefitAlerts1Label.text = "오픈앱에 추가된 카드 이용 내역을 알려드려요."
                // Process code "1" carries no svcAplcYn, since requestPushSetting adds that key
                // only for "2".
                requestPushSetting("1", "openPayPush")
            }

            else -> {
                finish()
            }
        }

        binding.titleView.apply {
            setLeftButtonClickListener { finish() }
            setRightButtonClickListener { finish() }
        }

        binding.bottomDescLayout.setOnClickListener {
            PhoneAlarmBottomSheet.newInstance()
                .show(supportFragmentManager, "BottomSheetSetPhoneAlarmLayer")
        }

        listOf(binding.billCardArrow, binding.cardBenefitArrow).forEach {
            it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Models whose name starts with "SM-F7", ignoring case, get an 18dp top margin on
                // both arrows. All others get 15dp.
                topMargin = if (Build.MODEL.startsWith("SM-F7", true)) {
                    LogUtils2.dpToPx(18)
                } else {
                    LogUtils2.dpToPx(15)
                }
            }
        }

        viewModel.getPushSettingResult().observe(this, DebouncedObserver(PushSettingResultObserver(this)))
    }

    private fun updateDevicePushInduce() {
        val pushInduce = LogUtils2.isDevicePushOff()
        binding.setDevicePushInduce(pushInduce)

        // The hasOnClickListeners check attaches the listener and logs the impression only once
        // per activity, even though onResume calls this every time the screen returns.
        if (pushInduce && !binding.benefitAlertsLayout.hasOnClickListeners()) {
            binding.benefitAlertsLayout.setOnClickListener {
                LogUtils2.openNotificationSettings(this)
                Analytics.logEvent(PushInduceClickLog.INSTANCE)
            }
            Analytics.logImpression(PushInduceShowLog.INSTANCE)
        }
    }

    override fun onResume() {
        super.onResume()
        if (PayBoocInfo.getSessionKey().isEmpty()) {
            finish()
            return
        }
        updateDevicePushInduce()
    }

    private fun prepareRequestParams() {
        // The encryption key is the app cipher key joined with the auth timestamp. An empty ciNo
        // is sent as an empty string, not encrypted.
        val ci = AppInfo.getCipherKey() +
                PayBoocInfo.getAuthInfo().mngAuthIfRVO.timestamp
        ciNo = if (PayBoocInfo.getAuthInfo().mngAuthIfRVO.response.ciNo.isEmpty()) "" else {
            CipherAES256.encrypt(ci, PayBoocInfo.getAuthInfo().mngAuthIfRVO.response.ciNo)
        }

        // The baro-card flag is read with false as the default and sent as "Y" or "N".
        baroYn = LiveDataUtils.requireValue(
            PayBoocInfo.isPosessBaroCard,
            false
        ).let {
            if (it) "Y" else "N"
        }
    }

    /**
     * useSwitch matters only when prcsCd is "2", where it becomes svcAplcYn "Y" or "N". svcCd and
     * prcsCd are also passed to the success callback.
     */
    fun requestPushSetting(prcsCd: String, svcCd: String, useSwitch: Boolean = false) {
        val params = mutableMapOf(
            "ciNo" to ciNo,
            "prcsCd" to prcsCd,
            "svcCd" to svcCd,
            "baroYn" to baroYn
        )

        if ("2" == prcsCd) {
            params["svcAplcYn"] = if (useSwitch) "Y" else "N"
        }

        viewModel.updatePushSetting(
            params,
            PushSettingSuccessCallback(svcCd, this, prcsCd),
            PushSettingFailureCallback(
                this
            )
        )
    }

    companion object {
        /**
         * This field is shared by all instances and keeps the last type passed to start().
         */
        var currentPushType: PushType? = null

        @JvmStatic
        fun start(activity: Activity, type: PushType) {
            currentPushType = type
            activity.startActivity(Intent(activity, PocSetPushAlert2DepthsActivity::class.java))
        }
    }
}
