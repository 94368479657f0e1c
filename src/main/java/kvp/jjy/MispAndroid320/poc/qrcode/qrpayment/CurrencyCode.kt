package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment

/**
 * QR 결제 통화: ISO 4217 숫자 코드(QR 의 58/53 항목)와 문자 코드, 소수 자릿수.
 */
enum class CurrencyCode(private val numeric: String, private val digits: Int) {
    KRW("410", 0),
    USD("840", 2),
    JPY("392", 0),
    CNY("156", 2),
    HKD("344", 2),
    MYR("458", 2),
    SGD("702", 2),
    THB("764", 2),
    VND("704", 0),
    EUR("978", 2);

    fun code(): String = name

    fun numericCode(): String = numeric

    fun fractionDigits(): Int = digits

    companion object {
        /** 문자 코드나 숫자 코드로 찾는다. 모르는 코드는 KRW. */
        @JvmStatic
        fun fromCode(code: String?): CurrencyCode =
            values().firstOrNull { it.name.equals(code, true) || it.numeric == code } ?: KRW
    }
}
