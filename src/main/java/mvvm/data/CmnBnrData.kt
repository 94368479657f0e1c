package mvvm.data

/**
 * Every field defaults to an empty string, so CmnBnrData() counts as empty. For the nullable
 * fields, null also counts as empty, yet equals still compares wgtVal.
 */
data class CmnBnrData(
    var bnrNo: String = "", // 배너번호
    var useStrtDt: String = "", // 사용시작일자
    var useEndDt: String = "", // 사용종료일자
    var bnrPathAddr: String = "", // 배너경로주소
    var bnrLinkAddr: String = "", // 배너링크주소
    var objInfoVal: String = "", // 객체정보값
    var bnrMsgCtnt: String = "", // 배너메시지내용
    var loginYn: String = "", // 로그인여부
    var bnrTypCd: String = "", // 배너유형코드
    var wgtVal: String? = "", // 가중치값
    var clickurl: String? = "", // 클릭URL
    var bnrDvCd: String? = "", // 배너구분코드
) {
    // wgtVal is not taken into account
    fun isEmpty(): Boolean = bnrNo.isEmpty() && useStrtDt.isEmpty() && useEndDt.isEmpty() && bnrPathAddr.isEmpty()
            && bnrLinkAddr.isEmpty() && objInfoVal.isEmpty() && bnrMsgCtnt.isEmpty() && loginYn.isEmpty()
            && bnrTypCd.isEmpty() && clickurl.isNullOrEmpty() && bnrDvCd.isNullOrEmpty()
}
