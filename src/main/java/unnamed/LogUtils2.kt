package unnamed

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.View

import androidx.core.app.NotificationManagerCompat

import java.io.File

import app.ObviVik.MispAppInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

/**
 * poc 화면 공통 도우미: 로그, 뷰 보이기/숨기기, 색/숫자 변환, 알림 설정, 파일 바이트 보관.
 */
object LogUtils2 {

    private const val TAG = "DEFAULT"

    /** 값과 설명을 함께 남긴다(설명이 앞). */
    @JvmStatic
    fun logValue(value: Any?, label: String) {
        Log.d(TAG, label + value)
    }

    @JvmStatic
    fun log(value: Any?, label: String) = logValue(value, label)

    @JvmStatic
    fun log(message: Any?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun d(message: Any?) = log(message)

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, "Exception", e)
    }

    @JvmStatic
    fun <T : View> findView(root: View?, id: Int): T? = root?.findViewById(id)

    @JvmStatic
    fun <T : View> show(view: T): T {
        view.visibility = View.VISIBLE
        return view
    }

    @JvmStatic
    fun <T : View> hide(view: T): T {
        view.visibility = View.GONE
        return view
    }

    @JvmStatic
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    /** "#rrggbb" 색. 잘못된 값은 검정. */
    @JvmStatic
    fun parseColor(color: String?): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }

    @JvmStatic
    fun parseInt(text: String?, defaultValue: Int): Int =
        text?.replace(",", "")?.trim()?.toIntOrNull() ?: defaultValue

    @JvmStatic
    fun formatAmount(amount: String?): String = if (amount.isNullOrEmpty()) "0" else Utilities.addComma(amount)

    @JvmStatic
    fun isNotEmpty(value: Any?): Boolean = when (value) {
        null -> false
        is CharSequence -> value.isNotEmpty()
        is Collection<*> -> value.isNotEmpty()
        is Map<*, *> -> value.isNotEmpty()
        is Array<*> -> value.isNotEmpty()
        else -> true
    }

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null

    /** "Y", "true", "1" 이면 true */
    @JvmStatic
    fun isTrueString(value: String?): Boolean =
        value != null && (value.equals("Y", true) || value.equals("true", true) || value == "1")

    @JvmStatic
    fun getString(resId: Int): String = MispAppInfo.getContext().getString(resId)

    @JvmStatic
    fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), MispAppInfo.getContext().resources.displayMetrics
    ).toInt()

    @JvmStatic
    fun getScreenWidth(activity: Activity?): Int =
        (activity ?: MispAppInfo.getContext()).resources.displayMetrics.widthPixels

    /** 단말 설정에서 이 앱의 알림이 꺼져 있으면 true */
    @JvmStatic
    fun isDevicePushOff(): Boolean = !NotificationManagerCompat.from(MispAppInfo.getContext()).areNotificationsEnabled()

    /** 알림을 켜도록 안내해야 하면 true(단말 알림이 꺼져 있을 때) */
    @JvmStatic
    fun isDevicePushInduce(): Boolean = isDevicePushOff()

    @JvmStatic
    fun openNotificationSettings(activity: Activity?) = Utilities.openNotificationSettings(activity)

    @JvmStatic
    fun openPushSettings(activity: Activity?) = Utilities.openNotificationSettings(activity)

    /** path 이름으로 앱 저장소에 바이트를 둔다. */
    @JvmStatic
    fun saveBytes(bytes: ByteArray, path: String) {
        try {
            storeFile(path).writeBytes(bytes)
        } catch (e: Exception) {
            logException(e)
        }
    }

    /** saveBytes 로 둔 바이트. 없으면 빈 배열. */
    @JvmStatic
    fun loadBytes(path: String): ByteArray = try {
        val file = storeFile(path)
        if (file.exists()) file.readBytes() else ByteArray(0)
    } catch (e: Exception) {
        logException(e)
        ByteArray(0)
    }

    private fun storeFile(path: String): File {
        val dir = File(MispAppInfo.getContext().filesDir, "bytes")
        dir.mkdirs()
        return File(dir, Integer.toHexString(path.hashCode()))
    }
}

/** 값을 앞말(label)과 함께 로그로 남긴다 */
fun Any?.logDebug(label: String = "") = LogUtils2.logValue(this, label)
