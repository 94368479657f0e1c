/*
 * Immutable record of five required, non-null strings, compared and copied by value.
 */
package mvvm.data.home

data class HomeBenefit(
    val benefitMessageFirst: String,
    val benefitMessageSecond: String,
    val benefitPathAddress: String,
    val benefitLinkAddress: String,
    val objInfoVal: String
)
