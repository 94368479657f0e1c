/*
 * Shows the settings screen and sends each tapped row to another screen or dialog. onCreate
 * inflates the binding, wires every row to a helper, subscribes to password tracking events and
 * starts a version check. Most helpers do the same three things: return early on a null activity,
 * record an analytics event, then launch the target screen. Several child screens are started with
 * request code 308, so onActivityResult can close this screen, or pass result 100 back to the
 * caller, when one of them returns. The EventBus subscription lives from onCreate until onDestroy,
 * and onResume closes the screen whenever PayBoocInfo.getCiNo() is empty.
 */
package kvp.jjy.MispAndroid320.poc.main.setting

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfCallback
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.newui.login.LoginActivity
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.bio.FIDOManager
import kvp.jjy.MispAndroid320.poc.bio.util.FingerprintUtility
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.payment.PaymentUtil
import kvp.jjy.MispAndroid320.poc.utilities.MoveUrlUtilities
import mvvm.poc.alerts.AlertsActivity
import mvvm.poc.alerts.OptTermActivity
import mvvm.poc.main.NormalOrSimpleChangeModeActivity
import mvvm.poc.setting.PocSetPushAlertsActivity
import mvvm.poc.setting.myinfo.SettingMyInfoActivity
import unnamed.ActivityPocSettingBinding
import unnamed.AppConfig
import unnamed.AppPermissionTracker
import unnamed.AppUpdateTracker
import unnamed.Analytics
import unnamed.AlertDialogBuilder
import unnamed.CardSubmenuTracker
import unnamed.DefaultUrlProvider
import unnamed.EventBus
import unnamed.FidoManagerFactory
import unnamed.FingerprintSettingTracker
import unnamed.IspPayTracker
import unnamed.LogUtils2
import unnamed.NoticeViewTracker
import unnamed.PasswordSettingTracker
import unnamed.PasswordTrackingEvent
import unnamed.PaymentTracker
import unnamed.PocEventHandler2
import unnamed.PushAlertsTracker
import unnamed.QuickQrPayTracker
import unnamed.ScreenTracker
import unnamed.ScrollTitleBinder
import unnamed.TermsTracker
import unnamed.UpdateErrorHandler
import unnamed.VersionChecker
import unnamed.VersionCheckerFactory
import unnamed.VersionCheckHandler
import unnamed.VersionResponseHandler

class PocSettingActivity : PocActivity() {

    /**
     * Assigned in onCreate before any listener can read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPocSettingBinding
    /**
     * Created lazily on first access, which is the checkForUpdate call at the end of onCreate.
     */
    private val versionChecker: VersionChecker by lazy(VersionCheckerFactory(this))
    /**
     * Built on first use; only canUseFingerprint reads it, together with fidoParam.
     */
    private val fidoManager: FIDOManager by lazy(FidoManagerFactory(this))
    private val fidoParam: String by lazy(DefaultUrlProvider.INSTANCE)
    /**
     * showAppUpdateDialog shows a plain message while this is empty and a dialog with an app store
     * button once it holds any text.
     */
    var latestVersion = ""

