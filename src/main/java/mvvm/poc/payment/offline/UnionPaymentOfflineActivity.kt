/*
 * Runs an offline card payment screen with a QR scan fragment in the main area and a bottom sheet
 * whose content fragment is chosen by routeCpmFlow. The launch extras carry a card certificate
 * bundle and a card info map. onCreate rebuilds IspCertData from them and either shows an error
 * dialog that finishes with result 10, or calls initFlow to wire the LiveData observers and the
 * bottom sheet. The activity's own intent is the shared store: card info and password results are
 * written into it and later read back by routeCpmFlow and launchQrScanFragment. A card change
 * arrives through onActivityResult code 333 or slideViewModel.cardIntent, and both paths end in
 * routeCpmFlow.
 */
package mvvm.poc.payment.offline

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior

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
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.CpmPreferInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

import mvvm.common.MvvmActivity
import mvvm.poc.event.RefreshMainHistoryEvent
import mvvm.poc.payment.PaymentOnlineActivity
import mvvm.poc.payment.stackcardlauout.StackCardLayoutActivity

import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.AuthCpmPasswordFragment
import unnamed.BundleViewModel
import unnamed.CardInfoHelper
import unnamed.CardPaymentHelper
import unnamed.NoCpmCardGuideFragment
import unnamed.OfflinePaymentViewModel
import unnamed.OfflineQrScanFragment2
import unnamed.PasswordCheckViewModel
import unnamed.PasswordDialogFragment
import unnamed.PermissionHelper
import unnamed.QrUnionCpmFragment
import unnamed.SlideViewModel
import unnamed.logDebug
import unnamed.show

import mvvm.poc.payment.offline.PocActivityOfflineUnionPaymentBinding

@Suppress("unused")
class UnionPaymentOfflineActivity : MvvmActivity<PocActivityOfflineUnionPaymentBinding>() {
    /**
     * These view models are scoped to this activity through ViewModelProvider(this), so fragments
     * hosted here can reach the same instances. Each one is created on first use, which happens in
     * initFlow.
     */
    private val slideViewModel: SlideViewModel by lazy {
        ViewModelProvider(this).get(SlideViewModel::class.java)
    }
    private val bundleViewModel: BundleViewModel by lazy {
        ViewModelProvider(this).get(BundleViewModel::class.java)
    }

    private val passwordViewModel: PasswordCheckViewModel by lazy {
        ViewModelProvider(this).get(PasswordCheckViewModel::class.java)
    }
    private val cardInfoHelper: CardInfoHelper by lazy {
        ViewModelProvider(this).get(CardInfoHelper::class.java)
    }
    /**
     * Read once when the activity is constructed. It is passed unchanged into both the scan
     * fragment bundle and the CPM fragment bundle.
     */
    private val isNationCn = CpmPreferInfo().isNationCn()
    /**
     * Assigned only in setupBottomSheet. onBackPressed checks isInitialized because the error-card
     * path in onCreate never calls setupBottomSheet. The slide observers and updateSelectedCard
     * use it without a check.
     */
    lateinit var behavior: BottomSheetBehavior<RelativeLayout>
    lateinit var callback: BottomSheetBehavior.BottomSheetCallback
    /**
     * Set true by hideEvent and never cleared in this class. Once it is true, slideState updates
     * are ignored, so a hidden sheet stays hidden.
     */
    var cardNotifyFlag = false
    lateinit var ispCertData: IspCertData
    /**
     * The same bundle is reused on every launchQrScanFragment call. Keys are overwritten but never
     * removed. routeCpmFlow also writes the money flag into it.
     */
    var extraBundle = Bundle()
    /**
     * Set true only by a successful checkPasswordBundle result, and reset to false when a new card
     * is picked. routeCpmFlow uses it to choose QrUnionCpmFragment over AuthCpmPasswordFragment.
     */
    var isPasswordChecked = false

    var isPasswordVerified = false
    /**
     * Mirrors the last value the slide observers wrote to behavior.isHideable.
     */
    var isHideable = false
    /**
     * Set from noCpmCardEvent and cleared after a password success. In routeCpmFlow it takes
     * priority over the password state. While it is true, the bottom sheet callback collapses any
     * expansion back down.
     */
    var isQrScanFlow = false

    var isQuatazaMoney = false

    var timestamp: Long = 0

    /**
     * Flag indicating whether this activity was called as a widget mode
     */
    var isWidgetMode = false

