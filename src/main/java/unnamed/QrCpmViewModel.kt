package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.launch
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.AppInfo
import app.ObviVik.MispAppInfo
import mvvm.poc.payment.offline.model.AuthCodeRVO

/**
 * 보여 주는 결제(CPM)의 QR 과 바코드. 결제 코드는 VALID_SECONDS 동안 쓰고, 지나면 timeout 이 켜져
 * refreshQrCode 로 같은 인증 세션에서 새 코드를 받는다.
 */
class QrCpmViewModel : ViewModel() {

    val qrBitmap = MutableLiveData<Bitmap>()
    val barcodeBitmap = MutableLiveData<Bitmap>()
    val barcodeText = MutableLiveData<String>()
    val remainSeconds = MutableLiveData<Int>()
    val timeout = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()

    private var session: AuthCodeRVO? = null
    private var timer: CountDownTimer? = null

    /** 비밀번호 확인으로 받은 결제 코드를 보여 준다. */
    fun show(code: AuthCodeRVO) {
        session = code
        val text = code.userAuthCode ?: ""
        qrBitmap.value = encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        barcodeBitmap.value = encode(text, BarcodeFormat.CODE_128, BAR_WIDTH, BAR_HEIGHT)
        barcodeText.value = text.chunked(4).joinToString(" ")
        timeout.value = false
        startTimer()
    }

    /** 같은 인증 세션으로 새 결제 코드를 받는다. */
    fun refreshQrCode() {
        val current = session ?: return
        viewModelScope.launch {
            try {
                val body = JsonObject().apply {
                    addProperty("hpNum", AppInfo.getPhoneNumber())
                    addProperty("transactionSetId", current.transactionSetId)
                    addProperty("transactionUniqueId", current.transactionUniqueId)
                }
                val response = RfClient.createService(RfConstants.getServerUrl())
                    .cpmAuthCode(MispAppInfo.getContext().getString(R.string.url_qr_cpm_auth), body)
                val data = response.data
                if ("0000" == response.resultCode && data != null) show(data)
                else errorMessage.value = "[" + response.resultCode + "] " + response.resultMsg
            } catch (e: Exception) {
                errorMessage.value = e.message ?: e.toString()
            }
        }
    }

    private fun startTimer() {
        timer?.cancel()
        remainSeconds.value = VALID_SECONDS
        timer = object : CountDownTimer(VALID_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainSeconds.value = ((millisUntilFinished + 999) / 1000).toInt()
            }

            override fun onFinish() {
                remainSeconds.value = 0
                timeout.value = true
            }
        }.start()
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    companion object {
        const val VALID_SECONDS = 180
        private const val QR_SIZE = 480
        private const val BAR_WIDTH = 720
        private const val BAR_HEIGHT = 180

        @JvmStatic
        fun encode(text: String, format: BarcodeFormat, width: Int, height: Int): Bitmap? {
            if (text.isEmpty()) return null
            val matrix = MultiFormatWriter().encode(text, format, width, height)
            val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
            for (y in 0 until matrix.height) {
                for (x in 0 until matrix.width) {
                    bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        }
    }
}
