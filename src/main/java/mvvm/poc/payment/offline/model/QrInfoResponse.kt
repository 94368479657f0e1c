/*
 * Gson maps a QR lookup response through @SerializedName keys. All four fields are nullable, so a
 * key missing from the JSON leaves that field null.
 */
package mvvm.poc.payment.offline.model

import com.google.gson.annotations.SerializedName
import kvp.jjy.MispAndroid320.api.service.qrcode.QrCodeVO

data class QrInfoResponse(
        @SerializedName(value = "authCodeRVO")
        val authCodeRVO: AuthCodeRVO?,
        @SerializedName(value = "mpmQrInfoRVO")
        val mpmQrInfoRVO: MpmQrInfoRVO?,
        @SerializedName(value = "mtransDataQrCodeRVO")
        val mtransDataQrCodeRVO: QrCodeVO?,
        @SerializedName(value = "svcNm")
        val svcNm: String?,
)
