/*
 * Shows the signed-in user's push messages in three tabs (전체, 카드사용, 혜택), with a page-by-page
 * "more" button, a delete mode and a system push permission sheet. Each onResume clears the three
 * message lists and asks BenefitRepository to load messages through a MessagesLoadedCallback built
 * on this activity, and it also sends the benefit API request. applyFilter builds filteredMsgs
 * from allMsgs using currentFilter. refreshVisibleList and showMoreMsgs then copy a prefix of
 * filteredMsgs into visibleMsgs, and after each change they call adapter.notifyDataSetChanged.
 * Item clicks go through dispatchOnItemClick, which picks a screen, URL or popup from msgGrpCd and
 * map3, and then marks the message read and clicked.
 */
package mvvm.poc.alerts

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.ObviVik.MispAppInfo
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import app.ObviVik.encrypt.CipherAES256
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.main.OpenPayHistoryActivity
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.push.PushSetupInfo
import kvp.jjy.MispAndroid320.poc.utilities.Funnels
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType
import kvp.jjy.MispAndroid320.poc.utilities.MoveUrlUtilities
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.data.PushMsgData
import mvvm.poc.setting.PocSetPushAlertsActivity
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.AppLogger
import unnamed.AlertsScreenEvent
import unnamed.ApiClient
import unnamed.AlertsViewModel
import unnamed.AuthViewModel
import unnamed.AuthViewModelFactory
import unnamed.BannerClickEvent
import unnamed.BenefitAdapter
import unnamed.BenefitListObserver
import unnamed.BenefitRepository
import unnamed.CardNavigator
import unnamed.CheckedChangeListener
import unnamed.ConsumableEvent
import unnamed.DebugLogger
import unnamed.DebouncedObserver
import unnamed.DeleteAllMenuEvent
import unnamed.DeleteModeMenuEvent
import unnamed.ItemClickListener
import unnamed.LiveDataUtils.requireValue
import unnamed.LiveEventHub
import unnamed.MenuOpenEvent
import unnamed.MessagesLoadedCallback
import unnamed.NewBenefitCallback
import unnamed.OnBenefitError
import unnamed.OnBenefitSuccess
import unnamed.PocSetPushMenuEvent
import unnamed.PushSetupInfoFactory
import unnamed.SystemPushPermissionSheet
import unnamed.TabSelectedListener
import unnamed.UnifyHelper
import unnamed.createAdapter
import unnamed.createAlertsViewModel
import unnamed.createApiClient
import unnamed.formatNow
import unnamed.getPref
import unnamed.hide
import unnamed.isPushPermissionGranted
import unnamed.log
import unnamed.nonNull
import unnamed.show
import unnamed.snapshot
import unnamed.stringOf

/**
 * 알림 화면 담당
 * 
 * ## 담당하는 기능
 * 
 * ### 알림 리스트
 * - 전체, 카드사용, 혜택 각각의 tab에 따라 알림 필터링 및 카테고리별 UX 차별화
 * - '+ 더 보기' 버튼 클릭에 따라 List에 10개씩 아이템 노출 제어
 *   - 카테고리 필터링 및 '+ 더 보기' 노출 제어를 위해 시스템 내부적으로 하나의 원본 List에서 필터링 및 리스트 복사를 진행
 * 
 * ### 공통 기능
 * - 앱 푸시 수신 여부 설정 화면으로 이동 - ([setAlertsSetting]함수 참고)
 * - 카테고리별 배너 노출
 * 
 * ### 시스템 푸시 수신 설정 정보 바텀시트
 * - 저장된 날짜(yyyyMMdd)가 지난 경우에만 시스템 푸시 수신 설정 정보를 노출
 * 
 * ### 알림 삭제 모드 (delete mode)
 * - 설정 메뉴 > 알림 삭제 클릭에 따라 진입
 * - delete mode 내의 기능
 *   - 리스트 아이템 체크하여 '삭제' 버튼으로 delete
 * 
 */
class AlertsActivity : PocActivity(), CoroutineScope {

    /**
     * 바인딩 객체
     */
    lateinit var binding: ActivityAlertsBinding

    // 시스템 푸시 수신 설정 정보 바텀시트
    private var permissionSheet: SystemPushPermissionSheet? = null
    // 푸시 설정 정보
    private val pushSetupInfo: PushSetupInfo by lazy(PushSetupInfoFactory)
    // tab 메뉴 체크박스 상태를 저장하는 맵
    private val checkedItems = mutableMapOf<String, Boolean>()

