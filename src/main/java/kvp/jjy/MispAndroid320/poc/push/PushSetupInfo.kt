package kvp.jjy.MispAndroid320.poc.push

import android.content.Context
import app.ObviVik.MispAppInfo

/**
 * The member's push alert setting on this device, kept in the app's preferences.
 */
class PushSetupInfo private constructor(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isAlertEnabled(): Boolean = prefs.getBoolean(KEY_ALERT, true)

    fun setAlertEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ALERT, enabled).apply()
    }

    companion object {
        private const val PREFS = "push_setup"
        private const val KEY_ALERT = "alert_enabled"

        @JvmStatic
        fun getInstance(): PushSetupInfo = PushSetupInfo(MispAppInfo.context())
    }
}
