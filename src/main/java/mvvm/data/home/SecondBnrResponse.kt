/*
 * Value record whose fields all have defaults, so any can be omitted when building one.
 */
package mvvm.data.home

data class SecondBnrResponse(
    val respMap: respMap? = null,

    val bnftSumAmt: String? = "",
    val mnyAbleBnftSum: String? = "",
    val tagAbleCnt: String? = "",
    val cardLoanYn: String? = "",
    val cardLoanRate: String? = "",
    val cardLoanTolim: String? = "",
    val cshsAplcYn: String? = "",
    val cshsRate: String? = "",
    val cshsTolim: String? = "",
    val cshsRestLim: String? = ""
)
