/*
 * Routes a launch from a home-screen widget to a screen, based on the startType string held by
 * WidgetVo. startWidget stores the activity and card list in object-level fields, picks the
 * selected certificate from the HomeViewModel, sends an analytics click, then opens a web URL,
 * runs a device-lock check first, or starts QR payment. When NfcCardManager is enabled, QR payment
 * fetches the card list in a main-thread coroutine and chooses a card based on CpmPreferInfo.
 * Otherwise it hands the stored list to startQrPayment. The UnionPay path reads the activity back
 * through getActivity, so it sees whatever the latest call stored.
 */
package kvp.jjy.MispAndroid320.poc.widget

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.main.PocMainFragment
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.CpmPreferInfo
import kvp.jjy.MispAndroid320.poc.utilities.MoveUrlUtilities
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.CardListResponse
import unnamed.CardPaymentHelper
import unnamed.HomeViewModel
import unnamed.LogUtils2 as LogUtils
import unnamed.NfcCardManager

object StartWidget {
    /**
     * Replaced by the list passed to each startWidget call, including calls whose activity is
     * null.
     */
    private var cardInfoList: ArrayList<PayBoocCardInfo>? = null
    /**
     * Written before the null check in startWidget, so a call with a null activity leaves
     * getActivity returning null afterwards.
     */
    private var activity: FragmentActivity? = null
    /**
     * The ispCertList entry at the view model's position, or null when the list is absent or the
     * index is out of range.
     */
    private var selectedCard: IspCertData? = null

    /**
     * Makes getActivity callable from Java as a static method on StartWidget.
     */
    @JvmStatic
    fun getActivity(): FragmentActivity? = activity

