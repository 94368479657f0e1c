package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.addcert.PubCertProc
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.payment.PaymentInfo
import kvp.jjy.MispAndroid320.poc.payment.PaymentProc
import app.ObviVik.MispAppInfo
import mvvm.poc.payment.offline.model.AuthCodeRVO
import mvvm.poc.payment.offline.model.MpmQrInfoRVO
import mvvm.poc.payment.offline.model.OrderVerify
import mvvm.poc.payment.offline.model.PaymentAuthorize
import mvvm.poc.payment.offline.model.QrInfoResponse

/**
 * 결제 화면의 뷰모델. 온라인 결제(PaymentOnlineActivity)에서는 PaymentProc 을 들고 화면들의 요청을
 * 그 단계로 넘기고, QR 결제(스캔 MPM, 보여주는 CPM, 해외 머니)에서는 QR 정보 → 주문 확인 → 승인을
 * 요청해 결과를 LiveData 로 낸다.
 */
class OfflinePaymentViewModel : ViewModel() {

    @JvmField
    var paymentInfo: PaymentInfo = PaymentInfo()

    var paymentProc: PaymentProc? = null
        private set

    fun getPaymentInfo(): PaymentInfo = paymentInfo

    val pubCertProc: PubCertProc?
        get() = paymentProc?.pubCertProc

    // ── 온라인 결제 ──

    /** 가맹점 요청으로 결제를 시작한다. */
    fun startOnline(activity: FragmentActivity, intent: Intent?) {
        val proc = PaymentProc(activity)
        proc.init(intent)
        paymentProc = proc
        paymentInfo = proc.paymentInfo
        proc.reqTransData(true)
    }

    /** 비밀번호 단계부터 다시 */
    fun startOnlinePayment(activity: Activity) {
        paymentProc?.resetFingerprint()
    }

    /** 포인트 사용 여부를 고른 뒤 승인 */
    fun processOnlinePayment(activity: Activity) {
        paymentProc?.sendPaymentEncData2()
    }

    /** 사용 포인트를 넣은 뒤 승인 */
    fun submitPayment(activity: Activity) {
        paymentProc?.resumeFdsCheck()
    }

    fun requestPayment(activity: Activity) {
        paymentProc?.startPayment()
    }

    fun startPayment(activity: Activity) {
        paymentProc?.requestPayment()
    }

    /** 카드 선택으로 돌아간다. */
    fun goBack(activity: Activity) {
        paymentProc?.resetFingerprint()
    }

    /** 결제를 그만둔다: 카드를 골랐으면 서버에 취소를 알린다. */
    fun cancelPayment(activity: Activity) {
        val proc = paymentProc ?: run { activity.finish(); return }
        if (proc.ispCertData != null) proc.requestPaymentCancel(null) else proc.closePayment()
    }

    // ── QR 결제 ──

    val qrInfo = MutableLiveData<MpmQrInfoRVO>()
    val orderVerify = MutableLiveData<OrderVerify>()
    val authorize = MutableLiveData<PaymentAuthorize>()
    val authCode = MutableLiveData<AuthCodeRVO>()
    val errorMessage = MutableLiveData<String>()

    /** 읽은 QR 과 결제할 카드 */
    var qrCode: String = ""
        private set
    var card: IspCertData? = null

    private fun service() = RfClient.createService(RfConstants.getServerUrl())

    private fun url(resId: Int) = MispAppInfo.getContext().getString(resId)

    private fun body(): JsonObject = JsonObject().apply {
        addProperty("hpNum", AppInfo.getPhoneNumber())
        addProperty("qrCode", qrCode)
        card?.let {
            addProperty("vcSerial", it.vcSerial)
            addProperty("cardCode", it.cardCode)
            addProperty("issuerCode", it.issuerCode)
        }
    }

    /** 서버 응답의 data, 실패면 errorMessage 에 "[코드] 문구" 를 내고 null */
    private fun <T> dataOf(response: ResponseVO<T>): T? {
        if ("0000" == response.resultCode && response.data != null) return response.data
        errorMessage.value = "[" + response.resultCode + "] " + response.resultMsg
        return null
    }

    private fun request(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                AppLogger.e("OfflinePaymentViewModel", "request", e)
                errorMessage.value = e.message ?: e.toString()
            }
        }
    }

    /** 스캔한 가맹점 QR 의 정보(가맹점, 금액, 통화) */
    fun requestQrInfo(qrCode: String, card: IspCertData?) {
        this.qrCode = qrCode
        this.card = card
        request {
            val info: QrInfoResponse = dataOf(service().qrInfo(url(R.string.url_qr_info), body())) ?: return@request
            val mpm = info.mpmQrInfoRVO
            if (mpm == null) errorMessage.value = MispAppInfo.getContext().getString(R.string.qrpay_not_supported)
            else qrInfo.value = mpm
        }
    }

    /** 금액(과 할부, 팁)을 정한 주문을 확인한다. */
    fun requestOrderVerify(price: String, installment: String?, tipFeeAmount: String?) {
        val mpm = qrInfo.value
        request {
            val body = body().apply {
                addProperty("transactionSetId", mpm?.transactionSetId)
                addProperty("paymentAmount", price)
                addProperty("installment", installment ?: "00")
                addProperty("tipFeeAmount", tipFeeAmount ?: "0")
            }
            dataOf(service().orderVerify(url(R.string.url_qr_order_verify), body))?.let { orderVerify.value = it }
        }
    }

    /** 결제 비밀번호(암호문)로 확인된 주문을 승인받는다. */
    fun requestAuthorize(cipherData: String) {
        val order = orderVerify.value
        request {
            val body = body().apply {
                addProperty("transactionSetId", order?.transactionSetId)
                addProperty("transactionUniqueId", order?.transactionUniqueId)
                addProperty("encIspPw", cipherData)
            }
            dataOf(service().paymentAuthorize(url(R.string.url_qr_authorize), body))?.let {
                paymentInfo.setQrPay(true)
                authorize.value = it
            }
        }
    }

    /** 보여 주는 결제(CPM, NFC)용 일회용 결제 코드: 결제 비밀번호로 받는다. */
    fun requestCpmAuthCode(card: IspCertData?, cipherData: String) {
        this.card = card
        request {
            val body = body().apply { addProperty("encIspPw", cipherData) }
            dataOf(service().cpmAuthCode(url(R.string.url_qr_cpm_auth), body))?.let { authCode.value = it }
        }
    }
}