    // alertsBenefitFragment 내에서 쓰일 푸시 메세지 3종
    val allMsgs = mutableListOf<PushMsgData>()
    /**
     * Prefix of filteredMsgs currently on screen; its size follows shownCount, and showMoreMsgs
     * appends to it on the assumption that it already holds the first shownCount entries.
     */
    val visibleMsgs = mutableListOf<PushMsgData>()
    /**
     * Result of the last applyFilter: the messages for the current tab plus any inserted
     * push-guide rows.
     */
    val filteredMsgs = mutableListOf<PushMsgData>()

    /**
     * Set to true by applyFilter when the filtered list, guide rows included, has no entries.
     */
    val emptyLiveData = MutableLiveData<Boolean>()

    // 삭제 된 메시지 데이터 정보를 추적합니다.
    val selectedMsgs = mutableListOf<PushMsgData>()

    /**
     * Number of messages each page adds, and the starting value of shownCount.
     */
    val pageSize = 10                 // 메신네저 더 보기 시 10개 part로 보기
    /**
     * How many entries of filteredMsgs are meant to be visible; reloadList resets it to pageSize,
     * and showMoreMsgs never sets it beyond filteredMsgs.size.
     */
    var shownCount = pageSize
    /**
     * Tab title used as the filter key; it starts at the first tab, which setupTabs styles as
     * selected.
     */
    var currentFilter: String = ALERTS_ALLLIST

    private val viewModel: AlertsViewModel by lazy { createAlertsViewModel(this) }

    // 어댑터
    private val adapter: BenefitAdapter by lazy { createAdapter(this) }

    /**
     * Coroutines launched on this activity run on the main thread under one Job created together
     * with the activity.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    // 광고성 정보 추출용
    val apiClient: ApiClient by lazy { createApiClient(this) }

    /**
     * The three tab titles are also the values applyFilter compares currentFilter against, so
     * renaming a title changes which messages its tab shows.
     */
    companion object {
        const val cardUseOnKey = "isCardUseOn"
        const val ALERTS_CARDUSELIST = "카드사용"
        const val ALERTS_BENEFITLIST = "혜택"
        const val billOnKey = "isBillOn"
        const val benefitOnKey = "isBenefitOn"
        const val ALERTS_ALLLIST = "전체"
    }

    /**
     * Order matters here: binding must be inflated before setupTabs, the title view and the
     * adapter can use it. The list is not filled here, because onResume loads it each time the
     * screen returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 알림 탭 3개 설정 (전체, 카드사용, 혜택)
        setupTabs()

        // Screen: 알림 화면
        Analytics.trackScreen(AlertsScreenEvent)

        // 타이틀 오른쪽 버튼 이벤트 (2뎁스 화면 메뉴)
        with(binding.titleView){
            // The right title button only reveals the menu overlay; clickMenuItem hides it again
            // after any menu tap.
            setRightButtonClickListener {
                binding.flMenu.show()
                // Event: 2뎁스 액션바 메뉴 오픈
                Analytics.trackEvent(MenuOpenEvent)
            }

            // 타이틀 설정
            setTitleText(getString(R.string.menu_2depth_push_title))
            setTitleTextSize(20)

            setLeftButtonClickListener {
                finish()
            }
        }

        // 리스트 어댑터 장착
        binding.rvBenefit.adapter = adapter

        // 통합 라이브이벤트 구독
        LiveEventHub.events().observe(this, DebouncedObserver(onChanged = BenefitListObserver(binding)))

        // 스크롤 뷰에 헤더 설정
        binding.svScroll.setHeader(binding.tlItem)

        // 어댑터 클릭 리스너 등록
        setupAdapterListeners()

        // When the launching intent asks for it, the push that opened this screen is shown once as
        // a popup built from the intent's title, message and receive-time extras.
        if(intent.getBooleanExtra("INTENT_EXTRA_START_ALERTSBENEFIT_POPUP",false))
            showBenefitPopup()
    }

    /**
     * 어댑터 클릭 리스너 설정
     * - 'ItemClickListener'
     * - 'CheckedChangeListener'
     */
    private fun setupAdapterListeners() {
        // Both listeners get this activity, so that clicks and check changes can come back to
        // dispatchOnItemClick and selectedMsgs.
        adapter.run {
            setOnItemClick(ItemClickListener(this@AlertsActivity))
            setOnCheckedChange(CheckedChangeListener(this@AlertsActivity))
        }
    }

