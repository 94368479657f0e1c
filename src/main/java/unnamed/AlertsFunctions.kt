package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ObviVik.MispAppInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import mvvm.poc.alerts.AlertsActivity

private const val PREFS = "mvvm_prefs"

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun log(value: Any?, label: String) {
    Log.d("Alerts", label + value)
}

/** Debug log of a message ("...".logDebug()). */
fun String.logDebug() {
    Log.d("Debug", this)
}

fun nonNull(value: String?): String = value ?: ""

/** A copy of the list, safe to cut while the original changes. */
fun <T> List<T>.snapshot(): List<T> = toList()

fun stringOf(id: Int): String = MispAppInfo.context().getString(id)

fun formatNow(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

fun getCurrentDate(pattern: String): String = SimpleDateFormat(pattern, Locale.KOREA).format(Date())

/** The message of a result code (string "code_<code>"), or "" when the app has none. */
fun getCodeMessage(code: String): String {
    val context = MispAppInfo.context()
    val id = context.resources.getIdentifier("code_$code", "string", context.packageName)
    return if (id == 0) "" else context.getString(id)
}

/** Runs the action on the main thread after the current one. */
fun postEvent(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}

fun getPref(key: String, default: Any): Any {
    val prefs = MispAppInfo.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    return when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        else -> prefs.getString(key, default.toString()) ?: default
    }
}

fun setPref(key: String, value: Any) {
    val editor = MispAppInfo.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        else -> editor.putString(key, value.toString())
    }
    editor.apply()
}

/** True while the phone lets this app show notifications. */
fun isPushPermissionGranted(): Boolean = NotificationManagerCompat.from(MispAppInfo.context()).areNotificationsEnabled()

fun createAdapter(activity: AlertsActivity): BenefitAdapter = BenefitAdapter(activity.visibleMsgs) { activity.binding.isStateDelete == true }

fun createAlertsViewModel(activity: FragmentActivity): AlertsViewModel = ViewModelProvider(activity)[AlertsViewModel::class.java]

fun createApiClient(activity: FragmentActivity): ApiClient = ApiClient()
