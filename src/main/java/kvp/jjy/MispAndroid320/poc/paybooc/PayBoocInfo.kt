package kvp.jjy.MispAndroid320.poc.paybooc

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.BaseAdapter

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.info.CardListInfo
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData

import app.ObviVik.MispAppInfo

import mvvm.data.QuatazaMoneyInfo
import mvvm.data.unifyData.UnifyResponse

import retrofit2.Response

import unnamed.AppLogger
import unnamed.CardListItem
import unnamed.PayCardListResponse
import unnamed.ResponseCallback

/**
 * 페이북(QUATAZA) 회원 세션 정보. 로그인(통합 인증) 응답과 머니 정보, 카드 목록을 보관한다.
 * 로그인 전에는 모든 값이 비어 있다.
 */
object PayBoocInfo {

    private const val TAG = "PayBoocInfo"

    /** 머니(교통) 카드 목록 요청 번호 */
    const val MONEY_CARD_LIST_CODE = 1532

    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    /** 통합 인증(로그인) 응답. 로그인 전에는 null. */
    @get:JvmName("unifyResponseValue")
    @set:JvmName("unifyResponseValue")
    var unifyResponse: UnifyResponse? = null

    /** 로그인 토큰(X-login-token) */
    private var loginToken: String = ""

    /** 앱에 저장된 이전 로그인 토큰 */
    private var fallbackLoginToken: String = ""

    private var userId: String? = ""

    @get:JvmName("userKeyValue")
    @set:JvmName("userKeyValue")
    var userKey: String = ""

    /** 푸시 키 상태 */
    @JvmField
    var pushKey: String = ""

    private var myPageUrl: String = ""

    private var backUrl: String = ""

    private var mblPrrtIssCardPinNo: String = ""

    private var isPossessStock: Boolean = false

    /** 결제용 AES 키(암호화된 값, Base64) */
    private var encryptedKey: String = ""

    /** 기본 AES 키(암호화된 값, Base64) */
    private var defaultEncryptedKey: String = ""

    private var quatazaMoneyInfo: QuatazaMoneyInfo? = null

    /** 연결 계좌("은행명 계좌번호") */
    private var linkedAccount: LinkedAccount? = null

    /** 바로카드 보유 여부 */
    @JvmField
    val isPosessBaroCard = MutableLiveData<Boolean>()

    /** 페이북 카드 목록(loadCardList 가 채운다) */
    @JvmField
    val quatazaCards = MutableLiveData<List<PayBoocCardInfo>>()

    private val registeredCallbacks = HashMap<String, ResponseCallback<ResponseVO<PayCardListResponse>>>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    class LinkedAccount(val bankName: String, val accountNo: String) {
        fun bankAccountText(): String = "$bankName $accountNo"
    }

    private val authResponse
        get() = unifyResponse?.mngAuthIfRVO?.response

    @JvmStatic
    fun getUnifyResponse(): UnifyResponse? = unifyResponse

    /**
     * 로그인 결과를 넣는다. 토큰과 사용자 ID 는 로그인 응답에서, 나머지는 통합 인증 응답에서 읽는다.
     */
    @JvmStatic
    fun setLogin(response: UnifyResponse?, token: String?, id: String?) {
        unifyResponse = response
        if (!loginToken.isEmpty()) fallbackLoginToken = loginToken
        loginToken = token ?: ""
        userId = id ?: ""
        myPageUrl = response?.mngAuthIfRVO?.response?.url ?: ""
    }

    @JvmStatic
    fun getLoginToken(): String = loginToken

    @JvmStatic
    fun getFallbackLoginToken(): String = fallbackLoginToken

    @JvmStatic
    fun getUserId(): String? = userId

    @JvmStatic
    fun getMyPageUrl(): String = myPageUrl

    @JvmStatic
    fun getBackUrl(): String = backUrl

    @JvmStatic
    fun setBackUrl(url: String?) {
        backUrl = url ?: ""
    }

    @JvmStatic
    fun getMblPrrtIssCardPinNo(): String = mblPrrtIssCardPinNo

    @JvmStatic
    fun setMblPrrtIssCardPinNo(pinNo: String?) {
        mblPrrtIssCardPinNo = pinNo ?: ""
    }

    @JvmStatic
    fun setIsPossessStock(possess: Boolean) {
        isPossessStock = possess
    }

    @JvmStatic
    fun getEncryptedKey(): String = encryptedKey

    @JvmStatic
    fun getDefaultEncryptedKey(): String = defaultEncryptedKey