    companion object {
        private const val TOOLTIP_URL_EXTRA = "TOOLTIP_URL"

        /**
         * A null url is still stored as the extra, and onCreate then opens no sub screen; a
         * non-null url opens in PocSubActivity on top of this screen.
         */
        @JvmStatic
        fun start(activity: Activity, url: String?) {
            activity.startActivity(Intent(activity, PocSettingActivity::class.java).apply {
                putExtra(TOOLTIP_URL_EXTRA, url)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPocSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The tooltip page is started with request code 308, so its result goes through the same
        // branch of onActivityResult as the other sub screens.
        val tooltipUrl = intent.getStringExtra(TOOLTIP_URL_EXTRA)
        if (tooltipUrl != null) {
            openUrlInSubActivity(tooltipUrl)
        }
        ScrollTitleBinder(binding.scrollView, binding.titleView)
        binding.titleView.setLeftButtonClickListener { finish() }
        binding.titleView.setRightButtonClickListener { finish() }
        binding.noticeButton.setOnClickListener {
            Analytics.track(NoticeViewTracker.event)
            openUrlInSubActivity(RfConstants.baseUrl + "/mobile/smenu/noticeView")
        }
        binding.passwordButton.setOnClickListener {
            // With no password set, the user must confirm the dialog before password setup opens;
            // otherwise the button goes straight to LoginActivity.
            if (isPasswordNotSet()) {
                AlertDialogBuilder()
                    .setMessage(getString(R.string.poc_setting_set_password_phone_auth))
                    .setPositiveButton { PocPasswordActivity.openPasswordSettings(this) }
                    .show(this)
            } else {
                LoginActivity.start(this)
            }
        }
        binding.changeModeButton.setOnClickListener {
            Analytics.track(PaymentTracker.event)
            NormalOrSimpleChangeModeActivity.start(this, AppConfig.getMode())
        }
        binding.passwordSettingButton.setOnClickListener {
            showSetPasswordDialog(this)
        }
        binding.fingerprintButton.setOnClickListener {
            openFingerprintSetting(this)
        }
        binding.ispPayButton.setOnClickListener {
            openIspPayAuth(this)
        }
        binding.quickQrPayButton.setOnClickListener {
            openQuickQrPay(this)
        }
        binding.cardSubmenuButton.setOnClickListener {
            openCardSubmenu(this)
        }
        binding.pushAlertsButton.setOnClickListener {
            openPushAlertSettings(this)
        }
        binding.termsButton.setOnClickListener {
            openTermsDetail(this)
        }
        binding.guideButton.setOnClickListener {
            // The guide URL comes from a format string resource filled with guideParam and opens
            // in the "sub" mode of MoveUrlUtilities.
            MoveUrlUtilities.move(this, getString(R.string.url_html_mobile_guide_renew21, RfConstants.guideParam), "sub")
        }
        binding.appPermissionsButton.setOnClickListener {
            openAppPermissions(this)
        }
        binding.appUpdateButton.setOnClickListener {
            Analytics.track(AppUpdateTracker.event)
            showAppUpdateDialog(this)
        }
        // PocEventHandler2 receives PasswordTrackingEvent on the main dispatcher; this
        // subscription is removed in onDestroy.
        EventBus.subscribe(this, Dispatchers.Main, PasswordTrackingEvent::class.java, PocEventHandler2(this))
        binding.versionText.text = "8.0.6"
        checkForUpdate(this)
        Analytics.trackScreen(ScreenTracker.event)
    }

    /**
     * Both branches end in openChangePasswordWithNextMove; when no password is set, a confirmation
     * dialog comes first and the screen opens only from its positive button. A null activity
     * returns before the analytics event is recorded.
     */
    fun showSetPasswordDialog(activity: Activity?) {
        activity ?: return
        Analytics.track(PasswordSettingTracker.event)
        if (isPasswordNotSet()) {
            AlertDialogBuilder()
                .setMessage(activity.getString(R.string.poc_setting_set_password_phone_auth))
                .setPositiveButton { PocPasswordActivity.openChangePasswordWithNextMove(activity) }
                .show(activity)
        } else {
            PocPasswordActivity.openChangePasswordWithNextMove(activity)
        }
    }

    fun openFingerprintSetting(activity: Activity?) {
        activity ?: return
        Analytics.track(FingerprintSettingTracker.event)
        PocSetFingerprintActivity.start(activity)
    }

    fun openIspPayAuth(activity: Activity?) {
        activity ?: return
        Analytics.track(IspPayTracker.event)
        PocIspPayAuthActivity.start(activity)
    }

    fun openCardSubmenu(activity: Activity?) {
        activity ?: return
        Analytics.track(CardSubmenuTracker.event)
        // Process 7 with the card and issuer codes selects the card submenu in PocSubActivity,
        // whereas openUrlInSubActivity uses process 1 with a URL. Both share request code 308 and
        // its handling in onActivityResult.
        activity.startActivityForResult(Intent(activity, PocSubActivity::class.java).apply {
            putExtra("SUBMENU_CALL_PROCESS", 7)
            putExtra("CARDCODE", "0100")
            putExtra("ISSUERCODE", "BC")
        }, 308)
    }

    fun openQuickQrPay(activity: Activity?) {
        activity ?: return
        Analytics.track(QuickQrPayTracker.event)
        PocQuicklyQrPayActivity.launch(activity)
    }

    fun openPushAlertSettings(activity: Activity?) {
        activity ?: return
        Analytics.track(PushAlertsTracker.event)
        PocSetPushAlertsActivity.start(activity)
    }

    fun openTermsDetail(activity: Activity?) {
        activity ?: return
        Analytics.track(TermsTracker.event)
        activity.startActivity(Intent(activity, OptTermActivity::class.java).apply {
            putExtra("SERVICE_TYPE", "useTermDetail")
        })
    }

    fun openAppPermissions(activity: Activity?) {
        activity ?: return
        Analytics.track(AppPermissionTracker.event)
        PocAppPermissionActivity.start(activity)
    }

    /**
     * Sends {"osParam":"A"} to the url_app_ver endpoint; RfCallback with id 0 passes the response
     * to VersionResponseHandler.
     */
    fun checkAppVersion(activity: Activity?) {
        activity ?: return
        val request = JsonObject().apply { addProperty("osParam", "A") }
        RfClient.createService(RfConstants.apiUrl)
            .checkVersion(activity.getString(R.string.url_app_ver), request)
            .enqueue(RfCallback(0, VersionResponseHandler(this, activity)))
    }

    fun openAlerts(activity: Activity?) {
        activity ?: return
        // Request code 309 has no branch in onActivityResult, so whatever AlertsActivity returns
        // changes nothing here.
        activity.startActivityForResult(
            Intent(activity, AlertsActivity::class.java).apply {
                putExtra("CARDCODE", "0100")
            },
            309
        )
    }

    fun openCardApp(activity: Activity?) {
        activity ?: return
        val packageManager = activity.packageManager
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which sends control to the catch block.
            packageManager.getApplicationInfo("com.ixdedor.bcsmartapp", PackageManager.GET_META_DATA)
            val launchIntent = packageManager.getLaunchIntentForPackage("com.ixdedor.bcsmartapp")
            // The safe call skips setting the flag when the package has no launch intent;
            // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task.
            launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(launchIntent)
        } catch (e: PackageManager.NameNotFoundException) {
            // Not installed: offer to open the store page
            AlertDialogBuilder()
                .setMessage("ExampleCo App\uc774 \uc124\uce58\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \ud50c\ub808\uc774\uc2a4\ud1a0\uc5b4\ub85c \uc774\ub3d9\ud558\uc5ec \uc124\uce58\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
                .setPositiveButton("\uc544\ub2c8\uc624") { }
                .setNegativeButton("") {
                    val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ixdedor.bcsmartapp"))
                    storeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(storeIntent)
                }
                .show(activity)
        }
    }

    /**
     * Follows the same install check, launch and store fallback as openCardApp, but for a
     * different package.
     */
    fun openMerchantApp(activity: Activity?) {
        activity ?: return
        val packageManager = activity.packageManager
        try {
            packageManager.getApplicationInfo("com.ixdedor.bcpartners", PackageManager.GET_META_DATA)
            val launchIntent = packageManager.getLaunchIntentForPackage("com.ixdedor.bcpartners")
            launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(launchIntent)
        } catch (e: PackageManager.NameNotFoundException) {
            // Not installed: offer to open the store page
            AlertDialogBuilder()
                .setMessage("ExampleCo \uac00\ub9f9\uc810 App\uc774 \uc124\uce58\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \ud50c\ub808\uc774\uc2a4\ud1a0\uc5b4\ub85c \uc774\ub3d9\ud558\uc5ec \uc124\uce58\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
                .setPositiveButton("\uc544\ub2c8\uc624") { }
                .setNegativeButton("") {
                    val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ixdedor.bcpartners"))
                    storeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(storeIntent)
                }
                .show(activity)
        }
    }

    /**
     * Started for a result with code 308, so a RESULT_OK from the page closes this screen too.
     */
    private fun openUrlInSubActivity(url: String) {
        startActivityForResult(Intent(this, PocSubActivity::class.java).apply {
            putExtra("SUBMENU_CALL_PROCESS", 1)
            putExtra("URL", url)
        }, 308)
    }

    /**
     * Returns false when the unify response, its mngAuthIfRVO or its response is null, so missing
     * data counts as a password already set. Otherwise any pwdSetYn other than "Y", such as "N" or
     * null, gives true.
     */
    private fun isPasswordNotSet(): Boolean {
        if (PayBoocInfo.getUnifyResponse() == null) {
            return false
        }
        val rvo = PayBoocInfo.getUnifyResponse()?.mngAuthIfRVO ?: return false
        val response = rvo.response ?: return false
        return "Y" != response.pwdSetYn
    }

    private fun showNeedPasswordDialog(nextMoveType: PocPasswordActivity.SetPasswordNextMoveType, activity: Activity?) {
        activity ?: return
        AlertDialogBuilder()
            .setMessage(activity.getString(R.string.poc_setting_need_set_password))
            .setPositiveButton { PocPasswordActivity.openChangePasswordWithNextMove(activity, true, nextMoveType) }
            .show(activity)
    }

    private fun canUseFingerprint(): Boolean {
        // All three checks must hold; && stops at the first false, so FingerprintUtility is not
        // queried when FIDO reports unavailable for fidoParam.
        return fidoManager.isAvailable(fidoParam) &&
            FingerprintUtility.getInstance(this).isHardwareDetected() &&
            FingerprintUtility.getInstance(this).hasEnrolledFingerprints()
    }

    private fun checkForUpdate(activity: Activity?) {
        activity ?: return
        // VersionCheckHandler receives the result and UpdateErrorHandler.event handles failures;
        // reading versionChecker here creates it.
        versionChecker.check(activity.getString(R.string.url_app_ver), VersionCheckHandler(this), UpdateErrorHandler.event)
    }

    fun showAppUpdateDialog(activity: Activity) {
        val dialog = if (latestVersion.isEmpty()) {
            AlertDialogBuilder()
                .setMessage(activity.getString(R.string.poc_setting_new_app_version))
                .setPositiveButton { }
        } else {
            AlertDialogBuilder()
                .setTitle(activity.getString(R.string.poc_setting_new_app_version_title))
                .setMessage(activity.getString(R.string.poc_setting_need_app_update))
                .setPositiveButton(activity.getString(R.string.btn_close)) { }
                .setNegativeButton(activity.getString(R.string.poc_setting_move_app_store)) {
                    // The download link is RfConstants.baseUrl followed by the url_andown string
                    // resource, opened outside the app by PaymentUtil.
                    PaymentUtil.openExternal(activity, RfConstants.baseUrl + activity.getString(R.string.url_andown))
                }
        }
        dialog.show(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils2.log(requestCode, "PocSettingActivity onActivityResult requestCode : ")
        LogUtils2.log(resultCode, "PocSettingActivity onActivityResult resultCode : ")
        LogUtils2.log(data, "PocSettingActivity onActivityResult data : ")
        // 8002, 8003 and 8004 come from activities started outside this class; 308 covers the sub
        // screens and SettingMyInfoActivity started here.
        when (requestCode) {
            8002 -> if (resultCode == RESULT_OK) {
                // SettingMyInfoActivity also uses 308, so if it returns RESULT_OK this screen
                // closes as well.
                startActivityForResult(Intent(this, SettingMyInfoActivity::class.java), 308)
            }
            8003 -> {
            }
            8004 -> if (resultCode == RESULT_OK) {
                LoginActivity.start(this)
            }
            // For example, RESULT_OK (-1) closes the screen at once; 100 with a non-null extras
            // bundle is forwarded through setResult(100, data) and then closes it; any other code,
            // such as RESULT_CANCELED (0), leaves the screen open.
            308 -> {
                if (resultCode == RESULT_OK) {
                    finish()
                    return
                }
                if (resultCode != 100 || data == null || data.extras == null) {
                    return
                }
                setResult(100, data)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Unsubscribing before super.onDestroy keeps PocEventHandler2 from receiving events for a
        // destroyed activity.
        EventBus.unsubscribe(this)
        super.onDestroy()
    }

    override fun onResume() {

        super.onResume()
        // The check runs every time the screen comes to the front, so an empty CI number, for
        // example after a logout elsewhere, closes it.
        if (PayBoocInfo.getCiNo().isEmpty()) {
            finish()
        }
    }
}
