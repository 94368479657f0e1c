package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference
import org.json.JSONObject
import java.io.File

/**
 * 푸시로 열린 화면들의 도움: 알림 파일(앱 files 폴더의 JSON)에서 결제 알림을 읽고 지우며,
 * 푸시 받은 시각을 남기고, 바깥 링크를 연다. status 는 이 도움을 쓰는 화면이 처리 중(1)인지 나타낸다.
 */
class UnifyHelper(context: Context) {
    private val context: Context = context.applicationContext ?: context
    var status: Int = 0

    fun initialize() {
        status = 1
    }

    fun setReceiveTime(time: String?) {
        MispPreference(context, PREF_NAME).putString(KEY_RECEIVE_TIME, time ?: "")
    }

    fun getReceiveTime(): String = MispPreference(context, PREF_NAME).getString(KEY_RECEIVE_TIME, "")

    fun openLink(url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 결제 알림 파일을 읽는다. 없거나 JSON 이 아니면 null. */
    fun readPayInfo(fileName: String?): PaymentInfo2? {
        val file = messageFile(fileName) ?: return null
        if (!file.isFile) return null
        return try {
            val json = JSONObject(file.readText())
            PaymentInfo2().apply {
                payType = json.optInt("payType")
                webUrl = json.optString("webUrl")
                merchantName = json.optString("merchantName")
                approvalPrice = json.optString("approvalPrice")
                approvalDate = json.optString("approvalDate")
                approvalTime = json.optString("approvalTime")
                approvalNum = json.optString("approvalNum")
                approvalType = json.optString("approvalType")
            }
        } catch (e: Exception) {
            AppLogger.e("UnifyHelper", "readPayInfo $fileName", e)
            null
        }
    }

    fun removeFile(fileName: String?) {
        messageFile(fileName)?.delete()
    }

    private fun messageFile(fileName: String?): File? =
        if (fileName.isNullOrEmpty()) null else File(context.filesDir, fileName)

    companion object {
        const val PREF_NAME = "PushPreferences"
        const val KEY_RECEIVE_TIME = "AndroidMsgReceiveTime"
    }
}
