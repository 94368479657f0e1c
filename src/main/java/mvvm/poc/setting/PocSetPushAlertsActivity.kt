/*
 * Builds the push notification settings screen: it opens detail screens for bill, benefit, card,
 * goal and open-pay alerts, shows a banner when consent changes, and prompts the user to turn on
 * device push. onCreate first checks for a member key, then wires click handlers, encrypts the CI
 * number and stores the card flag, and requests term data through PushAlertViewModel. Named
 * callback classes that take this activity report results back through public methods such as
 * updateCardSection, updatePushAlertsUi and updatePushType. onResume closes the screen when there
 * is no session key and refreshes the device push prompt.
 */
package mvvm.poc.setting

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import app.ObviVik.encrypt.CipherAES256
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.push.PushSetupInfo
import kvp.jjy.MispAndroid320.poc.utilities.MoveUrlUtilities
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import kotlin.jvm.internal.Ref
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.BillAlarmEvent
import unnamed.CardAlarmEvent
import unnamed.CommonBenefitEvent
import unnamed.DebouncedObserver
import unnamed.DensityUtil
import unnamed.DevicePushEvent
import unnamed.DevicePushTrackEvent
import unnamed.GoalCardEvent
import unnamed.LiveDataUtils.requireValue
import unnamed.LogUtils2
import unnamed.MarketingScreenEvent
import unnamed.MarketingTermsDialog
import unnamed.MarketingTermsListener
import unnamed.OpenPayEvent
import unnamed.OptTermSuccessCallback
import unnamed.OptTermUpdateCallback
import unnamed.PhoneAlarmBottomSheet
import unnamed.PushAlertState
import unnamed.PushAlertViewModel
import unnamed.PushOptionErrorHandler
import unnamed.PushSetCallback
import unnamed.PushSetupErrorCallback
import unnamed.PushViewModelFactory
import unnamed.PushViewModelInitializer
import unnamed.ServiceErrorCallback
import unnamed.ServiceKeyProvider
import unnamed.ViewModelStateObserver
import unnamed.WebTermsDialogFragment

/**
 * 푸시 알람 설정 액티비티
 * 
 * 청구서/혜택/카드/목표 알림 설정 화면으로의 이동, 마케팅 수신 동의 결과 표시,
 * 기기 푸시 설정 유도를 처리합니다.
 */
class PocSetPushAlertsActivity : PocActivity() {
    
    /**
     * Holds the banner date pattern and the launcher used by other screens to open this activity.
     */
    companion object {
        // 날짜 표시 형식 상수
        private const val DATE_PATTERN = "yyyy.MM.dd"
        
        /**
         * 푸시 알람 설정 액티비티 시작
         */
        @JvmStatic
        fun start(activity: Activity) {
            // Starts from the caller's own task with no extras, so all state here is read from
            // PayBoocInfo.
            activity.startActivity(Intent(activity, PocSetPushAlertsActivity::class.java))
        }
    }

    // 뷰 바인딩
    lateinit var viewBinding: PocSetAlertActivityBinding
    
    // ViewModel
    private val pushViewModel by lazy<PushAlertViewModel>(PushViewModelInitializer(this@PocSetPushAlertsActivity))
    lateinit var alertState: PushAlertState
    
    var marketingAgreed = false
    
    private val pushSetupInfo by lazy<PushSetupInfo>(PushViewModelFactory)
    
    private val serviceKey by lazy<String>(ServiceKeyProvider)
    
    // 핸들러
    private var handler = Handler(Looper.getMainLooper())

    // 암호화된 ciNo
    private var encryptedCiNo = ""
    
    // 바로카드 보유 여부 (Y/N)
    private var baroCardYn = ""
    
    private var pushDeviceEnabled = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 데이터 바인딩 설정
        viewBinding = PocSetAlertActivityBinding.inflate(layoutInflater)
        // The view model is bound before the content view is set, so layout expressions can read
        // it from the first frame.
        viewBinding.viewModel = pushViewModel
        setContentView(viewBinding.root)
        
        // 사용자 정보 확인
        if (PayBoocInfo.memberKey.isEmpty()) {
            // With no member key, the app cannot continue: the dialog exits the app, and the early
            // return skips all listeners, data loading and observers.
            AlertDialogBuilder()
                .setMessage(getString(R.string.poc_popup_msg_do_not))
                .setOnClickListener { AppInfo.exitApp() }
                .show(this)
            return
        }
        
        // 화면 추적 이벤트
        Analytics.trackScreen(MarketingScreenEvent)
        
