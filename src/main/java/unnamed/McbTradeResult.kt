package unnamed

/** 교통카드 거래(발급, 충전, 자동충전, 결제 방식/카드 변경) 응답 */
class McbTradeResult {
    var trnRespCode: String? = null
    var idep: String? = null
    var payType: Int = 0
    var balance: Long = 0
    var chargeAmt: Long = 0
}
