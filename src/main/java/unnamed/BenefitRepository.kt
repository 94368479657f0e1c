package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import app.ObviVik.MispAppInfo
import mvvm.data.HumusonPush
import mvvm.data.PushMsgData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The member's push message inbox on the server: loading, read and click marks, deletion.
 * The last loaded messages are kept until [clearAll].
 */
object BenefitRepository {
    private val gson = Gson()
    private val messages = mutableListOf<PushMsgData>()
    /** Deletions sent and not yet answered; a load waits for them, so deleted messages don't come back. */
    private var deletesPending = 0
    private val loadsWaiting = mutableListOf<() -> Unit>()

    private fun service() = RfClient.createService(RfConstants.getApiBaseUrl())

    private fun path(id: Int) = MispAppInfo.context().getString(id)

    private fun memberBody(): JsonObject = JsonObject().apply { addProperty("svcMemNo", PayBoocInfo.memberKey) }

    private fun post(pathId: Int, body: JsonObject, onData: (JsonObject?) -> Unit) {
        service().requestResponseEnvelope(path(pathId), PayBoocInfo.sessionToken() ?: "", body)
            .enqueue(object : Callback<ResponseEnvelope<JsonObject>> {
                override fun onResponse(call: Call<ResponseEnvelope<JsonObject>>, response: Response<ResponseEnvelope<JsonObject>>) {
                    val result = response.body()
                    onData(if (result != null && result.resultCode == "0000") result.data ?: JsonObject() else null)
                }

                override fun onFailure(call: Call<ResponseEnvelope<JsonObject>>, t: Throwable) {
                    AppLogger.log("BenefitRepository", "request failed " + t.message)
                    onData(null)
                }
            })
    }

    /** Loads the inbox, newest first; a failed load gives an empty list. */
    @JvmStatic
    fun loadMessages(callback: (List<PushMsgData>) -> Unit) {
        synchronized(messages) {
            if (deletesPending > 0) {
                loadsWaiting.add { loadMessages(callback) }
                return
            }
        }
        post(R.string.url_push_msg_list, memberBody()) { data ->
            val push = data?.let { gson.fromJson(it, HumusonPush::class.java) }
            val loaded = push?.msgs.orEmpty().sortedByDescending { it.regDate ?: "" }
            synchronized(messages) {
                messages.clear()
                messages.addAll(loaded)
            }
            callback(loaded)
        }
    }

    @JvmStatic
    fun markRead(msgId: String) = mark(R.string.url_push_msg_read, msgId)

    @JvmStatic
    fun markClicked(msgId: String) = mark(R.string.url_push_msg_click, msgId)

    private fun mark(pathId: Int, msgId: String) {
        val body = memberBody().apply { addProperty("msgId", msgId) }
        post(pathId, body) { }
    }

    @JvmStatic
    fun deleteMsg(userMsgId: String) {
        synchronized(messages) { messages.removeAll { it.userMsgId == userMsgId } }
        sendDelete(memberBody().apply { addProperty("userMsgId", userMsgId) })
    }

    @JvmStatic
    fun deleteAll() {
        synchronized(messages) { messages.clear() }
        sendDelete(memberBody().apply { addProperty("allYn", "Y") })
    }

    private fun sendDelete(body: JsonObject) {
        synchronized(messages) { deletesPending++ }
        post(R.string.url_push_msg_delete, body) {
            val loads = synchronized(messages) {
                deletesPending--
                if (deletesPending > 0) emptyList() else loadsWaiting.toList().also { loadsWaiting.clear() }
            }
            loads.forEach { it() }
        }
    }

    /** Hands the new-benefit page's address to the callback. */
    @JvmStatic
    fun openNewBenefit(callback: (String) -> Unit) {
        callback(RfConstants.webBaseUrl() + path(R.string.url_new_benefit))
    }

    /** The messages of the last load. */
    @JvmStatic
    fun messages(): List<PushMsgData> = synchronized(messages) { messages.toList() }

    @JvmStatic
    fun clearAll() {
        synchronized(messages) { messages.clear() }
    }
}