    @JvmStatic
    fun setEncryptedKeys(key: String?, defaultKey: String?) {
        encryptedKey = key ?: ""
        defaultEncryptedKey = defaultKey ?: ""
    }

    @JvmStatic
    fun getQuatazaMoneyInfo(): QuatazaMoneyInfo? = quatazaMoneyInfo

    @JvmStatic
    fun setQuatazaMoneyInfo(info: QuatazaMoneyInfo?) {
        quatazaMoneyInfo = info
    }

    @JvmStatic
    fun getAuthInfo(): UnifyResponse = unifyResponse ?: UnifyResponse()

    @JvmStatic
    fun authInfo(): UnifyResponse = getAuthInfo()

    @JvmStatic
    fun getLoginInfo(): UnifyResponse = getAuthInfo()

    @JvmStatic
    fun getUserKey(): String = userKey

    @JvmStatic
    fun getCiNo(): String = authResponse?.ciNo ?: ""

    @JvmStatic
    fun getMemberId(): String = authResponse?.jnMemId ?: ""

    /** 회원 키: 서비스 회원번호(요청들이 svcMemNo 로 보낸다) */
    @JvmStatic
    val memberKey: String
        get() = svcMemNo

    @JvmStatic
    val svcMemNo: String
        get() = authResponse?.svcMemNo ?: ""

    @JvmStatic
    fun getCustomerNo(): String = authResponse?.bcCustNo ?: ""

    @JvmStatic
    fun cardCustomerNo(): String = getCustomerNo()

    @JvmStatic
    fun getUserName(): String = authResponse?.custNm ?: ""

    @JvmStatic
    fun getDisplayName(): String = getUserName()

    @JvmStatic
    fun getSessionKey(): String = authResponse?.sessionId ?: ""

    @JvmStatic
    fun getSessionToken(): String = getSessionKey()

    @JvmStatic
    fun sessionToken(): String = getSessionKey()

    /** Authorization 헤더 값 */
    @JvmStatic
    fun getAuthorization(): String = if (loginToken.isEmpty()) "" else "Bearer $loginToken"

    @JvmStatic
    fun getUseYn(): String = if (isLoggedIn()) "Y" else "N"

    @JvmStatic
    fun isLoggedIn(): Boolean = getSessionKey().isNotEmpty() || loginToken.isNotEmpty()

    @JvmStatic
    fun isEnabled(): Boolean = isLoggedIn()

    /** 페이북 서비스 회원(서비스 회원번호 보유) */
    @JvmStatic
    fun isQuataZaEnabled(): Boolean = svcMemNo.isNotEmpty()

    /** 페이북 회원으로 로그인한 상태 */
    @JvmStatic
    fun isQuataZaMode(): Boolean = isQuataZaEnabled() && isLoggedIn()

    /** 페이북 서비스를 쓸 수 있는 단말(BC 주카드이거나 이미 페이북 회원) */
    @JvmStatic
    fun isQuataZaAvailable(): Boolean =
        isQuataZaEnabled() || "0100" == CardListInfo.getInstance().getMainCardCode()

    @JvmStatic
    fun getQuataZaId(): String = getMemberId()

    @JvmStatic
    fun getQuataZaNumber(): String = authResponse?.mnyMemNo ?: ""

    @JvmStatic
    fun getQuataZaInfo(): QuatazaMoneyInfo = quatazaMoneyInfo ?: QuatazaMoneyInfo()

    @JvmStatic
    fun getIsPossessStock(): Boolean = isPossessStock

    @JvmStatic
    fun linkedAccountInfo(): LinkedAccount? = linkedAccount

    @JvmStatic
    fun setLinkedAccount(bankName: String?, accountNo: String?) {
        linkedAccount = if (bankName.isNullOrEmpty() || accountNo.isNullOrEmpty()) null
        else LinkedAccount(bankName, accountNo)
    }

    @JvmStatic
    fun gradeForGuidance(): String = unifyResponse?.infStagGrd ?: ""

    @JvmStatic
    fun gradeForAdditionGuidance(): String = unifyResponse?.supStagGrd ?: ""

    @JvmStatic
    fun gradeForOffer(): String = unifyResponse?.fncStagGrd ?: ""

    @JvmStatic
    fun gradeForBcToKt(): String = unifyResponse?.bcToKtGrpGrd ?: ""

    /** 카드 목록 요청 값: 서비스 회원번호 */
    @JvmStatic
    fun getSelCardListParam(): String = svcMemNo

