/*
 * Lists QR info kinds, each tied to a fixed key string in field. Nothing here maps a string back
 * to its constant.
 */
package mvvm.poc.payment.offline.model

enum class QrInfoType(val field: String) {
    NONE("")
    ,OUTLINK("outLink")
    ,SUB("sub")
    ,TVPAY("tvPay")
    ,QRLOGIN("qrLogin")
    ,PAYMINT("paymint")
    ,COM3("com3")
    ,UPIURLBACK("upiUrlBack")
    ,UPIURLFRONT("upiUrlFront")
    ,EMV_KR("emvKr")
    ,EMV_MY("emvMy")
    ,EMVUPI("emvUpi")
    ,QR_REGULAR_PAY("qrRegularPay")
    ,PC_TO_M("pcToM")
    ;

}
