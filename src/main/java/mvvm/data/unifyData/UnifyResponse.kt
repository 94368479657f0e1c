/*
 * Holds one response as nested records and string fields, each defaulting to an empty string or a
 * new default instance, so it can be built with no arguments; only the last three strings also
 * accept null.
 */
package mvvm.data.unifyData

data class UnifyResponse(
    var appInitPropsRVO: AppInitPropsRVO = AppInitPropsRVO(),
    var bcToKtGrpGrd: String = "",
    var bcToSvcAffiGrd: String = "",
    var cmRVO: CmRVO = CmRVO(),
    var fncStagGrd: String = "",
    var infStagGrd: String = "",
    var kbankToBcGrd: String = "",
    var ktToBcGrd: String = "",
    var mngAuthIfRVO: MngAuthIfRVO = MngAuthIfRVO(),
    var obstCtmsRVO: ObstCtmsRVO = ObstCtmsRVO(),
    var smplLoginRVO: SmplLoginRVO = SmplLoginRVO(),
    var supStagGrd: String = "",
    var svcStagGrd: String = "",
    var smartOffer: String? = "",
    var wiseCollect: String? = "",
    var lastLgnDtm: String? = ""
) {

    fun isNotEmpty(): Boolean {
        // Tests the size of the gathered list, not the text of each string: listOfNotNull drops
        // only null entries, so empty strings stay in and count.
        return listOfNotNull(
            bcToKtGrpGrd,
            bcToSvcAffiGrd,
            fncStagGrd,
            infStagGrd,
            kbankToBcGrd,
            ktToBcGrd,
            supStagGrd,
            svcStagGrd,
            smartOffer,
            wiseCollect,
            lastLgnDtm
        ).isNotEmpty()
    }
}
