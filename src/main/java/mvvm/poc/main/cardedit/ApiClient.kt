package mvvm.poc.main.cardedit

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Request bodies of the card edit screen. */
object ApiClient {
    private val gson = Gson()

    /** The map as a JSON request body. */
    @JvmStatic
    fun toRequestBody(params: Map<String, Any>): RequestBody =
        gson.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
}
