/*
 * Runs a blocking progress screen that fetches card and service data from the server and returns
 * it to the calling activity as its result. onCreate reads the launch extras and passes them to
 * launchProcess, which runs the requests in order on a coroutine. When the transfer-data flag is
 * set, that request runs first, then the service check, then one of two card-list paths chosen by
 * payFrom. Each response is unwrapped and converted into IspCertData entries, and everything goes
 * into one shared Bundle. Any failure ends the screen with RESULT_CANCELED instead of a partial
 * result.
 */
package kvp.jjy.MispAndroid320.newui.payment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.api.service.payment.MtranseDataVO
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.push.RegistPush
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import unnamed.AppLogger
import unnamed.AppVerifyCardListResponse
import unnamed.CardListResponse
import unnamed.CardListResult
import unnamed.MtranseDataResult
import unnamed.PayCardListResponse
import unnamed.SvcAbleResponse
import unnamed.SvcAbleResult

/**
 * Progress screen that loads card data in the background and
 * hands it back to the caller as the activity result.
 */
class CardListProgress : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poc_activity_cardlist_progress)

        try {
            // Without a CALL_PROCESS extra the screen closes at once and sets no result.
            if (intent == null || !intent.hasExtra("CALL_PROCESS")) { finish(); return }

            // If the extra is present but holds null, the !! throws and the catch below closes the
            // screen.
            val payFrom = if (intent.hasExtra("INTENT_EXTRA_PAYFROM")) intent.getStringExtra("INTENT_EXTRA_PAYFROM")!! else ""
            val downTid = if (intent.hasExtra("INTENT_EXTRA_TID")) intent.getStringExtra("INTENT_EXTRA_TID")!! else ""
            val isTranceData = intent.getBooleanExtra("INTENT_EXTRA_IS_TRANCEDATA", false)
            val appIdAuthTno = if (intent.hasExtra("appIdauTno")) intent.getStringExtra("appIdauTno")!! else ""
            // Android's getIntExtra returns the 5001 default when the value is not stored as an
            // int, because the key is known to exist at this point.
            val callProcess = intent.getIntExtra("CALL_PROCESS", 5001)

            launchProcess(callProcess, payFrom, downTid, isTranceData, appIdAuthTno)
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes every touch except ACTION_OUTSIDE, so taps on the progress screen do not pass
        // through.
        return if (event.action == MotionEvent.ACTION_OUTSIDE) false else true
    }

    /**
     * Back presses do nothing, so the screen closes only through finishWithResult, finishWithError
     * or the early finish calls in onCreate.
     */
    override fun onBackPressed() { /* block back */ }

    private fun launchProcess(callProcess: Int, payFrom: String, downTid: String, isTranceData: Boolean, appIdAuthTno: String) {
        // This bundle collects each result as the steps finish, and the caller receives it only
        // after every step succeeds.
        val bundle = Bundle()

        // Steps run in a fixed order: transfer data, then the service check, then the card list.
        // An exception at any step skips the rest and returns RESULT_CANCELED with no data.
        GlobalScope.launch {
            try {
                // Transfer data is only requested for a pending transaction
                if (isTranceData) {
                    val tResp = requestMtransData(downTid, appIdAuthTno)
                    val tranceData = wrapMtransData(tResp).result
                    bundle.putParcelable("INTENT_EXTRA_TRANCE_DATA", tranceData)
                }

                val req = buildRequestJson(downTid)
                val resp = checkSvcAble(req)
                val results = wrapSvcAbleResult(resp)
                bundle.putParcelable("INTENT_EXTRA_SVC_ABLE", results.result)

                // Empty payFrom selects the pay-card list. Otherwise the selected cards are
                // filtered and the app-verified cards are added after them. For example, 3
                // selected cards (one with useYn "N") plus 2 verified cards give 4 entries, with
                // the 2 selected cards first.
                val cardVOList = if (payFrom.isEmpty()) {
                    parsePayCardList(requestPayCardList())
                } else {
                    val requestParam = HashMap<String, String>()
                    requestParam["payFrom"] = payFrom
                    val appVerifyVOList = parseAppVerifyCards(requestAppVerifyCards(requestParam))
                    // isPayCard true keeps only cards with no stopReason and useYn "Y". The
                    // card-company filter is turned off.
                    val selCardVOList = parseSelCards(requestSelCards(), true, false)
                    selCardVOList.addAll(appVerifyVOList)
                    selCardVOList
                }

                // The request code is returned so the caller can tell which process produced the
                // list.
                bundle.putInt("CALL_PROCESS", callProcess)
                bundle.putParcelableArrayList("INTENT_EXTRA_CARD_LIST", cardVOList)
                finishWithResult(bundle)
            } catch (e: Exception) {
                AppLogger.e("CardListProgress", "Exception", e)
                finishWithError(null)
            }
        }
    }

    private fun finishWithResult(bundle: Bundle) {
        val proxyIntent = Intent()
        proxyIntent.putExtras(bundle)
        setResult(RESULT_OK, proxyIntent)
        finish()
    }

    private fun finishWithError(msg: String?) {
        val proxyIntent = Intent()
        // When msg is null no error extra is added. launchProcess always passes null, so the
        // caller sees only RESULT_CANCELED.
        msg?.let { proxyIntent.putExtra("INTENT_EXTRA_ERROR_MSG", it) }
        setResult(RESULT_CANCELED, proxyIntent)
        finish()
    }

    // ── Network Requests ──

    suspend fun checkSvcAble(req: JsonObject): ResponseVO<SvcAbleResponse> {
        // Each request builds its own service client from the current server URL and reads its
        // endpoint path from string resources.
        val svcClient = RfClient.createService(RfConstants.getServerUrl())
        val url = getString(R.string.url_svc_able_cofm)
        return svcClient.svcAbleCorm(url, req)
    }

    suspend fun requestMtransData(tid: String, appIdAuthTno: String): ResponseVO<MtranseDataVO> {
        val svcClient = RfClient.createService(RfConstants.getServerUrl())
        val url = getString(R.string.url_mtrans_data)
        return svcClient.parcelMtransData(url, appIdAuthTno, tid)
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun requestPayCardList(option: String = ""): ResponseVO<PayCardListResponse> {
        val svcClient = RfClient.createService(RfConstants.getServerUrl())
        val url = getString(R.string.url_mng_pay_card_lst_inf)
        // The app ID is URL-encoded as UTF-8 before sending, which is why
        // UnsupportedEncodingException is declared.
        val hp = URLEncoder.encode(AppInfo.getAppID(), "UTF-8")
        return svcClient.mngPayCardLstInf(url, hp, option)
    }

    suspend fun requestCardList(requestParam: HashMap<String, String>): ResponseVO<CardListResult> {
        val svcClient = RfClient.createService(RfConstants.getServerUrl())
        val url = getString(R.string.url_mng_card_lst_inf)
        return svcClient.mngCardLstInf(url, requestParam)
    }

    suspend fun requestAppVerifyCards(requestParam: HashMap<String, String>): ResponseVO<AppVerifyCardListResponse> {
        val svcClient = RfClient.createService(RfConstants.getServerUrl())
        val url = getString(R.string.url_app_aut_card_list_inf)
        return svcClient.appVerifyCardLstInf(url, requestParam)
    }

    suspend fun requestSelCards(): ResponseVO<CardListResponse> {
        val svcClient = RfClient.createService(RfConstants.getServerUrl())
        val url = getString(R.string.url_sel_card_list)
        return svcClient.selCardList(url, PayBoocInfo.getSelCardListParam())
    }

    // ── Response Wrappers ──

    private fun wrapSvcAbleResult(resp: ResponseVO<SvcAbleResponse>): SvcAbleResult {
        // Pairs the server result code with the payload. A null data field throws, and
        // launchProcess turns that into a cancelled result.
        return SvcAbleResult(resp.resultCode, resp.data!!)
    }

    private fun wrapMtransData(resp: ResponseVO<MtranseDataVO>): MtranseDataResult {
        return MtranseDataResult(resp.data!!)
    }

    // ── Helpers ──

    private fun buildRequestJson(downTid: String): JsonObject {
        // Token choice is the current push token, then the saved token, then an empty string.
        var devToken = ""
        if (!Utilities.isEmpty(RegistPush.getPushToken())) {
            devToken = RegistPush.getPushToken()
        } else if (!Utilities.isEmpty(RegistPush.getSavedPushToken())) {
            devToken = RegistPush.getSavedPushToken()
        }

        var dfVersion = 0.0f
        try {
            val version = Build.VERSION.RELEASE
            val realVersion: String
            // Keeps at most three characters of the release string: "8.1.0" becomes 8.1f, "10"
            // becomes 10.0f, and "12.1" becomes "12.", which parses as 12.0f. A string that does
            // not parse falls back to 0.0f.
            if (version.length > 3) realVersion = version.substring(0, 3)
            else realVersion = version
            dfVersion = realVersion.toFloat()
        } catch (e: Exception) {
            AppLogger.e("CardListProgress", "Exception", e)
            dfVersion = 0.0f
        }

        val request = JsonObject()
        request.addProperty("appVersion", "6800")
        request.addProperty("dvcTkn", devToken)
        // This trim removes spaces and control characters from both ends, not only spaces.
        request.addProperty("hpNum", AppInfo.getPhoneNumber().trim { it <= ' ' })
        request.addProperty("msgDiv", "0000")
        request.addProperty("osType", "ANDROID")
        request.addProperty("osVer", dfVersion)
        request.addProperty("termFlag", "A")
        // The tid is trimmed the same way. With no INTENT_EXTRA_TID it is sent as an empty string.
        request.addProperty("tid", downTid.trim { it <= ' ' })
        return request
    }

    private fun parsePayCardList(resp: ResponseVO<PayCardListResponse>?): ArrayList<IspCertData> {
        val payCardVOList = ArrayList<IspCertData>()
        // A null response, data or cardList throws here. So does a null entry in the loop, and
        // each case ends the screen as cancelled.
        val payCardEntries = (resp?.data?.cardList)!!
        for (i in payCardEntries.indices) {
            val payData = payCardEntries[i]!!
            val cardVO = PayBoocCardInfo(
                payData.cardSeq, payData.cardName, payData.cardNumber,
                payData.cardType, payData.cardCoCode, payData.bankCode,
                payData.cardImageUrl, payData.useYn, payData.regDate,
                payData.stopReason, payData.payType
            )
            // Alias and main-card flag are not constructor arguments, so each card sets them after
            // it is built.
            cardVO.cardAlias = payData.cardAlias
            cardVO.mainCardYn = payData.mainCardYn
            payCardVOList.add(IspCertData(cardVO))
        }
        return payCardVOList
    }

    private fun parseAppVerifyCards(resp: ResponseVO<AppVerifyCardListResponse>): ArrayList<IspCertData> {
        val appVerifyVOList = ArrayList<IspCertData>()
        val appVerifyCardListResponse = resp.data!!
        val appVerifyCardVOs = appVerifyCardListResponse.cardList!!
        for (i in appVerifyCardVOs.indices) {
            val cardInfo = appVerifyCardVOs[i]!!
            // App-verified cards use the constructor that also takes authType and authDate. The
            // auth number, time and status are then set as properties.
            val appCardVO = PayBoocCardInfo(
                cardInfo.cardSeq, cardInfo.cardName, cardInfo.cardNumber,
                cardInfo.cardType, cardInfo.cardCoCode, cardInfo.bankCode,
                cardInfo.cardImageUrl, cardInfo.useYn, cardInfo.regDate,
                cardInfo.stopReason, cardInfo.payType, cardInfo.authType,
                cardInfo.authDate
            )
            appCardVO.cardAlias = cardInfo.cardAlias
            appCardVO.mainCardYn = cardInfo.mainCardYn
            appCardVO.authNo = cardInfo.authNo
            appCardVO.authTime = cardInfo.authTime
            appCardVO.authStatus = cardInfo.authStatus
            appVerifyVOList.add(IspCertData(appCardVO))
        }
        return appVerifyVOList
    }

    private fun parseSelCards(resp: ResponseVO<CardListResponse>, isPayCard: Boolean, isGoodGubunFilter: Boolean): ArrayList<IspCertData> {
        val cardVOList = ArrayList<IspCertData>()
        val selCardListResponse = resp.data!!
        val cardList = selCardListResponse.cardList!!
        for (i in cardList.indices) {
            val cardData = cardList[i]!!
            // When isPayCard is true, a card is skipped if it has a non-empty stopReason or a
            // useYn other than exactly "Y".
            if (isPayCard) {
                if (!Utilities.isEmpty(cardData.stopReason)) continue
                if ("Y" != cardData.useYn) continue
                if (isGoodGubunFilter) {
                    // With isGoodGubunFilter on, a card that passed the checks above is also
                    // dropped unless CardCoInfo supports its card company code.
                    if (CardCoInfo.isSupportedCardCo(cardData.cardCoCode)) {
                        // Selected cards use the ten-argument constructor, with no payType or auth
                        // fields.
                        val secureCard = PayBoocCardInfo(
                            cardData.cardSeq, cardData.cardName, cardData.cardNumber,
                            cardData.cardType, cardData.cardCoCode, cardData.bankCode,
                            cardData.cardImageUrl, cardData.useYn, cardData.regDate,
                            cardData.stopReason
                        )
                        secureCard.cardAlias = cardData.cardAlias
                        secureCard.mainCardYn = cardData.mainCardYn
                        cardVOList.add(IspCertData(secureCard))
                    }
                } else {
                    val secureCard = PayBoocCardInfo(
                        cardData.cardSeq, cardData.cardName, cardData.cardNumber,
                        cardData.cardType, cardData.cardCoCode, cardData.bankCode,
                        cardData.cardImageUrl, cardData.useYn, cardData.regDate,
                        cardData.stopReason
                    )
                    secureCard.cardAlias = cardData.cardAlias
                    secureCard.mainCardYn = cardData.mainCardYn
                    cardVOList.add(IspCertData(secureCard))
                }
            } else {
                // When isPayCard is false, every entry is kept with no filtering, and a null entry
                // still throws.
                val noSecureCard = PayBoocCardInfo(
                    cardData.cardSeq, cardData.cardName, cardData.cardNumber,
                    cardData.cardType, cardData.cardCoCode, cardData.bankCode,
                    cardData.cardImageUrl, cardData.useYn, cardData.regDate,
                    cardData.stopReason
                )
                noSecureCard.cardAlias = cardData.cardAlias
                noSecureCard.mainCardYn = cardData.mainCardYn
                cardVOList.add(IspCertData(noSecureCard))
            }
        }
        return cardVOList
    }
}
