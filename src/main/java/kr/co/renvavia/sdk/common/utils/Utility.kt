package kr.co.renvavia.sdk.common.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import com.google.gson.Gson
import kr.co.renvavia.sdk.common.preference.BasePreference

object Utility {

    /** Production build: no logging. */
    @JvmStatic
    var isProd = true

    @JvmStatic
    fun getStringByObject(obj: Any?): String = Gson().toJson(obj)

    /** The uri with the query parameter key set to newValue (added when absent). */
    @JvmStatic
    fun updateUriParameter(uri: Uri, key: String, newValue: String?): Uri {
        val builder = uri.buildUpon().clearQuery()
        var found = false
        for (name in uri.queryParameterNames) {
            if (name == key) {
                builder.appendQueryParameter(key, newValue)
                found = true
            } else {
                for (value in uri.getQueryParameters(name)) builder.appendQueryParameter(name, value)
            }
        }
        if (!found) builder.appendQueryParameter(key, newValue)
        return builder.build()
    }

    /** A page URL of the SDK with the member, platform and advertising ids the app holds. */
    @JvmStatic
    fun getSdkTargetUrl(context: Context, url: String): String {
        var uri = Uri.parse(url)
        for (key in arrayOf(BasePreference.MBR_ID, BasePreference.PLATFORM_ID, BasePreference.ADS_ID)) {
            val value = BasePreference.getValue(context, key, "")
            if (!value.isNullOrEmpty()) {
                uri = updateUriParameter(uri, if (key == BasePreference.ADS_ID) "adsId" else key.lowercase(), value)
            }
        }
        return uri.toString()
    }

    /** "http://" for a local or numeric host, "https://" otherwise. */
    @JvmStatic
    fun getInternetProtocol(domain: String): String {
        val host = domain.substringBefore(':')
        return if (host == "localhost" || host.matches(Regex("\\d+\\.\\d+\\.\\d+\\.\\d+"))) "http://" else "https://"
    }

    @JvmStatic
    fun isUpLollipop(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