    /**
     * The activity may be null, in which case only the fields and the log line are updated. The
     * resultLauncher is used only by the device-lock checks in the history and receipt branches.
     */
    fun startWidget(
        activity: FragmentActivity?,
        quatazaCardInfoList: ArrayList<PayBoocCardInfo>,
        homeViewModel: HomeViewModel,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        this.activity = activity
        this.cardInfoList = quatazaCardInfoList

        // A null position falls back to index 0. getOrNull yields null rather than throwing, so
        // position 3 with two certificates gives a null selectedCard.
        selectedCard =
            homeViewModel.ispCertList.value
                ?.getOrNull(homeViewModel.position.value ?: 0)

        // Logged before the null check, so every call is recorded, even one that does nothing
        // else.
        LogUtils.log(WidgetVo.getInstance().startType,"MainHomeFragment startWidget startType ")

        // Returning here also skips the setStartFromWidget(false) reset at the end, so the widget
        // flag keeps its previous value.
        if (activity == null) {
            return
        }

        // Tagging runs before navigation, so every type that has a label is counted even if the
        // lock check or payment does not finish.
        sendTagging(WidgetVo.getInstance().startType)

        // A startType that matches no branch opens nothing, but still reaches the flag reset
        // below.
        when (WidgetVo.getInstance().startType) {
            "TYPE_HISTORY" -> {
                // With the device lock skipped, the history page opens directly. Otherwise the
                // lock check receives the HISTORY button type and the launcher, and this method
                // opens nothing itself.
                if (Utilities.isDeviceLockSkipped()) {
                    MoveUrlUtilities.moveUrl(
                        activity,
                        RfConstants.getUiUrl() + "/s/pmAW/225",
                        "sub"
                    )
                } else Utilities.checkDeviceLock(
                    activity,
                    PocMainFragment.Companion.DeviceLockBtnType.HISTORY,
                    resultLauncher
                )

            }

            "TYPE_DAILY_CHECK" -> MoveUrlUtilities.moveUrl(
                activity,
                RfConstants.getUiUrl() + "/mobile/menu/moveCardWeb/web?action=REventAtndDetail",
                "sub"
            )


            "TYPE_CARD_RECEIPT" -> if (Utilities.isDeviceLockSkipped())
                // Same pattern as history: open directly when the lock is skipped, otherwise defer
                // to checkDeviceLock with CARD_RECEIPT.
                MoveUrlUtilities.moveUrl(
                    activity,
                    RfConstants.getUiUrl() + "/s/bXtz/470", "sub"
                )
            else
                Utilities.checkDeviceLock(
                    activity,
                    PocMainFragment.Companion.DeviceLockBtnType.CARD_RECEIPT,
                    resultLauncher
                )

            "TYPE_SHOPPING_ACCUMULATE" -> MoveUrlUtilities.moveUrl(
                activity,
                RfConstants.getUiUrl() + "/s/dSFF/411",
                "sub"
            )

            "TYPE_MONEY" -> MoveUrlUtilities.moveUrl(
                activity,
                RfConstants.getUiUrl() + "/s/sENF/315", "sub"
            )

            "TYPE_QR_PAYMENT" -> {

                // The NFC-enabled path uses the server card list. The else path at the end uses
                // the list passed in, along with the selected certificate.
                if (NfcCardManager.isEnabled()) {
                    // An empty stored list shows the empty-card dialog and makes no network
                    // request.
                    if (quatazaCardInfoList.isEmpty()) {
                        CardPaymentHelper.showEmptyCardDialog(activity)
                    } else {
                        // When the guide is due, only the guide is shown and no payment starts on
                        // this call.
                        if (NfcCardManager.shouldShowGuide()) {
                            NfcCardManager.showGuide(activity)
                        } else {
                            // Attached to the launched coroutine so an uncaught exception from the
                            // request or parsing is logged instead of reaching the thread's
                            // default handler.
                            val handler = CoroutineExceptionHandler { _, exception ->
                                LogUtils.logException(exception)
                            }
                            // QR 결제 카드 목록 조회 후 결제 화면 실행
                            CoroutineScope(
                                Dispatchers.Main + handler
                            ).launch {

                                // The request body carries only svcMemNo. res may be null, and
                                // each branch below turns a null res into a null parsed value.
                                val res = ApiClient.get {
                                    path("pb-api/mobile/payment/qr/sel-card-list")
                                    body(
                                        mapOf("svcMemNo" to PayBoocInfo.svcMemNo)
                                    )
                                }

                                // Checked in order, with a fresh CpmPreferInfo each time. If
                                // neither isRegPrefer nor isNewPrefer holds, the response is
                                // ignored and nothing is shown.
                                if (CpmPreferInfo().isRegPrefer()) {

                                    // First parses with the full generic type. If that throws
                                    // ClassCastException, it re-parses as a raw ResponseVO and
                                    // casts.
                                    val parsed = res?.let {
                                        try {
                                            Gson().fromJson<ResponseVO<CardListResponse>>(
                                                it,
                                                object : TypeToken<ResponseVO<CardListResponse>>() {}.type
                                            )
                                        } catch (e: ClassCastException) {
                                            Gson().fromJson(
                                                it,
                                                ResponseVO::class.java
                                            ) as ResponseVO<CardListResponse>
                                        }
                                    }

                                    // Keeps only cards whose ispRprsCardNm CardCoInfo.isUnionPay
                                    // accepts, then wraps each in IspCertData. For example, three
                                    // returned cards with one UnionPay card give a one-element
                                    // list.
                                    val unionPaycardList =
                                        parsed?.data
                                            ?.cardList
                                            ?.filter {
                                                CardCoInfo.isUnionPay(it?.ispRprsCardNm)
                                            }
                                            ?.mapNotNull {
                                                IspCertData(
                                                    PayBoocCardInfo(
                                                        cardSeq = it?.cardSeq,
                                                        ispIssCd = it?.ispIssCd,
                                                        ispCardStatus = it?.ispCardStatus,
                                                        cardCd = it?.cardCd,
                                                        ispRprsCardNm = it?.ispRprsCardNm,
                                                        ispCrpoIds = it?.ispCrpoIds,
                                                        expiraDt = it?.expiraDt,
                                                        ispCardNo = it?.ispCardNo,
                                                        ispRepcaImgUrl = it?.ispRepcaImgUrl,
                                                        qrPriorityYnCd = it?.qrPriorityYnCd
                                                    )
                                                )
                                            }

                                    // A non-empty list pays with its first card. A null list (no
                                    // response, data or cardList) shows the dialog, as does an
                                    // empty list after filtering.
                                    if (unionPaycardList?.isNotEmpty() == true) {
                                        // Reads the activity through the shared field rather than
                                        // the local parameter, so a later startWidget call before
                                        // the response arrives changes which activity is used.
                                        CardPaymentHelper.startUnionPayQr(
                                            getActivity(),
                                            unionPaycardList[0]
                                        )
                                    } else {
                                        // The confirm listener does nothing, so confirming only
                                        // dismisses the dialog.
                                        AlertDialogBuilder()
                                            .setMessage(LogUtils.getString(R.string.empty_not_qr_card))

                                            .setOnConfirmListener {
                                            }
                                            .show(activity, true)
                                    }
                                } else if (CpmPreferInfo().isNewPrefer()) {

                                    // Same two-step parse as the registered-preference branch.
                                    val parsed = res?.let {
                                        try {
                                            Gson().fromJson<ResponseVO<CardListResponse>>(
                                                it,
                                                object : TypeToken<ResponseVO<CardListResponse>>() {}.type
                                            )
                                        } catch (e: ClassCastException) {
                                            Gson().fromJson(
                                                it,
                                                ResponseVO::class.java
                                            ) as ResponseVO<CardListResponse>
                                        }
                                    }

                                    // 선택 여부가 "Y"인 첫 번째 카드로 결제
                                    val selectedCard =
                                        parsed?.data
                                            ?.cardList
                                            ?.filter { it?.selectedYn == "Y" }
                                            ?.getOrNull(0)

                                    // When no card has selectedYn "Y", nothing happens: no payment
                                    // and no dialog, unlike the UnionPay branch.
                                    selectedCard?.let {

                                        val mappedCard = IspCertData(
                                            PayBoocCardInfo(
                                                cardSeq = it.cardSeq,
                                                ispIssCd = it.ispIssCd,
                                                ispCardStatus = it.ispCardStatus,
                                                cardCd = it.cardCd,
                                                ispRprsCardNm = it.ispRprsCardNm,
                                                ispCrpoIds = it.ispCrpoIds,
                                                expiraDt = it.expiraDt,
                                                ispCardNo = it.ispCardNo,
                                                ispRepcaImgUrl = it.ispRepcaImgUrl,
                                                qrPriorityYnCd = it.qrPriorityYnCd
                                            )
                                        )

                                        // Starts CPM in mini mode with automatic payment and
                                        // service start both off, for the first card the server
                                        // marks as selected.
                                        CardPaymentHelper.startCpmPayment(
                                            activity,
                                            isAutoPayment = false,
                                            isMini = true,
                                            mappedCard,
                                            isStartCpmService = false
                                        )
                                    }
                                }
                            }

                        }
                    }
                } else {
                    // With NFC disabled, the stored list is passed unfiltered, and the card
                    // sequence comes from the view-model selection, which is null when no
                    // certificate was found.
                    CardPaymentHelper.startQrPayment(
                        activity,
                        isMini = true,
                        isQr = true,
                        quatazaCardInfoList,
                        selectedCard?.cardSeq
                    )
                }
            }

        }
        // Runs as soon as the branch returns. For QR payment that is before the coroutine's
        // response arrives, because launch does not wait.
        WidgetVo.getInstance().setStartFromWidget(false)
    }

    /**
     * Maps a startType to an analytics label. TYPE_QR_PAYMENT and unknown types leave the label
     * empty, so no click event is sent for them.
     */
    private fun sendTagging(s: String) {
        var label = ""
        when (s) {
            "TYPE_HISTORY" -> label = "이용내역"
            "TYPE_DAILY_CHECK" -> label = "출석체크"
            "TYPE_CARD_RECEIPT" -> label = "카드명세서"
            "TYPE_SHOPPING_ACCUMULATE" -> label = "쇼핑적립"
            "TYPE_MONEY" -> label = "머니모으기"
            "TYPE_QR_PAYMENT" -> {
                NfcCardManager.isEnabled()
            }
        }

        if (label.isNotEmpty()) {

            Analytics.click {
                // The label gets a fixed prefix, so TYPE_MONEY is sent as "위젯_머니모으기". Every label
                // shares the same event code.
                setEventLabel("위젯_$label")
                setEventCode("PBNA130001")
            }
        }
    }

}
