/*
 * Carries a QR payment response: merchant details, payment and bill amounts with currency codes,
 * response status and transaction ids.
 */
package mvvm.poc.payment.offline.model

/**
 * Unlike the other models it is not Parcelable, and every amount is a nullable string that must be
 * parsed before arithmetic.
 */
data class MpmQrInfoRVO(
    val acquirerBrand: String?,
    val mcc: String?,
    val merchantName: String?,
    val paymentAmount: String?,
    val paymentCurrencyCode: String?,
    val responseCode: String?,
    val responseMessage: String?,
    val transactionSetId: String?,
    val transactionUniqueId: String?,
    val billAmount: String?,
    val billCurrencyCode: String?,
    val exchangeExpectedAmount: String?
)
