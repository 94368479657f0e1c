/*
 * Runs an offline payment screen that shows a QR scan fragment for a card chosen by the caller.
 * startOfflinePayment packs the certificate bundle, card map, tooltip flag and widget flag into an
 * Intent, and onCreate reads them back. If the certificate needs a card guide, the screen shows a
 * dialog and finishes with result code 10; otherwise it opens the fragment and wires the ViewModel
 * observers. The activity's own intent is shared state: processCardCertResult and the password
 * observer write extras into it, and openOfflineQrScanFragment copies them into bundleArgs.
 * Request code 331 returns from the password sub-screen, and 333 brings a new certificate bundle.
 */
package mvvm.poc.payment.overseasMoneyPayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.hce.HcePreferInfo
import kvp.jjy.MispAndroid320.poc.intro.IntroProc
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.common.MvvmActivity
import mvvm.poc.event.RefreshMainHistoryEvent
import mvvm.poc.payment.PaymentOnlineActivity
import mvvm.poc.payment.offline.PocActivityOfflineUnionPaymentBinding
import unnamed.AlertDialogBuilder
import unnamed.AppLogger
import unnamed.Analytics
import unnamed.BundleViewModel
import unnamed.CameraPermissionCallback
import unnamed.CardInfoHelper
import unnamed.CardInfoLoader
import unnamed.CardViewModelFactory
import unnamed.CardViewModelInitializer
import unnamed.EventBus
import unnamed.LogCallbackInitializer
import unnamed.LogUtils2
import unnamed.OfflinePaymentViewModel
import unnamed.OfflineQrScanFragment
import unnamed.PasswordCheckViewModel
import unnamed.PasswordCheckViewModelFactory
import unnamed.PasswordDialogFragment
import unnamed.PermissionRequester
import unnamed.TooltipAnimator
import unnamed.ViewModelOwnerProvider

class OverseasMoneyPaymentOfflineActivity : MvvmActivity<PocActivityOfflineUnionPaymentBinding>() {
    /**
     * Public so the password dialog created in showCardGuideAndLoad can receive it.
     */
    val offlinePaymentViewModel: OfflinePaymentViewModel by viewModels{ ViewModelOwnerProvider(this) }
    private var isWidgetMode: Boolean =false
    /**
     * The three lazy ViewModels are built on first access, which happens in showCardGuideAndLoad
     * or processCardCertResult.
     */
    private val cardInfoViewModel: BundleViewModel by lazy { ViewModelProvider(this, CardViewModelFactory(this))[BundleViewModel::class.java] }
    private val passwordCheckViewModel : PasswordCheckViewModel by lazy { ViewModelProvider(this, PasswordCheckViewModelFactory(this))[PasswordCheckViewModel::class.java] }
    private val cardInfoMapper: CardInfoHelper by lazy { ViewModelProvider(this, CardViewModelInitializer(this))[CardInfoHelper::class.java] }
    /**
     * The same Bundle instance is reused by every call to openOfflineQrScanFragment, so each call
     * overwrites the keys written by the previous one.
     */
    var bundleArgs = Bundle()
    /**
     * Assigned in onCreate and again in processCardCertResult; reading it before onCreate assigns
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var ispCertData: IspCertData
    var isPasswordChecked = false
    var isTooltipShown: Boolean = false
    /**
     * Reset to false when a new certificate arrives and set to true once any password-check result
     * is observed, whether or not it succeeded.
     */
    var isPasswordCheckDone = false
    override val layoutId: Int
        get() = R.layout.poc_activity_offline_union_payment

