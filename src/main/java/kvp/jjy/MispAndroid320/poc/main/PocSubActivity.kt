/*
 * Hosts a single sub-screen chosen by an integer call-process code from the launching intent. Most
 * codes show a fragment built from intent extras and the card and issuer codes. Codes 2 and 17
 * hand off to other screens instead, and codes 19 and the affiliate codes may first open a
 * device-lock flow. Activity results from that screen come back through onActivityResult. There
 * they are routed by request code to the fragment in R.id.container (mostly AllWebViewFragment),
 * to the web chrome client's file-chooser callback, or to this activity's own result and finish.
 * Fields set in onCreate and dispatchCallProcess, such as callProcess, comeDirect and affiCoCode,
 * are read again later by onBackPressed and the result branches.
 */
package kvp.jjy.MispAndroid320.poc.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.core.os.bundleOf

import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import kotlinx.coroutines.Dispatchers

import app.ObviVik.MispAppInfo
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.newui.login.LoginActivity
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.bio.fragments.setting.SettingBioAuthISPPayFragment
import kvp.jjy.MispAndroid320.poc.bridge.PayboocWebChromeClient
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.callback.UICallback
import kvp.jjy.MispAndroid320.poc.fds.FDSThread
import kvp.jjy.MispAndroid320.poc.hce.HceCardManagementFragment
import kvp.jjy.MispAndroid320.poc.hce.HceRegistSignFragment
import kvp.jjy.MispAndroid320.poc.hce.HceSettingSelectPayTypeFragment
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo
import kvp.jjy.MispAndroid320.poc.info.CardListInfo
import kvp.jjy.MispAndroid320.poc.intro.IntroTermsFragment
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.main.setting.PocIspPayAuthActivity
import kvp.jjy.MispAndroid320.poc.money.MnyTaxInfoFragment
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.payment.PocPaymentWebFragment
import kvp.jjy.MispAndroid320.poc.qrcode.PocQRActivity
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.QrUnionPaySettingFragment
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.SettingQrAuthFragment
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingResultVO
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.main.PocMainFragment.Companion.DeviceLockBtnType

import mvvm.poc.setting.myinfo.SettingMyInfoActivity

import unnamed.PermissionCallback
import unnamed.PermissionRequester
import unnamed.EventBus
import unnamed.TermWebViewFragment
import unnamed.NullableResult
import unnamed.PocSubActivityBinding
import unnamed.AffiliateCompanyCode
import unnamed.DebugLogger
import unnamed.TimeLockListFragment
import unnamed.DeviceLockState
import unnamed.AlertDialogBuilder
import unnamed.CardCertLauncher
import unnamed.AllWebViewFragment
import unnamed.PointInquiryListFragment
import unnamed.MispSettingPermissionFragment
import unnamed.VerticalCardListFragment
import unnamed.AppLogger
import unnamed.SubActivityEventHandler
import unnamed.LogUtils2
import unnamed.PubCertFragment
import unnamed.ServiceStateHolder
import unnamed.BigCPMQrFragment
import unnamed.SubActivityEvent
import unnamed.PaymentQrCpmSignFragment

class PocSubActivity : PocActivity() {
    /**
     * Zero means no screen was dispatched. The value stays on the instance because onBackPressed
     * still checks it for codes 37 and 17 long after onCreate.
     */
    private var callProcess = 0
    private lateinit var binding: PocSubActivityBinding
    /**
     * These start as empty strings, but onCreate overwrites all three with getStringExtra when
     * callProcess is positive, so they become null for any missing extra.
     */
    private var cardCode: String? = ""
    private var issuerCode: String? = ""
    private var vcSerial: String? = ""
    /**
     * Defaults to true when the launcher omits COME_DIRECT. Together with an unlocked device, true
     * sends codes 19, 20, 22, 28, 33, 34, 36 and 38 into the device-lock flow instead of the web
     * page.
     */
    private var comeDirect = true
    /**
     * Set by setUiCallback. It receives the all-granted flag from onRequestPermissionsResult.
     */
    private var uiCallback: UICallback? = null
    private var eventCallback: EventCallback? = null
    /**
     * Filled only by the affiliate branch of dispatchCallProcess. It is kept on the instance so
     * the 8002 result branch can rebuild the same membership URL after the device-lock flow
     * returns.
     */
    private var affiCoCode: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is inflated and set before any dispatch, so the layout is in place
        // before a screen is shown into it.
        binding = PocSubActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent
        if (intent != null) {
            // A missing extra yields CALL_PROCESS_0. Because only positive codes reach
            // dispatchCallProcess, zero and negative values leave the activity with just its empty
            // layout.
            callProcess = intent.getIntExtra("SUBMENU_CALL_PROCESS", CALL_PROCESS_0)
            LogUtils2.log(this.callProcess, "Intent Data callType : ")
            comeDirect = intent.getBooleanExtra("COME_DIRECT",true)
            if (callProcess > 0) {
                if (this.callProcess == CALL_PROCESS_1) {
                    // Only code 1 switches the window to resize for the soft keyboard and clears
                    // fullscreen. Code 6 shares the same web branch but keeps the window settings
                    // unchanged.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                // These three extras must be read before dispatchCallProcess, which copies
                // cardCode and issuerCode into its params bundle and hands vcSerial to the card
                // issue screen.
                cardCode = intent.getStringExtra("CARDCODE")
                issuerCode = intent.getStringExtra("ISSUERCODE")
                vcSerial = intent.getStringExtra("VCSERIAL")
                DebugLogger.log(
                    Pair("Intent Data cardCode", cardCode),
                    Pair("Intent Data issuerCode", issuerCode),
                    Pair("Intent Data vcSerial",vcSerial)
                )
                dispatchCallProcess(this.callProcess)
            }
        }
        // The handler receives this activity and is run on the main dispatcher. The subscription
        // is keyed by this instance and removed again in onDestroy.
        EventBus.subscribe(this, Dispatchers.Main, SubActivityEvent::class.java, SubActivityEventHandler (this))
    }