    /** 카드 라이브러리 데이터 동기화 값 */
    @JvmStatic
    fun getSyncParam(): String = "svcMemNo=$svcMemNo&custNo=${getCustomerNo()}&appId=${AppInfo.appId}"

    /**
     * 삼성 플랫폼 키로 서명된(단말 제조사가 넣은) 앱인지.
     */
    @JvmStatic
    fun isSamsungSignature(): Boolean {
        val context = MispAppInfo.getContext() ?: return false
        if (!"samsung".equals(Build.MANUFACTURER, ignoreCase = true)) return false
        return try {
            context.packageManager.checkSignatures("android", context.packageName) ==
                PackageManager.SIGNATURE_MATCH
        } catch (e: Exception) {
            false
        }
    }

    /** cmd("trCard", "trCardc") 결과를 받을 콜백을 등록하고 목록을 요청한다. */
    @JvmStatic
    fun registerCallback(callback: ResponseCallback<ResponseVO<PayCardListResponse>>?, cmd: String) {
        if (callback == null) registeredCallbacks.remove(cmd) else registeredCallbacks[cmd] = callback
        if (callback != null) requestCommand(null, cmd)
    }

    /**
     * 머니(교통) 카드 목록을 cmd 채널로 요청한다. 결과는 callback 과 등록된 콜백에 요청 번호 1532 로 간다.
     */
    @JvmStatic
    fun requestCommand(callback: ResponseCallback<*>?, cmd: String) {
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val target = callback as ResponseCallback<ResponseVO<PayCardListResponse>>?
            try {
                val body = withContext(Dispatchers.IO) { fetchPayCards(cmd) }
                val response = Response.success(body)
                target?.onResponse(response, MONEY_CARD_LIST_CODE)
                registeredCallbacks[cmd]?.takeIf { it !== target }?.onResponse(response, MONEY_CARD_LIST_CODE)
            } catch (e: Exception) {
                AppLogger.e(TAG, "requestCommand $cmd", e)
                target?.onFailure(null, e.message ?: e.toString(), MONEY_CARD_LIST_CODE)
            }
        }
    }

    private suspend fun fetchPayCards(channel: String): ResponseVO<PayCardListResponse> {
        val context = MispAppInfo.getContext()
        return RfClient.createService(RfConstants.getServerUrl())
            .mngPayCardLstInf(context.getString(R.string.url_mng_pay_card_lst_inf), AppInfo.appId, channel)
    }

    /**
     * 회원 카드 목록을 받아 quatazaCards 와 CardListInfo 에 넣는다. refresh 가 false 이고 이미 받은 목록이 있으면
     * 다시 요청하지 않는다.
     */
    @JvmStatic
    @JvmOverloads
    fun loadCardList(activity: Activity?, refresh: Boolean = false) {
        val cached = quatazaCards.value
        if (!refresh && cached != null) {
            quatazaCards.value = cached
            return
        }
        val context: Context = activity ?: MispAppInfo.getContext()
        scope.launch {
            try {
                val body = withContext(Dispatchers.IO) {
                    RfClient.createService(RfConstants.getServerUrl())
                        .selCardList(context.getString(R.string.url_sel_card_list), getSelCardListParam())
                }
                val cards = body.data?.cardList.orEmpty().filterNotNull().map { toCardInfo(it) }
                CardListInfo.getInstance().setQuataZaCards(cards)
                quatazaCards.value = cards
            } catch (e: Exception) {
                AppLogger.e(TAG, "loadCardList", e)
                quatazaCards.value = emptyList()
            }
        }
    }

    private fun toCardInfo(item: CardListItem): PayBoocCardInfo {
        val info = PayBoocCardInfo(
            item.cardSeq, item.cardName, item.cardNumber, item.cardType, item.cardCoCode,
            item.bankCode, item.cardImageUrl, item.useYn, item.regDate, item.stopReason, item.payType
        )
        info.cardAlias = item.cardAlias
        info.mainCardYn = item.mainCardYn
        info.selectedYn = item.selectedYn
        return info
    }

    /**
     * 인증서 목록을 어댑터에 넣고 화면을 갱신한다.
     */
    @JvmStatic
    fun bindCardList(activity: Activity?, list: ArrayList<IspCertData>, adapter: Any?) {
        activity ?: return
        activity.runOnUiThread {
            when (adapter) {
                is BaseAdapter -> adapter.notifyDataSetChanged()
                is RecyclerView.Adapter<*> -> adapter.notifyDataSetChanged()
            }
        }
        AppLogger.d(TAG, "bindCardList size: ${list.size}")
    }
}
