/*
 * Holds an authentication reply made of status strings, an enc flag and a nested
 * MngAuthIfResponse, each with a default.
 */
package mvvm.data.unifyData

data class MngAuthIfRVO(
    var code : String = "" ,       //응답값
    var enc : Boolean = false,
    var message : String = "" ,    //응답메시지
    var resCode: String = "" ,     //결과코드
    var response : MngAuthIfResponse = MngAuthIfResponse(),
    var timestamp : String = "",    //타임스템프
){

    fun isNotEmpty() : Boolean{
        // Only code, message, resCode and timestamp go into this check; enc and response are left
        // out.
        return listOfNotNull(
            code, message, resCode, timestamp
        ).isNotEmpty()
    }

}
