/*
 * Holds a code, three more String fields and eleven lists of CmnBnrData. Every field is mutable
 * and defaults to an empty string or an empty list when it is left out of the constructor.
 */
package mvvm.data

/**
 * copy() is shallow, so a copy shares these same list instances.
 */
data class CmnBnrDataList(
    var code : String =  "",
    var bnftSumAmt : String = "",
    var mnyAbleBnftSum : String = "",
    var tagAbleCnt : String = "",
    var homeBenefitBnr : List<CmnBnrData> = emptyList(),
    var homeListBnr : List<CmnBnrData> = emptyList(),
    var menuImgBnr : List<CmnBnrData> = emptyList(),
    var dtlParkBnr : List<CmnBnrData> = emptyList(),
    var mnyChkDtlBnr : List<CmnBnrData> = emptyList(),
    var homeTxtBnr : List<CmnBnrData> = emptyList(),
    var newClose : List<CmnBnrData> = emptyList(),
    var monthlyEventBnr : List<CmnBnrData> = emptyList(),
    var moneyUseLstTextBnr : List<CmnBnrData> = emptyList(),
    var homeMnyIcn : List<CmnBnrData> = emptyList(),
    var splashImgBnr : List<CmnBnrData> = emptyList(),
)
