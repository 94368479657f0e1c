/*
 * Holds one banner record as nullable strings, all defaulting to empty text, and can report
 * whether it carries any banner content.
 */
package mvvm.data

data class NethruBnrData(
    var bnrNo: String? = "",
    var useStrtDt: String? = "",
    var useEndDt: String? = "",
    var bnrPathAddr: String? = "",
    var bnrLinkAddr: String? = "",
    var objInfoVal: String? = "",
    var bnrMsgCtnt: String? = "",
    var loginYn: String? = "",
    var bnrTypCd: String? = "",
    var seq: String? = "",
    var clickurl: String? = "",
    var epsCtrlMsg: String? = "",     //뱅킹 아이콘 메시지
    var epsCtrlCycl: String? = "",     //뱅킹 아이콘 횟수
    var ruleId: String? = ""             // Brastue 규칙 ID
){

    /**
     * Returns true only when every field from bnrNo through clickurl is null or empty; epsCtrlMsg,
     * epsCtrlCycl and ruleId are not checked, so a record with only those set still counts as
     * empty.
     */
    fun isEmpty(): Boolean {
        return (bnrNo.isNullOrEmpty()
                && useStrtDt.isNullOrEmpty()
                && useEndDt.isNullOrEmpty()
                && bnrPathAddr.isNullOrEmpty()
                && bnrLinkAddr.isNullOrEmpty()
                && objInfoVal.isNullOrEmpty()
                && bnrMsgCtnt.isNullOrEmpty()
                && loginYn.isNullOrEmpty()
                && bnrTypCd.isNullOrEmpty()
                && seq.isNullOrEmpty()
                && clickurl.isNullOrEmpty())
    }
}
