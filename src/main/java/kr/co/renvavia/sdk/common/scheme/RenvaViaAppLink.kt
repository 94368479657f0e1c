package kr.co.renvavia.sdk.common.scheme

import android.net.Uri
import android.text.TextUtils
import kr.co.renvavia.sdk.common.utils.Logger

class RenvaViaAppLink {
    var func: String? = null
        private set
    var path: String? = null
        private set
    private var uri: Uri? = null
    var keys: Set<String> = HashSet()
        private set

    fun getParameter(key: String): String? {
        // Only instances built by defaultCenter have a uri set; on any other instance this throws.
        return uri!!.getQueryParameter(key)
    }

    companion object {
        @JvmStatic
        fun isAppLink(base: String?, url: String): Boolean {
            if (TextUtils.isEmpty(url)) return false
            // Matches the base anywhere in url, not only as a prefix; base must be non-null.
            return if (url.indexOf(base!!) >= 0) {
                true
            } else {
                Logger.log(Logger.LogState.E, "AppLink Fail : $url")
                false
            }
        }

        @JvmStatic
        fun defaultCenter(url: String?): RenvaViaAppLink {
            val appLink = RenvaViaAppLink()
            appLink.uri = Uri.parse(url)
            val uri = Uri.parse(url)
            appLink.func = uri.authority
            val uri2 = Uri.parse(url)
            val uriParams = uri2.queryParameterNames
            appLink.keys = uriParams
            val uri3 = Uri.parse(url)
            appLink.path = uri3.path
            return appLink
        }
    }
}
