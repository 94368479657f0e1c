package unnamed

/** 멤버십 제휴사 코드(affiCoCode): 하위 화면 번호별 제휴사 */
object AffiliateCompanyCode {
    const val AFFI_CO_CODE_20 = "20"
    const val AFFI_CO_CODE_22 = "22"
    const val AFFI_CO_CODE_28 = "28"
    const val AFFI_CO_CODE_33 = "33"
    const val AFFI_CO_CODE_34 = "34"
    const val AFFI_CO_CODE_36 = "36"
    const val AFFI_CO_CODE_38 = "38"
}