    override fun onDestroy() {
        // Unsubscribing before super.onDestroy keeps bus events from reaching the handler while
        // the activity is being torn down.
        EventBus.unsubscribe(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens unless ServiceStateHolder reports active. Both paths then restart the
        // session and start PocMainActivity with FLAG_ACTIVITY_CLEAR_TOP. The invalid-session path
        // waits for the dialog click first, while the valid path restarts at once.
        if (ServiceStateHolder.isActive()) {
            val isSessionValid = (application as MispAppInfo).isSessionValid
            if (!isSessionValid) {
                AlertDialogBuilder()
                    .setMessage(getString(R.string.poc_app_restart_msg))
                    .setOnClickListener {
                        LogUtils2.log(intent, "isSession30minOver restart ")
                        AppInfo.restartSession()
                        val cls = PocMainActivity::class.java
                        val newintent = Intent(this, cls)
                        newintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(newintent)
                    }.show(this@PocSubActivity)
            } else {
                LogUtils2.log(getIntent(), "isSession30minOver restart ")
                AppInfo.restartSession()
                val cls = PocMainActivity::class.java
                val newintent = Intent(this, cls)
                newintent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The launching intent's data URI is copied to the new intent only when present.
                // dataSet merely records whether the copy happened, as Unit or null.
                val dataSet = if (getIntent()?.data != null) {
                    newintent.data = getIntent().data
                    Unit
                } else null
                NullableResult(dataSet)
                startActivity(newintent)
            }
        }
    }

    /**
     * Builds a default bundle with CARDCODE and ISSUERCODE, then shows the screen for callType.
     * Codes without a branch, such as 4, 10 or 100, reach the empty else and show nothing.
     */
    private fun dispatchCallProcess(callType: Int) {
        // This is a var because the code 24 branch replaces the whole bundle instead of adding to
        // it.
        var params = bundleOf(
            Pair("CARDCODE", cardCode),
            Pair("ISSUERCODE", issuerCode)
        )
        when (callType) {
            CALL_PROCESS_1, CALL_PROCESS_6 -> {
                // When a TITLE extra is present, the launching extras go to AllWebViewFragment
                // unchanged and the method returns. The card-code params and all URL handling
                // below are skipped.
                if(intent.hasExtra("TITLE")){
                    Utilities.showFragment(
                        this,
                        AllWebViewFragment(),
                        intent.extras,
                        tag = "AllWebViewFragment"
                    )
                    return
                }
                val url = intent.getStringExtra("URL")
                LogUtils2.log(url, "Intent Data url : ")
                params.putString("URL", url)
                // The web page is shown without the sub-footer here, while code 21 sets SUBFOOTER
                // to true for the same fragment.
                params.putBoolean("SUBFOOTER", false)
                val POST_PARAMS = intent.getStringExtra("POST_PARAMS")
                if (POST_PARAMS != null) params.putString("POST_PARAMS",POST_PARAMS)
                // The next three optional extras are copied only if present, so the fragment sees
                // them as absent rather than as false or null defaults.
                if(intent.hasExtra("INTENT_BOOLEAN_HEADER_LOGINTOKEN")){
                    params.putBoolean("INTENT_BOOLEAN_HEADER_LOGINTOKEN",
                        intent.getBooleanExtra("INTENT_BOOLEAN_HEADER_LOGINTOKEN",false))
                }
                if(intent.hasExtra("INTENT_EXTRA_MYDATA_PUSH_WCODE")){
                    params.putString("INTENT_EXTRA_MYDATA_PUSH_WCODE",
                        intent.getStringExtra("INTENT_EXTRA_MYDATA_PUSH_WCODE"))
                }
                if(intent.hasExtra("INTENT_EXTRA_MYDATA_PUSH_DIALOG_URL")){
                    params.putString("INTENT_EXTRA_MYDATA_PUSH_DIALOG_URL",
                        intent.getStringExtra("INTENT_EXTRA_MYDATA_PUSH_DIALOG_URL"))
                }
                // Unlike the optional extras above, this flag is always set, and it defaults to
                // true when the launcher omits it.
                params.putBoolean("INTENT_EXTRA_SET_BACKPRESS_EVENT"
                    ,intent.getBooleanExtra("INTENT_EXTRA_SET_BACKPRESS_EVENT",true))
                Utilities.showFragment(
                    this,
                    AllWebViewFragment(),
                    params,
                    tag = "AllWebViewFragment"
                )
            }
            CALL_PROCESS_2 -> {
                // Only card code "0204" shows the bio-auth fragment in this activity. The issue
                // flag is forwarded only when it is true, so false and absent look the same to the
                // fragment.
                if ("0204" == cardCode) {
                    val issue_quataza_mode = intent.getBooleanExtra("issue_quataza_mode", false)
                    if (issue_quataza_mode) params.putBoolean("issue_quataza_mode", issue_quataza_mode)
                    Utilities.showFragment(
                        this, SettingBioAuthISPPayFragment.getInstance(), params,
                        tag = "SettingBioAuthISPPayFragment"
                    )
                } else {
                    // Every other card code opens PocIspPayAuthActivity and then finishes this
                    // host, so the empty sub-activity does not stay behind it.
                    PocIspPayAuthActivity.start(this)
                    finish()
                }
            }
            CALL_PROCESS_3 -> {
                // A null bundle is passed, so this fragment does not receive the card and issuer
                // codes. Codes 18, 35 and 37 also pass null.
                Utilities.showFragment(
                    this, HceCardManagementFragment(), null,
                    tag = "HceCardManagementFragment"
                )
            }
            CALL_PROCESS_7 -> {
                Utilities.showFragment(
                    this, PubCertFragment.newInstance(), params,
                    tag = "PubCertFragment"
                )
            }
            CALL_PROCESS_11 -> {
                Utilities.showFragment(
                    this, TimeLockListFragment(), params,
                    tag = "TimeLockListFragment"
                )
            }
            CALL_PROCESS_13 -> {
                Utilities.showFragment(
                    this, PointInquiryListFragment(), params,
                    tag = "PointInquiryListFragment"
                )
            }
            CALL_PROCESS_14 -> {
                // The fragment receives a fixed CALL_PROCESS value of 2103 in its bundle, not this
                // activity's own code 14.
                params.putInt("CALL_PROCESS", 2103)
                Utilities.showFragment(
                    this, VerticalCardListFragment(), params,
                    tag = "VerticalCardListFragment"
                )
            }
            CALL_PROCESS_15 -> {
                Utilities.showFragment(
                    this, MispSettingPermissionFragment.newInstance(), params,
                    tag = "MispSettingPermissionFragment"
                )
            }
            CALL_PROCESS_16 -> {
                Utilities.showFragment(
                    this,
                    QrUnionPaySettingFragment(),
                    params,
                    tag = "QrUnionPaySettingFragment"
                )
            }
            CALL_PROCESS_17 -> {
                // Code 17 shows no fragment of its own here. Utilities.showCardIssue receives mode
                // 2 plus vcSerial and both codes, and onBackPressed sets result 0 for this code.
                Utilities.showCardIssue(this, 2, vcSerial, cardCode, issuerCode)
            }
            CALL_PROCESS_18 -> Utilities.showFragment(
                this,
                SettingQrAuthFragment(),
                null,
                tag = "SettingQrAuthFragment"
            )
            CALL_PROCESS_19 -> {
                // On an unlocked device with a direct launch, the device-lock screen opens first.
                // The 8002 result branch later loads the same membership URL for MEMBER_SHIP as
                // the else branch here loads at once.
                if(!Utilities.isDeviceLocked() && comeDirect){
                    openForButtonType(DeviceLockBtnType.MEMBER_SHIP)
                }else{
                    params.putString("URL", RfConstants.getUiUrl()+"/mobile/menu/moveQuatazaWeb/web?action=CommonAppPbUnifPnt&hash=membership")
                    Utilities.showFragment(
                        this,
                        AllWebViewFragment(),
                        params,
                        tag = "AllWebViewFragment"
                    )
                }
            }
            CALL_PROCESS_20,
            CALL_PROCESS_22,
            CALL_PROCESS_28,
            CALL_PROCESS_33,
            CALL_PROCESS_34,
            CALL_PROCESS_36,
            CALL_PROCESS_38 -> {
                // Maps each affiliate call code to its AffiliateCompanyCode constant. The else arm
                // keeps the current value and is never taken, because only the seven listed codes
                // enter this branch.
                affiCoCode = when (callType) {
                    CALL_PROCESS_20 -> AffiliateCompanyCode.AFFI_CO_CODE_20
                    CALL_PROCESS_22 -> AffiliateCompanyCode.AFFI_CO_CODE_22
                    CALL_PROCESS_28 -> AffiliateCompanyCode.AFFI_CO_CODE_28
                    CALL_PROCESS_36 -> AffiliateCompanyCode.AFFI_CO_CODE_36
                    CALL_PROCESS_38 -> AffiliateCompanyCode.AFFI_CO_CODE_38
                    CALL_PROCESS_33 -> AffiliateCompanyCode.AFFI_CO_CODE_33
                    CALL_PROCESS_34 -> AffiliateCompanyCode.AFFI_CO_CODE_34
                    else -> affiCoCode
                }
                // Follows the same gate as code 19, but uses MEMBER_SHIP_REG. On that path the URL
                // is built later in the 8002 branch from the affiCoCode saved just above.
                if(!Utilities.isDeviceLocked() && comeDirect){
                    openForButtonType(DeviceLockBtnType.MEMBER_SHIP_REG)
                }else{
                    // The affiliate code is concatenated into the query unencoded, with joinYn
                    // fixed to N.
                    params.putString("URL", RfConstants.getUiUrl()+"/mobile/menu/moveQuatazaWeb/web?action=CommonAppPbUnifPntMemBs&eParam=memBsDtl&affiCoCode="+affiCoCode+"&joinYn=N")
                    Utilities.showFragment(
                        this,
                        AllWebViewFragment(),
                        params,
                        tag = "AllWebViewFragment"
                    )
                }
            }
            CALL_PROCESS_21 -> {
                val url = intent.getStringExtra("URL")
                LogUtils2.log(url, "Intent Data url : ")
                params.putString("URL", url)
                // Differs from codes 1 and 6 only by showing the sub-footer. No POST or optional
                // extras are forwarded.
                params.putBoolean("SUBFOOTER", true)
                Utilities.showFragment(
                    this,
                    AllWebViewFragment(),
                    params,
                    tag = "AllWebViewFragment"
                )
            }
            CALL_PROCESS_24 -> {
                // The card-code bundle is discarded here, so PocPaymentWebFragment receives only
                // the URL.
                params = bundleOf(Pair("URL", intent.getStringExtra("URL")))
                Utilities.showFragment(
                    this,
                    PocPaymentWebFragment(),
                    params,
                    tag = "PocPaymentWebFragment"
                )
            }
            CALL_PROCESS_25 -> {
                params.putString("URL", intent.getStringExtra("URL"))
                params.putString("TITLE", intent.getStringExtra("TITLE"))
                params.putString(
                    "TITLE_TEXT",
                    intent.getStringExtra("TITLE_TEXT")
                )
                // Bottom-hide defaults to false when absent. Missing URL or title extras are
                // stored as null strings.
                params.putBoolean("INTENT_IS_BOTTOM_HIDE",
                    intent.getBooleanExtra("INTENT_IS_BOTTOM_HIDE", false))
                Utilities.showFragment(
                    this,
                    TermWebViewFragment(),
                    params,
                    tag = "TermWebViewFragment"
                )
            }
            CALL_PROCESS_26 -> {
                val url = intent.getStringExtra("URL")
                LogUtils2.log(url, "Intent Data url : ")
                params.putString("URL", url)
                // Same as the plain web branch, except for the flag that makes the fragment show a
                // title bar.
                params.putBoolean("INTENT_WEB_TO_APP_SHOW_TITLE", true)
                Utilities.showFragment(
                    this,
                    AllWebViewFragment(),
                    params,
                    tag = "AllWebViewFragment"
                )
            }
            CALL_PROCESS_27 -> {
                // The fragment gets the raw launching extras through its factory instead of the
                // card-code params. It is shown through the title variant of the helper with true.
                Utilities.showFragmentWithTitle(
                    this, MnyTaxInfoFragment.newInstance(intent.extras), true,
                    "MnyTaxInfoFragment"
                )
            }
            CALL_PROCESS_29 -> {
                // Codes 29 to 32 all pass the nested "Bundle" extra unchanged (null when absent)
                // with three false flags. None of them receive the card-code params.
                val bundleExtra = intent.getBundleExtra("Bundle")
                Utilities.showFragment(
                    this, PaymentQrCpmSignFragment(), bundleExtra, false, false, false,
                    "PaymentQrCpmSignFragment"
                )
            }
            CALL_PROCESS_30 -> {
                val bundleExtra = intent.getBundleExtra("Bundle")
                Utilities.showFragment(
                    this, HceRegistSignFragment(), bundleExtra, false, false, false,
                    "PaymentQrCpmSignFragment"
                )
            }
            CALL_PROCESS_31 -> {
                val bundleExtra = intent.getBundleExtra("Bundle")
                Utilities.showFragment(
                    this, HceSettingSelectPayTypeFragment(), bundleExtra, false, false, false,
                    "HceSettingSelectPayTypeFragment"
                )
            }
            CALL_PROCESS_32 -> {
                val bundleExtra = intent.getBundleExtra("Bundle")
                Utilities.showFragment(
                    this, BigCPMQrFragment(), bundleExtra, false, false, false,
                    "BigCPMQrFragment"
                )
            }
            PocSubActivity.CALL_PROCESS_35 -> {
                // Uses the factory with argument 1 and no bundle. Code 16 uses the plain
                // constructor with the card-code params.
                val fragment = QrUnionPaySettingFragment.newInstance(1)
                Utilities.showFragment(
                    this,
                    fragment,
                    null,
                    tag = "QrUnionPaySettingFragment"
                )
            }
            PocSubActivity.CALL_PROCESS_37 -> {
                // While callProcess is 37, onBackPressed returns immediately, so the back key does
                // nothing on this terms screen.
                Utilities.showFragment(
                    this, IntroTermsFragment(), null, false, false, false,
                    "IntroTermsFragment"
                )
            }
            else -> {
            }
        }
    }

    /** The shown screen takes over back presses (null gives them back to the activity). */
    fun setEventCallback(eventCallback: EventCallback?) {
        this.eventCallback = eventCallback
    }

    /**
     * Sets the result code without a data intent and closes this host. This lets a hosted screen
     * end the sub-activity with a status for the caller.
     */
    fun finishWithResult(result: Int) {
        setResult(result)
        finish()
    }

    /**
     * Storing the callback and requesting permissions happen together. The answer arrives in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE and is passed to this callback.
     */
    fun setUiCallback(callback: UICallback?) {
        uiCallback = callback
        // On Android 13 (TIRAMISU) and later, READ_MEDIA_IMAGES is requested alongside the camera.
        // Older versions request the external storage read and write permissions instead.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        requestPermissions(perms, PERMISSION_REQUEST_CODE)
    }

    override fun onBackPressed() {
        LogUtils2.log("onBackPressed eventCallback : $eventCallback")
        // Code 37 swallows back presses completely, whatever callback is set.
        if(this.callProcess == CALL_PROCESS_37){
            return
        }
        // A local copy of the mutable field is taken, so the null check can smart-cast it.
        val eventCallback = eventCallback
        if (eventCallback != null) {
            // When a screen has registered a callback, the back press is handed to it and the
            // activity is not finished here. For code 17, result 0 is also recorded.
            eventCallback.onEvent(0, null)
            if(this.callProcess == CALL_PROCESS_17)
                setResult(0)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Routes each result by request code. Codes without a branch, including 308 requested from the
     * 8100 branch, are ignored. Several branches deliver results to whatever fragment currently
     * sits in R.id.container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils2.log(
            "PocSubActivity onActivityResult requestCode : $requestCode / resultCode : $resultCode"
        )
        when (requestCode) {
            // Only result code 102 is acted on. The data intent is forwarded only when it carries
            // the pre-card extra. Either way the activity finishes, while other result codes leave
            // it open.
            300 -> if (resultCode == 102) {
                if (data?.hasExtra("INTENT_ADD_PRE_CARD_IN_ISP") == true) {
                    setResult(resultCode, data)
                } else {
                    setResult(resultCode)
                }
                finish()
            }
            // This request code is the one startCardCertQrActivity uses. If the data is marked
            // with INTENT_EXTRA_PAYBOOCMONEY, a web page opens at the forward URL when the result
            // flag is true, or at the cancel URL otherwise.
            307 -> {
                if (data == null) return
                if (data.getBooleanExtra("INTENT_EXTRA_PAYBOOCMONEY", false)) {
                    val result = data.getBooleanExtra("INTENT_EXTRA_PAYBOOCMONEY_RESULT", false)
                    val forwardurl = data.getStringExtra("INTENT_EXTRA_FORWARDURL")
                    val cancelurl = data.getStringExtra("INTENT_EXTRA_CANCELURL")
                    val params = bundleOf(Pair("URL", if (result) forwardurl else cancelurl))
                    Utilities.showFragment(
                        this,
                        AllWebViewFragment(),
                        params,
                        false,
                        tag = "AllWebViewFragment"
                    )
                }
                return
            }
            // Null data finishes the activity. Result 100 is passed up as this activity's result
            // without finishing. Otherwise a container AllWebViewFragment receives the data, with
            // the cancel flag true only for RESULT_CANCELED.
            311 -> if (data != null) {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (resultCode == 100) {
                    setResult(100, data)
                } else if (fragment is AllWebViewFragment) {
                    fragment.onResult(resultCode == Activity.RESULT_CANCELED, data)
                }
            } else {
                finish()
            }
            318 -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                // Both URLs are read before the type check. The matching one is URL-decoded as
                // UTF-8 and wrapped in a fresh Intent under "URL". Both outcomes report false as
                // the cancel flag, and other result codes do nothing.
                val forwardurl = data?.extras?.getString("INTENT_EXTRA_FORWARDURL")
                val cancelurl = data?.extras?.getString("INTENT_EXTRA_CANCELURL")
                if (fragment is AllWebViewFragment && data != null) {
                    try {
                        val result = Intent()
                        if (resultCode == Activity.RESULT_OK) {
                            result.putExtra("URL", URLDecoder.decode(forwardurl, "UTF-8"))
                            fragment.onResult(
                                false,
                                result
                            )
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            result.putExtra("URL", URLDecoder.decode(cancelurl, "UTF-8"))
                            fragment.onResult(
                                false,
                                result
                            )
                        }
                    } catch (e: UnsupportedEncodingException) {
                        LogUtils2.log(e)
                    }
                }
            }
            // On RESULT_OK, the card issue extra is cast with as?, so a non-ScrapingResultVO value
            // reaches the fragment as null. RESULT_OK without that extra finishes the activity,
            // and other result codes are ignored.
            326 -> if (resultCode == Activity.RESULT_OK) {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (data != null && data.hasExtra("INTENT_EXTRA_CARD_ISSUE_PARAMS")) {
                    if (fragment is AllWebViewFragment) {
                        fragment.onCardIssueResult(
                            data.getSerializableExtra("INTENT_EXTRA_CARD_ISSUE_PARAMS") as? ScrapingResultVO
                        )
                    }
                } else {
                    finish()
                }
            }
            328 -> if (resultCode == Activity.RESULT_OK) {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                // The fragment receives the returned data unchanged. Any RESULT_OK missing the URL
                // extra or lacking a web fragment finishes the activity.
                if (data != null && data.hasExtra("URL") &&
                    fragment is AllWebViewFragment
                ) {
                    fragment.onResult(false, data)
                } else {
                    finish()
                }
            }
            330 ->
                if (resultCode == 102) {
                    val fragment = supportFragmentManager.findFragmentById(R.id.container)
                    val url = data?.extras?.getString("INTENT_EXTRA_FORWARDURL")
                    if (fragment is AllWebViewFragment && !url.isNullOrEmpty()) {
                        fragment.onResult(false, Intent().apply {
                            putExtra("URL", URLDecoder.decode(url, "UTF-8"))
                        })
                    }
                }
            337 -> {
                // The result code is ignored. Instead the GPS provider is queried directly, and
                // the web fragment is notified only if GPS is now enabled.
                val lm = getSystemService(LOCATION_SERVICE) as LocationManager
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val `object` = supportFragmentManager.findFragmentById(R.id.container) as? AllWebViewFragment
                        ?: return
                    `object`.onGpsEnabled()
                }
            }
            // The boolean from IDCARD_RESULT goes to the fragment's callback. The data URI of the
            // returned intent is cleared only after that call.
            338 -> if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("IDCARD_RESULT")) {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                val result = data.getBooleanExtra("IDCARD_RESULT", false)
                if (fragment is AllWebViewFragment) {
                    fragment.idCardResultCallback(result)
                }
                data.data = null
            }
            // Unlike code 311, result 100 here both forwards the data and finishes the activity.
            340 -> if (resultCode == 100) {
                setResult(100, data)
                finish()
            }
            2002 -> {
                // Without a pending file-chooser callback, the result goes to super and
                // clearCallbacks is not reached. Otherwise RESULT_OK delivers the parsed URIs and
                // any other result delivers null, which tells the WebView the chooser was
                // cancelled.
                if (PayboocWebChromeClient.filePathCallbackLollipop == null) {
                    LogUtils2.log("onActivityResult getFilePathCallbackLollipop null")
                    super.onActivityResult(requestCode, resultCode, data)
                    return
                } else if (resultCode == Activity.RESULT_OK) {
                    PayboocWebChromeClient.filePathCallbackLollipop?.onReceiveValue(
                        parseFileChooserUris(
                            data
                        )
                    )
                } else {
                    PayboocWebChromeClient.filePathCallbackLollipop?.onReceiveValue(null)
                }
                // Clears the stored chooser callbacks so the next file-chooser request starts
                // fresh.
                PayboocWebChromeClient.clearCallbacks()
            }
            7002 -> {
                // Walks the fragments in manager order. Each HceSettingSelectPayTypeFragment seen
                // before the first HceCardManagementFragment marks the data and sets RESULT_OK
                // without finishing. The first HceCardManagementFragment receives the result and
                // stops the loop.
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is HceCardManagementFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                        break
                    }
                    if (fragment is HceSettingSelectPayTypeFragment) {
                        data?.putExtra("INTENT_EXTRA_MOVE_CARDEDITACTIVITY", true)
                        setResult(Activity.RESULT_OK, data)
                    }
                }
            }
            8002 -> if(resultCode == Activity.RESULT_OK){
                // Which follow-up runs depends on the stored DeviceLockState. The state is reset
                // to NOTHING only on this RESULT_OK path, so a non-OK result leaves it set.
                when(DeviceLockState.current()){
                    DeviceLockBtnType.MEMBER_SHIP ->{
                        val params = Bundle()
                        params.putString("URL", RfConstants.getUiUrl()+"/mobile/menu/moveQuatazaWeb/web?action=CommonAppPbUnifPnt&hash=membership")
                        Utilities.showFragment(
                            this,
                            AllWebViewFragment(),
                            params,
                            tag = "AllWebViewFragment"
                        )
                    }
                    DeviceLockBtnType.MEMBER_SHIP_REG ->{
                        // The registration URL is built only if a prior affiliate dispatch stored
                        // a code. With affiCoCode still null, nothing is shown.
                        val code = this.affiCoCode
                        if (code != null) {
                            val params = Bundle()
                            params.putString("URL", RfConstants.getUiUrl()+"/mobile/menu/moveQuatazaWeb/web?action=CommonAppPbUnifPntMemBs&eParam=memBsDtl&affiCoCode="+code+"&joinYn=N")
                            Utilities.showFragment(
                                this,
                                AllWebViewFragment(),
                                params,
                                tag = "AllWebViewFragment"
                            )
                        }
                    }
                    else ->{
                        val `object` = supportFragmentManager.findFragmentById(R.id.container)
                        // The BC rescode string is passed only when the extra exists. Otherwise,
                        // or when the container holds neither web fragment type, an empty string
                        // is sent, and the activity finishes if no such fragment exists.
                        if(data != null && data.hasExtra("INTENT_EXTRA_BC_RESCODE")){
                            if (`object` is AllWebViewFragment)
                                `object`.reqLoginCallback(if (resultCode == Activity.RESULT_OK) data.getStringExtra("INTENT_EXTRA_BC_RESCODE") else "")
                            else if (`object` is TermWebViewFragment)
                                `object`.reqLoginCallback(if (resultCode == Activity.RESULT_OK) data.getStringExtra("INTENT_EXTRA_BC_RESCODE") else "")
                        }else {
                            if (`object` is AllWebViewFragment)
                                `object`.reqLoginCallback("")
                            else if (`object` is TermWebViewFragment)
                                `object`.reqLoginCallback("")
                            else finish()
                        }
                    }
                }
                DeviceLockState.set(DeviceLockBtnType.NOTHING)
            }else{
                // Any non-OK result is reported as an empty login code. The activity finishes when
                // the container holds neither supported fragment.
                val `object` = supportFragmentManager.findFragmentById(R.id.container)
                if (`object` is AllWebViewFragment)
                    `object`.reqLoginCallback("")
                else if (`object` is TermWebViewFragment)
                    `object`.reqLoginCallback("")
                else finish()
            }
            8003 -> {
                // Only an AllWebViewFragment is told of the empty login code. For any other
                // container content this branch returns without effect.
                val `object` = supportFragmentManager.findFragmentById(R.id.container) as? AllWebViewFragment
                    ?: return
                `object`.reqLoginCallback("")
            }
            8004 -> {
                // A successful result carrying a sequence number goes to
                // LoginActivity.handleSeqNo. Otherwise the container fragment is treated as
                // AllWebViewFragment and given an empty login code.
                if (data != null && data.hasExtra("INTENT_EXTRA_SEQNO") && resultCode == Activity.RESULT_OK) {
                    LoginActivity.handleSeqNo(this, data)
                } else {
                    val `object` = supportFragmentManager.findFragmentById(R.id.container)
                    (`object` as AllWebViewFragment).reqLoginCallback("")
                }
            }
            // Nothing is shown when there is no default quataza card.
            8008 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val certDatail: PayBoocCardInfo = CardListInfo.getInstance().findDefaultQuataZaCard() ?: return
                // The returned data must be non-null, but none of its extras are read. The
                // certificate shown is built solely from the default card.
                val certInfo = IspCertData(certDatail)
                CardCertLauncher.showCardCert(this, certInfo)
            }
            8009 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val extras = data.extras
                LogUtils2.log(
                    extras!!.getString("INTENT_EXTRA_FORWARDURL"),
                    "## QUATAZA MONEY MPM SET PASSWORD : "
                )
                // The log reads the forward URL from the returned extras, and those same extras
                // are passed on. If the camera permission is granted, they become the forward and
                // cancel URLs of the QR activity.
                checkCameraPermission(data.extras)
            }
            8100 -> if (resultCode == Activity.RESULT_OK) {
                // A successful result chains straight into the my-info settings screen.
                startActivityForResult(Intent(this, SettingMyInfoActivity::class.java), 308)
            }
            20001 -> if (resultCode == Activity.RESULT_OK) {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is AllWebViewFragment) {
                    // The raw data intent is first run through Utilities.parseResultIntent, and
                    // the fragment receives the parsed form.
                    fragment.onParsedResult(Utilities.parseResultIntent(data))
                }
            }
        }
    }

    /**
     * Asks for the camera permission only. A grant launches the QR screen with the given extras,
     * while a denial shows a two-line message whose click action does nothing.
     */
    private fun checkCameraPermission(data: Bundle?) {
        LogUtils2.log("checkCameraPermission()")
        PermissionRequester(this).requestPermission(android.Manifest.permission.CAMERA, object :
            PermissionCallback {
                override fun onPermissionResult(resultMap: MutableMap<String, Int>, permissionsRequested: Boolean) {
                    // A missing camera entry in resultMap reads as null, which does not equal
                    // PERMISSION_GRANTED, so it is handled as a denial.
                    if (resultMap[android.Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED) {
                        startCardCertQrActivity(data)
                    } else {
                        showMessage("${getString(R.string.dialog_common_permission_title1)}\n${getString(R.string.mdm_msg_permission_denied3)}"
                        ) {}
                    }
                }
        })
    }

    /**
     * Nothing is launched when there is no default quataza card. Any exception, including one from
     * a missing bundle, is logged and swallowed, so the QR screen simply does not open.
     */
    private fun startCardCertQrActivity(data: Bundle?) {
        try {
            val issueQuataZaCardInfo =
                CardListInfo.getInstance().findDefaultQuataZaCard() ?: return
            val FORWARDURL = data!!.getString("INTENT_EXTRA_FORWARDURL")
            val cancelurl = data.getString("INTENT_EXTRA_CANCELURL")
            val icd = IspCertData(issueQuataZaCardInfo)
            val intent = Intent(this, PocQRActivity::class.java)
            intent.putExtra("INTENT_EXTRA_IS_CAMERA_PERMISSION", true)
            intent.putExtra("CARDCODE", issueQuataZaCardInfo.cardCode)
            intent.putExtra("ISSUERCODE", issueQuataZaCardInfo.issuerCode)
            intent.putExtra("isQuatazaCard", icd.isQuatazaCard)
            intent.putExtra("INTENT_EXTRA_MPM_ISUNIONPAY", CardCoInfo.isUnionPay(
                issueQuataZaCardInfo.cardImageUrl)
            )
            // The card fields are flattened into a HashMap by certDataToMap, which is
            // Serializable, so it can travel as an intent extra.
            intent.putExtra("INTENT_EXTRA_MPM_CARD_INFO", certDataToMap(icd) as Serializable?)
            intent.putExtra(
                "INTENT_EXTRA_CPM_ISPCARDCERT_INFO",
                IspCertData().merge(icd)
            )
            // The 307 result branch reads extras with these same names from the returned data. The
            // URLs are decoded once here, before sending.
            intent.putExtra("INTENT_EXTRA_PAYBOOCMONEY", true)
            intent.putExtra("INTENT_EXTRA_FORWARDURL", URLDecoder.decode(FORWARDURL, "UTF-8"))
            intent.putExtra("INTENT_EXTRA_CANCELURL", URLDecoder.decode(cancelurl, "UTF-8"))
            startActivityForResult(intent, 307)
        } catch (e: Exception) {
            LogUtils2.log(e)
        }
    }

    /**
     * Builds a form-style POST body for the card-add page: FDS device info, start type 1, IP and
     * MAC address. The mobile PIN number is appended with selfExeYn=M only when set, and it is
     * cleared right after, so it is sent at most once.
     */
    private fun showSettingFragment() {
        // The page URL comes from a string resource formatted with the UI base URL.
        val url: String = getString(R.string.url_main_cardAddNew, RfConstants.getUiUrl())
        var params = "efdsDevInfo=" + FDSThread().fdsDevInfo
        params += "&selCardStartType=1"
        params += "&ipAddr=" + AppInfo.getIpAddr()
        params += "&macadr=" + AppInfo.getMacAddr()
        if (PayBoocInfo.getMblPrrtIssCardPinNo().isNotEmpty()) {
            params += "&mblPrrtIssCardPinNo=" + PayBoocInfo.getMblPrrtIssCardPinNo()
            params += "&selfExeYn=M"
            PayBoocInfo.setMblPrrtIssCardPinNo("")
        }
        val bun = bundleOf(
            Pair("URL", url),
            Pair("POST_PARAMS", params)
        )
        Utilities.showFragment(
            this@PocSubActivity,
            AllWebViewFragment(),
            bun,
            false,
            tag = "AllWebViewFragment"
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only PERMISSION_REQUEST_CODE with a non-empty result array is handled. An empty array
        // skips the callback entirely.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLogger.log(
            "DEFAULT",
            "locationPermission onRequestPermissionsResult $requestCode $permissions, $grantResults"
        )
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()) {
            // The result is true only when no permission in the batch was denied. For example,
            // camera granted and media denied gives false.
            var result = true
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    result = false
                    break
                }
            }
            AppLogger.log("DEFAULT", "locationPermission onRequestPermissionsResult result $result")
            if (uiCallback == null) return
            // The callback always receives an empty string as its second argument.
            uiCallback!!.onResult(result, "")
        }
    }

    /**
     * Turns a file-chooser result into a URI array. A single data URI wins over clip data, and the
     * camera capture path is used when neither yields items. For example, clip data with three
     * items gives three URIs, while clip data with zero items and no camera path gives an empty
     * array rather than null.
     */
    private fun parseFileChooserUris(data: Intent?): Array<Uri>? {
        var results: Array<Uri>? = null
        var dataString: String? = null
        if (data != null) {
            dataString = data.dataString
        }
        val clipData = data?.clipData
        if (dataString != null) {
            // An empty data string with a known camera path is read as a photo taken with the
            // camera rather than a picked file.
            if (dataString.isEmpty() && PayboocWebChromeClient.filePathCameraPath != null) {
                results = arrayOf(Uri.parse(PayboocWebChromeClient.filePathCameraPath))
            } else {
                results = arrayOf(Uri.parse(dataString))
            }
        } else if (clipData != null) {
            val itemCount = clipData.itemCount
            results = Array(itemCount) { Uri.EMPTY }
            if (itemCount == 0 && PayboocWebChromeClient.filePathCameraPath != null) {
                results = arrayOf(Uri.parse(PayboocWebChromeClient.filePathCameraPath))
            } else {
                for (i in results.indices) {
                    // Each clip item's URI is rebuilt from its string form, so the result is an
                    // equal Uri.
                    results[i] = Uri.parse(clipData.getItemAt(i).uri.toString())
                }
            }
        } else if (PayboocWebChromeClient.filePathCameraPath != null) {
            results = arrayOf(Uri.parse(PayboocWebChromeClient.filePathCameraPath))
        }
        LogUtils2.log(results, "onActivityResult result : ")
        return results
    }

    /**
     * Copies eight card fields into a String map for the QR screen's INTENT_EXTRA_MPM_CARD_INFO
     * extra. Three of the values come from method calls on the cert data, and any value may be
     * null.
     */
    private fun certDataToMap(cardCert: IspCertData): HashMap<String, String?> {
        val map = HashMap<String, String?>()
        map["cardCode"] = cardCert.cardCode
        map["issuerCode"] = cardCert.issuerCode
        map["kvpCardCode"] = cardCert.kvpCardCode()
        map["cardProdNm"] = cardCert.cardName
        map["cardImgUrl"] = cardCert.cardImageUrl
        map["panNo"] = cardCert.cardNo
        map["qrTknNo"] = cardCert.qrTknNo()
        map["bankCd"] = cardCert.bankCd()
        return map
    }

    /**
     * Public entry to the device-lock flow, used by code 19 and the affiliate codes. The chosen
     * type is handed to Utilities.replaceFragment.
     */
    fun openForButtonType(type: DeviceLockBtnType){
        Utilities.replaceFragment(this,type)
    }

    /**
     * Call-process codes are read from the SUBMENU_CALL_PROCESS extra. Only some of them have
     * branches in dispatchCallProcess.
     */
    companion object {
        const val CALL_PROCESS_0 = 0
        const val CALL_PROCESS_1 = 1
        const val CALL_PROCESS_2 = 2
        const val CALL_PROCESS_3 = 3
        const val CALL_PROCESS_4 = 4
        const val CALL_PROCESS_6 = 6
        const val CALL_PROCESS_7 = 7
        const val CALL_PROCESS_8 = 8
        const val CALL_PROCESS_9 = 9
        const val CALL_PROCESS_10 = 10
        const val CALL_PROCESS_11 = 11
        const val CALL_PROCESS_13 = 13
        const val CALL_PROCESS_14 = 14
        const val CALL_PROCESS_15 = 15
        const val CALL_PROCESS_16 = 16
        const val CALL_PROCESS_17 = 17
        const val CALL_PROCESS_18 = 18
        const val CALL_PROCESS_19 = 19
        const val CALL_PROCESS_20 = 20
        const val CALL_PROCESS_21 = 21
        const val CALL_PROCESS_22 = 22
        const val CALL_PROCESS_24 = 24
        const val CALL_PROCESS_25 = 25
        const val CALL_PROCESS_26 = 26
        const val CALL_PROCESS_27 = 27
        const val CALL_PROCESS_28 = 28
        const val CALL_PROCESS_29 = 29
        const val CALL_PROCESS_30 = 30
        const val CALL_PROCESS_31 = 31
        const val CALL_PROCESS_32 = 32
        const val CALL_PROCESS_33 = 33
        const val CALL_PROCESS_34 = 34
        const val CALL_PROCESS_35 = 35
        const val CALL_PROCESS_36 = 36
        const val CALL_PROCESS_37 = 37
        const val CALL_PROCESS_38 = 38
        const val CALL_PROCESS_100 = 100
        const val CALL_PROCESS_101 = 101
        const val CALL_PROCESS_102 = 102
        const val CALL_PROCESS_103 = 103
        const val CALL_PROCESS_104 = 104
        const val CALL_PROCESS_105 = 105
        const val CALL_PROCESS_106 = 106
        const val CALL_PROCESS_107 = 107
        const val CALL_PROCESS_108 = 108
        const val CALL_PROCESS_108_2 = 108
        const val CALL_PROCESS_109 = 109
        const val CALL_PROCESS_110 = 110
        const val CALL_PROCESS_111 = 111
        const val CALL_PROCESS_120 = 120
        const val CALL_PROCESS_121 = 121
        const val CALL_PROCESS_122 = 122
        const val CALL_PROCESS_123 = 123
        const val CALL_PROCESS_2030 = 2030

        /**
         * setUiCallback requests permissions with this code, and onRequestPermissionsResult
         * ignores any other code.
         */
        private const val PERMISSION_REQUEST_CODE = 1
    }
}
