/*
 * Holds one menu entry as string fields, plus four child lists of the same type so entries nest
 * into a tree; the emoji property formats the nullable emoji code.
 */
package mvvm.data

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class MenuData(
    var menuId: String = "",
    var urnkMenuId: String = "",
    var thrkMenuId: String = "",
    var menuSeqVal: String = "",
    var menuDpthVal: String = "",
    var menuNm: String = "",
    var scrnDvVal: String = "",
    var loginYn: String = "",
    var chnlDvCd: String = "",
    var reqVal: String = "",
    var menuCallVal: String = "",
    var menuDvCd: String = "",
    var rltnSrchCtnt: String = "",
    var badgeDvCd: String = "",
    var bulletVer: String = "",
    var depthFullNm: String = "",

    var dtlList: List<MenuData> = listOf(),
    var dtlBtn: List<MenuData> = listOf(),
    var dtlBblGrid: List<MenuData> = listOf(),
    var dtlSwip: List<MenuData> = listOf(),

    var emjCd: String? = "",
    var scrnBlocDvVal: String? = ""
){
    /**
     * Yields an empty string when emjCd is null or empty; otherwise it prefixes the code, so
     * "1F600" becomes "U+1F600".
     */
    val emoji get() = if(this.emjCd == null || this.emjCd!!.isEmpty()) "" else "U+${this.emjCd}"
}
