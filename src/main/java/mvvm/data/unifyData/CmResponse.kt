/*
 * Holds one response's string fields, each defaulting to an empty string, with a check over the
 * fields' values.
 */
package mvvm.data.unifyData

data class CmResponse(

    var autoUpdYn : String = "",  // 자동업데이트 여부
    var flag : String = "",  //플래그
    var hpNo : String = "",  //휴대폰번호
    var msgDiv : String = "",
    var rspnData : String = "",
    var rspnMsg : String = "",
    var svcType : String = "",
    var timestamp : String = "",
    var version : String = "",
){
    fun isNotEmpty() : Boolean{
        // listOfNotNull drops only nulls, so a field holding an empty string still enters the list
        // and counts toward its size.
        return listOfNotNull(
            autoUpdYn, flag, hpNo, msgDiv, rspnMsg, rspnData, svcType,timestamp,version
        ).isNotEmpty()
    }
}