        with(viewBinding) {
            // 헤더
            titleView.setLeftButtonClickListener { finish() }
            // The left and right header buttons both just close the screen.
            titleView.setRightButtonClickListener { finish() }
            
            // 메인 컨텐츠
            tvLabelLookDetailStock.setOnClickListener {
                // 내 주식 정보 제공 약관 표시
                val termsUrl = RfConstants.getTermsBaseUrl() + "/quataza/terms/html/1/long/quataza_mystock_info_offer.html"
                // Opens the stock-information terms as a web dialog built from the terms base URL.
                WebTermsDialogFragment.newInstance(termsUrl)
                    .show(supportFragmentManager, "pushAlertsDetail")
            }
            // 휴대폰 알림 설정 바텀시트 표시
            bottomDescLayout1.setOnClickListener {
                // PhoneAlarmBottomSheet로 이동
                val bottomSheet = PhoneAlarmBottomSheet.newInstance()
                // The tag names the bottom sheet inside the fragment manager.
                bottomSheet.show(supportFragmentManager, "BottomSheetSetPhoneAlarmLayer")
            }
            // Each alert row records a click event before it navigates; bill and benefit alerts
            // open web pages in "sub" mode.
            clBillCard.setOnClickListener {
                Analytics.trackClick(BillAlarmEvent)
                // 청구서 알림 설정 화면으로 이동
                MoveUrlUtilities.moveUrl(this@PocSetPushAlertsActivity,
                        RfConstants.getApiBaseUrl() + "/mobile/menu/moveQuatazaWeb/web?action=BillAlarm", "sub");
            }
            clCardBenefit.setOnClickListener {
                Analytics.trackClick(CommonBenefitEvent)
                // 공통 혜택 알림 설정 화면으로 이동
                MoveUrlUtilities.moveUrl(this@PocSetPushAlertsActivity,
                        RfConstants.getApiBaseUrl() + "/mobile/menu/moveQuatazaWeb/web?action=CommonMyBenefitAlarm", "sub");
            }
            // Open-pay alerts use a native second-level screen instead of a web page.
            clCardOpenPay.setOnClickListener {
                Analytics.trackClick(OpenPayEvent)
                // 오픈페이 알림 설정으로 이동
                PocSetPushAlert2DepthsActivity.start(this@PocSetPushAlertsActivity, PushType.OPENPAY)
            }
            
            // 바인딩 변수 초기 설정
            setMyDataMem(PayBoocInfo.getIsPossessStock())
            
            // 뷰 레이아웃 매개변수 설정
            for (view in listOf<ImageView>(ivImage1, ivImage2, ivImage3)) {
                // Only the first image gets a 1 dp base margin; the others get 15 dp.
                val margin = if (view == ivImage1) 1 else 15
                val param = view.layoutParams as ConstraintLayout.LayoutParams
                
                // SM-F7 모델 여부 확인
                if (Build.MODEL.startsWith("SM-F7", true)) {
                    // Models whose name starts with SM-F7 (case-insensitive) get 3 dp more, so
                    // ivImage1 gets 4 dp and the others get 18 dp.
                    param.topMargin = LogUtils2.dpToPx(margin + 3)
                } else {
                    param.topMargin = LogUtils2.dpToPx(margin)
                }
                
                // The params are assigned back so the view lays itself out again with the new
                // margin.
                view.layoutParams = param
            }
        }
        
        // 푸시 키 상태 확인 및 카드 섹션 설정
        val pushKeyStatus = PayBoocInfo.pushKey
        // If a push key status is known, the card section is shown or hidden right away instead of
        // waiting for the server.
        if (pushKeyStatus != null) {
            updateCardSection(LogUtils2.isTrueString(pushKeyStatus))
        }
        
        // 진행 상태 표시
        val shouldProceedToCard = (pushKeyStatus == null)
        // The progress dialog stays up until a loadOptTerms callback handles the reply.
        PocProgressDialog.showProgressWithCodes(this, "", "")
        
        // 사용자 정보 설정
        loadUserInfo()
        
        // 약관 정보 로드
        loadOptTerms(shouldProceedToCard)
        