    /**
     * Builds filteredMsgs from allMsgs. The card-use tab keeps msgGrpCd auth, oauth or auth2, the
     * benefit tab keeps ad, and any other filter value keeps everything. toMutableList gives a
     * copy, so inserting rows never changes allMsgs.
     */
    fun applyFilter() {
        val base = when (currentFilter) {
            ALERTS_CARDUSELIST -> allMsgs.filter { it.msgGrpCd == "auth"||it.msgGrpCd == "oauth"||it.msgGrpCd == "auth2" }
            ALERTS_BENEFITLIST -> allMsgs.filter { it.msgGrpCd == "ad" }
            else -> allMsgs
        }.toMutableList()

        // 6개마다 한 칸씩, 최대 3개까지 푸시 수신 안내 아이템 삽입
        val count = minOf(base.size / 6, 3)
        // Guide rows go at indexes 5, 11 and 17, and each index already counts the earlier
        // insertions. Example: 13 messages give count 2; a row goes in at index 5 (size 14), then
        // at 11 (size 15). Fewer than 6 messages give no rows.
        for (i in 1..count) {
            base.add(i * 6 - 1, PushMsgData(pushAppUse = true))
        }
        // The same list object is cleared and refilled rather than replaced, so anything holding a
        // reference to filteredMsgs sees the new contents.
        filteredMsgs.clear()
        filteredMsgs.addAll(base.toList())

        // Setting value directly requires the main thread.
        emptyLiveData.value = filteredMsgs.isEmpty()
    }