    /**
     * Flag indicating whether bottomsheet effects are locked
     */
    var isBottomSheetLocked = false

    /**
     * Handed to every PasswordDialogFragment that the showPasswordBundle observer creates.
     */
    val unionPaymentViewModel: OfflinePaymentViewModel by viewModels()

    companion object {
        @JvmStatic
        fun launch(
            activity: Activity,
            bundle: Bundle?,
            cardInfo: HashMap<String, String>,
            isCpm: Boolean,
            isQrScan: Boolean,
            requestCode: Int,
            isWidgetMode: Boolean
        ) {
            // Shorthand with the tooltip and Quataza money flags both off.
            launchFull(
                activity,
                bundle,
                cardInfo,
                isCpm,
                isQrScan,
                false,
                false,
                requestCode,
                isWidgetMode
            )
        }

        // Packs the arguments as extras under the keys that onCreate, launchQrScanFragment and
        // routeCpmFlow read back; isQuatazaMoney travels as INTENT_EXTRA_PAYBOOCMONEY. The screen
        // is started for a result, so the caller receives requestCode together with 10 on an error
        // card, or the RESULT_CANCELED default that launchQrScanFragment sets.
        @JvmStatic
        fun launchFull(
            activity: Activity,
            bundle: Bundle?,
            cardInfo: HashMap<String, String>,
            isCpm: Boolean,
            isQrScan: Boolean,
            isTooltipShow: Boolean,
            isQuatazaMoney: Boolean,
            requestCode: Int,
            isWidgetMode: Boolean
        ) {
            val intent = Intent(activity, UnionPaymentOfflineActivity::class.java)
            intent.putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", bundle)
            intent.putExtra("INTENT_EXTRA_MPM_CARD_INFO", cardInfo)
            intent.putExtra("INTENT_EXTRA_ISCPM", isCpm)
            intent.putExtra("INTENT_EXTRA_ISQRSCARN", isQrScan)
            intent.putExtra("isTooltipShow", isTooltipShow)
            intent.putExtra("INTENT_EXTRA_PAYBOOCMONEY", isQuatazaMoney)
            intent.putExtra("TYPE_WIDGET", isWidgetMode)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override val layoutId: Int = R.layout.poc_activity_offline_union_payment

    /**
     * Plays the slide-up enter animation, then reads the launch flags and card certificate. If the
     * card is flagged as an error card, the whole flow setup is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logScreenView { }

        AppLogger.d(PaymentOnlineActivity.TAG, "onCreate()")
        val params = window.attributes
        ("screenBrightness " + (params?.screenBrightness ?: 0.0f)).logDebug()

        overridePendingTransition(R.anim.act_slide_up, R.anim.act_hold)

        val intent = intent ?: return
        val isCpm = intent.getBooleanExtra("INTENT_EXTRA_ISCPM", false)
        // Unlike the other flags, this one defaults to true, so a caller that omits it still
        // triggers the camera permission request in initFlow.
        val isQrScan = intent.getBooleanExtra("INTENT_EXTRA_ISQRSCARN", true)
        val isToolTipShow = intent.getBooleanExtra("isTooltipShow", false)
        isWidgetMode = intent.getBooleanExtra("TYPE_WIDGET", false)
        ispCertData =
            IspCertData().fromBundle(intent.getBundleExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO"))

        // On this path the bottom sheet and observers are never set up. The positive button
        // returns result 10 with the original intent and closes the screen.
        if (ispCertData.isErrorCard) {
            AlertDialogBuilder().apply {
                setMessage(getString(R.string.poc_fragment_error_card_guide))
                setPositiveButton("\ud655\uc778") {
                    setResult(10, getIntent())
                    finish()
                }
            }.show(this@UnionPaymentOfflineActivity)
        } else {
            initFlow(isCpm, isQrScan, isToolTipShow)
        }
    }

    override fun onPause() {
        super.onPause()
        AppLogger.d("DEFAULT", "onPause")
    }

    override fun onDestroy() {
        // Unsubscribes before super.onDestroy, so no EventBus event reaches this activity while it
        // is being torn down.
        EventBus.unsubscribe(this@UnionPaymentOfflineActivity)
        super.onDestroy()
        AppLogger.d("DEFAULT", "onDestroy")
    }

    /**
     * Finish to cancel default transition animation
     *
     */
    override fun finish() {
        // The refresh event is posted after super.finish, on every exit path, including the
        // error-card dialogs.
        super.finish()
        // Let the main screen refresh its history
        EventBus.post(RefreshMainHistoryEvent(), 0L)
        overridePendingTransition(R.anim.act_hold, R.anim.act_slide_down)
    }

    /**
     * Only reachable with a sheet after setupBottomSheet has run. A first back press collapses an
     * expanded sheet; a second one either asks to leave or performs the default back.
     */
    override fun onBackPressed() {

        if (this::behavior.isInitialized) {
            when (behavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> behavior.state = BottomSheetBehavior.STATE_COLLAPSED

                else -> if (IntroProc.isDirectLaunch() || IntroProc.isExternalLaunch()) {
                    AlertDialogBuilder().setMessage(
                        getString(R.string.netfunnel_exit_dialog_message)
                    ).setNegativeButton(getString(R.string.btn_cancel), null).setPositiveButton(
                        "\ud655\uc778"
                    ) {
                        AppInfo.clearLaunchState()
                        val intent =
                            Intent(this@UnionPaymentOfflineActivity, PocMainActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }.show(this@UnionPaymentOfflineActivity)
                } else {
                    super.onBackPressed()
                }
            }
        } else {
            // Reached when onCreate took the error-card path and behavior was never assigned.
            super.onBackPressed()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        requestCode.logDebug("onActivityResult requestCode : ")
        resultCode.logDebug("onActivityResult resultCode : ")

        when (requestCode) {
            // Returns from PocSubActivity, which the subMenuBundle observer starts. The code
            // reroutes the bottom sheet regardless of resultCode or data.
            331 -> {
                HcePreferInfo().setAlertPaytypeChange(1)
                routeCpmFlow()
                return
            }
            // Returns from StackCardLayoutActivity, opened by tapping the card name. If no
            // certificate bundle comes back, the result is ignored.
            333 -> {
                val bundle = data?.getBundleExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO")
                    ?: return
                updateSelectedCard(bundle)
            }
        }
    }

    /**
     * Switches the screen to the card picked in StackCardLayoutActivity. The new card's data is
     * written into the activity intent before the sheet is rebuilt and the fragments are
     * relaunched, because routeCpmFlow and launchQrScanFragment read that intent.
     */
    private fun updateSelectedCard(bundle: Bundle) {
        ispCertData = IspCertData().fromBundle(bundle)

        if (ispCertData.isErrorCard) {
            AlertDialogBuilder().apply {
                setMessage(getString(R.string.poc_fragment_error_card_guide))
                setPositiveButton("\ud655\uc778") {
                    // Unlike the same dialog in onCreate, a direct launch keeps the activity open
                    // after the dialog closes.
                    if (!IntroProc.isDirectLaunch()) {
                        setResult(10, getIntent())
                        finish()
                    }
                }
            }.show(this@UnionPaymentOfflineActivity)
            return
        }

        // A newly picked card has to pass the password screen again before QrUnionCpmFragment is
        // shown.
        isPasswordChecked = false

        val cardInfoMap = cardInfoHelper.getCardInfoMap(ispCertData)
        cardInfoMap["cardCode"] = ispCertData.cardCode
        cardInfoMap["issuerCode"] = ispCertData.issuerCode
        cardInfoMap["bankCd"] = ispCertData.bankCd
        // This is the activity's own intent, so the changes persist for later reads. Setting ISCPM
        // to false makes the next scan fragment launch see a non-CPM start.
        val intent = intent
        intent.putExtra("INTENT_EXTRA_MPM_CARD_INFO", cardInfoMap)
        intent.putExtra("INTENT_EXTRA_CPM_CARD_INFO", cardInfoMap)
        intent.putExtra("INTENT_EXTRA_ISCPM", false)
        intent.putExtra(
            "INTENT_EXTRA_CPM_ISPCARDCERT_INFO",
            IspCertData().toBundle(ispCertData)
        )

        binding.contentLayout.findViewById<TextView>(R.id.tv_cardname).apply {
            text = ispCertData.cardName
        }

        // Passing the current expanded state keeps an open sheet open. It also sets
        // isBottomSheetLocked to true in that case; a collapsed sheet stays collapsed and
        // unlocked.
        setupBottomSheet(behavior.state == BottomSheetBehavior.STATE_EXPANDED)
        routeCpmFlow()

        launchQrScanFragment()
    }

    /**
     * The slide observers are registered before setupBottomSheet assigns behavior. This order
     * works because LiveData delivers values only once the lifecycle is at least STARTED, which
     * comes after onCreate returns.
     */
    fun initFlow(isCpm: Boolean, isQrScan: Boolean, isToolTipShow: Boolean) {
        launchQrScanFragment()
        observeSlideViewModel()

        if (isQrScan) {
            CoroutineScope(Dispatchers.Main).launch {
                requestCameraPermission()
            }
            if (isToolTipShow) {
                binding.tooltipImage.show()
                launch(Dispatchers.Main) {
                    binding.tooltipImage.setOnClickListener { view -> view.visibility = View.GONE }
                }
            }
        }

        // Gives CardInfoHelper the starting card. updateSelectedCard later asks the same helper
        // for the card info map of a new card.
        cardInfoHelper.setCertData(ispCertData)

        setupBottomSheet(isCpm)

        // A null bundle is skipped. Otherwise PocSubActivity is started with request code 331,
        // whose result reroutes the sheet.
        bundleViewModel.subMenuBundle.observe(this) {
            it ?: return@observe

            Intent(this, PocSubActivity::class.java).apply {
                putExtra("SUBMENU_CALL_PROCESS", 29)
                putExtra("Bundle", it)

                startActivityForResult(this, 331)
            }
        }

        //인증 비밀번호 다이얼로그
        passwordViewModel.showPasswordBundle.observe(this) {
            this@UnionPaymentOfflineActivity.logDebug("isShowPasswordBundle observe")

            // Every emission creates and shows a new dialog instance under the same tag.
            val dialogFragment = PasswordDialogFragment.newInstance(this, it, unionPaymentViewModel)
            dialogFragment.show(
                supportFragmentManager,
                PasswordDialogFragment.TAG
            )
        }

        passwordViewModel.checkPasswordBundle.observe(this) {
            AppLogger.d("DEFAULT", " getCheckPasswordBundle : " + it.getBoolean("isSuccess"))

            // Only success marks the password checked and reroutes. The next routeCpmFlow then
            // shows QrUnionCpmFragment instead of the password screen.
            if (it.getBoolean("isSuccess")) {
                isPasswordChecked = true
                // Appending an empty string turns a missing value into the text "null" rather than
                // null. routeCpmFlow forwards these three strings to the CPM fragment.
                intent.putExtra("qrData", it.getString("qrData") + "")
                intent.putExtra("bcData", it.getString("bcData") + "")
                intent.putExtra(
                    "authenticationTypeCode",
                    it.getString("authenticationTypeCode") + ""
                )
                isQrScanFlow = false
                routeCpmFlow()
            }
        }

    }

    /**
     * Builds the scan fragment's arguments from the current intent and ispCertData, then replaces
     * the main content with a fresh OfflineQrScanFragment2. initFlow, updateSelectedCard and the
     * camera permission callback all call this method.
     */
    fun launchQrScanFragment() {
        val cpmCardInfo =
            intent.getSerializableExtra("INTENT_EXTRA_MPM_CARD_INFO") as HashMap<String?, String?>?
        extraBundle.putSerializable("INTENT_EXTRA_MPM_CARD_INFO", cpmCardInfo)
        extraBundle.putBoolean("isQuatazaCard", ispCertData.isQuatazaCard)
        extraBundle.putBundle(
            "INTENT_EXTRA_CPM_ISPCARDCERT_INFO",
            intent.getBundleExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO")
        )
        extraBundle.putBoolean(
            "INTENT_EXTRA_PAYBOOCMONEY",
            intent.getBooleanExtra("INTENT_EXTRA_PAYBOOCMONEY", false)
        )
        extraBundle.putBoolean(
            "INTENT_EXTRA_ISCPM",
            intent.getBooleanExtra("INTENT_EXTRA_ISCPM", false)
        )
        extraBundle.putBoolean("isUnionPay", true)
        extraBundle.putBoolean("isNationCn", isNationCn)
        extraBundle.putString("CARDCODE", ispCertData.cardCode)
        extraBundle.putString("ISSUERCODE", ispCertData.issuerCode)
        // Makes RESULT_CANCELED with the current intent the default result, unless later code sets
        // a different one.
        setResult(Activity.RESULT_CANCELED, intent)
        Utilities.replaceFragment(
            this@UnionPaymentOfflineActivity,
            OfflineQrScanFragment2(),
            extraBundle,
            false,
            false,
            false,
            "OfflineQrScanFragment"
        )
    }

    /**
     * Connects slide-related LiveData from the fragments to the bottom sheet and the routing
     * flags. Every observer ignores null values.
     */
    fun observeSlideViewModel() {
        slideViewModel.slideState.observe(this) {
            it ?: return@observe
            // The emitted value is converted to an Int and written directly as a
            // BottomSheetBehavior state constant.
            val state = it.toInt()
            AppLogger.d("slideViewModel", "state : $state")
            if (!cardNotifyFlag) {
                isHideable = false
                behavior.isHideable = false
                behavior.state = state
            }
        }

        slideViewModel.expandEvent.observe(this) {
            it ?: return@observe
            // Any non-null emission expands the sheet, whatever its value.
            val state = it.toInt()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        slideViewModel.hideEvent.observe(this) {
            it ?: return@observe
            if (it) {
                AppLogger.d("slideViewModel", "setBehaviorHide :")
                cardNotifyFlag = true
                isHideable = true
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        slideViewModel.cardIntent.observe(this) {
            it ?: return@observe
            // Replaces the activity intent, so routeCpmFlow and later launchQrScanFragment calls
            // read the card info from the intent this event delivered.
            setIntent(it)
            routeCpmFlow()
        }

        slideViewModel.noCpmCardEvent.observe(this) {
            it ?: return@observe
            // A false value only records the flag. Routing happens only when the value is true.
            isQrScanFlow = it
            if(it){
                routeCpmFlow()
            }
        }
    }

    /**
     * Each call takes the behavior from contentLayout, resets it to hideable and collapsed,
     * attaches a newly built callback and stores it in the behavior field. isCpm decides both the
     * lock and whether the sheet then expands.
     */
    private fun setupBottomSheet(isCpm: Boolean) {
        val tvUserName = binding.contentLayout.findViewById<TextView>(R.id.tv_cardname)


        val behavior = BottomSheetBehavior.from(binding.contentLayout)
        behavior.onDetachedFromLayoutParams()
        behavior.isHideable = true


        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        callback = getBottomSheetCallback(behavior) // keep the reference so it can be removed

        // Remove the callback and register it again
        behavior.removeBottomSheetCallback(callback)
        behavior.addBottomSheetCallback(callback)

        this@UnionPaymentOfflineActivity.behavior = behavior
        // A CPM start locks the sheet, so the callback ignores expansions. A non-CPM start leaves
        // it unlocked until the callback locks it.
        isBottomSheetLocked = isCpm.not()

        tvUserName.text = ispCertData.cardName

        binding.root.findViewById<LinearLayout>(R.id.cl_card_name).setOnClickListener {
            Analytics.logClick { }
            // Request code 333 sends the picked card back through onActivityResult to
            // updateSelectedCard.
            StackCardLayoutActivity.start(this@UnionPaymentOfflineActivity, 333)
        }

        if (isCpm) {
            // The expansion is dispatched onto the main thread instead of running inline, so it
            // takes effect after this method has set the collapsed state.
            CoroutineScope(Dispatchers.Main).launch {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Shows one of four fragments in the sheet, chosen by the sign preference and the flags. If
     * CPM card info is present in the intent, it is packed together with the password results and
     * certificate data into the fragment arguments.
     */
    fun routeCpmFlow() {
        val cpmInfo = intent.getSerializableExtra("INTENT_EXTRA_CPM_CARD_INFO") as HashMap<String, String?>?
        AppLogger.d("DEFAULT", "cpmInfo : ${cpmInfo?.keys}")
        val bundle = Bundle()
        // Without CPM card info, the bundle stays empty but a fragment is still shown.
        if (cpmInfo != null) {
            bundle.putBoolean("INTENT_EXTRA_CPM_LOCKPASS", false)
            bundle.putString("qrData", intent.getStringExtra("qrData"))
            bundle.putString("bcData", intent.getStringExtra("bcData"))
            bundle.putString(
                "authenticationTypeCode",
                intent.getStringExtra("authenticationTypeCode")
            )
            bundle.putString("qrTknNo", cpmInfo["qrTknNo"])
            bundle.putString("qrBcPayTpcd", cpmInfo["qrBcPayTpcd"])
            bundle.putString("cardProdNm", cpmInfo["cardProdNm"])
            bundle.putString("panNo", cpmInfo["panNo"])
            bundle.putString("cardImgUrl", cpmInfo["cardImgUrl"])
            bundle.putString("kvpCardCode", cpmInfo["kvpCardCode"])
            bundle.putBundle(
                "INTENT_EXTRA_CPM_ISPCARDCERT_INFO",
                IspCertData().toBundle(ispCertData)
            )
            bundle.putString("CARDCODE", ispCertData.cardCode)
            bundle.putString("ISSUERCODE", ispCertData.issuerCode)
            bundle.putBoolean("isOpenPayCard", ispCertData.isOpenPayCard)
            bundle.putBoolean("isUnionPay", true)
            bundle.putBoolean("isNationCn", isNationCn)
            // Payment data and card numbers are masked in the log
            AppLogger.d("DEFAULT", " qrData : " + (if (cpmInfo["qrData"] == null) null else "****"))
            AppLogger.d("DEFAULT", " qrTknNo : " + (if (cpmInfo["qrTknNo"] == null) null else "****"))
            AppLogger.d("DEFAULT", " qrBcPayTpcd : " + cpmInfo["qrBcPayTpcd"])
            AppLogger.d("DEFAULT", " cardProdNm : " + cpmInfo["cardProdNm"])
            AppLogger.d("DEFAULT", " panNo : " + (if (cpmInfo["panNo"] == null) null else "****"))
            AppLogger.d("DEFAULT", " cardImgUrl : " + cpmInfo["cardImgUrl"])
            AppLogger.d("DEFAULT", " bcData : " + (if (cpmInfo["bcData"] == null) null else "****"))
            AppLogger.d("DEFAULT", " kvpCardCode : " + cpmInfo["kvpCardCode"])
            AppLogger.d("DEFAULT", " cardcode : " + ispCertData.cardCode)
            AppLogger.d("DEFAULT", " issuerCode : " + ispCertData.issuerCode)
        }

        extraBundle.putBoolean(
            "INTENT_EXTRA_PAYBOOCMONEY",
            intent.getBooleanExtra("INTENT_EXTRA_PAYBOOCMONEY", false)
        )

        val prefInfo = CpmPreferInfo()
        val defCard = prefInfo.signData
        // Only the part before the first dash is compared. For example, "ABC-123" gives "ABC", and
        // a value without a dash is compared whole.
        val defaultCardCode = defCard.split("-".toRegex()).toTypedArray()[0]
        // With a matching registered sign, isQrScanFlow wins over isPasswordChecked. Otherwise the
        // stored sign is wiped and the registration fragment is shown.
        if (prefInfo.isSignRegistered() && defaultCardCode == PayBoocInfo.getUserKey()) {
            if(isQrScanFlow){
                CardPaymentHelper.showFragment(this, NoCpmCardGuideFragment(), null, "NoCPMCardGuideFragment")
            }else if(isPasswordChecked){
                bundleViewModel.checkAuthInfo.value = false
                CardPaymentHelper.showFragment(this, QrUnionCpmFragment(), bundle, "QrUnionCpmFragment")
            }else{
                bundleViewModel.checkAuthInfo.value = false
                CardPaymentHelper.showFragment(this, AuthCpmPasswordFragment(), bundle, "AuthCPMPasswordFragment")
            }
        } else {
            prefInfo.setSignRegistered(false)
            prefInfo.setSignData("")
            CardPaymentHelper.showFragment(this, RegQrSignFragment(), bundle, "RegQrSignFragment")
        }
    }


    /**
     * Builds the callback that enforces the lock. An expansion while unlocked is either pushed
     * back to collapsed during the QR scan flow or locks the sheet for later expansions.
     */
    fun getBottomSheetCallback(behavior: BottomSheetBehavior<RelativeLayout>): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // With isCpm false and isQrScanFlow false, the first expansion sets the lock, so
                // later expansions pass untouched. While isQrScanFlow is true, each expansion is
                // collapsed and the lock stays off.
                if (newState == BottomSheetBehavior.STATE_EXPANDED && !isBottomSheetLocked) {
                    if (isQrScanFlow) {
                        behavior.isHideable = false
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        isBottomSheetLocked = true
                    }
                }
            }
        }
    }

    /**
     * The callback passed to PermissionHelper recreates the scan fragment, so a fresh instance is
     * built once the callback runs.
     */
    fun requestCameraPermission() {
        PermissionHelper(this).requestPermission(
            Manifest.permission.CAMERA
        ) {
            launchQrScanFragment()
        }
    }
}