        // ViewModel 관찰 설정
        pushViewModel.getStateLiveData().observe(this, DebouncedObserver(
            observer = ViewModelStateObserver(this)
        ))
    }
    
    /**
     * 사용자 정보 로드
     */
    private fun loadUserInfo() {
        // The CI number is encrypted with a key made from the app's cipher prefix plus the auth
        // timestamp. An empty CI number stays empty and is never encrypted.
        val ciForEncrypt = AppInfo.getCipherPrefix() + PayBoocInfo.getAuthInfo().mngAuthIfRVO.timestamp
        
        encryptedCiNo = if (PayBoocInfo.getAuthInfo().mngAuthIfRVO.response.ciNo.isEmpty()) {
            ""
        } else {
            CipherAES256.encrypt(ciForEncrypt, PayBoocInfo.getAuthInfo().mngAuthIfRVO.response.ciNo)
        }

        // Converts the baro card LiveData (false when unset) into the "Y"/"N" flag sent with every
        // request; this must run before loadOptTerms or requestSetService.
        baroCardYn = if (PayBoocInfo.isPosessBaroCard.requireValue(false)) "Y" else "N"
    }
    
    /**
     * 기기 푸시 뷰 업데이트
     */
    private fun updateDevicePushView() {
        // Shown on each resume, so the prompt appears or disappears as the device setting changes.
        val pushDeviceInduce = LogUtils2.isDevicePushInduce()
        viewBinding.devicePushInduce = pushDeviceInduce
        
        // The listener check means the handler is bound and the exposure event is tracked only the
        // first time the prompt shows for this activity instance.
        if (pushDeviceInduce && !viewBinding.pushInduceLayout.hasOnClickListeners()) {
            viewBinding.pushInduceLayout.setOnClickListener {
                LogUtils2.openPushSettings(this)
                Analytics.trackEvent(DevicePushEvent)
            }
            Analytics.trackTrack(DevicePushTrackEvent)
        }
    }
    
    /**
     * 약관 정보 로드
     */
    fun loadOptTerms(shouldProceedToCard: Boolean = false) {
        // Codes are joined with "|". For example, a stock holder with no known push key sends
        // "optTerm|stock|whdschd|baro".
        var serviceCode = "optTerm"
        
        // 증권 가입 여부 확인
        if (PayBoocInfo.getIsPossessStock()) {
            serviceCode += "|stock|whdschd"
        }
        
        // 바로카드 서비스 코드 추가 여부
        if (shouldProceedToCard) {
            // The baro code is added only when onCreate found no push key, so the reply can decide
            // the card section.
            serviceCode += "|baro"
        }
        
        // 파라미터 설정
        val params = mutableMapOf<String, String>()
        params["ciNo"] = encryptedCiNo
        // Process code "1" marks a lookup; requestSetService sends "2" for an update.
        params["prcsCd"] = "1"
        params["svcCd"] = serviceCode
        params["baroYn"] = baroCardYn
        
        // 약관 정보 요청
        pushViewModel.requestData(
            params,
            OptTermSuccessCallback(Ref.ObjectRef<String>().apply { element = serviceCode }, this),
            ServiceErrorCallback(this)
        )
    }
    
    
    /**
     * 푸시 서비스 설정 요청
     */
    fun requestSetService(serviceType: String, isEnabled: Boolean) {
        // 서비스 타입과 활성화 여부를 파라미터에 추가
        val params = mutableMapOf<String, String>()
        // Uses the same ciNo and baroYn as the lookup, plus svcAplcYn set to "Y" to turn the
        // service on or "N" to turn it off.
        params["ciNo"] = encryptedCiNo
        params["prcsCd"] = "2"
        params["svcCd"] = serviceType
        params["baroYn"] = baroCardYn
        params["svcAplcYn"] = if (isEnabled) "Y" else "N"
        
        // 푸시 서비스 설정 요청
        pushViewModel.requestData(
            params,
            PushSetCallback(serviceType, this),
            PushOptionErrorHandler(this)
        )
    }
    
    /**
     * 카드 섹션 업데이트
     */
    fun updateCardSection(cardPossesion: Boolean) {
        // Card holders get the card and goal alert rows with a 19 dp label margin. Others get both
        // rows hidden and a 26 dp margin.
        if (cardPossesion) {
            // 카드 섹션 표시
            LogUtils2.showView(viewBinding.clUseCard)
            DensityUtil.setMarginDp(viewBinding.tvLabelPayBillAlerts1, 19)
            
            // 카드 알림 설정 클릭 이벤트
            viewBinding.clUseCard.setOnClickListener {
                // Card alerts use a fixed web action. Goal alerts, by contrast, add a path from a
                // string resource to the API base URL.
                Analytics.trackClick(CardAlarmEvent)
                // 카드 알림 설정 화면으로 이동
                MoveUrlUtilities.moveUrl(this,
                        RfConstants.getApiBaseUrl() + "/mobile/menu/moveQuatazaWeb/web?action=CommonCardAlarm", "sub");
            }
            
            // 목표 카드 알림 설정
            LogUtils2.showView(viewBinding.clCardGoal)
            viewBinding.clCardGoal.setOnClickListener {
                Analytics.trackClick(GoalCardEvent)
                // 목표 카드 알림 설정 화면으로 이동
                MoveUrlUtilities.moveUrl(this,
                        RfConstants.getApiBaseUrl() + getString(R.string.url_set_goal_alarm), "sub");
            }
        } else {
            // 카드 섹션 숨김
            LogUtils2.hideView(viewBinding.clUseCard)
            DensityUtil.setMarginDp(viewBinding.tvLabelPayBillAlerts1, 26)
            LogUtils2.hideView(viewBinding.clCardGoal)
        }
    }
    
    /**
     * 마케팅 정보 수신 동의 요청
     */
    fun requestOptTerm(onSuccess: () -> Unit) {
        // Shows progress before the update; the success or error callback is handed onSuccess to
        // run once consent is saved.
        PocProgressDialog.showProgressWithCodes(this, "", "")
        
        pushViewModel.requestOptTermUpdate(
            getString(R.string.url_chg_mem_opt_term),
            OptTermUpdateCallback(this, onSuccess),
            PushSetupErrorCallback(this)
        )
    }
    
    /**
     * 푸시 알림 설정 UI 업데이트
     */
    fun updatePushAlertsUi(isActive: Boolean) {
        // Keeps the switch and the stored PushSetupInfo flag in step before telling the user the
        // result.
        viewBinding.stockSwitch.isChecked = isActive
        pushSetupInfo.setAlertEnabled(isActive)
        
        // 현재 날짜 계산
        val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
        val currentDate = dateFormat.format(Date())
        
        // 알림 메시지 표시 (리소스에 format 사용해 메시지 생성)
        val message = if (isActive) {
            // The on and off messages are format strings that take today's date in yyyy.MM.dd form
            // in the device locale.
            String.format(getString(R.string.poc_set_push_alerts_on_message), currentDate)
        } else {
            String.format(getString(R.string.poc_set_push_alerts_off_message), currentDate)
        }
        
        AlertDialogBuilder()
            .setMessage(message)
            .show(this)
    }
    
    /**
     * 푸시 유형 업데이트
     */
    fun updatePushType(type: PushType, agreed: Boolean = true) {
        // MARKETING uses a Korean date-only format and shows the detail line. WITHDRAW uses date
        // and time, with different text for consent and withdrawal. Any other type leaves the
        // title blank.
        var dateFormat = SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA)
        var btnText = ""
        
        if (type == PushType.MARKETING) {
            btnText = "마케팅 수신 동의 완료"
        } else if (type == PushType.WITHDRAW && agreed) {
            dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA)
            btnText = "출금 예정 금액 알림 수신에 동의하셨습니다."
        } else if (type == PushType.WITHDRAW && !agreed) {
            dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA)
            btnText = "출금 예정 금액 알림 동의가 철회되었습니다."
        }
        
        viewBinding.tvMarketingAgreeTitle.text = btnText
        viewBinding.tvMarketingAgreeDate.text = dateFormat.format(Date())
        viewBinding.tvMarketingAgreeDetail.visibility = 
                if (type == PushType.MARKETING) View.VISIBLE else View.GONE
        
        // 3초 후 메시지 숨기기
        viewBinding.llMarketingAgree.clearAnimation()
        LogUtils2.showView(viewBinding.llMarketingAgree)
        handler.postDelayed({
            viewBinding.llMarketingAgree.setAnimation(
                AnimationUtils.loadAnimation(this, R.anim.fade_out_500)
            )
            LogUtils2.hideView(viewBinding.llMarketingAgree)
        }, 3000)
    }
    
    /**
     * 마케팅 약관 동의 다이얼로그 표시
     */
    fun showMarketingTerms() {
        val dialog = MarketingTermsDialog.newInstance()
        dialog.show(supportFragmentManager, "PocMarketingTermsDialog")
        // The listener lets the dialog's result reach this activity through
        // MarketingTermsListener.
        dialog.setListener(MarketingTermsListener(this))
    }
    
    override fun onResume() {
        super.onResume()
        
        // 사용자 로그인 상태 확인
        if (PayBoocInfo.getSessionKey().isEmpty()) {
            // Checked on every resume, so a session lost while the app was in the background
            // closes this screen.
            finish()
            return
        }
        
        // 기기 푸시 상태 업데이트
        updateDevicePushView()
    }
}
