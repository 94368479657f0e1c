package kvp.jjy.MispAndroid320.poc.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.callback.UICallback
import kvp.jjy.MispAndroid320.poc.info.CardListInfo
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

import unnamed.AppLogger

/**
 * 앱 시작 처리: 실행 경로(바로가기, 다른 앱, 오픈 API)와 돌아갈 주소를 기억하고, 약관 동의 → 카드 등록 → 메인 화면 순서로 진행한다.
 */
object IntroProc {

    private const val TAG = "IntroProc"

    /** 카드 등록 화면 요청 번호 */
    const val REQUEST_ISSUE = 7777

    const val EXTRA_RETURN_URL = "INTENT_EXTRA_RETURN_URL"
    const val EXTRA_OPEN_API = "INTENT_EXTRA_OPEN_API"

    @JvmField
    val instance = this

    private var activity: Activity? = null
    private var listener: UICallback? = null
    private var returnUrl: String = ""
    private var marketingAgreed = false

    private var openApiMode = false
    private var directLaunch = false
    private var externalLaunch = false
    private var introSyncPending = false
    private var netFunnelRunning = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /** 등록이 끝났을 때 알릴 곳 */
    @JvmStatic
    fun setListener(listener: UICallback?) {
        this.listener = listener
    }

    @JvmStatic
    fun getReturnUrl(): String = returnUrl

    @JvmStatic
    fun setReturnUrl(url: String?) {
        returnUrl = url ?: ""
    }

    @JvmStatic
    fun setMarketingAgreed(agreed: Boolean) {
        marketingAgreed = agreed
    }

    @JvmStatic
    fun isMarketingAgreed(): Boolean = marketingAgreed

    /**
     * 앱을 띄운 Intent 로 실행 경로를 정한다: 런처(MAIN)면 바로 실행, 데이터(URL)가 있으면 다른 앱에서 실행.
     * 돌아갈 주소는 extra 나 URL 의 returnUrl 값에서 읽는다.
     */
    @JvmStatic
    fun setLaunchIntent(intent: Intent?) {
        directLaunch = intent?.action == Intent.ACTION_MAIN
        externalLaunch = intent?.data != null
        openApiMode = intent?.getBooleanExtra(EXTRA_OPEN_API, false) ?: false
        val url = intent?.getStringExtra(EXTRA_RETURN_URL) ?: intent?.data?.getQueryParameter("returnUrl")
        returnUrl = url ?: ""
    }

    @JvmStatic
    fun isOpenApiMode(): Boolean = openApiMode

    @JvmStatic
    fun isDirectLaunch(): Boolean = directLaunch

    @JvmStatic
    fun isExternalLaunch(): Boolean = externalLaunch

    /** 시작 처리(약관/등록 확인)가 아직 끝나지 않았으면 true */
    @JvmStatic
    fun isIntroSyncPending(): Boolean = introSyncPending

    /** 접속 대기열(트래픽 제어)에서 기다리는 중이면 true */
    @JvmStatic
    fun isNetFunnelRunning(): Boolean = netFunnelRunning

    @JvmStatic
    fun setNetFunnelRunning(running: Boolean) {
        netFunnelRunning = running
    }

    /** 시작 처리 중에는 뒤로가기를 막는다. */
    @JvmStatic
    fun isBackPressBlocked(): Boolean = introSyncPending

    /** 주카드 코드가 아직 정해지지 않았으면 true */
    @JvmStatic
    fun isCardCodeUnavailable(): Boolean = Utilities.isEmpty(CardListInfo.getInstance().getMainCardCode())

    /** 다른 앱에서 띄운 경우 카드사 거르기를 하지 않는다. */
    @JvmStatic
    fun isCardFilterDisabled(): Boolean = externalLaunch || openApiMode

    /**
     * 시작 처리. 약관에 동의하지 않았으면 약관 화면을 띄우고(이후는 약관 화면이 이어 간다),
     * 동의했으면 callback 에 성공을 알린다.
     */
    @JvmStatic
    fun startProcess(callback: UICallback?) {
        val host = activity
        if (host == null || host.isFinishing) {
            callback?.onResult(false, "")
            return
        }
        if (!IntroPreferInfo(host).isTermsAgreed()) {
            introSyncPending = true
            val args = Bundle()
            args.putBoolean("INTENT_EXTRA_INTRO_CALL", true)
            Utilities.replaceFragment(host, IntroTermsFragment(), args, false, false, true, "IntroTermsFragment")
            return
        }
        introSyncPending = false
        callback?.onResult(true, "")
    }

    /** 메인 화면이 떠서 시작 처리가 끝났다. */
    @JvmStatic
    fun onMainShown() {
        introSyncPending = false
    }

    /**
     * 카드 등록을 시작한다(카드 등록 화면, 결과는 REQUEST_ISSUE 로 시작 화면에 돌아온다).
     */
    @JvmStatic
    fun startRegistration(cardCode: String?, issuerCode: String?, isIntro: Boolean) {
        val host = activity ?: AppInfo.topActivity ?: return
        introSyncPending = false
        val intent = Intent(host, IssueActivity::class.java)
        intent.putExtra("CARDCODE", cardCode ?: "")
        intent.putExtra("ISSUERCODE", issuerCode ?: "")
        intent.putExtra("INTENT_EXTRA_INTRO_CALL", isIntro)
        intent.putExtra("INTENT_EXTRA_MARKETING_AGREE", marketingAgreed)
        host.startActivityForResult(intent, REQUEST_ISSUE)
    }

    /**
     * 회원의 ISP 카드 목록을 서버에서 다시 받아 IspCertManager 에 넣는다. 결과는 callback(성공, 오류 메시지).
     */
    @JvmStatic
    fun reloadIspCerts(callback: UICallback?) {
        val context = activity ?: AppInfo.topActivity
        scope.launch {
            try {
                val body = withContext(Dispatchers.IO) {
                    val path = (context ?: app.ObviVik.MispAppInfo.getContext()).getString(R.string.url_mng_pay_card_lst_inf)
                    RfClient.createService(RfConstants.getServerUrl()).mngPayCardLstInf(path, AppInfo.appId)
                }
                if (body.resultCode != null && body.resultCode != "0000") {
                    callback?.onResult(false, body.resultMsg ?: "")
                    return@launch
                }
                val certs = body.data?.cardList.orEmpty().filterNotNull().map { item ->
                    val card = PayBoocCardInfo(
                        item.cardSeq, item.cardName, item.cardNumber, item.cardType, item.cardCoCode,
                        item.bankCode, item.cardImageUrl, item.useYn, item.regDate, item.stopReason, item.payType
                    )
                    card.mainCardYn = item.mainCardYn
                    IspCertData(card).apply { isQuatazaCard = false }
                }
                IspCertManager.setCertList(certs)
                callback?.onResult(true, "")
            } catch (e: Exception) {
                AppLogger.e(TAG, "reloadIspCerts", e)
                callback?.onResult(false, e.message ?: "")
            }
        }
    }

    /**
     * 등록된 카드로 시작한다: 카드 목록을 넣고 메인 화면으로 간다.
     */
    @JvmStatic
    fun startWithCerts(certs: ArrayList<IspCertData>?) {
        if (certs != null) IspCertManager.setCertList(certs)
        listener?.onResult(true, "")
        val host = activity ?: AppInfo.topActivity ?: return
        val intent = Intent(host, PocMainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra(PocMainActivity.EXTRA_MOVE_MAIN, "Y")
        host.startActivity(intent)
    }
}
