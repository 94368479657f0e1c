/*
 * Holds a response as 24 mutable string properties, each defaulting to an empty string, so an
 * instance can be built with no arguments and its fields assigned one by one afterwards.
 */
package mvvm.data.unifyData

/**
 * Being a data class, equals, hashCode, toString and copy all cover every one of the 24
 * constructor properties, so two instances compare equal only when each field matches.
 */
data class MngAuthIfResponse(
    var age: String = "",
    var appVer: String = "",
    var bcCustNo: String = "",
    var bcCustSqNo: String = "",
    var cardLstUpdPerd: String = "",
    var ciNo: String = "",
    var custNm: String = "",
    var deviInoChgYn: String = "",
    var deviToken: String = "",
    var url: String = "",
    var loginUrl: String = "",
    var payLoginUrl: String = "",
    var eventPopupYN: String = "",
    var hpnoChgYn: String = "",
    var isPrtrExists: String = "",
    var jnMemId: String = "",
    var message: String = "",
    var minorYn: String = "",
    var mnyMemNo: String = "",
    var moneyMemYN: String = "",
    var pwdSetYn: String = "",
    var sessionId: String = "",
    var svcMemNo: String = "",
    var svcType: String = ""
) {
    fun isNotEmpty(): Boolean {
        return listOfNotNull(
            age,
            appVer,
            bcCustNo,
            bcCustSqNo,
            cardLstUpdPerd,
            ciNo,
            custNm,
            deviToken,
            deviInoChgYn,
            url,
            loginUrl,
            payLoginUrl,
            eventPopupYN,
            hpnoChgYn,
            isPrtrExists,
            jnMemId,
            message,
            minorYn,
            mnyMemNo,
            moneyMemYN,
            pwdSetYn,
            sessionId,
            svcMemNo,
            svcType
        ).isNotEmpty()
    }
}
