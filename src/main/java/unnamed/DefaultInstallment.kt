package unnamed

import android.content.Context
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference

/**
 * 사용자가 정해 둔 기본 할부 개월("0" 은 일시불). QR 결제 금액 입력에서 할부를 고르지 않으면 쓴다.
 */
class DefaultInstallment(private val context: Context) {

    fun installment(): String = MispPreference(context, PREF_NAME).getString(KEY, "0")

    fun setInstallment(months: String) {
        MispPreference(context, PREF_NAME).putString(KEY, months)
    }

    companion object {
        private const val PREF_NAME = "PREF_NAME_QR_PAY"
        private const val KEY = "PREF_KEY_DEFAULT_INSTALLMENT"
    }
}