    companion object{
        @JvmStatic
        fun startOfflinePayment(context: Activity, bundle: Bundle, cardInfo:HashMap<String,String>, isTooltipShow: Boolean, requestCode:Int, isWidget: Boolean) {
            val intent = Intent(context, OverseasMoneyPaymentOfflineActivity::class.java)
            intent.putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", bundle)
            intent.putExtra("INTENT_EXTRA_MPM_CARD_INFO", cardInfo)
            intent.putExtra("isTooltipShow", isTooltipShow)
            intent.putExtra("TYPE_WIDGET", isWidget)
            context.startActivityForResult(intent, requestCode)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.setLogCallback(LogCallbackInitializer.callback)

        AppLogger.d(PaymentOnlineActivity.TAG,"onCreate()")

        val lpParams: WindowManager.LayoutParams? = window.attributes
        // Falls back to 0 when the window attributes are null.
        LogUtils2.log("screenBrightness " + (lpParams?.screenBrightness ?: 0f))

        // The content stays hidden at first.
        LogUtils2.hideView(binding.contentLayout)

        // The slide-up entry is paired with the slide-down exit in finish.
        overridePendingTransition(R.anim.act_slide_up, R.anim.act_hold)
        val intent: Intent = intent ?: return

        val isTooltipShow = intent.getBooleanExtra("isTooltipShow", false)

        isWidgetMode = intent.getBooleanExtra("TYPE_WIDGET", false)

        // Must be set before showCardGuideAndLoad, because openOfflineQrScanFragment reads its
        // fields.
        ispCertData = IspCertData().fromBundle(intent.getBundleExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO"))
        if(ispCertData.isCardGuideRequired()) {
            AlertDialogBuilder()
                .setMessage(getString(R.string.poc_fragment_error_card_guide))
                .setPositiveButton("확인") {
                    setResult(10, this.intent)
                    finish()
                }
                .show(this)
        } else {
            showCardGuideAndLoad(isTooltipShow)
        }
    }

    override fun onPause(){
        super.onPause()
        AppLogger.d("DEFAULT","onPause")
    }

    public override fun onDestroy() {
        // Unsubscribes before super.onDestroy so this activity stops receiving bus events.
        EventBus.unsubscribe(this)
        super.onDestroy()

        AppLogger.d("DEFAULT","onDestroy")
    }

    override fun finish() {
        super.finish()
        // Every exit path goes through here, including the card-guide dialog and back navigation,
        // so each one posts RefreshMainHistoryEvent after the activity finishes.
        EventBus.post(RefreshMainHistoryEvent(), 0L)

        overridePendingTransition(R.anim.act_hold, R.anim.act_slide_down)
    }

    override fun onBackPressed() {
        // Back works normally only when neither the net funnel nor the back-press block is active.
        // Otherwise a confirm dialog appears; confirming resets AppInfo and starts PocMainActivity
        // with CLEAR_TOP, and cancelling leaves the screen as it is.
        if (!IntroProc.isNetFunnelRunning() && !IntroProc.isBackPressBlocked()) {
            super.onBackPressed()
        } else {
            AlertDialogBuilder()
                .setMessage(getString(R.string.netfunnel_exit_dialog_message))
                .setNegativeButton(getString(R.string.btn_cancel), null)
                .setPositiveButton("확인") {
                    AppInfo.resetState()
                    val intent = Intent(this, PocMainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }.show(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils2.log(requestCode, "onActivityResult requestCode : ")
        LogUtils2.log(resultCode, "onActivityResult resultCode : ")


        when (requestCode) {
            // 331 is the request code used in showCardGuideAndLoad to launch PocSubActivity. The
            // result code is ignored, and a fresh HcePreferInfo gets its pay-type-change alert set
            // to 1.
            331 -> {
                val infoTmp = HcePreferInfo()
                infoTmp.setAlertPaytypeChange(1)
            }

            333 -> {
                // Returns silently if there is no data or the bundle is missing.
                val isSpCert = data?.getBundleExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO") ?: return
                processCardCertResult(isSpCert)
            }

            else -> {
            }
        }
    }

/**
 * Rebuilds the screen for a newly returned certificate. If the certificate needs a card guide, the
 * dialog's confirm tap does nothing while the net funnel runs; otherwise it finishes with result
 * 10. Otherwise the card map is rebuilt from the certificate, stored in the intent, and the scan
 * fragment is reopened so it reads the new extras.
 */
private fun processCardCertResult(isSpCert: Bundle) {
        ispCertData = IspCertData().fromBundle(isSpCert)
        if (ispCertData.isCardGuideRequired()) {
            AlertDialogBuilder()
                .setMessage(getString(R.string.poc_fragment_error_card_guide))
                .setPositiveButton("확인") {
                        if (IntroProc.isNetFunnelRunning()) return@setPositiveButton
                        setResult(10, intent)
                        finish()
                    }.show(this)
            return
        }

        // Cleared so a check done for the previous card is not counted for the new one.
        isPasswordCheckDone = false
        val tempCardInfo = cardInfoMapper.createCardInfoMap(ispCertData)
        tempCardInfo.put("cardCode",ispCertData.cardCode)
        tempCardInfo.put("issuerCode",ispCertData.issuerCode)
        tempCardInfo.put("bankCd",ispCertData.bankCd)
        // The same map goes under both the MPM and CPM keys; openOfflineQrScanFragment later reads
        // the MPM one back.
        intent.putExtra("INTENT_EXTRA_MPM_CARD_INFO", tempCardInfo as Serializable)
        intent.putExtra("INTENT_EXTRA_CPM_CARD_INFO", tempCardInfo as Serializable)
        intent.putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", IspCertData().copyFrom(ispCertData))
        (binding.contentLayout.findViewById<View>(R.id.tv_cardname) as TextView).text =
            ispCertData.cardName
        // Runs last, so the fragment sees the extras written above.
        openOfflineQrScanFragment()

    }

    /**
     * The order matters: the fragment opens with the intent extras first, then the loaders start,
     * then the observers attach.
     */
    private fun showCardGuideAndLoad(isTooltipShow: Boolean) {
        openOfflineQrScanFragment()
        CoroutineScope(Dispatchers.Main).launch{
            CardInfoLoader(this@OverseasMoneyPaymentOfflineActivity)
        }

        if (isTooltipShow) {
            LogUtils2.showView(binding.tooltipImage)
            launch(Dispatchers.Main) {
                TooltipAnimator(this@OverseasMoneyPaymentOfflineActivity)
            }
        }
        // Supplies the current certificate to the mapper before createCardInfoMap can be used
        // later.
        cardInfoMapper.setCardInfo(ispCertData)

        cardInfoViewModel.resultLiveData.observe(this){
            // Null emissions are skipped, so no sub-screen is launched for them.
            if (it == null) return@observe
            val passwordCheckIntent = Intent(
                this@OverseasMoneyPaymentOfflineActivity,
                PocSubActivity::class.java
            )
            // Launches PocSubActivity with process 29 and request code 331, which onActivityResult
            // handles.
            passwordCheckIntent.putExtra(
                "SUBMENU_CALL_PROCESS",
                29
            )
            passwordCheckIntent.putExtra("Bundle", it)
            startActivityForResult(passwordCheckIntent, 331)
        }

        passwordCheckViewModel.isShowPasswordBundle.observe(this){passwordBundle ->
            LogUtils2.log(this, "isShowPasswordBundle observe")
            // Each emission builds and shows a new dialog instance under the same tag.
            val passwordDialog = PasswordDialogFragment.create(this,passwordBundle,offlinePaymentViewModel)
            passwordDialog.show(this.supportFragmentManager, PasswordDialogFragment.TAG)
        }

        passwordCheckViewModel.checkPasswordBundle.observe(this){ checkPasswordBundle ->
            AppLogger.d("DEFAULT"," getCheckPasswordBundle : " + checkPasswordBundle.getBoolean("isSuccess"))
            isPasswordCheckDone = true
            // Extras are copied only on success. Because getString returns null for a missing key,
            // toString() stores the text "null"; for example, a missing bcData becomes "null".
            if (checkPasswordBundle.getBoolean("isSuccess") ){
                this@OverseasMoneyPaymentOfflineActivity.intent.putExtra("qrData", checkPasswordBundle.getString("qrData").toString())
                this@OverseasMoneyPaymentOfflineActivity.intent.putExtra("bcData", checkPasswordBundle.getString("bcData").toString())
                this@OverseasMoneyPaymentOfflineActivity.intent.putExtra("authenticationTypeCode", checkPasswordBundle.getString("authenticationTypeCode").toString())
                isPasswordChecked = false
            }
        }

    }

    fun openOfflineQrScanFragment() {
        // Yields null when the extra is absent, and null is then stored in bundleArgs.
        val tempCardInfo = intent.getSerializableExtra("INTENT_EXTRA_MPM_CARD_INFO") as HashMap<String, Any?>?
        bundleArgs.putSerializable("INTENT_EXTRA_MPM_CARD_INFO", tempCardInfo as Serializable?)
        // Reads ispCertData, so this must not run before it is assigned.
        bundleArgs.putBoolean("isQuatazaCard",ispCertData.isQuatazaCard)
        bundleArgs.putBundle("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", intent.getBundleExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO"))
        bundleArgs.putBoolean("INTENT_EXTRA_PAYBOOCMONEY", intent.getBooleanExtra("INTENT_EXTRA_PAYBOOCMONEY", false))
        bundleArgs.putString("CARDCODE",ispCertData.cardCode)
        bundleArgs.putString("ISSUERCODE",ispCertData.issuerCode)
        // Every fragment open resets the result to RESULT_CANCELED with the current intent, so the
        // caller still receives the extras written so far.
        setResult(RESULT_CANCELED, intent)
        Utilities.replaceFragment(this, OfflineQrScanFragment(), bundleArgs, false, false, false, "OfflineQrScanFragment")

    }


    /**
     * Requests the CAMERA permission through PermissionRequester; the outcome is delivered to
     * CameraPermissionCallback, which is built with this activity.
     */
    fun requestCameraPermission() {
        val cameraPermissionRequester = PermissionRequester(this)
        val permission = android.Manifest.permission.CAMERA
        val cameraPermissionCallback = CameraPermissionCallback(this)
        cameraPermissionRequester.requestPermission(permission, cameraPermissionCallback)
    }
}