    /**
     * Rebuilds visibleMsgs from the start of filteredMsgs. Call it after applyFilter so it uses
     * the current filter's result.
     */
    fun refreshVisibleList() {
        visibleMsgs.clear()
        // With shownCount 10, a list of 10 or fewer shows everything and hides the more button; a
        // list of 23 shows 10 and shows the button.
        if (shownCount >= filteredMsgs.size) {
            binding.ibMoreBenefit.hide()
            visibleMsgs.addAll(filteredMsgs)
        } else {
            binding.ibMoreBenefit.show()
            // The copied sublist is added, so visibleMsgs does not stay tied to filteredMsgs as a
            // view.
            visibleMsgs.addAll(filteredMsgs.snapshot().subList(0, shownCount))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends the next page after what is already visible. It relies on visibleMsgs holding
     * exactly the first shownCount filtered entries, as set up by refreshVisibleList.
     */
    private fun showMoreMsgs() {

        val nextCount = shownCount + pageSize

        // Trace with 23 filtered entries and shownCount 10: nextCount 20 < 23 adds 10..19 and
        // keeps the button. Next call: nextCount 30 ≥ 23 adds 20..22, sets shownCount to 23 and
        // hides the button. An exact fit (nextCount == size) also takes the hide branch.
        if (nextCount < filteredMsgs.size){
            visibleMsgs.addAll(filteredMsgs.snapshot().subList(shownCount, nextCount))
            shownCount = nextCount
            binding.ibMoreBenefit.show()
        } else {
            visibleMsgs.addAll(filteredMsgs.snapshot().subList(shownCount, filteredMsgs.size))
            shownCount = filteredMsgs.size
            binding.ibMoreBenefit.hide()
        }

        adapter.notifyDataSetChanged()
        // 스크롤 최하단
        binding.rvBenefit.post {
            // post defers the scroll until the list has laid out the new rows; scrolling right
            // away would stop short of them.
            binding.svScroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    // 혜택 팝업
    private fun showBenefitPopup(){
        // A missing title or message becomes empty text, and a missing or non-numeric receive time
        // leaves the date blank.
        val title = intent.getStringExtra("INTENT_EXTRA_START_PUSH_NOTI_TITLE") ?: ""
        val msgs = intent.getStringExtra("INTENT_EXTRA_START_PUSH_NOTI_MSG") ?: ""
        val dateTimeString = intent.getStringExtra("INTENT_EXTRA_START_PUSH_MSG_RECEIVE_TIME")
        val dateTimeLong = dateTimeString?.toLongOrNull()
        // The extra is read as epoch milliseconds and formatted as yyyy.MM.dd HH:mm. The second
        // format-and-split rebuilds the same date and time halves joined by one space.
        val resultDate  = dateTimeLong?.let {
            SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(it)
        }?.let {
            val dateParts = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
                .format(dateTimeLong).split(' ')
            "${dateParts[0]} ${dateParts[1]}"
        } ?: ""


        AlertDialogBuilder()
            .setTitle(title)
            .setDate(resultDate)
            .setMessage("\n"+msgs)
            .setColor("#8f989c")
            .setOnClick {
            }.show(this)


    }


    /**
     * A missing session token closes the screen before any loading starts. Otherwise every return
     * to the screen resets state and reloads from scratch, so changes made on screens opened from
     * here show up.
     */
    override fun onResume() {
        super.onResume()

        //토큰 없으면 2뎁스 ACT 닫기
        if(PayBoocInfo.sessionToken().isNullOrEmpty()){
            finish()
            return
        }

        // The progress dialog and hidden views come first. Delete mode and its selection are
        // cleared before the list is reloaded, so old checks are never applied to new rows.
        checkedItems.clear()
        showEmptyView()
        setDeleteState(false)
        // The message load and the benefit request are started one after the other here; this
        // method does not make either wait for the other.
        reloadList()
        requestBenefitData()
        viewModel.deleteEnabled.value = false

        // 시스템 푸시 권한 설정 상태 체크, 미허용 시 시스템 푸시 수신 설정 정보 바텀시트 노출
        checkSystemPushPermission()

    }

    /**
     * Hides the empty-state, more and push-setup views and opens the progress dialog, ready for
     * the reload that follows in onResume.
     */
    private fun showEmptyView() {
        binding.run {
            rlEmptyBenefitList.hide()
            btnShowMoreBenefit.hide()
            rlNotAllowPush.hide()
            btnSetPush.hide()
            ibMoreBenefit.hide()
        }
        val loadingImg: Drawable? = ContextCompat.getDrawable(MispAppInfo.appContext(), R.drawable.poc_progressbar_quataza)
        PocProgressDialog.showProgressWithDrawable(this, loadingImg)
    }

    /**
     * Resets paging and empties all three lists before the repository load, so the callback starts
     * from empty lists.
     */
    private fun reloadList() {
        shownCount = pageSize
        allMsgs.clear()
        filteredMsgs.clear()
        visibleMsgs.clear()
        BenefitRepository.loadMessages(MessagesLoadedCallback(this))
    }

    /**
     * 광고성 API 요청
     */
    private fun requestBenefitData() {
        // 암호화 키: 시드와 타임스탬프 결합
        val adSeed = AppInfo.aesSeed() + PayBoocInfo.authInfo().mngAuthIfRVO.timestamp
        // ciNo AES256 암호화
        val adCiNo = PayBoocInfo.authInfo().mngAuthIfRVO.response.ciNo.let {
            // An empty ciNo is sent as empty text rather than encrypted. Otherwise it is AES-256
            // encrypted with a key made from the app seed followed by the auth timestamp.
            if (it.isEmpty()) "" else CipherAES256.encrypt(adSeed, it)
        }
        // A missing LiveData value counts as false, giving "N".
        val isPosessBaroCard = PayBoocInfo.isPosessBaroCard.requireValue(false)
        val baroYn = if (isPosessBaroCard) "Y" else "N"

        // svcCd holds several service codes in one value, separated by the pipe character.
        val params = mapOf(
            "ciNo" to adCiNo,
            "prcsCd" to "1",
            "svcCd" to "authSms|csPush|optTerm|payDtPush",
            "baroYn" to baroYn
        )
        // Success and failure go to separate callback objects that are handed this activity.
        apiClient.requestBenefit(params, OnBenefitSuccess(this), OnBenefitError(this))
    }


    /**
     * Returns the URL to open for a message, chosen by its map3 code. Four codes join webBaseUrl
     * with a string resource, and 6XD returns appLink unchanged, which may be null.
     */
    private fun getItemUrl(item: PushMsgData): String? {
        when (item.map3) {
            "6XA", "6XB" -> return RfConstants.webBaseUrl() + getString(R.string.url_my_data_6xa_randing)
            "6XC" -> return RfConstants.webBaseUrl() + getString(R.string.url_my_data_6xc_randing)
            "6XD" -> return item.appLink
            "6XE" -> return RfConstants.webBaseUrl() + getString(R.string.url_my_data_6xe_randing)
            else -> {
                // An appLink equal to "null" in any letter case becomes empty; any other value is
                // URL-encoded as UTF-8 before it goes into the gate template along with baseUrl
                // and map3.
                val cd = item.appLink?.let {
                    if ("null".equals(it, true)) ""
                    else URLEncoder.encode(it, "UTF-8")
                }
                val org = getString(R.string.url_humuson_push_gate)
                val edURL = java.lang.String.format(org, RfConstants.baseUrl(), item.map3, cd)
                return edURL
            }
        }
    }

    /**
     * Handles results from the sub screens this activity starts with request code 2030.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log(requestCode, "onActivityResult requestCode : ")
        log(resultCode, "onActivityResult resultCode : ")
        log(data, "onActivityResult data : ")

        // Result code 100 is passed up to this activity's own caller with the same data, and the
        // screen closes, so a chain of screens can unwind together.
        if (resultCode == 100) {
            setResult(100, data)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log("lifeCycle", "AlertsBenefitFragment : onPause ")
    }

    /**
     * Clears the repository's message data and resets UnifyHelper's status to 0 when the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val unifyHelper = UnifyHelper(this)

        BenefitRepository.clearAll()

        // Posting an event with false lets observers of the shared hub, including ones on other
        // screens, react to this screen closing.
        LiveEventHub.events().value = ConsumableEvent(false)
        unifyHelper.status = 0
    }
    /**
     * 단건 메시지 클릭 처리
     */
    fun dispatchOnItemClick(item: PushMsgData) {
        val logMessage = "AlertsBenefitFragment dispatchOnItemClick $item"
        DebugLogger.log(logMessage)

        // msgGrpCd is switched on twice: first to send the click funnel event with category auth,
        // stock or noti (every other group), then to route the click.
        when(item.msgGrpCd){
            "auth" ->{
                Funnels.track(FunnelsType.pb_notibox_push_press, mapOf("push_category" to "auth"))
            }

            "stock" -> {
                Funnels.track(FunnelsType.pb_notibox_push_press, mapOf("push_category" to "stock"))
            }

            else ->{
                Funnels.track(FunnelsType.pb_notibox_push_press, mapOf("push_category" to "noti"))
            }
        }



        // 알림 구분(MSG_GRP_CD) 확인
        when (item.msgGrpCd) {

            "auth" -> {
                // Builds an AuthViewModel for the auth service scoped to this activity, then
                // starts an approvePush auth request. Any exception is only printed.
                try {
                    val request =
                        AuthViewModelFactory(this, RfClient.newService(RfConstants.authUrl()))
                    val viewModel = ViewModelProvider(this, request)[AuthViewModel::class.java]

                    viewModel.requestAuth("", "03", "approvePush")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "stock" ->{

                try {
                    // appLink is split at the first "http": the text before it is the target and
                    // the rest is the URL. With no "http", the whole value becomes the target and
                    // the URL is empty. An empty target falls back to "sub".
                    val deepLinkMap = nonNull(item.appLink).substringBefore("http")
                    val appLinkMap = nonNull(item.appLink).substring(deepLinkMap.length, (nonNull(item.appLink).length))

                    if(deepLinkMap!=""){
                        MoveUrlUtilities.move(this,appLinkMap,deepLinkMap)
                    }else{
                        MoveUrlUtilities.move(this,appLinkMap,"sub")
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // 기존 처리 (이벤트, 이용내역, 머니보관함 etc..)
                try {
                    // The URL is computed for every map3 code, but only the 6XC–6XE branch and the
                    // branch with a non-empty map3 in the fallback use it.
                    val urlMap = getItemUrl(item)

                    val eventLogMessage = "dispatchOnItemClick $urlMap"
                    DebugLogger.log(eventLogMessage)

                    // 아이템 이벤트 처리
                    when (item.map3) {
                        "6XA", "6XB" -> MoveUrlUtilities.move(this, "ASSET", "main")
                        "2PA", "2PB", "2PC", "2PD", "2PE", "2PF", "2PG" -> OpenPayHistoryActivity.start(this)
                        "6XC", "6XD", "6XE" -> {
                            val intent = Intent(this, PocSubActivity::class.java)
                            intent.putExtra(
                                "SUBMENU_CALL_PROCESS",
                                1
                            )
                            intent.putExtra("URL", urlMap)
                            intent.putExtra("INTENT_EXTRA_MYDATA_PUSH_WCODE", item.map3)
                            startActivityForResult(intent, 2030)
                        }
                        "8KC" -> {
                            // The first 14 characters of appLink are skipped, and the rest is
                            // parsed as &-separated key=value pairs for CardNavigator. A shorter
                            // or null appLink throws, and the outer catch only prints it.
                            val cardInfo = item.appLink!!.substring(14)
                            val parser = Utilities.parseQuery(cardInfo, "&", "=")
                            CardNavigator.open(parser)
                        }

                        "1ZZ" -> {
                            // Uses the same split at the first "http" as the stock branch, but
                            // here a null appLink throws instead of being treated as empty.
                            val deepLinkForResult = item.appLink!!.substringBefore("http")
                            val appLinkForResult =
                                item.appLink!!.substring(deepLinkForResult.length, (item.appLink!!.length))
                            // The expiry check and the request are only made for URLs containing
                            // "rims" when a card customer number exists; otherwise navigation goes
                            // ahead directly.
                            if(appLinkForResult.contains("rims")) {
                                if (PayBoocInfo.cardCustomerNo().isNotEmpty()) {
                                    val params = Utilities.parseQuery(
                                        appLinkForResult.substringAfter('?', appLinkForResult), "&", "=")
                                    val result = Utilities.checkExpiry(params["date"])

                                    // A result of 1 shows the expired-moneybox popup and returns
                                    // at once, so the message is not marked read or clicked and no
                                    // navigation happens.
                                    if (result == 1) {
                                        val popup = AlertDialogBuilder().setBody(stringOf(R.string.poc_set_push_alerts_moneybox_expired)).setOnClick { }
                                        popup.show(this)
                                        return
                                    }

                                    // The connection is recorded with the current time, the
                                    // customer number and the full URL encoded as UTF-8, and then
                                    // navigation follows.
                                    viewModel.sendRequest(mapOf("connDtm" to Utilities.currentDateTime(),
                                        "cardCstmrNo" to PayBoocInfo.cardCustomerNo(),
                                        "siteDvVal" to "31",
                                        "callSvcNm" to "VPM010",
                                        "etcCtnt" to URLEncoder.encode(appLinkForResult,"UTF-8")
                                    ))
                                }
                            }

                            if(deepLinkForResult!= ""){
                                MoveUrlUtilities.move(this,appLinkForResult,deepLinkForResult)
                            }else{ //새창
                                MoveUrlUtilities.move(this,appLinkForResult,"sub")
                            }
                        }
                        else -> {
                            // Uses the same split at the first "http". Routing depends on whether
                            // map3 is empty and then on whether appLink is empty.
                            val deepLink = nonNull(item.appLink).substringBefore("http")
                            val appLink = nonNull(item.appLink).substring(deepLink.length, (nonNull(item.appLink).length))
                            val _map3 = item.map3

                            if (_map3 == "") {
                                if (nonNull(item.appLink) == "") {
                                    // regDate is cut into two-character chunks: chunks 0–3 give
                                    // yyyy.MM.dd and chunks 4–5 give HH:mm. A value shorter than
                                    // 12 characters throws, and the outer catch only prints it.
                                    val regDate = item.regDate?.chunked(2)
                                    val formattedDate =
                                        "${regDate?.get(0)}${regDate?.get(1)}.${regDate?.get(2)}.${
                                            regDate?.get(
                                                3
                                            )
                                        }"
                                    val formattedTime = "${regDate?.get(4)}:${regDate?.get(5)}"
                                    val resultDate = "$formattedDate $formattedTime"

                                    AlertDialogBuilder()
                                        .setTitle(item.pushTitle)
                                        .setDate(resultDate)
                                        .setMessage("\n" + item.pushMsg)
                                        .setColor("#8f989c")
                                        .setOnClick {
                                            // Confirming the popup reloads the list, so the read
                                            // state set below is shown.
                                            reloadList()
                                        }
                                        .show(this)
                                } else {
                                    if (deepLink != "") {
                                        MoveUrlUtilities.move(this, appLink, deepLink)
                                    } else {
                                        MoveUrlUtilities.move(this, appLink, "browser")
                                    }
                                }
                            } else {
                                // For any other non-empty map3, the gate URL from getItemUrl opens
                                // in PocSubActivity, without the push-code extra used for 6XC–6XE.
                                val intent = Intent(this, PocSubActivity::class.java)
                                intent.putExtra("SUBMENU_CALL_PROCESS", 1)
                                intent.putExtra("URL", urlMap)
                                startActivityForResult(intent, 2030)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val logMessage2 = "item.readYn: ${item.readYn}"
        AppLogger.log("DEFAULT", logMessage2)
        // Read and clicked are recorded by msgId after every branch, including those whose
        // exceptions were caught; only the expired-moneybox return skips this.
        BenefitRepository.markRead(item.msgId)
        BenefitRepository.markClicked(item.msgId)
    }

    /**
     * 탭(TabLayout) 설정
     */
    private fun setupTabs() {
        // Tabs are added in the order 전체, 카드사용, 혜택, each tagged with its title. Only tab 0 gets
        // the selected style at start, which matches the initial currentFilter.
        with(binding){
            listOf(ALERTS_ALLLIST, ALERTS_CARDUSELIST, ALERTS_BENEFITLIST).forEach { title ->
                    val view = createTabView(title)
                    tlItem.addTab(
                        tlItem.newTab()
                            .setCustomView(view)
                            .setTag(title)
                    )
                }
                tlItem.getTabAt(0)?.let { styleTab(it, true) }
                // Tab changes are handled by TabSelectedListener, which is given this activity.
                tlItem.addOnTabSelectedListener(TabSelectedListener(this@AlertsActivity))

        }
    }

    /**
     * 각각의 tab_layout item별 스타일(margin, 폰트 등) 설정
     *
     * @param text 'ALERTS_ALLLIST', 'ALERTS_CARDUSELIST', 'ALERTS_BENEFITLIST' 중 하나
     * @return 탭 item view
     */
    private fun createTabView(text: String) = LayoutInflater.from(this).inflate(R.layout.alerts_category_item_tab_viewholder, null)
            .apply {
                (findViewById<View>(R.id.tv_tab_item) as TextView).run {
                    this.text = text
                }
                // tabCount is read before the new tab is added, so only the first tab's view gets
                // the 20dp start padding.
                if (binding.tlItem.tabCount == 0) {
                    // 첫 번째 item의 paddingStart 설정
                    setPadding(Utilities.dpToPx(20), 0, 0, 0)
                }
            }

    /**
     * 'true'면 선택된 상태, 'false'면 선택되지 않은 상태
     *
     * @param tab TabLayout.Tab 객체
     * @param isSelected 선택 상태 여부
     */
    fun styleTab(tab: TabLayout.Tab, isSelected: Boolean) {
        // A selected tab gets the bold font in white; any other tab gets the regular font in gray.
        // Tabs without a custom view are left unchanged.
        tab.customView?.run {
            val tabTextView = findViewById<View>(R.id.tv_tab_item) as TextView
            if (isSelected) {
                tabTextView.typeface = ResourcesCompat.getFont(this@AlertsActivity, io.tmx.payment.R.font.notosans_bold)
                tabTextView.setTextColor(ContextCompat.getColor(this@AlertsActivity, io.tmx.payment.R.color.white))
            } else {
                tabTextView.typeface = ResourcesCompat.getFont(this@AlertsActivity, io.tmx.payment.R.font.notosans)
                tabTextView.setTextColor(ContextCompat.getColor(this@AlertsActivity, R.color.gray_666C76))
            }
        }
    }

    /**
     * delete mode 설정
     *
     * @param isStateDelete true, false
     */
    fun setDeleteState(isStateDelete: Boolean) {
        // Keeps the binding flag and the view model flag equal, then redraws every row so the
        // checkboxes appear or disappear.
        binding.isStateDelete = isStateDelete
        viewModel.deleteEnabled.value = isStateDelete
        adapter.notifyDataSetChanged()
        // Leaving delete mode clears the selection and disables the confirm button, so a later
        // entry always starts with nothing checked.
        if (!isStateDelete) {
            selectedMsgs.clear()
            binding.btnAlertsConfirm.isEnabled = false
        }
    }

    /**
     * 플로팅 버튼 클릭 이벤트
     *
     */
     fun clickFloatingBtn(view: View) {
        // Any id not listed does nothing.
        when (view.id) {
            R.id.btn_set_push -> {
                PocSetPushAlertsActivity.start(this)
            }
            R.id.btn_show_more_benefit -> {
                // Returns result 100 with an empty URL and main page 1, then closes; a caller that
                // reacts to 100 the way onActivityResult here does will also close.
                val intent = Intent().apply {
                    putExtra("URL", "")
                    putExtra("INTENT_EXTRA_MAIN_PAGE", 1)
                }
                setResult(100, intent)
                finish()
            }

            R.id.ib_more_benefit->{
                this.showMoreMsgs()
            }

            R.id.btn_new_benefit->{
                BenefitRepository.openNewBenefit(NewBenefitCallback(this))
            }
        }
    }

    /**
     * 메뉴 항목 클릭 이벤트
     *
     * @param view 클릭된 항목
     */
     fun clickMenuItem(view: View) {
        // Each menu tap also hides the menu overlay, as does a tap on an id not listed.
        when (view.id) {
            R.id.tv_menu_itme_1 -> {
                PocSetPushAlertsActivity.start(this)
                Analytics.trackEvent(PocSetPushMenuEvent)           // Event: 2뎁스 액션바 메뉴 - 앱 푸시 수신 설정
            }
            R.id.tv_menu_itme_2 -> {
                setDeleteState(true)
                Analytics.trackEvent(DeleteModeMenuEvent)           // Event: 2뎁스 액션바 메뉴 - 삭제 모드 진입
            }
            R.id.tv_menu_itme_3 -> {
                AlertDialogBuilder()
                    .setBody(getString(R.string.push_delete_all_ask_popup_msg))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_ok)){
                        // Only a confirmed dialog deletes; it then leaves delete mode and reloads
                        // so the list is emptied on screen.
                        BenefitRepository.deleteAll()
                        Toast.makeText(this, "모든 알림이 삭제되었습니다.", Toast.LENGTH_SHORT).show()
                        setDeleteState(false)
                        reloadList()
                    }
                    .show(this)

                // The event is sent when the menu item is tapped, before and regardless of the
                // user's choice in the dialog.
                Analytics.trackEvent(DeleteAllMenuEvent)            // Event: 2뎁스 액션바 메뉴 - 전체 알림 삭제
            }
        }
        binding.flMenu.hide()
    }

    /**
     * 삭제 확인 버튼 클릭 이벤트
     *
     * @param view 클릭된 버튼
     */
     fun clickDeleteConfirmBtn(view: View) {
        // Cancel only leaves delete mode; nothing is deleted.
        when (view.id) {
            R.id.btn_cancel -> setDeleteState(false)
            R.id.btn_delete -> {
                // Deletion uses userMsgId, unlike the read and clicked marks, which use msgId.
                // Leaving delete mode clears selectedMsgs only after this loop has finished.
                selectedMsgs.forEach { item ->
                    BenefitRepository.deleteMsg(item.userMsgId)
                }
                Toast.makeText(this, "알림이 삭제되었습니다.", Toast.LENGTH_SHORT).show()
                setDeleteState(false)
                reloadList()
            }
        }
    }

    /**
     * 공통 문구에 따른 설정 화면 라우팅 함수
     * 
     * - 공통 문구별 이벤트(messageName) 전송
     *   - [결제금액, 혜택, 카드사용내역]
     */
    fun setAlertsSetting(view: View) {
        // bannerItem 0, 1 and 2 pick both the event name and the destination. Any other value
        // sends an event with an empty name and opens nothing.
        val messageName = when (binding.bannerItem) {
            0 -> "결제금액"
            1 -> "혜택"
            2 -> "카드사용내역"
            else -> ""
        }
        Analytics.trackEvent(BannerClickEvent(messageName))

        when (binding.bannerItem) {
            0 -> MoveUrlUtilities.move(this, RfConstants.baseUrl() + "/mobile/menu/moveQuatazaWeb/web?action=BillAlarm", "sub")
            1 -> PocSetPushAlertsActivity.start(this)
            2 -> MoveUrlUtilities.move(this, RfConstants.baseUrl() + "/mobile/menu/moveQuatazaWeb/web?action=CommonCardAlarm", "sub")
        }
    }

    /**
     * 시스템 푸시 권한 설정 상태 체크, 미허용 시 시스템 푸시 수신 설정 여부 정보 바텀시트 노출
     *
     */
    private fun checkSystemPushPermission() {
        // Runs on each onResume, so granting or revoking permission elsewhere is picked up when
        // the user returns.
        val isGranted = isPushPermissionGranted()

        if (!isGranted) {
            // A sheet that is already showing is not created a second time.
            if (permissionSheet?.dialog?.isShowing == true) {
                return
            }

            // 설정한 기간("최소 yyyyMMdd") 지난 경우 바텀시트 노출
            val permissionNotShowDateString = (getPref("system_push_not_show_1_month", "") as String)
            val currentDateString = formatNow("yyyyMMdd")
            // Dates are compared as strings; equal-length digit strings of the form yyyyMMdd sort
            // in calendar order, so this is true only after the stored day has passed.
            if (currentDateString > permissionNotShowDateString) {
                permissionSheet = SystemPushPermissionSheet.create()
                permissionSheet?.show(supportFragmentManager, "SystemPushPermissionInfoBottomSheet") ?: return
            }
        } else {
            // Once permission is granted, an open sheet is dismissed and the reference dropped, so
            // a later revocation creates a new sheet.
            if (permissionSheet?.dialog?.isShowing == true) {
                permissionSheet?.dismiss()
            }
            permissionSheet = null
        }
    }
}
